/*
 * Concrete binding for a nine-slot layout with no includes and no bound data. mapBindings finds
 * the root and eight id-mapped views, the constructor casts them into the parent's fields, and the
 * remaining methods keep one dirty flag that invalidateAll sets and executeBindings clears.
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

import com.huoyubai.pdfzj.R;

public class ActivityDocPreviewBindingImpl extends ActivityDocPreviewBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Null since the layout includes no other layout.
        sIncludes = null;
        // Ids take slots 1 to 8, so mapBindings gets a count of 9 including the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_export, 2);
        sViewsWithIds.put(R.id.iv_file_type_icon, 3);
        sViewsWithIds.put(R.id.tv_file_name, 4);
        sViewsWithIds.put(R.id.ll_re_name_file, 5);
        sViewsWithIds.put(R.id.tv_file_path, 6);
        sViewsWithIds.put(R.id.tv_preview, 7);
        sViewsWithIds.put(R.id.tv_share, 8);
    }

    // views
    @NonNull
    public final LinearLayout mboundView0;
    public long mDirtyFlags = -1L;

    public ActivityDocPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public ActivityDocPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order, so the slots are read as 1, 3, 5, 2, 4, 6, 7,
        // 8.
        super(bindingComponent, root, 0,
                (ImageView) bindings[1], (ImageView) bindings[3], (LinearLayout) bindings[5],
                (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[6],
                (TextView) bindings[7], (TextView) bindings[8]
                );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag after mapBindings has used it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets the only flag so the scheduled pass has something to clear.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The method stores nothing and reports true for any id or value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is the whole pass, since no views are bound to expressions.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
