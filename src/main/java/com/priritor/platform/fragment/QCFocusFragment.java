package com.priritor.platform.fragment;

import android.os.Bundle;

import com.zhongsou.priritor.fragment.BaseFragment;

/**
 * A user's posts.
 */
public class QCFocusFragment extends BaseFragment {
    public static QCFocusFragment newInstance(int type, long uid, int page) {
        QCFocusFragment fragment = new QCFocusFragment();
        Bundle args = new Bundle();
        args.putLong("uid", uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String listPath() {
        return "posts?uid=" + getArguments().getLong("uid");
    }
}
