package com.velnovex.geshi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the picture watermark start screen: the back button and the picture picker.
 */
public abstract class ActivityWatermarkBinding extends ViewDataBinding {
  /**
   * ivBack is an ImageView used as the back control.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llSelectPic;

  /**
   * The view parameters are in alphabetical field order; the Impl passes its binding slots
   * positionally in this order.
   */
  public ActivityWatermarkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, LinearLayout llSelectPic) {
    // The caller chooses the local field count. This layout declares no include among its fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.llSelectPic = llSelectPic;
  }
}
