package com.velnovex.geshi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huoyubai.pdfzj.R;

/**
 * Binding for the progress dialog: the progress bar and its text.
 */
public abstract class DialogCircleProgressBinding extends ViewDataBinding {
  /**
   * circleProgress and tvProgress are filled from slots 1 and 2 of the Impl.
   */
  @NonNull
  public final ProgressBar circleProgress;

  @NonNull
  public final TextView tvProgress;

  /**
   * The view parameters are in alphabetical field order; the Impl passes its binding slots
   * positionally in this order.
   */
  public DialogCircleProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar circleProgress, TextView tvProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circleProgress = circleProgress;
    this.tvProgress = tvProgress;
  }

  /**
   * Inflates dialog_circle_progress without a parent, with the default binding component.
   */
  @NonNull
  public static DialogCircleProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false for attach, the caller adds the root itself. The root's layout
    // attributes are not resolved against any parent here.
    return ViewDataBinding.<DialogCircleProgressBinding>inflateInternal(inflater,
        R.layout.dialog_circle_progress, null, false, DataBindingUtil.getDefaultComponent());
  }
}
