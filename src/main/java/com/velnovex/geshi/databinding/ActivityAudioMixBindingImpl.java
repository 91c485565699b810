/*
 * Binds the audio-mix screen's views to ActivityAudioMixBinding fields using the androidx data
 * binding library. mapBindings fills an 8-slot array as the static tables direct, the constructor
 * casts the slots into fields, and the other methods keep the included navigation binding in step.
 * mDirtyFlags, guarded by synchronized(this), records pending work: invalidateAll and navigation
 * changes set bits, and executeBindings clears them and rebinds navigation.
 */
package com.velnovex.geshi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityAudioMixBindingImpl extends ActivityAudioMixBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 8 slots: slot 0 is the root ConstraintLayout, 1 the navigation include, and 2 to 7 the
        // views with ids.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // layout_navigation sits under the root in slot 0, and its binding goes to slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_navigation"},
            new int[] {1},
            new int[] {com.huoyubai.pdfzj.R.layout.layout_navigation});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.ll_sel_input_time, 2);
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.tv_input_value, 3);
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.ll_open_cycle, 4);
        // This id comes from androidx.appcompat's R rather than the app's, so the layout's
        // checkbox must carry that id to be found in slot 5.
        sViewsWithIds.put(androidx.appcompat.R.id.checkbox, 5);
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.rv_audio, 6);
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.btn_save, 7);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityAudioMixBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ActivityAudioMixBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the navigation include. Arguments follow the base constructor's
        // parameter order, not slot order: btnSave is slot 7 but is passed first.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (com.velnovex.geshi.databinding.LayoutNavigationBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag once it is held in mboundView0; setRootTag then stores this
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
                // 0x2 is the flag mapped to null below; on its own it marks a full rebind.
                mDirtyFlags = 0x2L;
        }
        navigation.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if any bit is set, or else if navigation still has pending work.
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
        // Local field 0 is the navigation include; any other id returns false.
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
                        // Sets bit 0x1 and returns true so that a rebind follows.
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
            // Cleared before rebinding, so changes raised during the navigation rebind leave a new
            // bit set.
            mDirtyFlags = 0;
        }
        executeBindingsOn(navigation);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores both arguments and reports every variable id as handled.
        return true;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): navigation
        flag 1 (0x2L): null
    flag mapping end*/
}
