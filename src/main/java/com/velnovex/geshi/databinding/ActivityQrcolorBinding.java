package com.velnovex.geshi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * QR colour screen: the code preview and the code and background colour pickers.
 */
public abstract class ActivityQrcolorBinding extends ViewDataBinding {

    /**
     * Assigned only in the constructor. tvBgSelect and tvCodeBgSelect take slots 3 and 4, and
     * since both are TextView, swapping them in the Impl would still compile.
     */
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivQrCode;
    @NonNull
    public final TextView tvBgSelect;
    @NonNull
    public final TextView tvCodeBgSelect;
    @NonNull
    public final TextView tvSave;

    /**
     * The view parameters are sorted by field name; the Impl passes its array slots positionally
     * in this order.
     */
    public ActivityQrcolorBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivBack, ImageView ivQrCode, TextView tvBgSelect, TextView tvCodeBgSelect,
            TextView tvSave) {
        // The Impl passes 0 for _localFieldCount because this layout observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivQrCode = ivQrCode;
        this.tvBgSelect = tvBgSelect;
        this.tvCodeBgSelect = tvCodeBgSelect;
        this.tvSave = tvSave;
    }
}
