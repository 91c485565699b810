package com.velnovex.geshi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the loading dialog layout; no code reads its views, so only the root is bound.
 */
public abstract class DialogLoadingBinding extends ViewDataBinding {
  /**
   * The Impl passes 0 as the local field count.
   */
  public DialogLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
