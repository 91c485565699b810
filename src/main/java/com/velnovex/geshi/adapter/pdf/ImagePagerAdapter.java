/*
 * Uses the caller's image views directly as pages. Each view is added to the pager when its page
 * is shown and removed when the page is dropped, so the view itself is the key object for its
 * page.
 */
package com.velnovex.geshi.adapter.pdf;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages of image views for the image preview screens; every page is rebuilt on notifyDataSetChanged, since callers
 * rename and delete images in place.
 */
public class ImagePagerAdapter extends PagerAdapter {
    private final List<ImageView> views;

    public ImagePagerAdapter(Context context, List<ImageView> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting every page as gone makes the pager call instantiateItem again for each
        // position, which means re-adding all views.
        return POSITION_NONE;
    }
}
