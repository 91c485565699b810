package com.velnovex.geshi.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * The File tab's pages (document and image results), one title each: the same pager as the Home
 * page lists use.
 */
public class SaveFilePagerAdapter extends HomePagerAdapter {
    /**
     * Through HomePagerAdapter's constructor, pages here still get setUserVisibleHint calls.
     */
    public SaveFilePagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm, fragments, titles);
    }
}
