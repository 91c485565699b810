/*
 * Holds final references to eight views of one screen: two ImageViews, a LinearLayout and five
 * TextViews. The constructor stores the subclass's arguments without checks, so the non-null
 * markers hold only if the subclass passes views that were found in the layout.
 */
package com.velnovex.geshi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * 文档预览和分享
 */
public abstract class ActivityDocPreviewBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivFileTypeIcon;
    @NonNull
    public final LinearLayout llReNameFile;
    @NonNull
    public final TextView tvExport;
    @NonNull
    public final TextView tvFileName;
    @NonNull
    public final TextView tvFilePath;
    @NonNull
    public final TextView tvPreview;
    @NonNull
    public final TextView tvShare;

    /**
     * Parameters follow the alphabetical field order; the subclass maps layout slots onto them.
     */
    public ActivityDocPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     ImageView ivBack, ImageView ivFileTypeIcon, LinearLayout llReNameFile,
                                     TextView tvExport, TextView tvFileName, TextView tvFilePath,
                                     TextView tvPreview, TextView tvShare) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivFileTypeIcon = ivFileTypeIcon;
        this.llReNameFile = llReNameFile;
        this.tvExport = tvExport;
        this.tvFileName = tvFileName;
        this.tvFilePath = tvFilePath;
        this.tvPreview = tvPreview;
        this.tvShare = tvShare;
    }
}
