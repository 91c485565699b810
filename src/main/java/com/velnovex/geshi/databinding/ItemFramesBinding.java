package com.velnovex.geshi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huoyubai.pdfzj.R;

/**
 * Holds the thumbnail of one video frame item.
 */
public abstract class ItemFramesBinding extends ViewDataBinding {
    /**
     * Filled from slot 1, the view with id iv_frame.
     */
    @NonNull
    public final ImageView ivFrame;

    /**
     * Parameters must follow the alphabetical field order; the Impl passes its slots positionally.
     */
    public ItemFramesBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivFrame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivFrame = ivFrame;
    }

    /**
     * Inflates one list item; adapters pass their parent with attachToParent false.
     */
    @NonNull
    public static ItemFramesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // The result is cast to ItemFramesBinding. R.layout.item_frames must therefore stay a data
        // binding layout that maps to this class.
        return ViewDataBinding.<ItemFramesBinding>inflateInternal(inflater, R.layout.item_frames, root, attachToRoot,
            DataBindingUtil.getDefaultComponent());
    }
}
