/*
 * Holds final references to the add-watermark-to-video screen's views, plus the binding of its
 * included navigation layout. The references are set once in the constructor from arguments
 * supplied by a subclass. The class has no logic: mapping the views, observing navigation and
 * binding are left to the subclass.
 */
package com.velnovex.geshi.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.slider.Slider;
import com.xiaopo.flying.sticker.StickerView;

/**
 * Binding for the add-watermark-to-video screen: the player, the sticker layer over it and the two
 * add buttons.
 */
public abstract class ActivityVideoAddWatermarkBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnAddMark;

  @NonNull
  public final ImageView btnPlay;

  /**
   * The frame container from the layout, typed as FrameLayout.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final LinearLayout llAddImage;

  @NonNull
  public final LinearLayout llAddText;

  /**
   * A nested binding rather than a view; its own fields give access to the navigation layout's
   * views.
   */
  @NonNull
  public final LayoutNavigationBinding navigation;

  @NonNull
  public final Slider slider;

  /**
   * A StickerView from the sticker library, exposed for the screen to use.
   */
  @NonNull
  public final StickerView sticker;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final VideoView videoView;

  /**
   * The view parameters are in alphabetical field order; the Impl passes its binding slots
   * positionally in this order.
   */
  public ActivityVideoAddWatermarkBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnAddMark, ImageView btnPlay, FrameLayout flContainer,
      LinearLayout llAddImage, LinearLayout llAddText, LayoutNavigationBinding navigation,
      Slider slider, StickerView sticker, TextView tvDuration, TextView tvTime,
      VideoView videoView) {
    // The local field count comes from the subclass, which passes 1 for the observed navigation
    // binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddMark = btnAddMark;
    this.btnPlay = btnPlay;
    this.flContainer = flContainer;
    this.llAddImage = llAddImage;
    this.llAddText = llAddText;
    // Stored alongside the views, and observed by the subclass under local id 0.
    this.navigation = navigation;
    this.slider = slider;
    this.sticker = sticker;
    this.tvDuration = tvDuration;
    this.tvTime = tvTime;
    this.videoView = videoView;
  }
}
