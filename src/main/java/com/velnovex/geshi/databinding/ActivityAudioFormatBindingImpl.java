/*
 * Binds the audio-format screen's views to the fields of ActivityAudioFormatBinding using the
 * androidx data binding library. mapBindings fills an 11-slot array as the static tables direct,
 * the constructor casts the slots into fields, and the remaining methods keep the single included
 * navigation binding in step. mDirtyFlags, guarded by synchronized(this), marks pending work:
 * invalidateAll and navigation changes set bits, and executeBindings clears them and rebinds
 * navigation.
 */
package com.velnovex.geshi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityAudioFormatBindingImpl extends ActivityAudioFormatBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 11 slots: slot 0 is the root ConstraintLayout, 1 the navigation include, and 2 to 10 the
        // views with ids.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        // layout_navigation is included under the root in slot 0, and its binding lands in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_navigation"},
            new int[] {1},
            new int[] {com.huoyubai.pdfzj.R.layout.layout_navigation});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.container, 2);
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.tv_audio_name, 3);
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.slider, 4);
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.tv_cur_time, 5);
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.tv_duration, 6);
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.btn_act, 7);
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.tv_act, 8);
        // rv_format_type goes to slot 9, which the constructor passes as the RecyclerView.
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.rv_format_type, 9);
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.btn_save, 10);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityAudioFormatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ActivityAudioFormatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, for the navigation include, matching the single case in onFieldChange.
        // Each cast must match the slot the static tables gave that view.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            , (com.velnovex.geshi.databinding.LayoutNavigationBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.google.android.material.slider.Slider) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag now that it is held in mboundView0; setRootTag then records this
        // binding on root.
        this.mboundView0.setTag(null);
        setContainedBinding(this.navigation);
        setRootTag(root);
        // Sets the full-rebind bit and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the flag mapped to null below and serves as the full-rebind marker;
                // it replaces the initial all-ones value.
                mDirtyFlags = 0x2L;
        }
        navigation.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if any bit of its own is set, or else if the navigation include
            // still has work.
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        navigation.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists here, the navigation include; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeNavigation((com.velnovex.geshi.databinding.LayoutNavigationBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeNavigation(com.velnovex.geshi.databinding.LayoutNavigationBinding Navigation, int fieldId) {
        switch (fieldId) {
            // 0 stands for any property of the included binding
            case 0: {
                synchronized(this) {
                        // Sets bit 0x1 and returns true so that the change leads to a rebind.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing first means a change raised during the navigation rebind sets a new bit
            // instead of being wiped.
            mDirtyFlags = 0;
        }
        // This binding has no expressions of its own, so executing means rebinding the navigation
        // include only.
        executeBindingsOn(navigation);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores its arguments and reports every variable id as handled.
        return true;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): navigation
        flag 1 (0x2L): null
    flag mapping end*/
}
