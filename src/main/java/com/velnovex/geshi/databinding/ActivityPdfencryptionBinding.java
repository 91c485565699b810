package com.velnovex.geshi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * PDF encryption screen: the selected file, the chosen password and the processing mask.
 */
public abstract class ActivityPdfencryptionBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final RelativeLayout rlMask;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvDocPwd;
    @NonNull
    public final TextView tvFileName;
    @NonNull
    public final TextView tvFileSize;
    /**
     * The name is used as it stands. The layout id, this field and the Impl slot must change
     * together.
     */
    @NonNull
    public final TextView tvReSet;

    /**
     * The view parameters are sorted by field name; the Impl passes its array slots positionally
     * in this order.
     */
    public ActivityPdfencryptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivBack, RelativeLayout rlMask, TextView tvConfirm, TextView tvDocPwd,
            TextView tvFileName, TextView tvFileSize, TextView tvReSet) {
        // tvConfirm through tvReSet are all TextViews, so a swapped argument compiles. The order
        // must follow Impl slots 3 to 7.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.rlMask = rlMask;
        this.tvConfirm = tvConfirm;
        this.tvDocPwd = tvDocPwd;
        this.tvFileName = tvFileName;
        this.tvFileSize = tvFileSize;
        this.tvReSet = tvReSet;
    }
}
