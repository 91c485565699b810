package com.velnovex.geshi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huoyubai.pdfzj.R;

/**
 * Maps one video frame item into two slots: the root FrameLayout and the thumbnail.
 */
public class ItemFramesBindingImpl extends ItemFramesBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only iv_frame is mapped; the root takes slot 0 without an entry.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each number is the slot in the bindings array that the constructor casts below.
        sViewsWithIds.put(R.id.iv_frame, 1);
    }
    // views
    @NonNull
    public final FrameLayout mboundView0;

    public ItemFramesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the root plus the 1 ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ItemFramesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the thumbnail goes to the superclass. Slot 0 stays in this class as mboundView0.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            );
        // The cast throws ClassCastException if the item root stops being a FrameLayout.
        this.mboundView0 = (FrameLayout) bindings[0];
        // The root tag is cleared so that setRootTag can store this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This overwrites the all-ones initial flags with 0x1, so exactly one pending rebind is
        // queued.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under the same lock that hasPendingBindings and executeBindings use.
        synchronized(this) {
                // A single bit marks a rebind as pending; the layout has no variables.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Declares no variables; always reports success.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0 local fields are declared, so nothing is observed and no rebind is requested from
        // here.
        return false;
    }

    /**
     * Only resets the dirty flags; no views are updated.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            // After this, hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
