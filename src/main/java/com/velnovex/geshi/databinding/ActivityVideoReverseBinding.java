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
 * Binding for the video reverse screen: the player controls and the two reverse buttons.
 */
public abstract class ActivityVideoReverseBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnAllRetreat;

  /**
   * btnPlay is an ImageView, while the two reverse buttons are AppCompatButtons.
   */
  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final AppCompatButton btnVideoRetreat;

  /**
   * This is the included navigation binding, not a view. Its root lives inside this layout.
   */
  @NonNull
  public final LayoutNavigationBinding navigation;

  /**
   * This is the Material slider, unlike the project RangeSlider used on the watermark screen.
   */
  @NonNull
  public final Slider slider;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final VideoView videoView;

  /**
   * The view parameters are in alphabetical field order; the Impl passes its binding slots
   * positionally in this order.
   */
  public ActivityVideoReverseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnAllRetreat, ImageView btnPlay, AppCompatButton btnVideoRetreat,
      LayoutNavigationBinding navigation, Slider slider, TextView tvDuration, TextView tvTime,
      VideoView videoView) {
    // The Impl passes 1 here, for the navigation include it observes.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAllRetreat = btnAllRetreat;
    this.btnPlay = btnPlay;
    this.btnVideoRetreat = btnVideoRetreat;
    this.navigation = navigation;
    this.slider = slider;
    this.tvDuration = tvDuration;
    this.tvTime = tvTime;
    this.videoView = videoView;
  }
}
