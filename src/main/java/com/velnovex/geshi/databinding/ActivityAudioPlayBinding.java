/*
 * Keeps one final, typed reference per view of the audio-play layout, plus the binding of its
 * included navigation layout, so callers reach views without id lookups. Each reference is set
 * once in the constructor, which a concrete subclass calls after it has located the views; this
 * class only stores them and leaves all binding work to that subclass.
 */
package com.velnovex.geshi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.slider.Slider;

public abstract class ActivityAudioPlayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnAct;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnRename;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final ConstraintLayout clMenu;

  /**
   * Holds the included layout's binding object rather than a view; that layout's views are reached
   * through it.
   */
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

  public ActivityAudioPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnAct, TextView btnDelete, TextView btnRename, TextView btnShare,
      ConstraintLayout clMenu, LayoutNavigationBinding navigation, Slider slider,
      TextView tvAudioName, TextView tvCurTime, TextView tvDuration) {
    // The count tells the base class how many observable local fields to track; the subclass
    // passes 1.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAct = btnAct;
    this.btnDelete = btnDelete;
    this.btnRename = btnRename;
    this.btnShare = btnShare;
    this.clMenu = clMenu;
    this.navigation = navigation;
    this.slider = slider;
    this.tvAudioName = tvAudioName;
    this.tvCurTime = tvCurTime;
    this.tvDuration = tvDuration;
  }

  
}
