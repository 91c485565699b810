/*
 * Holds final references to a button, a checkbox, an edit text and an included navigation binding,
 * set once in the constructor after ViewDataBinding receives the component, the root and the
 * observed-field count. The subclass supplies them by casting its mapped view slots in parameter
 * order.
 */
package com.velnovex.geshi.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityVideoWaterMarkBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnPickWatermark;

  @NonNull
  public final CheckBox cbMd5;

  @NonNull
  public final EditText etLink;

  @NonNull
  public final LayoutNavigationBinding navigation;

  public ActivityVideoWaterMarkBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnPickWatermark, CheckBox cbMd5, EditText etLink,
      LayoutNavigationBinding navigation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPickWatermark = btnPickWatermark;
    this.cbMd5 = cbMd5;
    this.etLink = etLink;
    this.navigation = navigation;
  }
}
