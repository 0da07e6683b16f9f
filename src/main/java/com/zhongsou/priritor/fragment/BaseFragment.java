package com.zhongsou.priritor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.nio.charset.StandardCharsets;

import network.NetworkUtils;

/**
 * A list of a user's items, one a line from the server path that listPath() gives.
 */
public abstract class BaseFragment extends Fragment {
    protected ListView listView;
    private ArrayAdapter<String> adapter;

    protected abstract String listPath();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(getActivity());
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        refresh();
        return listView;
    }

    /** Reloads the list; before the view exists, onCreateView loads it. */
    public void refresh() {
        if (adapter == null) {
            return;
        }
        NetworkUtils.get(NetworkUtils.url(getActivity(), listPath()), new NetworkUtils.Callback() {
            @Override
            public void done(byte[] body) {
                if (body != null) {
                    adapter.clear();
                    String text = new String(body, StandardCharsets.UTF_8);
                    if (text.length() > 0) {
                        adapter.addAll(text.split("\n"));
                    }
                }
            }
        });
    }
}
