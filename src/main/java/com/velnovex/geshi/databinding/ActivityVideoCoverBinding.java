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
 * Binding for the video cover screen: the player controls and the button that takes the frame.
 */
public abstract class ActivityVideoCoverBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnCrop;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final LayoutNavigationBinding navigation;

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
  public ActivityVideoCoverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnCrop, ImageView btnPlay, LayoutNavigationBinding navigation, Slider slider,
      TextView tvDuration, TextView tvTime, VideoView videoView) {
    // The Impl passes a local field count of 1, for the included navigation layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCrop = btnCrop;
    this.btnPlay = btnPlay;
    // This is an included layout's binding, not a View. The Impl makes it a contained binding
    // after this constructor.
    this.navigation = navigation;
    this.slider = slider;
    this.tvDuration = tvDuration;
    this.tvTime = tvTime;
    this.videoView = videoView;
  }
}
