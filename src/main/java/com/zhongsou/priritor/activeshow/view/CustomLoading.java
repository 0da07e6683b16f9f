/*
 * A white frame with only a progress spinner centred in it, built entirely in code.
 */
package com.zhongsou.priritor.activeshow.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class CustomLoading extends FrameLayout {
    public CustomLoading(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
