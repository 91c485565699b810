/*
 * Builds the tag editor binding from an inflated view tree. The two-argument constructor walks the
 * tree once with the static include and id tables, producing a 13-slot array whose entries are
 * cast into the base class fields. A dirty-flag word, guarded by synchronizing on the binding,
 * records what needs rebinding: invalidateAll and onChangeNavigation set bits, and executeBindings
 * clears them and runs the navigation binding. With no expressions of its own, rebinding only
 * cascades to that child.
 */
package com.velnovex.geshi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.huoyubai.pdfzj.R;

/**
 * Binds the song tag editor layout, with the navigation layout included under the root.
 */
public class ActivityEditCoverBindingImpl extends ActivityEditCoverBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // 13 slots: 0 is the root, 1 the included layout, then the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The include sits directly under the root (slot 0).
        sIncludes.setIncludes(0, 
            new String[] {"layout_navigation"},
            new int[] {1},
            new int[] {R.layout.layout_navigation});
        // Ids listed here get slots 2 to 12 in the bindings array; slots 0 and 1 are taken by the
        // root and the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_save, 2);
        sViewsWithIds.put(R.id.et_album, 3);
        sViewsWithIds.put(R.id.et_album_artist, 4);
        sViewsWithIds.put(R.id.et_artist, 5);
        sViewsWithIds.put(R.id.et_audio_track, 6);
        sViewsWithIds.put(R.id.et_composer, 7);
        sViewsWithIds.put(R.id.et_cover, 8);
        sViewsWithIds.put(R.id.et_title, 9);
        sViewsWithIds.put(R.id.et_type, 10);
        sViewsWithIds.put(R.id.et_year, 11);
        sViewsWithIds.put(R.id.iv_album_cover, 12);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;

    public ActivityEditCoverBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root plus every view and include numbered in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public ActivityEditCoverBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count, one per included binding; each index must match its slot.
        super(bindingComponent, root, 1
            , (AppCompatButton) bindings[2]
            , (EditText) bindings[3]
            , (EditText) bindings[4]
            , (EditText) bindings[5]
            , (EditText) bindings[6]
            , (EditText) bindings[7]
            , (EditText) bindings[8]
            , (EditText) bindings[9]
            , (EditText) bindings[10]
            , (EditText) bindings[11]
            , (ImageView) bindings[12]
            , (LayoutNavigationBinding) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag was only needed while mapping, so it is cleared once mapping has read it.
        this.mboundView0.setTag(null);
        // Makes navigation a child of this binding, so a rebind it requests is routed through this
        // one.
        setContainedBinding(this.navigation);
        setRootTag(root);
        // Field initializers have already run, so this replaces the all-ones start value of
        // mDirtyFlags with 0x2 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1; flag 0 tracks navigation, which the next line invalidates
                // directly instead.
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
        if (navigation.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored, and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        navigation.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the only observed field, matching the local field count of 1 passed to
            // super.
            case 0 :
                return onChangeNavigation((LayoutNavigationBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeNavigation(LayoutNavigationBinding Navigation, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    // Setting flag 0 makes hasPendingBindings report true until the next
                    // executeBindings.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before binding, so a change arriving during the
            // rebind sets them again and is not lost.
            mDirtyFlags = 0;
        }
        // The only work is running the navigation binding's pending bindings.
        executeBindingsOn(navigation);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): navigation
        flag 1 (0x2L): null
    flag mapping end*/
}
