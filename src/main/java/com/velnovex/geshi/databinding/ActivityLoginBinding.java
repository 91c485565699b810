package com.velnovex.geshi.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the login screen: the WeChat login button, the agreement check box and the two
 * agreement links.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final TextView btnPrivacy2;

  @NonNull
  public final TextView btnPrivacy4;

  @NonNull
  public final CheckBox cbAgree;

  /**
   * navigation is a whole included binding, not a view. Its own views are reached through it.
   */
  @NonNull
  public final LayoutNavigationBinding navigation;

  @NonNull
  public final TextView tvPrivacy1;

  /**
   * The view parameters are sorted by field name; the Impl constructor passes its array slots
   * positionally in this order.
   */
  public ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnLogin, TextView btnPrivacy2, TextView btnPrivacy4, CheckBox cbAgree,
      LayoutNavigationBinding navigation, TextView tvPrivacy1) {
    // The fields are assigned only after super returns. The Impl passes 1 as _localFieldCount, one
    // observed field for the include.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.btnPrivacy2 = btnPrivacy2;
    this.btnPrivacy4 = btnPrivacy4;
    this.cbAgree = cbAgree;
    this.navigation = navigation;
    this.tvPrivacy1 = tvPrivacy1;
  }
}
