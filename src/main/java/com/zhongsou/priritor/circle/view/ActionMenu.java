/*
 * A focusable popup that lists three text actions in a dark vertical column, placed at the top
 * right of the window. Each item takes its id from IDS and its label from TEXTS at the same index,
 * and every click goes to one listener, which tells the actions apart by view id.
 */
package com.zhongsou.priritor.circle.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zhihuan88.R;

public class ActionMenu extends PopupWindow implements View.OnClickListener {
    /**
     * IDS and TEXTS are parallel arrays; the constructor loops over IDS, so TEXTS needs at least
     * as many entries.
     */
    private static final int[] IDS = {R.id.percenter_im_menu_send, R.id.percenter_im_menu_rename, R.id.percenter_im_menu_del};
    private static final String[] TEXTS = {"发送名片", "修改备注", "删除好友"};
    private OnMenuClickListener listener;

    public interface OnMenuClickListener {
        void onClick(View v);
    }

    public ActionMenu(Context context) {
        // The final true makes the popup focusable; the content view is a new LinearLayout that is
        // filled in below.
        super(new LinearLayout(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        LinearLayout items = (LinearLayout) getContentView();
        items.setOrientation(LinearLayout.VERTICAL);
        items.setBackgroundColor(Color.DKGRAY);
        for (int i = 0; i < IDS.length; i++) {
            TextView item = new TextView(context);
            item.setId(IDS[i]);
            item.setText(TEXTS[i]);
            item.setTextColor(Color.WHITE);
            item.setPadding(40, 30, 40, 30);
            item.setOnClickListener(this);
            items.addView(item);
        }
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        this.listener = listener;
    }

    public void show(View anchor, int y) {
        // x is 0 from the right edge and y is the caller's offset down from the top.
        showAtLocation(anchor, Gravity.TOP | Gravity.RIGHT, 0, y);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
