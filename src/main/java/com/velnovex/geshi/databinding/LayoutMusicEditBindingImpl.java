/*
 * Concrete binding for the music-edit layout. A static table maps each view id to a slot number,
 * and mapBindings walks the inflated root to fill a 26-slot array: slot 0 is the root and slots 1
 * to 25 are the id-bearing views. The array constructor then casts each slot to the type the
 * superclass field expects. The layout has no bound variables or observed fields, so the
 * dirty-flag machinery only records whether a rebind is pending, and executeBindings just clears
 * it. The flag is read and written under synchronized(this) because a rebind request and its
 * execution can happen at different times.
 */
package com.velnovex.geshi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.slider.Slider;
import com.huoyubai.pdfzj.R;
import com.masoudss.lib.WaveformSeekBar;
import com.velnovex.geshi.widget.CropSeekBar;

public class LayoutMusicEditBindingImpl extends LayoutMusicEditBinding {

    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is left out because
        // mapBindings puts the root there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_crop_start, 1);
        sViewsWithIds.put(R.id.tv_crop_dur, 2);
        sViewsWithIds.put(R.id.tv_crop_end, 3);
        sViewsWithIds.put(R.id.fl_cover, 4);
        sViewsWithIds.put(R.id.audio_wave, 5);
        sViewsWithIds.put(R.id.range_seekbar, 6);
        sViewsWithIds.put(R.id.btn_crop_start_weaken, 7);
        sViewsWithIds.put(R.id.btn_crop_start, 8);
        sViewsWithIds.put(R.id.btn_crop_start_improve, 9);
        sViewsWithIds.put(R.id.btn_crop_end_weaken, 10);
        sViewsWithIds.put(R.id.btn_crop_end, 11);
        sViewsWithIds.put(R.id.btn_crop_end_improve, 12);
        sViewsWithIds.put(R.id.btn_fade_in_weaken, 13);
        sViewsWithIds.put(R.id.tv_fade_in_value, 14);
        sViewsWithIds.put(R.id.btn_fade_in_improve, 15);
        sViewsWithIds.put(R.id.btn_fade_out_weaken, 16);
        sViewsWithIds.put(R.id.tv_fade_out_value, 17);
        sViewsWithIds.put(R.id.btn_fade_out_improve, 18);
        sViewsWithIds.put(R.id.tv_volume, 19);
        sViewsWithIds.put(R.id.slider_volume, 20);
        sViewsWithIds.put(R.id.tv_pitch, 21);
        sViewsWithIds.put(R.id.slider_pitch, 22);
        sViewsWithIds.put(R.id.tv_speed, 23);
        sViewsWithIds.put(R.id.slider_speed, 24);
        sViewsWithIds.put(R.id.rv_pitch_type, 25);
    }

    public LayoutMusicEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 26 must equal the largest slot in sViewsWithIds plus one, because the root
        // takes slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    public LayoutMusicEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast slot must match the number given to that view's id above. For example,
        // R.id.btn_crop_end was given 11, so bindings[11] becomes btnCropEnd. The 0 passed first
        // means that no observable fields are tracked.
        super(bindingComponent, root, 0
            , (WaveformSeekBar) bindings[5]
            , (TextView) bindings[11]
            , (AppCompatButton) bindings[12]
            , (AppCompatButton) bindings[10]
            , (TextView) bindings[8]
            , (AppCompatButton) bindings[9]
            , (AppCompatButton) bindings[7]
            , (AppCompatButton) bindings[15]
            , (AppCompatButton) bindings[13]
            , (AppCompatButton) bindings[18]
            , (AppCompatButton) bindings[16]
            , (FrameLayout) bindings[4]
            , (LinearLayout) bindings[0]
            , (CropSeekBar) bindings[6]
            , (RecyclerView) bindings[25]
            , (Slider) bindings[22]
            , (Slider) bindings[24]
            , (Slider) bindings[20]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[14]
            , (TextView) bindings[17]
            , (TextView) bindings[21]
            , (TextView) bindings[23]
            , (TextView) bindings[19]
            );
        // Clears the tag on the root view, which is bindings[0] and becomes llCenter, before
        // setRootTag stores this binding on the root.
        this.llCenter.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass, so hasPendingBindings is true
        // until that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there is nothing to track separately. Any nonzero
                // value means a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings to run later instead of running it immediately.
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

    /**
     * Stores nothing and reports success for any variableId.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // No expressions need evaluating, so a pass only clears the pending state under the same
        // lock that invalidateAll uses.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
