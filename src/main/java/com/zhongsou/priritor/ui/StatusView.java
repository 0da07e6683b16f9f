/*
 * Shows a status message for the empty and network-error cases in a container owned by the caller,
 * and hides that container again. The message is a TextView added once; tapping it calls the
 * refresh listener, and showing tracks whether show or hideStatus ran last.
 */
package com.zhongsou.priritor.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class StatusView {
    /**
     * Set only by show and hideStatus, so it starts false even if the container begins visible.
     */
    public boolean showing;
    private final LinearLayout container;
    private final TextView message;
    private OnRefreshClickListener listener;

    public interface OnRefreshClickListener {
        void clickRefresh();
    }

    public StatusView(Context context, LinearLayout container) {
        this.container = container;
        message = new TextView(context);
        // The message is appended after any children the container already has.
        container.addView(message);
        message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.clickRefresh();
                }
            }
        });
    }

    public void setOnRefreshClickListener(OnRefreshClickListener listener) {
        this.listener = listener;
    }

    public void showNetError() {
        show("网络错误，点击重试");
    }

    public void showEmpty() {
        show("暂无内容，点击重试");
    }

    private void show(String text) {
        message.setText(text);
        container.setVisibility(View.VISIBLE);
        showing = true;
    }

    public void hideStatus() {
        container.setVisibility(View.GONE);
        showing = false;
    }
}
