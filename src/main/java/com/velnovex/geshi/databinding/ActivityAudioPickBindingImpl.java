/*
 * Binds the audio-pick screen's views to ActivityAudioPickBinding fields using the androidx data
 * binding library. mapBindings fills an 11-slot array following the static tables, the constructor
 * casts those slots into fields, and the other methods keep two included bindings, navigation and
 * the type selector, in step. mDirtyFlags, guarded by synchronized(this), records pending work:
 * invalidateAll and include changes set bits, and executeBindings clears them and rebinds
 * navigation, then the type selector.
 */
package com.velnovex.geshi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityAudioPickBindingImpl extends ActivityAudioPickBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 11 slots: slot 0 is the root RelativeLayout, 1 and 2 the includes, and 3 to 10 the views
        // with ids.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        // Both includes sit directly under the root in slot 0; the arrays pair up by position, so
        // layout_navigation goes to slot 1 and layout_sel_type to slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"layout_navigation", "layout_sel_type"},
            new int[] {1, 2},
            new int[] {com.huoyubai.pdfzj.R.layout.layout_navigation, com.huoyubai.pdfzj.R.layout.layout_sel_type});
        // For example, srl maps to 9 and rv_audio to 10, the slots the constructor casts to
        // SmartRefreshLayout and RecyclerView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.rl_search, 3);
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.et_search, 4);
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.iv_sel_file, 5);
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.tv_no_data, 6);
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.ll_no_permission, 7);
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.btn_permission, 8);
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.srl, 9);
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.rv_audio, 10);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ActivityAudioPickBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ActivityAudioPickBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields, 0 for the type-selector include and 1 for navigation, as onFieldChange
        // expects.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[8]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.velnovex.geshi.databinding.LayoutSelTypeBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (com.velnovex.geshi.databinding.LayoutNavigationBinding) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[9]
            , (android.widget.TextView) bindings[6]
            );
        // Registers the type-selector include as a child of this binding.
        setContainedBinding(this.llIncludeLayout);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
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
                // 0x4 is the full-rebind bit, the flag mapped to null below, and it replaces the
                // initial all-ones value.
                mDirtyFlags = 0x4L;
        }
        navigation.invalidateAll();
        // Each include tracks its own dirty state and must be invalidated as well.
        llIncludeLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit set means work is pending; otherwise both includes are asked in turn.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (navigation.hasPendingBindings()) {
            return true;
        }
        if (llIncludeLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        navigation.setLifecycleOwner(lifecycleOwner);
        llIncludeLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is llIncludeLayout and field 1 is navigation; unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeLlIncludeLayout((com.velnovex.geshi.databinding.LayoutSelTypeBinding) object, fieldId);
            case 1 :
                return onChangeNavigation((com.velnovex.geshi.databinding.LayoutNavigationBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeLlIncludeLayout(com.velnovex.geshi.databinding.LayoutSelTypeBinding LlIncludeLayout, int fieldId) {
        switch (fieldId) {
            // 0 stands for any property of the included binding
            case 0: {
                synchronized(this) {
                        // Sets bit 0x1 and returns true so that the change triggers a rebind.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeNavigation(com.velnovex.geshi.databinding.LayoutNavigationBinding Navigation, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Navigation follows the same rule, using bit 0x2.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the includes rebind, so a change raised meanwhile sets a
            // fresh bit rather than being lost.
            mDirtyFlags = 0;
        }
        // This binding has no expressions of its own; executing rebinds navigation first and then
        // the type selector.
        executeBindingsOn(navigation);
        executeBindingsOn(llIncludeLayout);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores both arguments and reports every variable id as handled.
        return true;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): llIncludeLayout
        flag 1 (0x2L): navigation
        flag 2 (0x4L): null
    flag mapping end*/
}
