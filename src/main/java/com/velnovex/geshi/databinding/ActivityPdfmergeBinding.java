package com.velnovex.geshi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * PDF merge screen: the reorderable list of selected files and the processing mask.
 */
public abstract class ActivityPdfmergeBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final RelativeLayout rlMask;
    /**
     * The only RecyclerView here. Its adapter and ordering of files are set outside this binding.
     */
    @NonNull
    public final RecyclerView rvPdfList;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvStatusInfo;

    /**
     * The view parameters are sorted by field name; the Impl passes its array slots positionally
     * in this order.
     */
    public ActivityPdfmergeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivBack, RelativeLayout rlMask, RecyclerView rvPdfList, TextView tvConfirm,
            TextView tvStatusInfo) {
        // The base class comes first. The parameter order must match the Impl's slots, since
        // tvConfirm and tvStatusInfo share a type.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.rlMask = rlMask;
        this.rvPdfList = rvPdfList;
        this.tvConfirm = tvConfirm;
        this.tvStatusInfo = tvStatusInfo;
    }
}
