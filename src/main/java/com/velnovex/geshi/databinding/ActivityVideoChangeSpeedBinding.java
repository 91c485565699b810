package com.velnovex.geshi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.slider.Slider;

/**
 * Binding for the video speed screen: the player controls and the grid of speeds.
 */
public abstract class ActivityVideoChangeSpeedBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final AppCompatButton btnSaveVideo;

  @NonNull
  public final LayoutNavigationBinding navigation;

  @NonNull
  public final RecyclerView rvSpeed;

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
  public ActivityVideoChangeSpeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnPlay, AppCompatButton btnSaveVideo, LayoutNavigationBinding navigation,
      RecyclerView rvSpeed, Slider slider, TextView tvDuration, TextView tvTime,
      VideoView videoView) {
    // The local field count comes from the Impl, where it is 1 for the included navigation layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPlay = btnPlay;
    this.btnSaveVideo = btnSaveVideo;
    // navigation holds the included layout's binding rather than a View; the Impl registers it as
    // contained only after this constructor returns.
    this.navigation = navigation;
    this.rvSpeed = rvSpeed;
    this.slider = slider;
    this.tvDuration = tvDuration;
    this.tvTime = tvTime;
    this.videoView = videoView;
  }
}
