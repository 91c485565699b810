/*
 * Connects the audio-edit screen's inflated views to typed fields using the androidx data binding
 * library. The static tables tell mapBindings where each view and included layout lands in a
 * 13-slot array, and the constructor casts those slots into the base class fields. The remaining
 * methods keep two included bindings, navigation and the music-edit panel, in step with this one.
 * mDirtyFlags, guarded by synchronized(this), records pending work: invalidateAll and include
 * changes set bits, and executeBindings clears them and rebinds both includes.
 */
package com.velnovex.geshi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityAudioEditBindingImpl extends ActivityAudioEditBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 13 is the total slot count and must equal the number passed to mapBindings: slot 0 is
        // the root, 1 the scroll view, 2 and 3 the includes, and 4 to 12 the views with ids.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        // The layout_navigation include sits under the view in slot 0, and its binding is stored
        // in slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"layout_navigation"},
            new int[] {2},
            new int[] {com.huoyubai.pdfzj.R.layout.layout_navigation});
        // The layout_music_edit include sits under slot 1, the NestedScrollView, and its binding
        // goes to slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"layout_music_edit"},
            new int[] {3},
            new int[] {com.huoyubai.pdfzj.R.layout.layout_music_edit});
        // Maps each view id to its slot; for example btn_act goes to 9, which the constructor
        // casts to the ImageView it passes first to the base class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.ll_play, 4);
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.tv_audio_name, 5);
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.slider, 6);
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.tv_cur_time, 7);
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.tv_duration, 8);
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.btn_act, 9);
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.tv_act, 10);
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.fl_bottom, 11);
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.btn_save, 12);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ActivityAudioEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root once and fills the array that the other
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public ActivityAudioEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of local fields, one per include, matching ids 0 and 1 in onFieldChange.
        // Every slot index here must agree with the static tables, or a cast fails or picks up the
        // wrong view.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatButton) bindings[12]
            , (android.widget.FrameLayout) bindings[11]
            , (com.velnovex.geshi.databinding.LayoutMusicEditBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.velnovex.geshi.databinding.LayoutNavigationBinding) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (com.google.android.material.slider.Slider) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // Makes includeEdit a child of this binding, so its changes and rebinds go through here.
        setContainedBinding(this.includeEdit);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root view's tag now that the view is held in its slot; setRootTag below then
        // stores this binding on root.
        this.mboundView0.setTag(null);
        setContainedBinding(this.navigation);
        this.scrollView.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: bit 0x4, the flag mapped to null below, stands alone
                // for a full rebind and replaces the initial all-ones value.
                mDirtyFlags = 0x4L;
        }
        // Each included binding keeps its own dirty state, so it must be invalidated as well.
        navigation.invalidateAll();
        includeEdit.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means work is pending; otherwise the answer depends on the two includes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (navigation.hasPendingBindings()) {
            return true;
        }
        if (includeEdit.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so that both includes follow the same lifecycle as this binding.
        navigation.setLifecycleOwner(lifecycleOwner);
        includeEdit.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the music-edit include and 1 the navigation include; any other id is
        // not watched here and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeEdit((com.velnovex.geshi.databinding.LayoutMusicEditBinding) object, fieldId);
            case 1 :
                return onChangeNavigation((com.velnovex.geshi.databinding.LayoutNavigationBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeIncludeEdit(com.velnovex.geshi.databinding.LayoutMusicEditBinding IncludeEdit, int fieldId) {
        switch (fieldId) {
            // 0 stands for any property of the included binding
            case 0: {
                synchronized(this) {
                        // Sets bit 0x1; returning true tells the caller that this binding now
                        // needs a rebind.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeNavigation(com.velnovex.geshi.databinding.LayoutNavigationBinding Navigation, int fieldId) {
        switch (fieldId) {
            // The same rule applies to navigation, using bit 0x2.
            case 0: {
                synchronized(this) {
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
            // Flags are cleared before the includes rebind, so a change that arrives meanwhile
            // sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        // This binding has no expressions of its own, so executing only means rebinding the two
        // includes, navigation first.
        executeBindingsOn(navigation);
        executeBindingsOn(includeEdit);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores both arguments and reports every variable id as handled; nothing is stored.
        return true;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeEdit
        flag 1 (0x2L): navigation
        flag 2 (0x4L): null
    flag mapping end*/
}
