/*
 * Declares typed view references for the audio-tools screen: twelve LinearLayouts named llAudio…
 * and the included layout_navigation binding. The class is abstract and holds no binding logic. A
 * subclass looks the views up and passes them to the constructor, which stores each one into a
 * final field, and callers then reach the views through these fields.
 */
package com.velnovex.geshi.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityMoreAudioBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llAudioBlank;

  @NonNull
  public final LinearLayout llAudioCompress;

  @NonNull
  public final LinearLayout llAudioCover;

  @NonNull
  public final LinearLayout llAudioCrop;

  @NonNull
  public final LinearLayout llAudioExtraction;

  @NonNull
  public final LinearLayout llAudioFormat;

  @NonNull
  public final LinearLayout llAudioMix;

  @NonNull
  public final LinearLayout llAudioRecording;

  @NonNull
  public final LinearLayout llAudioReverse;

  @NonNull
  public final LinearLayout llAudioSeparate;

  @NonNull
  public final LinearLayout llAudioSplicing;

  @NonNull
  public final LinearLayout llAudioVolume;

  /**
   * This is a child binding object, not a View, and the views inside the included layout are
   * reached through its own fields.
   */
  @NonNull
  public final LayoutNavigationBinding navigation;

  /**
   * Arguments arrive in alphabetical field order, not layout order, so a subclass must match each
   * view to its parameter by name. Swapping two LinearLayouts still compiles but binds the wrong
   * view.
   */
  public ActivityMoreAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llAudioBlank, LinearLayout llAudioCompress, LinearLayout llAudioCover,
      LinearLayout llAudioCrop, LinearLayout llAudioExtraction, LinearLayout llAudioFormat,
      LinearLayout llAudioMix, LinearLayout llAudioRecording, LinearLayout llAudioReverse,
      LinearLayout llAudioSeparate, LinearLayout llAudioSplicing, LinearLayout llAudioVolume,
      LayoutNavigationBinding navigation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAudioBlank = llAudioBlank;
    this.llAudioCompress = llAudioCompress;
    this.llAudioCover = llAudioCover;
    this.llAudioCrop = llAudioCrop;
    this.llAudioExtraction = llAudioExtraction;
    this.llAudioFormat = llAudioFormat;
    this.llAudioMix = llAudioMix;
    this.llAudioRecording = llAudioRecording;
    this.llAudioReverse = llAudioReverse;
    this.llAudioSeparate = llAudioSeparate;
    this.llAudioSplicing = llAudioSplicing;
    this.llAudioVolume = llAudioVolume;
    this.navigation = navigation;
  }

}
