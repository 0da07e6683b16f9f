/*
 * Feeds a FragmentPagerAdapter from two parallel lists that the caller hands in and this class
 * stores as given: the fragments list supplies the pages and the page count, and the titles list
 * supplies the tab labels at the same index.
 */
package adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zhongsou.priritor.fragment.BaseFragment;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {
    private final List<String> titles;
    private final List<BaseFragment> fragments;

    public TabPagerAdapter(FragmentManager manager, List<String> titles, List<BaseFragment> fragments) {
        super(manager);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are looked up by page index, so titles must have at least as many entries as
        // fragments, or this throws IndexOutOfBoundsException.
        return titles.get(position);
    }
}
