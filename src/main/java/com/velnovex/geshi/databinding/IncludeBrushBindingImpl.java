/*
 * Builds the concrete binding for the twelve-view layout of IncludeBrushBinding. mapBindings fills
 * a twelve-slot array, and slot 0, the root, is passed as llBrush, so no separate root field is
 * kept. The layout has no variables or expressions, so the rebind cycle only sets and clears
 * mDirtyFlags.
 */
package com.velnovex.geshi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.huoyubai.pdfzj.R;

public class IncludeBrushBindingImpl extends IncludeBrushBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rg_brush, 1);
        sViewsWithIds.put(R.id.rb_brushSize1, 2);
        sViewsWithIds.put(R.id.rb_brushSize2, 3);
        sViewsWithIds.put(R.id.rb_brushSize3, 4);
        sViewsWithIds.put(R.id.rb_brushSize4, 5);
        sViewsWithIds.put(R.id.rb_brushSize5, 6);
        sViewsWithIds.put(R.id.rb_brushSize6, 7);
        sViewsWithIds.put(R.id.rb_brushSize7, 8);
        sViewsWithIds.put(R.id.rv_brushColor, 9);
        sViewsWithIds.put(R.id.ll_water_size, 10);
        sViewsWithIds.put(R.id.sb_paint_trans, 11);
    }

    public IncludeBrushBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root plus eleven mapped ids. sIncludes is null because nothing is
        // included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public IncludeBrushBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root LinearLayout and becomes llBrush, while llWaterSize reads slot
        // 10. Each cast must match the type found in that slot, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[10]
            , (RadioButton) bindings[2]
            , (RadioButton) bindings[3]
            , (RadioButton) bindings[4]
            , (RadioButton) bindings[5]
            , (RadioButton) bindings[6]
            , (RadioButton) bindings[7]
            , (RadioButton) bindings[8]
            , (RadioGroup) bindings[1]
            , (RecyclerView) bindings[9]
            , (SeekBar) bindings[11]
            );
        // The root is reached through llBrush here. Its tag, already read by mapBindings, is
        // cleared, and setRootTag then stores this binding on the root.
        this.llBrush.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules a rebind, so hasPendingBindings is true until
        // executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // All access to mDirtyFlags is synchronized on this instance, so the flag stays consistent
        // across threads.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so any id gets true and the value is dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there is nothing to observe, so this returns false.
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no expressions to evaluate, so only the dirty bits are reset.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
