/*
 * Finds the views of a LinearLayout-rooted screen and hands them to the parent's fields, then
 * keeps the included navigation binding in step. Static tables fix each view's array slot, the
 * constructor casts slots into fields and starts the first rebind, and the remaining overrides
 * read and clear mDirtyFlags under the binding's lock.
 */
package com.velnovex.geshi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.huoyubai.pdfzj.R;

/**
 * Binding class implementation for the {@link com.velnovex.geshi.databinding.ActivityVideoFilterBinding} class.
 */
public class ActivityVideoFilterBindingImpl extends ActivityVideoFilterBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: root at 0, the navigation include at 1, then videoView, ll_bottom_tool,
        // rv_filter and tv_confirm at 2 through 5.
        sIncludes = new IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"layout_navigation"},
            new int[] {1},
            new int[] {R.layout.layout_navigation});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.videoView, 2);
        sViewsWithIds.put(R.id.ll_bottom_tool, 3);
        sViewsWithIds.put(R.id.rv_filter, 4);
        sViewsWithIds.put(R.id.tv_confirm, 5);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityVideoFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 6 must match the slot table, or a mapped index such as 5 for tv_confirm
        // would fall outside it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActivityVideoFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: llBottomTool comes first
        // yet is read from slot 3.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[3]
            , (com.velnovex.geshi.databinding.LayoutNavigationBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.example.cj.videoeditor.widget.VideoPreviewView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's mapping tag is dropped before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        // Without this link, changes inside navigation would not reach onFieldChange here.
        setContainedBinding(this.navigation);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2, which stands for no variable, is set, so a full invalidation
                // leaves flag 0 clear.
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
        // Pending work in the child keeps this binding pending even when its own flags are zero.
        if (navigation.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner so its observers start and stop with this screen.
        navigation.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 exists; any other id is ignored and returns false.
                return onChangeNavigation((com.velnovex.geshi.databinding.LayoutNavigationBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeNavigation(com.velnovex.geshi.databinding.LayoutNavigationBinding Navigation, int fieldId) {
        // 0 is BR._all: the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets bit 0x1 when fieldId is 0, meaning the whole child changed.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // This binding has no expressions of its own, so after clearing the flags its only
            // work is rebinding the child.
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
