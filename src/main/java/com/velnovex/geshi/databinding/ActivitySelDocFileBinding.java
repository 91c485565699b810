package com.velnovex.geshi.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * Document picker screen: the search box, the source tabs with their pager and the confirm button.
 */
public abstract class ActivitySelDocFileBinding extends ViewDataBinding {

    /**
     * Every view field is final and set only by the constructor, so the binding always holds the
     * views it was built with.
     */
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final SlidingTabLayout slidingTabLayout;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvReScan;
    @NonNull
    public final ViewPager vpSearch;

    /**
     * The view parameters are sorted by field name; the Impl passes its array slots positionally
     * in this order.
     */
    public ActivitySelDocFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText etSearch, ImageView ivBack, SlidingTabLayout slidingTabLayout,
            TextView tvConfirm, TextView tvReScan, ViewPager vpSearch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearch = etSearch;
        this.ivBack = ivBack;
        this.slidingTabLayout = slidingTabLayout;
        // tvConfirm and tvReScan share a type. Swapping them in the Impl's call would compile and
        // leave each field on the other view.
        this.tvConfirm = tvConfirm;
        this.tvReScan = tvReScan;
        this.vpSearch = vpSearch;
    }
}
