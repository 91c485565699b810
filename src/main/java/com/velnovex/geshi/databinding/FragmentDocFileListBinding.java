package com.velnovex.geshi.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the document list and its empty placeholder.
 */
public abstract class FragmentDocFileListBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llEmpty;
    /**
     * rvDocList follows llEmpty only because parameters run alphabetically. The Impl maps it to
     * slot 2.
     */
    @NonNull
    public final RecyclerView rvDocList;

    /**
     * Parameters must follow the alphabetical field order; the Impl passes its slots positionally.
     */
    public FragmentDocFileListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout llEmpty, RecyclerView rvDocList) {
        // The Impl passes 0 because the layout observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.llEmpty = llEmpty;
        this.rvDocList = rvDocList;
    }
}
