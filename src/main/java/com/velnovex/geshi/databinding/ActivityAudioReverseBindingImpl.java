/*
 * Turns an inflated audio-reverse view tree into the typed binding, using an 8-slot array that
 * mapBindings fills from the static tables below. The constructor casts slots into base fields,
 * links the navigation child and schedules a first rebind. Later invalidation, change notices and
 * pending checks all pass through mDirtyFlags and then on to the navigation binding, which is the
 * only thing executeBindings runs.
 */
package com.velnovex.geshi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityAudioReverseBindingImpl extends ActivityAudioReverseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Declares that the root view includes the navigation layout, whose binding occupies slot
        // 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_navigation"},
            new int[] {1},
            new int[] {com.huoyubai.pdfzj.R.layout.layout_navigation});
        sViewsWithIds = new android.util.SparseIntArray();
        // View ids take slots 2 through 7; with the root and the include that gives the 8 slots.
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.tv_audio_name, 2);
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.slider, 3);
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.tv_cur_time, 4);
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.tv_duration, 5);
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.btn_act, 6);
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.btn_save, 7);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityAudioReverseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ActivityAudioReverseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example of the slot lookup: btn_save was mapped to 7, so bindings[7] is cast to
        // AppCompatButton and becomes btnSave.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (com.velnovex.geshi.databinding.LayoutNavigationBinding) bindings[1]
            , (com.google.android.material.slider.Slider) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // The root here is a LinearLayout; the cast fails if the layout's root type changes.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the included binding to this one so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.navigation);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the whole-binding marker; any nonzero value counts as pending.
                mDirtyFlags = 0x2L;
        }
        navigation.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked under the lock before the child's.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (navigation.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included binding on the same lifecycle.
        navigation.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There is one local field, the navigation binding, at id 0.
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
            // Reset first; changes that arrive during the pass mark the flags again.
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
