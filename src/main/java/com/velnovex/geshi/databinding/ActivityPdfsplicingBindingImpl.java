/*
 * Connects the split-screen layout to its abstract parent by mapping its fifteen id'd views and
 * its root into an array and handing slots 1 to 15 to the parent constructor. There are no
 * variables or observed fields, so the binding life cycle reduces to one dirty bit. That bit is
 * set by invalidateAll, reported by hasPendingBindings and cleared by executeBindings, each under
 * this object's lock.
 */
package com.velnovex.geshi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huoyubai.pdfzj.R;

public class ActivityPdfsplicingBindingImpl extends ActivityPdfsplicingBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indices 1 to 15 must match the casts in the second constructor; with the root at 0 the
        // array size is 16.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.iv_page_right, 2);
        sViewsWithIds.put(R.id.iv_point_right, 3);
        sViewsWithIds.put(R.id.ll_page_splicing, 4);
        sViewsWithIds.put(R.id.ll_point_splicing, 5);
        sViewsWithIds.put(R.id.rl_mask, 6);
        sViewsWithIds.put(R.id.tv_cancel, 7);
        sViewsWithIds.put(R.id.tv_confirm, 8);
        sViewsWithIds.put(R.id.tv_file_name, 9);
        sViewsWithIds.put(R.id.tv_file_size, 10);
        sViewsWithIds.put(R.id.tv_page_info, 11);
        sViewsWithIds.put(R.id.tv_page_title, 12);
        sViewsWithIds.put(R.id.tv_point_info, 13);
        sViewsWithIds.put(R.id.tv_point_title, 14);
        sViewsWithIds.put(R.id.tv_status_info, 15);
    }

    // views
    @NonNull
    public final RelativeLayout mboundView0;
    /**
     * Initialised to all bits set, but the constructor's invalidateAll overwrites it with 0x1
     * before the binding is ever used.
     */
    public long mDirtyFlags = -1L;

    public ActivityPdfsplicingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    public ActivityPdfsplicingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's alphabetical parameter order, not the layout order: slot 6
        // (rl_mask) feeds rlMask and slot 7 (tv_cancel) feeds tvCancel. Swapping those two ids in
        // the table would cast a TextView to RelativeLayout and throw ClassCastException here.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[5]
            , (RelativeLayout) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's layout marker tag; setRootTag below then makes the root point back to
        // this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty and schedules the first executeBindings, so hasPendingBindings
        // is true right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing anything, because the layout declares no
        // variables to set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so resetting the flag is the entire bind.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
