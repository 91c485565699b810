/*
 * Abstract binding for a layout with an included navigation binding and three AppCompatButtons,
 * holding non-null references that a subclass finds in the view tree and passes to the
 * constructor.
 */
package com.velnovex.geshi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAboutBinding extends ViewDataBinding {
  @NonNull
  public final LayoutNavigationBinding navigation;

  @NonNull
  public final AppCompatButton tvCancelPrivacy;

  @NonNull
  public final AppCompatButton tvLogOut;

  @NonNull
  public final AppCompatButton tvSignOut;

  public ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutNavigationBinding navigation, AppCompatButton tvCancelPrivacy,
      AppCompatButton tvLogOut, AppCompatButton tvSignOut) {
    // _localFieldCount is how many child fields are observed; the subclass below passes 1, for
    // navigation.
    super(_bindingComponent, _root, _localFieldCount);
    this.navigation = navigation;
    this.tvCancelPrivacy = tvCancelPrivacy;
    this.tvLogOut = tvLogOut;
    this.tvSignOut = tvSignOut;
  }
}
