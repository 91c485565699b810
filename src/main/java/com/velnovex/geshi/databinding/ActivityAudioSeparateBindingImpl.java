/*
 * Turns an inflated audio-separate view tree into the typed binding; its tables and 8-slot layout
 * match the reverse screen's, while the root here is a ConstraintLayout. mapBindings fills the
 * array, the constructor copies the slots into base fields and invalidates, and requestRebind
 * later leads to executeBindings. The only binding work is flushing the included navigation
 * binding; mDirtyFlags, guarded by the instance lock, records whether any is pending.
 */
package com.velnovex.geshi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityAudioSeparateBindingImpl extends ActivityAudioSeparateBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The navigation include sits under the root and gets slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_navigation"},
            new int[] {1},
            new int[] {com.huoyubai.pdfzj.R.layout.layout_navigation});
        sViewsWithIds = new android.util.SparseIntArray();
        // Worked lookup: tv_audio_name maps to 2, so mapBindings stores that TextView at
        // bindings[2], which feeds tvAudioName below.
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.tv_audio_name, 2);
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.slider, 3);
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.tv_cur_time, 4);
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.tv_duration, 5);
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.btn_act, 6);
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.btn_save, 7);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityAudioSeparateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 8 covers slots 0 to 7; a smaller size would leave no room for btn_save's slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ActivityAudioSeparateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (com.velnovex.geshi.databinding.LayoutNavigationBinding) bindings[1]
            , (com.google.android.material.slider.Slider) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root view's tag after mapping.
        this.mboundView0.setTag(null);
        setContainedBinding(this.navigation);
        // Stores this binding as the root's tag for later lookup from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any earlier bit 0 is overwritten; the nonzero value still marks work pending.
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
        // A dirty child alone is enough to report pending bindings.
        if (navigation.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist to set; every call is accepted without storing anything.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        navigation.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNavigation((com.velnovex.geshi.databinding.LayoutNavigationBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeNavigation(com.velnovex.geshi.databinding.LayoutNavigationBinding Navigation, int fieldId) {
        // Field id 0 is the only change that marks bit 0 and asks for a rebind.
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
            mDirtyFlags = 0;
        }
        // The included binding does the only real work.
        executeBindingsOn(navigation);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): navigation
        flag 1 (0x2L): null
    flag mapping end*/
}
