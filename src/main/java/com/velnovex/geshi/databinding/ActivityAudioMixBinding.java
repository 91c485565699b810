/*
 * Abstract holder of the audio-mix screen's views and its included navigation binding, built on
 * the androidx ViewDataBinding. A subclass finds the views and passes them in, and the constructor
 * stores each one in a public final field.
 */
package com.velnovex.geshi.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityAudioMixBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton btnSave;
    @NonNull
    public final CheckBox checkbox;
    @NonNull
    public final LinearLayout llOpenCycle;
    @NonNull
    public final LinearLayout llSelInputTime;
    @NonNull
    public final LayoutNavigationBinding navigation;
    @NonNull
    public final RecyclerView rvAudio;
    @NonNull
    public final TextView tvInputValue;
  /**
   * _localFieldCount is handed to ViewDataBinding as the number of observed fields; the subclass
   * passes 1, for the navigation include.
   */
  public ActivityAudioMixBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnSave, CheckBox checkbox, LinearLayout llOpenCycle,
      LinearLayout llSelInputTime, LayoutNavigationBinding navigation, RecyclerView rvAudio,
      TextView tvInputValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.checkbox = checkbox;
    this.llOpenCycle = llOpenCycle;
    this.llSelInputTime = llSelInputTime;
    this.navigation = navigation;
    this.rvAudio = rvAudio;
    this.tvInputValue = tvInputValue;
  }
}
