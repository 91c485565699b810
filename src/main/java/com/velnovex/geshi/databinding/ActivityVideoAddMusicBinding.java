/*
 * Holds final references to the add-music screen's views, plus the binding of its included
 * navigation layout. The references are set once by the constructor from arguments that a subclass
 * supplies. The class has no logic of its own: the subclass maps the views, decides how many local
 * fields are observed and implements the binding methods.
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
 * Binding for the add-music-to-video screen: the player controls, the picked audio and the two
 * volume sliders.
 */
public abstract class ActivityVideoAddMusicBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final AppCompatButton btnSaveVideo;

  /**
   * This is a binding, not a view; the included layout's views are reached through it.
   */
  @NonNull
  public final LayoutNavigationBinding navigation;

  @NonNull
  public final Slider slider;

  @NonNull
  public final Slider sliderAudioVol;

  @NonNull
  public final Slider sliderVideoVol;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvMusicName;

  @NonNull
  public final TextView tvMusicSize;

  @NonNull
  public final TextView tvSelAudio;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVideoSize;

  /**
   * The platform VideoView from the layout, exposed so the screen can drive playback.
   */
  @NonNull
  public final VideoView videoView;

  /**
   * The view parameters are in alphabetical field order; the Impl passes its binding slots
   * positionally in this order.
   */
  public ActivityVideoAddMusicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnPlay, AppCompatButton btnSaveVideo, LayoutNavigationBinding navigation,
      Slider slider, Slider sliderAudioVol, Slider sliderVideoVol, TextView tvDuration,
      TextView tvMusicName, TextView tvMusicSize, TextView tvSelAudio, TextView tvTime,
      TextView tvVideoSize, VideoView videoView) {
    // The count is the number of observed local fields; the implementation passes 1 for the
    // navigation binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPlay = btnPlay;
    this.btnSaveVideo = btnSaveVideo;
    // Stored like the views but also observed by the subclass as local field 0.
    this.navigation = navigation;
    this.slider = slider;
    this.sliderAudioVol = sliderAudioVol;
    this.sliderVideoVol = sliderVideoVol;
    this.tvDuration = tvDuration;
    this.tvMusicName = tvMusicName;
    this.tvMusicSize = tvMusicSize;
    this.tvSelAudio = tvSelAudio;
    this.tvTime = tvTime;
    this.tvVideoSize = tvVideoSize;
    this.videoView = videoView;
  }
}
