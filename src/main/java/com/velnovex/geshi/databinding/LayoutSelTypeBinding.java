/*
 * Holds typed references to a container and a sort-option list for one layout. The fields are
 * filled once, in constructor argument order, after the base binding is set up.
 */
package com.velnovex.geshi.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LayoutSelTypeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llFileSel;

  @NonNull
  public final RecyclerView rvSortBy;

  public LayoutSelTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llFileSel, RecyclerView rvSortBy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llFileSel = llFileSel;
    this.rvSortBy = rvSortBy;
  }
}
