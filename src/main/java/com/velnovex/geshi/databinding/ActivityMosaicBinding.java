package com.velnovex.geshi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the mosaic screen. The doodle view is added at run time to doodle_container, which is
 * not a binding field.
 */
public abstract class ActivityMosaicBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnComp;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RadioGroup rgBrush;

  /**
   * The view parameters are sorted by field name; the Impl constructor passes its array slots
   * positionally in this order.
   */
  public ActivityMosaicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnComp, ImageView ivBack, RadioGroup rgBrush) {
    // The fields are assigned only after super returns, so the base constructor never sees them.
    // The Impl passes 0 as _localFieldCount because nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnComp = btnComp;
    this.ivBack = ivBack;
    this.rgBrush = rgBrush;
  }
}
