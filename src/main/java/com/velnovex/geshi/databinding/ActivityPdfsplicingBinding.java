/*
 * Holds typed, final references to the fifteen views of the split screen, so screen code can reach
 * them without findViewById. They are set once, in the constructor, from the views the Impl
 * subclass pulls out of its mapped array. This class does no binding work itself. It leaves dirty
 * tracking, invalidation and rebinds to that subclass, which is why it stays abstract.
 */
package com.velnovex.geshi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * PDF split screen: the selected file, the two split modes (by page count or by split points) and
 * the processing mask.
 */
public abstract class ActivityPdfsplicingBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivPageRight;
    @NonNull
    public final ImageView ivPointRight;
    @NonNull
    public final LinearLayout llPageSplicing;
    @NonNull
    public final LinearLayout llPointSplicing;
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
    @NonNull
    public final TextView tvPageInfo;
    @NonNull
    public final TextView tvPageTitle;
    @NonNull
    public final TextView tvPointInfo;
    @NonNull
    public final TextView tvPointTitle;
    @NonNull
    public final TextView tvStatusInfo;

    /**
     * The view parameters are sorted by field name; the Impl passes its array slots positionally
     * in this order.
     */
    public ActivityPdfsplicingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivBack, ImageView ivPageRight, ImageView ivPointRight,
            LinearLayout llPageSplicing, LinearLayout llPointSplicing, RelativeLayout rlMask,
            TextView tvCancel, TextView tvConfirm, TextView tvFileName, TextView tvFileSize,
            TextView tvPageInfo, TextView tvPageTitle, TextView tvPointInfo, TextView tvPointTitle,
            TextView tvStatusInfo) {
        // ViewDataBinding sizes its table of observed fields from _localFieldCount; the Impl
        // passes 0 because this screen observes nothing.
        super(_bindingComponent, _root, _localFieldCount);
        // Arguments are stored as passed, with no null check, so each @NonNull field depends on
        // mapBindings having found that view's id in the layout.
        this.ivBack = ivBack;
        this.ivPageRight = ivPageRight;
        this.ivPointRight = ivPointRight;
        this.llPageSplicing = llPageSplicing;
        this.llPointSplicing = llPointSplicing;
        // rlMask is the only RelativeLayout parameter; the Impl's slot 6 cast must produce this
        // type.
        this.rlMask = rlMask;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvFileName = tvFileName;
        this.tvFileSize = tvFileSize;
        this.tvPageInfo = tvPageInfo;
        this.tvPageTitle = tvPageTitle;
        this.tvPointInfo = tvPointInfo;
        this.tvPointTitle = tvPointTitle;
        this.tvStatusInfo = tvStatusInfo;
    }
}
