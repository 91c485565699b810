/*
 * Abstract binding for a layout with two included bindings, a LayoutNavigationBinding and a
 * LayoutMusicEditBinding. It also holds a NestedScrollView, a FrameLayout, a LinearLayout, a
 * Slider, an ImageView, a save button and four TextViews. A subclass locates each view and hands
 * it to the constructor, which keeps them in final non-null fields for callers to use directly.
 */
package com.velnovex.geshi.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.slider.Slider;

public abstract class ActivityAudioEditBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnAct;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final LayoutMusicEditBinding includeEdit;

  @NonNull
  public final LinearLayout llPlay;

  @NonNull
  public final LayoutNavigationBinding navigation;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Slider slider;

  @NonNull
  public final TextView tvAct;

  @NonNull
  public final TextView tvAudioName;

  @NonNull
  public final TextView tvCurTime;

  @NonNull
  public final TextView tvDuration;

  public ActivityAudioEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnAct, AppCompatButton btnSave, FrameLayout flBottom,
      LayoutMusicEditBinding includeEdit, LinearLayout llPlay, LayoutNavigationBinding navigation,
      NestedScrollView scrollView, Slider slider, TextView tvAct, TextView tvAudioName,
      TextView tvCurTime, TextView tvDuration) {
    // The super call must come first: it ties this binding to the root and sets how many child
    // fields are observed, before any view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAct = btnAct;
    this.btnSave = btnSave;
    this.flBottom = flBottom;
    this.includeEdit = includeEdit;
    this.llPlay = llPlay;
    this.navigation = navigation;
    this.scrollView = scrollView;
    this.slider = slider;
    this.tvAct = tvAct;
    this.tvAudioName = tvAudioName;
    this.tvCurTime = tvCurTime;
    this.tvDuration = tvDuration;
  }
}
