/*
 * Holds the compression screen's views in final fields that the constructor sets once. The Impl
 * subclass calls that constructor with views taken from its mapped binding slots. The navigation
 * field holds the included layout's own binding rather than a View.
 */
package com.velnovex.geshi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.slider.Slider;

/**
 * Binding for the video compression screen: the player controls, the resolution and bitrate
 * sliders and the size estimate.
 */
public abstract class ActivityVideoCompressBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnCompress;

  @NonNull
  public final ImageView btnPlay;

  /**
   * Binding of the included navigation layout; the Impl subclass passes invalidation, pending
   * checks, lifecycle owner and binding on to it.
   */
  @NonNull
  public final LayoutNavigationBinding navigation;

  /**
   * Three Slider parameters share one type, so swapping their arguments would still compile but
   * put the wrong views in these fields; only the alphabetical parameter order keeps them apart.
   */
  @NonNull
  public final Slider slider;

  @NonNull
  public final Slider sliderBitrate;

  @NonNull
  public final Slider sliderResolution;

  /**
   * The six TextView parameters likewise differ only by position.
   */
  @NonNull
  public final TextView tvAfter;

  @NonNull
  public final TextView tvBefore;

  @NonNull
  public final TextView tvBitrate;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvResolution;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final VideoView videoView;

  /**
   * The view parameters are in alphabetical field order; the Impl passes its binding slots
   * positionally in this order.
   */
  public ActivityVideoCompressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnCompress, ImageView btnPlay, LayoutNavigationBinding navigation,
      Slider slider, Slider sliderBitrate, Slider sliderResolution, TextView tvAfter,
      TextView tvBefore, TextView tvBitrate, TextView tvDuration, TextView tvResolution,
      TextView tvTime, VideoView videoView) {
    // The local field count goes to the base class first; the Impl passes 1, the navigation
    // binding's slot.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCompress = btnCompress;
    this.btnPlay = btnPlay;
    this.navigation = navigation;
    this.slider = slider;
    this.sliderBitrate = sliderBitrate;
    this.sliderResolution = sliderResolution;
    this.tvAfter = tvAfter;
    this.tvBefore = tvBefore;
    this.tvBitrate = tvBitrate;
    this.tvDuration = tvDuration;
    this.tvResolution = tvResolution;
    this.tvTime = tvTime;
    this.videoView = videoView;
  }
}
