/*
 * Abstract holder of typed references to the audio-format screen's views and its included
 * navigation binding, built on the androidx ViewDataBinding. A subclass looks the views up and
 * hands them to the constructor, which stores each one in a public final field that nothing here
 * reassigns.
 */
package com.velnovex.geshi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.slider.Slider;

public abstract class ActivityAudioFormatBinding extends ViewDataBinding {
    @NonNull
    public final ImageView btnAct;
    @NonNull
    public final AppCompatButton btnSave;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final LayoutNavigationBinding navigation;
    @NonNull
    public final RecyclerView rvFormatType;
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
  /**
   * _localFieldCount goes to ViewDataBinding and sets how many observed fields the subclass may
   * use; the subclass passes 1, for the navigation include.
   */
  public ActivityAudioFormatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnAct, AppCompatButton btnSave, LinearLayout container,
      LayoutNavigationBinding navigation, RecyclerView rvFormatType, Slider slider, TextView tvAct,
      TextView tvAudioName, TextView tvCurTime, TextView tvDuration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAct = btnAct;
    this.btnSave = btnSave;
    this.container = container;
    this.navigation = navigation;
    this.rvFormatType = rvFormatType;
    this.slider = slider;
    this.tvAct = tvAct;
    this.tvAudioName = tvAudioName;
    this.tvCurTime = tvCurTime;
    this.tvDuration = tvDuration;
  }
}
