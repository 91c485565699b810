/*
 * Binds the video compression layout: the root LinearLayout, an included navigation layout with
 * its own binding, and twelve views found by id. The two-argument constructor has mapBindings fill
 * a fourteen-slot array. The array constructor casts each slot into the base fields, registers the
 * navigation binding as contained and invalidates. Its overrides then manage one set of dirty
 * flags, and invalidation, pending checks, lifecycle owner and binding are each passed to the
 * navigation binding as well. No expressions exist, so a binding pass only clears flags and binds
 * the child.
 */
package com.velnovex.geshi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.slider.Slider;
import com.huoyubai.pdfzj.R;

public class ActivityVideoCompressBindingImpl extends ActivityVideoCompressBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // 14 slots: 0 is the root, 1 the included layout, then the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // The include sits directly under root slot 0.
        sIncludes.setIncludes(0, 
            new String[] {"layout_navigation"},
            new int[] {1},
            new int[] {R.layout.layout_navigation});
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 13 follow the field names alphabetically, the same order as the base
        // constructor's parameters, so the indexes read off in sequence with navigation the lone
        // exception at slot 1.
        sViewsWithIds.put(R.id.btn_compress, 2);
        sViewsWithIds.put(R.id.btn_play, 3);
        sViewsWithIds.put(R.id.slider, 4);
        sViewsWithIds.put(R.id.slider_bitrate, 5);
        sViewsWithIds.put(R.id.slider_resolution, 6);
        sViewsWithIds.put(R.id.tv_after, 7);
        sViewsWithIds.put(R.id.tv_before, 8);
        sViewsWithIds.put(R.id.tv_bitrate, 9);
        sViewsWithIds.put(R.id.tv_duration, 10);
        sViewsWithIds.put(R.id.tv_resolution, 11);
        sViewsWithIds.put(R.id.tv_time, 12);
        sViewsWithIds.put(R.id.videoView, 13);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;

    public ActivityVideoCompressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must agree with the view's type in the layout; a mismatch throws
     * ClassCastException here, when the binding is built.
     */
    public ActivityVideoCompressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count, one per included binding.
        super(bindingComponent, root, 1
            , (AppCompatButton) bindings[2]
            , (ImageView) bindings[3]
            , (LayoutNavigationBinding) bindings[1]
            , (Slider) bindings[4]
            , (Slider) bindings[5]
            , (Slider) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (VideoView) bindings[13]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Done before invalidateAll, so the child's invalidateAll call there forwards its rebind
        // request to this binding.
        setContainedBinding(this.navigation);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the whole-layout flag and replaces the all-ones field initializer, so a
                // new binding reads 0x2 until its first binding pass.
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
        // A clean parent with a dirty navigation binding still reports pending work.
        if (navigation.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is accepted and ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The navigation binding gets the same owner as this one, so both observe under one
        // lifecycle.
        navigation.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only local field; any other id returns false and asks for no
                // rebind.
                return onChangeNavigation((LayoutNavigationBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeNavigation(LayoutNavigationBinding Navigation, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    // ORing keeps an earlier 0x2, so flags of 0x2 become 0x3; executeBindings
                    // clears both together.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions: binding clears the flags and runs the included bindings.
            mDirtyFlags = 0;
        }
        // Flags are cleared before the child binds, so a change reported during that step sets
        // fresh flags that are not lost.
        executeBindingsOn(navigation);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): navigation
        flag 1 (0x2L): null
    flag mapping end*/
}
