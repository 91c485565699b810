/*
 * Binds a layout whose root ConstraintLayout contains an included navigation layout and eleven
 * views with ids, among them a VideoView, an AreaCutView, a RecyclerView and a RangeSlider. The
 * two-argument constructor has mapBindings walk the inflated tree into a 13-slot array, using the
 * static include and id tables. The second constructor casts those slots into the parent's fields.
 * No variables are bound, so the remaining work is tracking dirty bits and passing invalidation,
 * the lifecycle owner and execution down to the navigation binding.
 */
package com.velnovex.geshi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityVideoRmWatermarkBindingImpl extends ActivityVideoRmWatermarkBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 13 must equal the count given to mapBindings: slot 0 is the root, slot 1 the
        // include, and slots 2 to 12 the views with ids listed below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        // The include lives inside the view at slot 0, and its binding is stored in slot 1, which
        // the constructor later casts to LayoutNavigationBinding.
        sIncludes.setIncludes(0, 
            new String[] {"layout_navigation"},
            new int[] {1},
            new int[] {com.huoyubai.pdfzj.R.layout.layout_navigation});
        // Maps each view id to its slot in the bindings array; for example R.id.crop_view goes to
        // slot 6, which the constructor casts to AreaCutView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.container, 2);
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.fl_container, 3);
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.fl_vv, 4);
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.videoView, 5);
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.crop_view, 6);
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.rl_cut, 7);
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.tv_time_start, 8);
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.tv_time_end, 9);
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.rv_frame, 10);
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.range_seekbar, 11);
        sViewsWithIds.put(com.huoyubai.pdfzj.R.id.btn_crop, 12);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityVideoRmWatermarkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the array before any field exists, so this overload only supplies the
        // tables and the slot count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public ActivityVideoRmWatermarkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, namely the navigation include, which
        // onFieldChange handles as local id 0. Each cast must match the class of the view found at
        // that slot, or construction fails with a ClassCastException.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[12]
            , (android.widget.LinearLayout) bindings[2]
            , (com.velnovex.geshi.widget.AreaCutView) bindings[6]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (com.velnovex.geshi.databinding.LayoutNavigationBinding) bindings[1]
            , (com.velnovex.geshi.widget.videorangeslider.RangeSlider) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.VideoView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared once mapping is done, so that setRootTag below can store this
        // binding on the root view.
        this.mboundView0.setTag(null);
        // Registers the include as a child, so its changes reach onFieldChange with local id 0.
        setContainedBinding(this.navigation);
        setRootTag(root);
        // Schedules the first bind; without it, neither this binding nor the include would execute
        // until something else invalidates them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with the single bit 0x2, so after
                // construction mDirtyFlags is 0x2.
                mDirtyFlags = 0x2L;
        }
        // The include is invalidated as well, because executeBindings is what drives its pending
        // work.
        navigation.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are read under the lock and the include is checked afterwards; a pending
            // change in either one yields true.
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
        // Passes the same owner down so the include's observers follow this screen's lifecycle.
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
        // Only field id 0 sets bit 0x1; for example, flags of 0x2 after construction become 0x3.
        // Any other id leaves the flags alone and returns false.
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
            // Flags are cleared before delegating, so a change that arrives during
            // executeBindingsOn sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(navigation);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This binding has no variable fields, so any id and value are ignored and true is
        // returned.
        return true;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): navigation
        flag 1 (0x2L): null
    flag mapping end*/
}
