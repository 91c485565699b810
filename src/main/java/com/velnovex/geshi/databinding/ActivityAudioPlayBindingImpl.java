/*
 * Turns an inflated audio-play view tree into the typed binding and keeps it in step with its
 * included navigation binding. The static tables tell mapBindings where each view goes in an
 * 11-slot array, and the constructor casts those slots into the base fields. Pending work is
 * tracked in mDirtyFlags under the instance lock; executeBindings clears it and only flushes the
 * child, since nothing else is bound here.
 */
package com.velnovex.geshi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityAudioPlayBindingImpl extends ActivityAudioPlayBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The root, slot 0, holds one include: the navigation layout, whose binding lands in slot
        // 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_navigation"},
            new int[] {1},
            new int[] {com.huoyubai.pdfzj.R.layout.layout_navigation});
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-to-slot map for mapBindings; slots 2 to 10 here plus 0 and 1 need the 11 slots given
        // above.
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.tv_audio_name, 2);
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.slider, 3);
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.btn_act, 4);
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.tv_cur_time, 5);
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.tv_duration, 6);
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.cl_menu, 7);
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.btn_delete, 8);
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.btn_share, 9);
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.btn_rename, 10);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityAudioPlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ActivityAudioPlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are picked by number, not by argument order: btn_act maps to 4, so bindings[4]
        // becomes btnAct. A cast fails if the layout changes a view's type.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.velnovex.geshi.databinding.LayoutNavigationBinding) bindings[1]
            , (com.google.android.material.slider.Slider) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.navigation);
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // Marks everything dirty so the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child keeps its own flags, which hasPendingBindings also checks.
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
        if (navigation.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id and value are ignored and reported as handled; nothing is stored.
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
        // Only field id 0 sets bit 0 and returns true, which lets the base class request a rebind;
        // other ids change nothing.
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
            // Flags are cleared before the child runs, so a change during the pass sets a new bit
            // instead of being lost.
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
