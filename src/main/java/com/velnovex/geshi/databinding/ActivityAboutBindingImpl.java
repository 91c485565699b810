/*
 * Concrete binding for the layout above. A static table places the included navigation layout and
 * three buttons with ids into numbered slots, and the constructor pulls typed views out of those
 * slots. The remaining methods forward invalidation, lifecycle and rebinding to the navigation
 * child. The layout has no expressions of its own, so executeBindings only clears the dirty bits
 * and runs the child's bindings.
 */
package com.velnovex.geshi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.huoyubai.pdfzj.R;

public class ActivityAboutBindingImpl extends ActivityAboutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the root layout, 1 the included navigation layout, and 2 to 4 the
        // buttons listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"layout_navigation"},
            new int[] {1},
            new int[] {R.layout.layout_navigation});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_log_out, 2);
        sViewsWithIds.put(R.id.tv_sign_out, 3);
        sViewsWithIds.put(R.id.tv_cancel_privacy, 4);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    public ActivityAboutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills a five-slot array from these two tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ActivityAboutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, so navigation is watched as local field 0; slots map as
        // 4 to tvCancelPrivacy, 2 to tvLogOut and 3 to tvSignOut.
        super(bindingComponent, root, 1
            , (LayoutNavigationBinding) bindings[1]
            , (AppCompatButton) bindings[4]
            , (AppCompatButton) bindings[2]
            , (AppCompatButton) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.navigation);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1 (0x2), which has no field; bit 0 is set later, when the
                // navigation child reports a change.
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
            case 0 :
                return onChangeNavigation((LayoutNavigationBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeNavigation(LayoutNavigationBinding Navigation, int fieldId) {
        // 0 is BR._all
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
            // All bits are cleared before the child runs, so a change reported while the child
            // binds marks this binding dirty again.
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
