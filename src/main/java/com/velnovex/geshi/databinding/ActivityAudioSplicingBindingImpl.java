/*
 * Turns an inflated audio-splicing view tree into the typed binding, including the waveform bar,
 * crop seek bar and list. Static tables map nine view ids and one include, plus the root, into an
 * 11-slot array; the constructor casts them into base fields, links the navigation child and marks
 * itself dirty. After that, invalidation and change notices set bits in mDirtyFlags, and
 * executeBindings clears them and flushes the navigation binding, its only work.
 */
package com.velnovex.geshi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityAudioSplicingBindingImpl extends ActivityAudioSplicingBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The root includes the navigation layout; its binding takes slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_navigation"},
            new int[] {1},
            new int[] {com.huoyubai.pdfzj.R.layout.layout_navigation});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow this map, not the field order: tv_crop_start is 3 but tv_crop_dur is 4, and
        // both feed differently ordered constructor arguments.
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.tv_cur_audio, 2);
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.tv_crop_start, 3);
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.tv_crop_dur, 4);
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.tv_crop_end, 5);
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.fl_cover, 6);
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.audio_wave, 7);
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.range_seekbar, 8);
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.rv_audio_sel, 9);
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.btn_save, 10);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityAudioSplicingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ActivityAudioSplicingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, so slots jump around: tvCropDur,
        // tvCropEnd and tvCropStart take bindings[4], [5] and [3]. Swapping two indices would
        // still compile if the types match.
        super(bindingComponent, root, 1
            , (com.masoudss.lib.WaveformSeekBar) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (android.widget.FrameLayout) bindings[6]
            , (com.velnovex.geshi.databinding.LayoutNavigationBinding) bindings[1]
            , (com.velnovex.geshi.widget.CropSeekBar) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Routes the included binding's rebind requests through this binding.
        setContainedBinding(this.navigation);
        setRootTag(root);
        // Schedules the first rebind with the whole-binding bit set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        navigation.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The navigation binding's own pending work also counts.
        if (navigation.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; true is returned for every id.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding follows the same lifecycle.
        navigation.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the navigation binding, is handled; others return false.
        switch (localFieldId) {
            case 0 :
                return onChangeNavigation((com.velnovex.geshi.databinding.LayoutNavigationBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeNavigation(com.velnovex.geshi.databinding.LayoutNavigationBinding Navigation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Cleared under the lock before the child runs, so marks made during the pass survive.
            mDirtyFlags = 0;
        }
        executeBindingsOn(navigation);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): navigation
        flag 1 (0x2L): null
    flag mapping end*/
}
