package com.velnovex.geshi.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the M3U8 link extraction screen: the link input, its clear button, the local file
 * entry and the extract button.
 */
public abstract class ActivityExtractM3U8Binding extends ViewDataBinding {
  @NonNull
  public final EditText etContents;

  @NonNull
  public final ImageView ivCleanFile;

  /**
   * A child binding rather than a view. The Impl forwards invalidation, pending checks and
   * execution to it.
   */
  @NonNull
  public final LayoutNavigationBinding navigation;

  @NonNull
  public final TextView tvExtraction;

  @NonNull
  public final TextView tvLocationRead;

  /**
   * The view parameters are sorted by field name; the Impl constructor passes its array slots
   * positionally in this order.
   */
  public ActivityExtractM3U8Binding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etContents, ImageView ivCleanFile, LayoutNavigationBinding navigation,
      TextView tvExtraction, TextView tvLocationRead) {
    // The Impl passes a local field count of 1, its single observed slot, which onFieldChange maps
    // to the navigation binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.etContents = etContents;
    this.ivCleanFile = ivCleanFile;
    this.navigation = navigation;
    this.tvExtraction = tvExtraction;
    this.tvLocationRead = tvLocationRead;
  }
}
