package com.velnovex.geshi.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of fragments with a title each. The old one-argument constructor keeps
 * setUserVisibleHint calls, which DocFileListFragment uses to clear its selection when its tab
 * is left.
 */
public class HomePagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    private final String[] titles;

    @SuppressWarnings("deprecation")
    public HomePagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        // The one-argument super constructor keeps setUserVisibleHint behaviour, so the class
        // comment's tab-leave handling depends on it.
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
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
        // titles needs an entry for every fragment, or this throws.
        return titles[position];
    }
}
