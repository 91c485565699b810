/*
 * Holds typed references to the audio-splicing layout's views, among them a WaveformSeekBar, a
 * CropSeekBar, a RecyclerView and four text views, plus the included navigation binding. Each is
 * final and set once by the constructor, which a subclass calls after locating the views; this
 * class adds no behaviour of its own.
 */
package com.velnovex.geshi.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.masoudss.lib.WaveformSeekBar;
import com.velnovex.geshi.widget.CropSeekBar;

public abstract class ActivityAudioSplicingBinding extends ViewDataBinding {
  @NonNull
  public final WaveformSeekBar audioWave;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final FrameLayout flCover;

  /**
   * Binding of the included layout; its views are reached through it, not through this class.
   */
  @NonNull
  public final LayoutNavigationBinding navigation;

  /**
   * CropSeekBar is a widget class from this app's own widget package.
   */
  @NonNull
  public final CropSeekBar rangeSeekbar;

  @NonNull
  public final RecyclerView rvAudioSel;

  @NonNull
  public final TextView tvCropDur;

  @NonNull
  public final TextView tvCropEnd;

  @NonNull
  public final TextView tvCropStart;

  @NonNull
  public final TextView tvCurAudio;

  public ActivityAudioSplicingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WaveformSeekBar audioWave, AppCompatButton btnSave,
      FrameLayout flCover, LayoutNavigationBinding navigation, CropSeekBar rangeSeekbar,
      RecyclerView rvAudioSel, TextView tvCropDur, TextView tvCropEnd, TextView tvCropStart,
      TextView tvCurAudio) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioWave = audioWave;
    this.btnSave = btnSave;
    this.flCover = flCover;
    this.navigation = navigation;
    this.rangeSeekbar = rangeSeekbar;
    this.rvAudioSel = rvAudioSel;
    this.tvCropDur = tvCropDur;
    this.tvCropEnd = tvCropEnd;
    this.tvCropStart = tvCropStart;
    this.tvCurAudio = tvCurAudio;
  }

  
}
