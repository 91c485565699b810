package com.velnovex.geshi.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Text QR screen: the text input, its character count and the create button.
 */
public abstract class ActivityQrtextBinding extends ViewDataBinding {

    /**
     * Fields follow alphabetical id order, so etText takes slot 1 and ivBack slot 2 in the Impl.
     */
    @NonNull
    public final EditText etText;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final TextView tvCreateCode;

    /**
     * The view parameters are sorted by field name; the Impl passes its array slots positionally
     * in this order.
     */
    public ActivityQrtextBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText etText, ImageView ivBack, TextView tvCount, TextView tvCreateCode) {
        // The Impl passes 0 for _localFieldCount because this layout observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.etText = etText;
        this.ivBack = ivBack;
        this.tvCount = tvCount;
        this.tvCreateCode = tvCreateCode;
    }
}
