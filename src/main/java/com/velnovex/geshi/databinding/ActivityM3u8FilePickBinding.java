package com.velnovex.geshi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the M3U8 file picker: the included navigation layout and the file list.
 */
public abstract class ActivityM3u8FilePickBinding extends ViewDataBinding {
  @NonNull
  public final LayoutNavigationBinding navigation;

  @NonNull
  public final RecyclerView rvFileList;

  /**
   * The view parameters are sorted by field name; the Impl constructor passes its array slots
   * positionally in this order.
   */
  public ActivityM3u8FilePickBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutNavigationBinding navigation, RecyclerView rvFileList) {
    // The fields are assigned only after super returns. navigation is an included binding, not a
    // view. _localFieldCount sizes the table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.navigation = navigation;
    this.rvFileList = rvFileList;
  }
}
