package com.velnovex.geshi.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * OCR result screen: the editable recognised text, the optional source image shown for
 * proofreading, and the copy, proofread and share actions.
 */
public abstract class ActivityOcrResultBinding extends ViewDataBinding {

    @NonNull
    public final EditText etContent;
    @NonNull
    public final ImageView ivBack;
    /**
     * ivBack and ivPreview share a type, so swapping their constructor arguments still compiles.
     * Only the parameter order keeps them apart.
     */
    @NonNull
    public final ImageView ivPreview;
    @NonNull
    public final LinearLayout llCopy;
    @NonNull
    public final LinearLayout llProofread;
    @NonNull
    public final LinearLayout llShare;
    @NonNull
    public final TextView tvDivider;
    /**
     * tvDivider, tvProofread and tvRecord are all TextViews, so their order must match Impl slots
     * 7 to 9 exactly.
     */
    @NonNull
    public final TextView tvProofread;
    @NonNull
    public final TextView tvRecord;

    /**
     * The view parameters are sorted by field name; the Impl passes its array slots positionally
     * in this order.
     */
    public ActivityOcrResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText etContent, ImageView ivBack, ImageView ivPreview, LinearLayout llCopy,
            LinearLayout llProofread, LinearLayout llShare, TextView tvDivider,
            TextView tvProofread, TextView tvRecord) {
        // The base class is set up first, and each final field below is then assigned exactly once
        // from its parameter.
        super(_bindingComponent, _root, _localFieldCount);
        this.etContent = etContent;
        this.ivBack = ivBack;
        this.ivPreview = ivPreview;
        this.llCopy = llCopy;
        this.llProofread = llProofread;
        this.llShare = llShare;
        this.tvDivider = tvDivider;
        this.tvProofread = tvProofread;
        this.tvRecord = tvRecord;
    }
}
