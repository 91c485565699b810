/*
 * Holds final references to one screen's views: two player views (a third-party video player and a
 * VideoView), a play button, a slider with time and duration labels, four LinearLayout rows each
 * paired with a TextView, a title label, a button and an included navigation binding. A subclass
 * locates the views and passes them in. The constructor gives the observed-field count to
 * ViewDataBinding and stores every reference exactly once.
 */
package com.velnovex.geshi.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.slider.Slider;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public abstract class ActivityVideoFormatChangeBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton btnFormat;

    @NonNull
    public final ImageView btnPlay;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final FrameLayout flContainer;

    /**
     * Held together with videoView, which sits in the next slot (4 versus 5 in the
     * implementation); the view that does the playing is chosen by calling code.
     */
    @NonNull
    public final StandardGSYVideoPlayer gsyVideo;

    @NonNull
    public final LinearLayout llFrameRate;

    @NonNull
    public final LinearLayout llResolvingPower;

    @NonNull
    public final LinearLayout llTargetFormat;

    @NonNull
    public final LinearLayout llVideoBitrate;

    /**
     * Included layout binding, the only observed local field.
     */
    @NonNull
    public final LayoutNavigationBinding navigation;

    @NonNull
    public final Slider slider;

    @NonNull
    public final TextView tvCurrentTitle;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvFrameRate;

    @NonNull
    public final TextView tvResolvingPower;

    @NonNull
    public final TextView tvTargetFormat;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvVideoBitrate;

    @NonNull
    public final VideoView videoView;

    /**
     * Parameters are in alphabetical field order, not layout order. Neighbouring parameters share
     * types, such as the four LinearLayouts and seven TextViews, so a swapped argument in a
     * subclass would still compile and silently bind the wrong view.
     */
    public ActivityVideoFormatChangeBinding(Object _bindingComponent, View _root,
        int _localFieldCount, AppCompatButton btnFormat, ImageView btnPlay, LinearLayout container,
        FrameLayout flContainer, StandardGSYVideoPlayer gsyVideo, LinearLayout llFrameRate,
        LinearLayout llResolvingPower, LinearLayout llTargetFormat, LinearLayout llVideoBitrate,
        LayoutNavigationBinding navigation, Slider slider, TextView tvCurrentTitle,
        TextView tvDuration, TextView tvFrameRate, TextView tvResolvingPower,
        TextView tvTargetFormat, TextView tvTime, TextView tvVideoBitrate, VideoView videoView) {
        // _localFieldCount sizes the observed-field table that the subclass's onFieldChange
        // dispatches on.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnFormat = btnFormat;
        this.btnPlay = btnPlay;
        this.container = container;
        this.flContainer = flContainer;
        this.gsyVideo = gsyVideo;
        this.llFrameRate = llFrameRate;
        this.llResolvingPower = llResolvingPower;
        this.llTargetFormat = llTargetFormat;
        this.llVideoBitrate = llVideoBitrate;
        this.navigation = navigation;
        this.slider = slider;
        this.tvCurrentTitle = tvCurrentTitle;
        this.tvDuration = tvDuration;
        this.tvFrameRate = tvFrameRate;
        this.tvResolvingPower = tvResolvingPower;
        this.tvTargetFormat = tvTargetFormat;
        this.tvTime = tvTime;
        this.tvVideoBitrate = tvVideoBitrate;
        this.videoView = videoView;
    }

}
