package com.velnovex.geshi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.slider.Slider;

/**
 * Binding for the image compression screen: the preview, the preset list and the quality slider.
 */
public abstract class ActivityImgCompressBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnSave;

  /**
   * The layout has no navigation include here, so the back button is a plain view.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final RecyclerView rvFormatType;

  @NonNull
  public final Slider sliderVolume;

  @NonNull
  public final TextView tvVolume;

  /**
   * The view parameters are sorted by field name; the Impl constructor passes its array slots
   * positionally in this order.
   */
  public ActivityImgCompressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnSave, ImageView ivBack, ImageView ivImg, RecyclerView rvFormatType,
      Slider sliderVolume, TextView tvVolume) {
    // The Impl passes a local field count of 0. Nothing is observed, so no registration slots are
    // needed.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.ivBack = ivBack;
    this.ivImg = ivImg;
    this.rvFormatType = rvFormatType;
    this.sliderVolume = sliderVolume;
    this.tvVolume = tvVolume;
  }
}
