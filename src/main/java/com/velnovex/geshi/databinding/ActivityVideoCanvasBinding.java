package com.velnovex.geshi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the video canvas layout; no screen uses it, so only the root is bound.
 */
public abstract class ActivityVideoCanvasBinding extends ViewDataBinding {
  /**
   * The Impl passes a local field count of 0 here, since this layout observes nothing.
   */
  public ActivityVideoCanvasBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
