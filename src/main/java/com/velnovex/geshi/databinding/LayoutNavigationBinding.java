/*
 * Holds typed references to a navigation bar's back image, right-side text and title. The subclass
 * supplies the views once, in constructor order.
 */
package com.velnovex.geshi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutNavigationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * The views are assigned after super so that the base binding is set up first. Each field is
   * final and keeps the view for this instance.
   */
  public LayoutNavigationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, TextView btnRight, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnRight = btnRight;
    this.tvTitle = tvTitle;
  }
}
