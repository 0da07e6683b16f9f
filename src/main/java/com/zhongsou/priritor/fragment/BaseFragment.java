/*
 * A fragment that shows one plain text list loaded from a server path kept in its arguments.
 * withPath stores the path, onCreateView builds the list and its adapter and starts the first
 * load, and refresh fetches the path again and replaces the rows with the lines of the response.
 */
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

public class BaseFragment extends Fragment {
    protected ListView listView;
    private ArrayAdapter<String> adapter;

    /**
     * Returns the same fragment so that subclass factories can return it directly; refresh appends
     * the stored path to the server URL.
     */
    protected static <T extends BaseFragment> T withPath(T fragment, String path) {
        Bundle args = new Bundle();
        args.putString("path", path);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(getActivity());
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        refresh();
        return listView;
    }

    public void refresh() {
        // Before onCreateView there is no adapter, so refresh does nothing; the arguments must
        // hold a path set through withPath.
        if (adapter != null) {
            NetworkUtils.get(NetworkUtils.url(getActivity(), getArguments().getString("path")), new NetworkUtils.Callback() {
                @Override
                public void done(byte[] body) {
                    if (body != null) {
                        // A failed fetch keeps the old rows; any response clears them first.
                        adapter.clear();
                        // An empty body leaves the list empty. Otherwise each line becomes one
                        // row, and split drops trailing empty strings, so a final newline adds no
                        // blank row.
                        if (body.length > 0) {
                            adapter.addAll(new String(body, StandardCharsets.UTF_8).split("\n"));
                        }
                    }
                }
            });
        }
    }
}
