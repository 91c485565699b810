/*
 * Holds final references to eight views of one layout: an edit field, an image view, three linear
 * layouts, a recycler view and two seek bars. The views are located elsewhere and passed to the
 * constructor, and this class only stores them for direct use.
 */
package com.velnovex.geshi.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class IncludeTextBinding extends ViewDataBinding {

    @NonNull
    public final EditText etContent;
    @NonNull
    public final ImageView ivCompTextInput;
    @NonNull
    public final LinearLayout llText;
    @NonNull
    public final LinearLayout llWaterSize;
    @NonNull
    public final LinearLayout llWaterTrans;
    @NonNull
    public final RecyclerView rvColor;
    @NonNull
    public final SeekBar sbTextSize;
    @NonNull
    public final SeekBar sbWaterTrans;

    /**
     * Parameters follow field-name order, so views of the same type, such as the two seek bars or
     * the three linear layouts, must be passed in matching positions or they end up in the wrong
     * fields. _localFieldCount goes straight to ViewDataBinding as the observed-field count.
     */
    public IncludeTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText etContent, ImageView ivCompTextInput, LinearLayout llText, LinearLayout llWaterSize,
        LinearLayout llWaterTrans, RecyclerView rvColor, SeekBar sbTextSize, SeekBar sbWaterTrans) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etContent = etContent;
        this.ivCompTextInput = ivCompTextInput;
        this.llText = llText;
        this.llWaterSize = llWaterSize;
        this.llWaterTrans = llWaterTrans;
        this.rvColor = rvColor;
        this.sbTextSize = sbTextSize;
        this.sbWaterTrans = sbWaterTrans;
    }
}
