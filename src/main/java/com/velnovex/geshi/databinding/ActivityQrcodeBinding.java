package com.velnovex.geshi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * QR code entry screen: the text, URL and business card choices.
 */
public abstract class ActivityQrcodeBinding extends ViewDataBinding {

    /**
     * Assigned only in the constructor, so these references stay fixed for the life of the
     * binding.
     */
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView tvCard;
    @NonNull
    public final TextView tvText;
    @NonNull
    public final TextView tvUrl;

    /**
     * The view parameters are sorted by field name; the Impl passes its array slots positionally
     * in this order.
     */
    public ActivityQrcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivBack, TextView tvCard, TextView tvText, TextView tvUrl) {
        // The Impl passes 0 for _localFieldCount because this layout observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.tvCard = tvCard;
        this.tvText = tvText;
        this.tvUrl = tvUrl;
    }
}
