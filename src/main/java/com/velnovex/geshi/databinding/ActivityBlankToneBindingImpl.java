/*
 * Concrete binding for a seven-slot layout whose root holds a navigation include. mapBindings
 * fills the slot array from the two static tables, the constructor casts each slot into a parent
 * field, and the rest of the class passes invalidation, pending checks, the lifecycle owner and
 * execution through to the nested navigation binding, since none of this layout's own views carry
 * bound data.
 */
package com.velnovex.geshi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.contrarywind.view.WheelView;
import com.huoyubai.pdfzj.R;

public class ActivityBlankToneBindingImpl extends ActivityBlankToneBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Seven slots: the root at 0 holds the layout_navigation include, whose binding goes to
        // slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"layout_navigation"}, new int[]{1}, new int[]{R.layout.layout_navigation});
        // Ids map to slots 2 through 6; the constructor reads them out of order, with slot 6, the
        // save button, passed first.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.minute_wheel_view, 3);
        sViewsWithIds.put(R.id.second_wheel_view, 4);
        sViewsWithIds.put(R.id.millisecond_wheel_view, 5);
        sViewsWithIds.put(R.id.btn_save, 6);
    }

    // views
    @NonNull
    public final ConstraintLayout mboundView0;
    /**
     * Bit 0x1 is set by a navigation change and 0x2 by invalidateAll; the -1 start is replaced
     * inside the constructor.
     */
    public long mDirtyFlags = -1L;

    public ActivityBlankToneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public ActivityBlankToneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives the navigation binding observer id 0.
        super(bindingComponent, root, 1,
                (AppCompatButton) bindings[6], (LinearLayout) bindings[2], (WheelView) bindings[5],
                (WheelView) bindings[3],  (LayoutNavigationBinding) bindings[1],  (WheelView) bindings[4]
                );
        // The root is cast to ConstraintLayout, so a different root type in the layout would throw
        // ClassCastException here.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(navigation);
        setRootTag(root);
        // Leaves flag 0x2 set and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Also marks the included binding fully dirty so both refresh together.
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
        // A pending included binding makes this one report pending too.
        if (navigation.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner so both observe the same lifecycle.
        navigation.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeNavigation((LayoutNavigationBinding) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeNavigation(LayoutNavigationBinding Navigation, int fieldId) {
        // Field id 0 sets bit 0x1 and returns true; other ids leave the flags untouched.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored; true is returned for every id and value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flags before running the include means a change arriving during the run
            // sets them again.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(navigation);
    }
    /* flag mapping
        flag 0 (0x1L): navigation
        flag 1 (0x2L): null
    flag mapping end*/
}
