package com.velnovex.geshi.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaygoo.widget.RangeSeekBar;

/**
 * QR caption screen: the caption text, its size picker and its colour list.
 */
public abstract class ActivityQraddTextBinding extends ViewDataBinding {

    @NonNull
    public final EditText etContents;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final RangeSeekBar rangeValue;
    @NonNull
    public final RecyclerView rvColor;
    @NonNull
    public final TextView tvSave;

    /**
     * The view parameters are sorted by field name; the Impl passes its array slots positionally
     * in this order.
     */
    public ActivityQraddTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText etContents, ImageView ivBack, RangeSeekBar rangeValue, RecyclerView rvColor,
            TextView tvSave) {
        // _localFieldCount reaches the base class, which sizes its observed-field table from it.
        // The Impl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.etContents = etContents;
        this.ivBack = ivBack;
        // rangeValue comes from an external seek bar library. The Impl casts slot 3 to
        // RangeSeekBar, so the element with id range_value must be that class.
        this.rangeValue = rangeValue;
        this.rvColor = rvColor;
        this.tvSave = tvSave;
    }
}
