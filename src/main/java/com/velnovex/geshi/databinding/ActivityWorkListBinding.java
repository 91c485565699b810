package com.velnovex.geshi.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the work list screen: the list, its empty text and the bottom select/delete bar.
 */
public abstract class ActivityWorkListBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnDel;

  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final LinearLayout llBot;

  /**
   * navigation is the binding of an included layout, not a view. The Impl takes it from slot 1,
   * even though it is the fourth parameter.
   */
  @NonNull
  public final LayoutNavigationBinding navigation;

  @NonNull
  public final RecyclerView rvWork;

  @NonNull
  public final TextView tvNoData;

  /**
   * The view parameters are in alphabetical field order; the Impl passes its binding slots
   * positionally in this order.
   */
  public ActivityWorkListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnDel, CheckBox cbAll, LinearLayout llBot, LayoutNavigationBinding navigation,
      RecyclerView rvWork, TextView tvNoData) {
    // The Impl passes 1 as _localFieldCount, for the navigation include.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDel = btnDel;
    this.cbAll = cbAll;
    this.llBot = llBot;
    this.navigation = navigation;
    this.rvWork = rvWork;
    this.tvNoData = tvNoData;
  }
}
