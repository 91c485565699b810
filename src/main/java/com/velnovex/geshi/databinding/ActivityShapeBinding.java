package com.velnovex.geshi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velnovex.geshi.widget.picwatermark.ArrowView;
import com.velnovex.geshi.widget.picwatermark.ShapeView;
import ja.burhanrashid52.photoeditor.PhotoEditorView;

/**
 * Shape watermark screen: the photo with the shape and arrow overlays on top, and the shape and
 * colour lists.
 */
public abstract class ActivityShapeBinding extends ViewDataBinding {

    @NonNull
    public final ArrowView arrowView;
    @NonNull
    public final TextView btnComp;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final PhotoEditorView photoEditorView;
    /**
     * rvShape and rvShapeColor share a type. Swapping them in the Impl's call would compile and
     * bind each list field to the other RecyclerView.
     */
    @NonNull
    public final RecyclerView rvShape;
    @NonNull
    public final RecyclerView rvShapeColor;
    @NonNull
    public final ShapeView shapeView;

    /**
     * The view parameters are sorted by field name; the Impl passes its array slots positionally
     * in this order.
     */
    public ActivityShapeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ArrowView arrowView, TextView btnComp, ImageView ivBack,
            PhotoEditorView photoEditorView, RecyclerView rvShape, RecyclerView rvShapeColor,
            ShapeView shapeView) {
        // The Impl passes 0 as the local field count, so no fields are observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.arrowView = arrowView;
        this.btnComp = btnComp;
        this.ivBack = ivBack;
        this.photoEditorView = photoEditorView;
        this.rvShape = rvShape;
        this.rvShapeColor = rvShapeColor;
        this.shapeView = shapeView;
    }
}
