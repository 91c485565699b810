package com.velnovex.geshi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huoyubai.pdfzj.R;

/**
 * Binding for the rename dialog: title, input and the cancel and OK buttons.
 */
public abstract class DialogEditNameBinding extends ViewDataBinding {
  @NonNull
  public final TextView dialogBtDis;

  @NonNull
  public final TextView dialogBtOk;

  /**
   * dialogEtText is the only input. The other three fields are TextViews used as title and
   * buttons.
   */
  @NonNull
  public final EditText dialogEtText;

  @NonNull
  public final TextView dialogTvTitle;

  /**
   * The view parameters are in alphabetical field order; the Impl passes its binding slots
   * positionally in this order.
   */
  public DialogEditNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dialogBtDis, TextView dialogBtOk, EditText dialogEtText, TextView dialogTvTitle) {
    // The Impl passes 0 as _localFieldCount because the layout observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogBtDis = dialogBtDis;
    this.dialogBtOk = dialogBtOk;
    this.dialogEtText = dialogEtText;
    this.dialogTvTitle = dialogTvTitle;
  }

  /**
   * Inflates dialog_edit_name without a parent, with the default binding component.
   */
  @NonNull
  public static DialogEditNameBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false for attach, the caller adds the root itself, for example as the
    // dialog's content.
    return ViewDataBinding.<DialogEditNameBinding>inflateInternal(inflater,
        R.layout.dialog_edit_name, null, false, DataBindingUtil.getDefaultComponent());
  }
}
