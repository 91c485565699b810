package com.velnovex.geshi.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the image format conversion screen: the preview, the format list and the save button.
 */
public abstract class ActivityImgFormatBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final RecyclerView rvFormatType;

  /**
   * The view parameters are sorted by field name; the Impl constructor passes its array slots
   * positionally in this order.
   */
  public ActivityImgFormatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnSave, ImageView ivBack, ImageView ivImg, RecyclerView rvFormatType) {
    // The fields are assigned only after super returns, so the base constructor never sees them
    // set. _localFieldCount sizes the base class's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.ivBack = ivBack;
    this.ivImg = ivImg;
    this.rvFormatType = rvFormatType;
  }
}
