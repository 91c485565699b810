/*
 * Holds final references to twelve views of one layout: two linear layouts, seven radio buttons, a
 * radio group, a recycler view and a seek bar. llBrush is the layout's root itself, unlike the
 * fragment bindings, which keep their root outside the parent class. The subclass finds each view
 * and passes it in, and this class only stores them.
 */
package com.velnovex.geshi.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class IncludeBrushBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout llBrush;
    @NonNull
    public final LinearLayout llWaterSize;
    @NonNull
    public final RadioButton rbBrushSize1;
    @NonNull
    public final RadioButton rbBrushSize2;
    @NonNull
    public final RadioButton rbBrushSize3;
    @NonNull
    public final RadioButton rbBrushSize4;
    @NonNull
    public final RadioButton rbBrushSize5;
    @NonNull
    public final RadioButton rbBrushSize6;
    @NonNull
    public final RadioButton rbBrushSize7;
    @NonNull
    public final RadioGroup rgBrush;
    @NonNull
    public final RecyclerView rvBrushColor;
    @NonNull
    public final SeekBar sbPaintTrans;

    /**
     * Parameters are in field-name order, so the subclass must match each position to the right
     * view. rbBrushSize1 to rbBrushSize7 share a type, so a swap among them would compile but
     * misbind. _localFieldCount is the observed-field count, 0 here.
     */
    public IncludeBrushBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout llBrush, LinearLayout llWaterSize, RadioButton rbBrushSize1,
        RadioButton rbBrushSize2, RadioButton rbBrushSize3, RadioButton rbBrushSize4,
        RadioButton rbBrushSize5, RadioButton rbBrushSize6, RadioButton rbBrushSize7,
        RadioGroup rgBrush, RecyclerView rvBrushColor, SeekBar sbPaintTrans) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llBrush = llBrush;
        this.llWaterSize = llWaterSize;
        this.rbBrushSize1 = rbBrushSize1;
        this.rbBrushSize2 = rbBrushSize2;
        this.rbBrushSize3 = rbBrushSize3;
        this.rbBrushSize4 = rbBrushSize4;
        this.rbBrushSize5 = rbBrushSize5;
        this.rbBrushSize6 = rbBrushSize6;
        this.rbBrushSize7 = rbBrushSize7;
        this.rgBrush = rgBrush;
        this.rvBrushColor = rvBrushColor;
        this.sbPaintTrans = sbPaintTrans;
    }
}
