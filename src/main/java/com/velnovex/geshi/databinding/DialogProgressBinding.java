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
 * Holds the tip text, the percentage text and the horizontal bar of the progress dialog.
 */
public abstract class DialogProgressBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar numberProgressBar;
    @NonNull
    public final TextView tipTextView;
    @NonNull
    public final TextView tvProgress;

    /**
     * Parameters must follow the alphabetical field order; the Impl passes its slots positionally.
     */
    public DialogProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ProgressBar numberProgressBar, TextView tipTextView, TextView tvProgress) {
        // The Impl passes 0 as _localFieldCount because the layout observes nothing.
        super(_bindingComponent, _root, _localFieldCount);
        this.numberProgressBar = numberProgressBar;
        this.tipTextView = tipTextView;
        this.tvProgress = tvProgress;
    }

    /**
     * Inflates the layout without a parent, as the dialogs do before setContentView.
     */
    @NonNull
    public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<DialogProgressBinding>inflateInternal(inflater, R.layout.dialog_progress, null, false,
            DataBindingUtil.getDefaultComponent());
    }
}
