/*
 * Holds final references to thirteen views of one screen: two ImageViews, two LinearLayouts, two
 * RelativeLayouts, a RecyclerView and six TextViews. Each is stored once by the constructor from
 * the arguments a subclass supplies, and the public fields let callers reach the views without
 * searching by id.
 */
package com.velnovex.geshi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 文档互转
 */
public abstract class ActivityDocConversionBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivTypeIcon;
    @NonNull
    public final LinearLayout llCenterDialog;
    /**
     * Typed as RelativeLayout; the subclass casts its slot to that type.
     */
    @NonNull
    public final RelativeLayout llNavigation;
    @NonNull
    public final LinearLayout llOutputFormat;
    @NonNull
    public final RelativeLayout rlMask;
    @NonNull
    public final RecyclerView rvFormatType;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvFileName;
    @NonNull
    public final TextView tvFileSize;
    @NonNull
    public final TextView tvStatusInfo;
    @NonNull
    public final TextView tvTitle;

    /**
     * Parameter order matches the alphabetical field order rather than slot order, so the subclass
     * must pass its slots in this order.
     */
    public ActivityDocConversionBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        ImageView ivBack, ImageView ivTypeIcon, LinearLayout llCenterDialog,
                                        RelativeLayout llNavigation, LinearLayout llOutputFormat,
                                        RelativeLayout rlMask, RecyclerView rvFormatType, TextView tvCancel,
                                        TextView tvConfirm, TextView tvFileName, TextView tvFileSize,
                                        TextView tvStatusInfo, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivTypeIcon = ivTypeIcon;
        this.llCenterDialog = llCenterDialog;
        this.llNavigation = llNavigation;
        this.llOutputFormat = llOutputFormat;
        this.rlMask = rlMask;
        this.rvFormatType = rvFormatType;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvFileName = tvFileName;
        this.tvFileSize = tvFileSize;
        this.tvStatusInfo = tvStatusInfo;
        this.tvTitle = tvTitle;
    }
}
