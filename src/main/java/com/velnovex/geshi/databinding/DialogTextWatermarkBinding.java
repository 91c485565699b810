package com.velnovex.geshi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huoyubai.pdfzj.R;
import com.velnovex.geshi.widget.ColorPickerView;

/**
 * Holds the title, the text input, the color palette and the two buttons of the text watermark sheet.
 */
public abstract class DialogTextWatermarkBinding extends ViewDataBinding {
    /**
     * btnClose and btnOk are both TextView, so if the Impl swaps their slots, the casts still pass
     * and each field is wired to the other button.
     */
    @NonNull
    public final TextView btnClose;
    @NonNull
    public final TextView btnOk;
    @NonNull
    public final EditText etTaskName;
    @NonNull
    public final ColorPickerView rteColorPalette;
    @NonNull
    public final TextView tvTitle;

    /**
     * Parameters must follow the alphabetical field order; the Impl passes its slots positionally.
     */
    public DialogTextWatermarkBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView btnClose, TextView btnOk, EditText etTaskName, ColorPickerView rteColorPalette,
        TextView tvTitle) {
        // The Impl always passes 0 for _localFieldCount, because this layout observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.btnOk = btnOk;
        this.etTaskName = etTaskName;
        this.rteColorPalette = rteColorPalette;
        this.tvTitle = tvTitle;
    }

    /**
     * Inflates the layout without a parent, as the dialogs do before setContentView.
     */
    @NonNull
    public static DialogTextWatermarkBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToParent false, the root's layout_ attributes get no
        // LayoutParams, and the caller attaches the root itself.
        return ViewDataBinding.<DialogTextWatermarkBinding>inflateInternal(inflater, R.layout.dialog_text_watermark, null, false,
            DataBindingUtil.getDefaultComponent());
    }
}
