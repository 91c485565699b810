package com.velnovex.geshi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the single image preview of a saved work, with share, rename and delete actions.
 */
public abstract class ActivityImagePreviewBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnRename;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final ImageView ivPreview;

  /**
   * The included navigation layout is exposed as a binding, not a view, and the Impl drives its
   * passes.
   */
  @NonNull
  public final LayoutNavigationBinding navigation;

  /**
   * The view parameters are sorted by field name; the Impl constructor passes its array slots
   * positionally in this order.
   */
  public ActivityImagePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnDelete, TextView btnRename, TextView btnShare, ImageView ivPreview,
      LayoutNavigationBinding navigation) {
    // The Impl passes a local field count of 1, and onFieldChange maps local field 0 to the
    // navigation binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.btnRename = btnRename;
    this.btnShare = btnShare;
    this.ivPreview = ivPreview;
    this.navigation = navigation;
  }
}
