package com.velnovex.geshi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.contrarywind.view.WheelView;
import com.huoyubai.pdfzj.R;

/**
 * Holds the title, the confirm button and the minute, second and millisecond wheels of the time picker sheet.
 */
public abstract class DialogTimePickerBinding extends ViewDataBinding {
    @NonNull
    public final TextView dialogBtOk;
    @NonNull
    public final TextView dialogTvTitle;
    /**
     * All three wheels are WheelView, so a misordered slot in the Impl casts without error and
     * could put the minute field on the seconds wheel.
     */
    @NonNull
    public final WheelView wvMilliseconds;
    @NonNull
    public final WheelView wvMinute;
    @NonNull
    public final WheelView wvSeconds;

    /**
     * Parameters must follow the alphabetical field order; the Impl passes its slots positionally.
     */
    public DialogTimePickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView dialogBtOk, TextView dialogTvTitle, WheelView wvMilliseconds, WheelView wvMinute,
        WheelView wvSeconds) {
        // The Impl passes 0 local fields, since the sheet observes nothing.
        super(_bindingComponent, _root, _localFieldCount);
        this.dialogBtOk = dialogBtOk;
        this.dialogTvTitle = dialogTvTitle;
        this.wvMilliseconds = wvMilliseconds;
        this.wvMinute = wvMinute;
        this.wvSeconds = wvSeconds;
    }

    /**
     * Inflates the layout without a parent, as the dialogs do before setContentView.
     */
    @NonNull
    public static DialogTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
        // The null parent means the root's layout_ attributes are not turned into LayoutParams.
        // The dialog attaches the root afterwards.
        return ViewDataBinding.<DialogTimePickerBinding>inflateInternal(inflater, R.layout.dialog_time_picker, null, false,
            DataBindingUtil.getDefaultComponent());
    }
}
