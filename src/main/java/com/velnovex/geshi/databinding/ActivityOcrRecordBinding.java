package com.velnovex.geshi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the OCR history screen: the record list and its empty placeholder.
 */
public abstract class ActivityOcrRecordBinding extends ViewDataBinding {
  /**
   * Declared non-null, but a view missing from the layout would leave its slot null, so every id
   * in the Impl table must exist in the layout.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView rvOcrResult;

  /**
   * The view parameters are sorted by field name; the Impl constructor passes its array slots
   * positionally in this order.
   */
  public ActivityOcrRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, LinearLayout llEmpty, RecyclerView rvOcrResult) {
    // The base class must be built before these final fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.llEmpty = llEmpty;
    this.rvOcrResult = rvOcrResult;
  }
}
