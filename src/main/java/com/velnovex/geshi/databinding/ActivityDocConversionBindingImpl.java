/*
 * Concrete binding for a fourteen-slot layout with no includes. mapBindings places the root at
 * slot 0 and the thirteen id-mapped views at slots 1 to 13, the constructor casts them into the
 * parent's fields, and the dirty-flag methods only track one flag, since no data is bound and
 * nothing is observed.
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
import androidx.recyclerview.widget.RecyclerView;

import com.huoyubai.pdfzj.R;

public class ActivityDocConversionBindingImpl extends ActivityDocConversionBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // No includes, so the table is null and no nested binding is managed.
        sIncludes = null;
        // Thirteen ids fill slots 1 to 13; with the root at slot 0 that makes the count of 14
        // passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_navigation, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.iv_type_icon, 4);
        sViewsWithIds.put(R.id.tv_file_name, 5);
        sViewsWithIds.put(R.id.tv_file_size, 6);
        sViewsWithIds.put(R.id.ll_output_format, 7);
        sViewsWithIds.put(R.id.rv_format_type, 8);
        sViewsWithIds.put(R.id.tv_confirm, 9);
        sViewsWithIds.put(R.id.rl_mask, 10);
        sViewsWithIds.put(R.id.ll_center_dialog, 11);
        sViewsWithIds.put(R.id.tv_status_info, 12);
        sViewsWithIds.put(R.id.tv_cancel, 13);
    }

    // views
    @NonNull
    public final RelativeLayout mboundView0;
    public long mDirtyFlags = -1L;

    public ActivityDocConversionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    public ActivityDocConversionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the parent's alphabetical parameter order, not slot order: for example
        // slot 2 becomes ivBack and slot 11 becomes llCenterDialog. Swapping two casts either
        // throws ClassCastException or, when the types agree, puts one view in another's field
        // without any error.
        super(bindingComponent, root, 0,
                (ImageView) bindings[2], (ImageView) bindings[4], (LinearLayout) bindings[11],
                (RelativeLayout) bindings[1], (LinearLayout) bindings[7], (RelativeLayout) bindings[10],
                (RecyclerView) bindings[8], (TextView) bindings[13], (TextView) bindings[9],
                (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[12],
                (TextView) bindings[3]
                );
        // The root at slot 0 is a RelativeLayout and is kept only in this class, not in the
        // parent.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single flag suffices because nothing else can become dirty.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A local field count of 0 leaves nothing to observe, so every report returns false.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is kept; true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only the flag is cleared; there are no bound expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
