/*
 * Abstract binding for a layout holding an included navigation binding, an ImageView, a save
 * button, two Material Sliders and four TextViews. A subclass finds each view and passes it in;
 * the fields are final and non-null, so they are set once here and never reassigned.
 */
package com.velnovex.geshi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.slider.Slider;

public abstract class ActivityAudioCompressBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnAct;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final LayoutNavigationBinding navigation;

  @NonNull
  public final Slider slideCompressLevel;

  @NonNull
  public final Slider slider;

  @NonNull
  public final TextView tvAudioName;

  @NonNull
  public final TextView tvCompressLevel;

  @NonNull
  public final TextView tvCurTime;

  @NonNull
  public final TextView tvDuration;

  public ActivityAudioCompressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnAct, AppCompatButton btnSave, LayoutNavigationBinding navigation,
      Slider slideCompressLevel, Slider slider, TextView tvAudioName, TextView tvCompressLevel,
      TextView tvCurTime, TextView tvDuration) {
    // The base class records the root view and the count of observed child bindings before any
    // view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAct = btnAct;
    this.btnSave = btnSave;
    this.navigation = navigation;
    this.slideCompressLevel = slideCompressLevel;
    this.slider = slider;
    this.tvAudioName = tvAudioName;
    this.tvCompressLevel = tvCompressLevel;
    this.tvCurTime = tvCurTime;
    this.tvDuration = tvDuration;
  }
}
