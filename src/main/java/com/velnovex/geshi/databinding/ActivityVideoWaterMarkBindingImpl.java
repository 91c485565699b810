/*
 * Binds a small layout: a root ConstraintLayout with an included navigation layout, an EditText, a
 * CheckBox and an AppCompatButton. The two-argument constructor has mapBindings fill a 5-slot
 * array from the static tables, and the second constructor casts the slots into the parent's
 * fields. With no variables, the remaining methods only track dirty bits and pass invalidation,
 * the lifecycle owner and execution to the navigation binding.
 */
package com.velnovex.geshi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityVideoWaterMarkBindingImpl extends ActivityVideoWaterMarkBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the root, 1 the include, and 2 to 4 the three views with ids below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        // The include lives under the slot-0 root, and its binding fills slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_navigation"},
            new int[] {1},
            new int[] {com.huoyubai.pdfzj.R.layout.layout_navigation});
        // For example, R.id.cb_md5 maps to slot 3, which the constructor casts to CheckBox.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.et_link, 2);
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.cb_md5, 3);
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.btn_pick_watermark, 4);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityVideoWaterMarkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ActivityVideoWaterMarkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed local field, the include, handled as id 0 in onFieldChange.
        // The casts run in descending slot order, 4 to 1, to match the parent's parameter order.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (com.velnovex.geshi.databinding.LayoutNavigationBinding) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root tag lets setRootTag store this binding there.
        this.mboundView0.setTag(null);
        // Lets changes in the include arrive through onFieldChange.
        setContainedBinding(this.navigation);
        setRootTag(root);
        // Triggers the first bind of this binding and its include.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // After this call the flags equal 0x2, down from all ones.
                mDirtyFlags = 0x2L;
        }
        navigation.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while this binding's own bits are set or the include still has work.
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
        // Gives the include the same lifecycle owner.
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
        // Only field id 0 sets bit 0x1, for example turning 0x2 into 0x3.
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
            // Clearing first keeps changes raised during the include's execution pending.
            mDirtyFlags = 0;
        }
        executeBindingsOn(navigation);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable fields exist, so true is returned for any id.
        return true;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): navigation
        flag 1 (0x2L): null
    flag mapping end*/
}
