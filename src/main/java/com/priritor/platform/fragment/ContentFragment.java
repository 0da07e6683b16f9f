/*
 * A list fragment that loads rows from a server path built from the viewer uid, and tells a
 * listener whether its list is scrolled to the very top. Both setting the listener and every
 * scroll call report, so the listener hears the current state at once and again on each scroll.
 */
package com.priritor.platform.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.zhongsou.priritor.circle.model.PersonPageParam;
import com.zhongsou.priritor.fragment.BaseFragment;

public class ContentFragment extends BaseFragment {
    private OnAttachListener attachListener;

    public interface OnAttachListener {
        void onAttachChanged(boolean attached);
    }

    /**
     * Only param's viewer uid goes into the path: for uid 7 the path is lives?uid=7.
     */
    public static ContentFragment newInstance(int type, Context context, PersonPageParam param) {
        return withPath(new ContentFragment(), "lives?uid=" + param.getViewerUid());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base call creates listView and starts loading, so the scroll listener can only be
        // attached after it, when listView is no longer null.
        super.onCreateView(inflater, container, savedInstanceState);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                report();
            }
        });
        return listView;
    }

    public void setOnAttachListener(OnAttachListener listener) {
        attachListener = listener;
        report();
    }

    private void report() {
        if (attachListener != null && listView != null) {
            View first = listView.getChildAt(0);
            // True when the list has no first child, or when its first row is at position 0 and
            // not pushed above the top edge; a first child with top -5 gives false.
            attachListener.onAttachChanged(first == null || listView.getFirstVisiblePosition() == 0 && first.getTop() >= 0);
        }
    }
}
