package com.priritor.platform.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.zhongsou.priritor.circle.model.PersonPageParam;
import com.zhongsou.priritor.fragment.BaseFragment;

/**
 * A user's live items; reports whether the list sits at its top.
 */
public class ContentFragment extends BaseFragment {
    private OnAttachListener attachListener;

    public interface OnAttachListener {
        void onAttachChanged(boolean attached);
    }

    public static ContentFragment newInstance(int type, Context context, PersonPageParam param) {
        ContentFragment fragment = new ContentFragment();
        Bundle args = new Bundle();
        args.putSerializable("param", param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String listPath() {
        return "lives?uid=" + ((PersonPageParam) getArguments().getSerializable("param")).getViewerUid();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                report();
            }
        });
        return view;
    }

    public void setOnAttachListener(OnAttachListener listener) {
        attachListener = listener;
        report();
    }

    private void report() {
        if (attachListener != null && listView != null) {
            View first = listView.getChildAt(0);
            attachListener.onAttachChanged(listView.getFirstVisiblePosition() == 0
                    && (first == null || first.getTop() >= listView.getPaddingTop()));
        }
    }
}
