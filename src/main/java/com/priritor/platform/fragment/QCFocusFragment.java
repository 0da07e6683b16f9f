/*
 * A list fragment that loads the posts for the given uid, using a path such as posts?uid=3.
 */
package com.priritor.platform.fragment;

import com.zhongsou.priritor.fragment.BaseFragment;

public class QCFocusFragment extends BaseFragment {
    public static QCFocusFragment newInstance(int type, long uid, int page) {
        return withPath(new QCFocusFragment(), "posts?uid=" + uid);
    }
}
