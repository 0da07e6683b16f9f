/*
 * A FragmentActivity with nothing added; the gallery and remark screens extend it.
 */
package com.zhongsou.priritor.bases;

import android.support.v4.app.FragmentActivity;

public class BaseActivity extends FragmentActivity {
}
