/*
 * Stores typed handles for the audio-separate layout's views, with the same set of fields as the
 * reverse layout's binding. The constructor is the only place they are set, and the concrete
 * subclass calls it after mapping the view tree.
 */
package com.velnovex.geshi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.slider.Slider;

public abstract class ActivityAudioSeparateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnAct;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final LayoutNavigationBinding navigation;

  @NonNull
  public final Slider slider;

  @NonNull
  public final TextView tvAudioName;

  @NonNull
  public final TextView tvCurTime;

  @NonNull
  public final TextView tvDuration;

  public ActivityAudioSeparateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnAct, AppCompatButton btnSave, LayoutNavigationBinding navigation, Slider slider,
      TextView tvAudioName, TextView tvCurTime, TextView tvDuration) {
    // The local field count goes to the base class, which uses it to track observed fields; the
    // subclass passes one.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAct = btnAct;
    this.btnSave = btnSave;
    this.navigation = navigation;
    this.slider = slider;
    this.tvAudioName = tvAudioName;
    this.tvCurTime = tvCurTime;
    this.tvDuration = tvDuration;
  }

  
}
