/*
 * Concrete binding for the layout above. The static tables assign the root LinearLayout to slot 0,
 * the included navigation layout to slot 1 and eight views with ids to slots 2 to 9, and the
 * constructor casts each slot to its field. Lifecycle, invalidation and pending-binding checks are
 * passed on to the navigation child. The layout has no expressions, so executeBindings only clears
 * the dirty bits and rebinds that child.
 */
package com.velnovex.geshi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.slider.Slider;
import com.huoyubai.pdfzj.R;

public class ActivityAudioCompressBindingImpl extends ActivityAudioCompressBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots in all, matching the size given to mapBindings below.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"layout_navigation"},
            new int[] {1},
            new int[] {R.layout.layout_navigation});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_audio_name, 2);
        sViewsWithIds.put(R.id.slider, 3);
        sViewsWithIds.put(R.id.tv_cur_time, 4);
        sViewsWithIds.put(R.id.tv_duration, 5);
        sViewsWithIds.put(R.id.btn_act, 6);
        sViewsWithIds.put(R.id.tv_compress_level, 7);
        sViewsWithIds.put(R.id.slide_compress_level, 8);
        sViewsWithIds.put(R.id.btn_save, 9);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;

    public ActivityAudioCompressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ActivityAudioCompressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to fields as 6 btnAct, 9 btnSave, 1 navigation, 8 slideCompressLevel, 3
        // slider, 2 tvAudioName, 7 tvCompressLevel, 4 tvCurTime and 5 tvDuration; any change to
        // the slot table above needs the same change here.
        super(bindingComponent, root, 1
            , (ImageView) bindings[6]
            , (AppCompatButton) bindings[9]
            , (LayoutNavigationBinding) bindings[1]
            , (Slider) bindings[8]
            , (Slider) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers navigation as a child, so the child's rebind requests run through this
        // binding.
        setContainedBinding(this.navigation);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        navigation.invalidateAll();
        // requestRebind schedules executeBindings rather than running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here too.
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
        // The child gets the same owner, so both bindings follow one lifecycle.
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
