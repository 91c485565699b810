package com.velnovex.geshi.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * Holds the status bar placeholder, the tab strip and the pager of the file tab.
 */
public abstract class FragmentFileBinding extends ViewDataBinding {
    /**
     * This binding maps R.id.ll_placeholder through its own sViewsWithIds, separately from the
     * home page binding.
     */
    @NonNull
    public final LinearLayout llPlaceholder;
    @NonNull
    public final SlidingTabLayout slidingTabLayout;
    @NonNull
    public final ViewPager vpSearch;

    /**
     * Parameters must follow the alphabetical field order; the Impl passes its slots positionally.
     */
    public FragmentFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout llPlaceholder, SlidingTabLayout slidingTabLayout, ViewPager vpSearch) {
        // The Impl passes 0 here, since the tab observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.llPlaceholder = llPlaceholder;
        this.slidingTabLayout = slidingTabLayout;
        this.vpSearch = vpSearch;
    }
}
