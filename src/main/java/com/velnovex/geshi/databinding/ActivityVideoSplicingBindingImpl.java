/*
 * Binds a layout whose root ConstraintLayout contains an included navigation layout plus nine
 * views with ids, ending with a completion button. The two-argument constructor lets mapBindings
 * fill an 11-slot array from the static tables, and the second constructor casts those slots into
 * the parent's fields. No variables exist, so the methods only maintain a two-bit dirty mask and
 * pass invalidation, the lifecycle owner and execution on to the navigation binding.
 */
package com.velnovex.geshi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityVideoSplicingBindingImpl extends ActivityVideoSplicingBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven slots: 0 is the root, 1 the navigation include, and 2 to 10 the views with ids
        // below. This count must match the one passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        // The include sits under the view at slot 0, and its binding fills slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_navigation"},
            new int[] {1},
            new int[] {com.huoyubai.pdfzj.R.layout.layout_navigation});
        // For example, R.id.btn_complete maps to slot 10, which becomes the first constructor
        // argument, cast to AppCompatButton.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.container, 2);
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.fl_container, 3);
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.videoView, 4);
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.rl_cut, 5);
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.tv_time_start, 6);
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.tv_time_end, 7);
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.rv_frame, 8);
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.range_seekbar, 9);
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.btn_complete, 10);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityVideoSplicingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // All view lookup happens in mapBindings before delegation, so the fields can be final.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ActivityVideoSplicingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 counts the single observed local field, the navigation include, seen in
        // onFieldChange as id 0. Each cast must fit the view at that slot, or a ClassCastException
        // is thrown here.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (com.velnovex.geshi.databinding.LayoutNavigationBinding) bindings[1]
            , (com.velnovex.geshi.widget.videorangeslider.RangeSlider) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.VideoView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root tag frees it for setRootTag, which stores this binding there.
        this.mboundView0.setTag(null);
        // Without this registration, changes to the include would never reach onFieldChange.
        setContainedBinding(this.navigation);
        setRootTag(root);
        // Marks everything dirty and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 replaces the all-ones start value, leaving 0x2 after construction.
                mDirtyFlags = 0x2L;
        }
        // The include is invalidated alongside so it rebinds in the same pass.
        navigation.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True if this binding's own bits are set or the include still has work.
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
        // Keeps the include observing under the same lifecycle owner as this binding.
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
        // Field id 0 ORs in bit 0x1, turning 0x2 into 0x3; other ids report no change.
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
            // Resetting before delegating lets changes made during the include's execution set new
            // bits.
            mDirtyFlags = 0;
        }
        executeBindingsOn(navigation);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variable fields to assign, so every id is accepted and ignored.
        return true;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): navigation
        flag 1 (0x2L): null
    flag mapping end*/
}
