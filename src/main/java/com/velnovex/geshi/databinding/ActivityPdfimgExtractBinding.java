package com.velnovex.geshi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * PDF image extraction screen: the selected file and the processing mask with its status text and
 * cancel button.
 */
public abstract class ActivityPdfimgExtractBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final RelativeLayout rlMask;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvFileName;
    @NonNull
    public final TextView tvFileSize;
    /**
     * tvCancel, tvConfirm, tvFileName, tvFileSize and tvStatusInfo are all TextViews, so the types
     * cannot catch a swapped argument.
     */
    @NonNull
    public final TextView tvStatusInfo;

    /**
     * The view parameters are sorted by field name; the Impl passes its array slots positionally
     * in this order.
     */
    public ActivityPdfimgExtractBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivBack, RelativeLayout rlMask, TextView tvCancel, TextView tvConfirm,
            TextView tvFileName, TextView tvFileSize, TextView tvStatusInfo) {
        // The base class is built first. The parameter order must match Impl slots 1 to 7.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.rlMask = rlMask;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvFileName = tvFileName;
        this.tvFileSize = tvFileSize;
        this.tvStatusInfo = tvStatusInfo;
    }
}
