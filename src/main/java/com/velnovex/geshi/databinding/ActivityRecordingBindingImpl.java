/*
 * Binds the recording screen's layout to typed fields without evaluating any expressions.
 * mapBindings walks the inflated root once and fills a 10-slot array. The second constructor casts
 * those slots into the superclass fields, and slot 1 holds the binding of the included navigation
 * layout. The only state is mDirtyFlags: invalidateAll sets bit 0x2, a whole-object change in
 * navigation ORs in 0x1, and executeBindings clears both and then runs navigation's own pending
 * bindings. Each flag access inside the methods locks on this, while calls into navigation happen
 * outside the lock.
 */
package com.velnovex.geshi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.huoyubai.pdfzj.R;
import com.velnovex.geshi.widget.AudioView;

public class ActivityRecordingBindingImpl extends ActivityRecordingBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // 10 slots: 0 is the root, 1 is the included navigation, and the views with ids follow.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The include is a direct child of the root (slot 0); changing it in the layout requires
        // matching these arrays.
        sIncludes.setIncludes(0, 
            new String[] {"layout_navigation"},
            new int[] {1},
            new int[] {R.layout.layout_navigation});
        // Each value is an array slot that must match the index cast in the second constructor;
        // for example, R.id.audio_wave maps to slot 2, which becomes the AudioView argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.audio_wave, 2);
        sViewsWithIds.put(R.id.iv_complete, 3);
        sViewsWithIds.put(R.id.iv_recording, 4);
        sViewsWithIds.put(R.id.iv_reset, 5);
        sViewsWithIds.put(R.id.tv_current_music, 6);
        sViewsWithIds.put(R.id.tv_record_status, 7);
        sViewsWithIds.put(R.id.tv_sel_music, 8);
        sViewsWithIds.put(R.id.tv_time, 9);
    }

    // views
    @NonNull
    public final LinearLayout mboundView0;

    public ActivityRecordingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 must be at least the highest slot (9) plus one. Views are found by the ids
        // in sViewsWithIds and the include by sIncludes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public ActivityRecordingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: the included navigation is observed with local id 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (AudioView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (LayoutNavigationBinding) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            );
        // The root has no id entry, so it is read from slot 0. Its tag is cleared so the layout
        // tag used during mapping does not stay on the view.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the container of navigation; it must come after super(), where the
        // navigation field is assigned.
        setContainedBinding(this.navigation);
        // Stores this binding as the root view's tag so it can be looked up from the view later.
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any earlier bits are dropped in favour of the single
            // "everything" bit.
            mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated as well, so it rebinds together with this one.
        navigation.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding's flags can be clear while the included binding still has work queued; that
        // still counts as pending.
        if (navigation.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored; every id gets true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included layout uses the same lifecycle.
        navigation.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNavigation((LayoutNavigationBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeNavigation(LayoutNavigationBinding Navigation, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized (this) {
                    // ORs so a pending 0x2 survives: 0x2 | 0x1 = 0x3 until executeBindings clears
                    // it.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Flags are cleared before navigation binds, so a change raised during that step sets
            // fresh bits and is not lost.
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
