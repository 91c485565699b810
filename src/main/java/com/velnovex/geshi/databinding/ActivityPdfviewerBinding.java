package com.velnovex.geshi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.github.barteksc.pdfviewer.PDFView;

/**
 * PDF viewer screen: the file name in the title bar and the page view.
 */
public abstract class ActivityPdfviewerBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBack;
    /**
     * The Impl casts slot 2 to PDFView. The layout element with id pdf_view must be that class or
     * a subclass, or construction fails.
     */
    @NonNull
    public final PDFView pdfView;
    @NonNull
    public final TextView tvFileName;

    /**
     * The view parameters are sorted by field name; the Impl passes its array slots positionally
     * in this order.
     */
    public ActivityPdfviewerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivBack, PDFView pdfView, TextView tvFileName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.pdfView = pdfView;
        this.tvFileName = tvFileName;
    }
}
