/*
 * Holds final references to one screen's views: a VideoView with play button, slider, and time and
 * duration labels; an action button; an included navigation binding; and four option groups with
 * the suffixes Sxdc, Sxjx, Zydc and Zyjx, each made of a LinearLayout, an ImageView and a
 * TextView. A subclass locates the views and passes them in, and the constructor stores each one
 * once after handing the observed-field count to ViewDataBinding.
 */
package com.velnovex.geshi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.slider.Slider;

public abstract class ActivityVideoMirrorBinding extends ViewDataBinding {

    @NonNull
    public final ImageView btnPlay;

    @NonNull
    public final AppCompatButton btnVideoMirror;

    /**
     * First of four ImageViews, one per option group; its LinearLayout is llSxdc and its TextView
     * is tvSxdc.
     */
    @NonNull
    public final ImageView ivSxdc;

    @NonNull
    public final ImageView ivSxjx;

    @NonNull
    public final ImageView ivZydc;

    @NonNull
    public final ImageView ivZyjx;

    @NonNull
    public final LinearLayout llSxdc;

    @NonNull
    public final LinearLayout llSxjx;

    @NonNull
    public final LinearLayout llZydc;

    @NonNull
    public final LinearLayout llZyjx;

    /**
     * The only nested binding here.
     */
    @NonNull
    public final LayoutNavigationBinding navigation;

    @NonNull
    public final Slider slider;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvSxdc;

    @NonNull
    public final TextView tvSxjx;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvZydc;

    @NonNull
    public final TextView tvZyjx;

    @NonNull
    public final VideoView videoView;

    /**
     * Parameters are in alphabetical field order, so each group is split across three runs: the
     * ImageViews, then the LinearLayouts, then the TextViews. A subclass must keep that order,
     * because same-typed neighbours swapped by mistake would still compile.
     */
    public ActivityVideoMirrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView btnPlay, AppCompatButton btnVideoMirror, ImageView ivSxdc, ImageView ivSxjx,
        ImageView ivZydc, ImageView ivZyjx, LinearLayout llSxdc, LinearLayout llSxjx,
        LinearLayout llZydc, LinearLayout llZyjx, LayoutNavigationBinding navigation, Slider slider,
        TextView tvDuration, TextView tvSxdc, TextView tvSxjx, TextView tvTime, TextView tvZydc,
        TextView tvZyjx, VideoView videoView) {
        // _localFieldCount tells ViewDataBinding how many observed fields to track.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnPlay = btnPlay;
        this.btnVideoMirror = btnVideoMirror;
        this.ivSxdc = ivSxdc;
        this.ivSxjx = ivSxjx;
        this.ivZydc = ivZydc;
        this.ivZyjx = ivZyjx;
        this.llSxdc = llSxdc;
        this.llSxjx = llSxjx;
        this.llZydc = llZydc;
        this.llZyjx = llZyjx;
        this.navigation = navigation;
        this.slider = slider;
        this.tvDuration = tvDuration;
        this.tvSxdc = tvSxdc;
        this.tvSxjx = tvSxjx;
        this.tvTime = tvTime;
        this.tvZydc = tvZydc;
        this.tvZyjx = tvZyjx;
        this.videoView = videoView;
    }

}
