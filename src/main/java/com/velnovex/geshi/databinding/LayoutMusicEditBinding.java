/*
 * Holds typed references to the views of a music-edit layout, so callers reach each control
 * through a field instead of looking it up by id. The class is abstract: a concrete subclass pulls
 * the views out of the inflated hierarchy and hands them to the constructor, which stores each one
 * in a final field. The fields cover a waveform display, a range bar for cropping, start and end
 * crop labels with step buttons, fade-in and fade-out step buttons with value labels, and sliders
 * with labels for volume, pitch and speed. There is also a list for pitch types and a cover frame.
 * Fields are set once during construction and are never reassigned, so a binding always points at
 * the views of the one layout instance it was created for.
 */
package com.velnovex.geshi.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.slider.Slider;
import com.masoudss.lib.WaveformSeekBar;
import com.velnovex.geshi.widget.CropSeekBar;

public abstract class LayoutMusicEditBinding extends ViewDataBinding {
  @NonNull
  public final WaveformSeekBar audioWave;

  @NonNull
  public final TextView btnCropEnd;

  @NonNull
  public final AppCompatButton btnCropEndImprove;

  @NonNull
  public final AppCompatButton btnCropEndWeaken;

  @NonNull
  public final TextView btnCropStart;

  @NonNull
  public final AppCompatButton btnCropStartImprove;

  @NonNull
  public final AppCompatButton btnCropStartWeaken;

  @NonNull
  public final AppCompatButton btnFadeInImprove;

  @NonNull
  public final AppCompatButton btnFadeInWeaken;

  @NonNull
  public final AppCompatButton btnFadeOutImprove;

  @NonNull
  public final AppCompatButton btnFadeOutWeaken;

  @NonNull
  public final FrameLayout flCover;

  @NonNull
  public final LinearLayout llCenter;

  @NonNull
  public final CropSeekBar rangeSeekbar;

  @NonNull
  public final RecyclerView rvPitchType;

  @NonNull
  public final Slider sliderPitch;

  @NonNull
  public final Slider sliderSpeed;

  @NonNull
  public final Slider sliderVolume;

  @NonNull
  public final TextView tvCropDur;

  @NonNull
  public final TextView tvCropEnd;

  @NonNull
  public final TextView tvCropStart;

  @NonNull
  public final TextView tvFadeInValue;

  @NonNull
  public final TextView tvFadeOutValue;

  @NonNull
  public final TextView tvPitch;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvVolume;

  /**
   * Each view argument lands in the field of the same name, so a subclass must pass the views in
   * exactly this parameter order. Two arguments of the same type that are swapped would still
   * compile but would wire the wrong control.
   */
  public LayoutMusicEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WaveformSeekBar audioWave, TextView btnCropEnd, AppCompatButton btnCropEndImprove,
      AppCompatButton btnCropEndWeaken, TextView btnCropStart, AppCompatButton btnCropStartImprove,
      AppCompatButton btnCropStartWeaken, AppCompatButton btnFadeInImprove,
      AppCompatButton btnFadeInWeaken, AppCompatButton btnFadeOutImprove,
      AppCompatButton btnFadeOutWeaken, FrameLayout flCover, LinearLayout llCenter,
      CropSeekBar rangeSeekbar, RecyclerView rvPitchType, Slider sliderPitch, Slider sliderSpeed,
      Slider sliderVolume, TextView tvCropDur, TextView tvCropEnd, TextView tvCropStart,
      TextView tvFadeInValue, TextView tvFadeOutValue, TextView tvPitch, TextView tvSpeed,
      TextView tvVolume) {
    // The superclass keeps the binding component, the root view and the count of observed local
    // fields before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.audioWave = audioWave;
    this.btnCropEnd = btnCropEnd;
    this.btnCropEndImprove = btnCropEndImprove;
    this.btnCropEndWeaken = btnCropEndWeaken;
    this.btnCropStart = btnCropStart;
    this.btnCropStartImprove = btnCropStartImprove;
    this.btnCropStartWeaken = btnCropStartWeaken;
    this.btnFadeInImprove = btnFadeInImprove;
    this.btnFadeInWeaken = btnFadeInWeaken;
    this.btnFadeOutImprove = btnFadeOutImprove;
    this.btnFadeOutWeaken = btnFadeOutWeaken;
    this.flCover = flCover;
    this.llCenter = llCenter;
    this.rangeSeekbar = rangeSeekbar;
    this.rvPitchType = rvPitchType;
    this.sliderPitch = sliderPitch;
    this.sliderSpeed = sliderSpeed;
    this.sliderVolume = sliderVolume;
    this.tvCropDur = tvCropDur;
    this.tvCropEnd = tvCropEnd;
    this.tvCropStart = tvCropStart;
    this.tvFadeInValue = tvFadeInValue;
    this.tvFadeOutValue = tvFadeOutValue;
    this.tvPitch = tvPitch;
    this.tvSpeed = tvSpeed;
    this.tvVolume = tvVolume;
  }
}
