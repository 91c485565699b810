package com.velnovex.geshi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.huoyubai.pdfzj.R;

/**
 * Maps the text panel into eight slots. The root is itself the llText field at slot 0, so there is
 * no separate mboundView0.
 */
public class IncludeTextBindingImpl extends IncludeTextBinding {

    /**
     * No layouts are pulled in with include, so mapBindings has no nested bindings to build.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each number is the slot in the bindings array that the constructor casts below.
        sViewsWithIds.put(R.id.et_content, 1);
        sViewsWithIds.put(R.id.iv_compTextInput, 2);
        // Slot numbers must stay unique and below the count of 8 passed to mapBindings, or the
        // array lookup in the constructor goes out of range.
        sViewsWithIds.put(R.id.ll_water_size, 3);
        sViewsWithIds.put(R.id.ll_waterTrans, 4);
        sViewsWithIds.put(R.id.rv_color, 5);
        sViewsWithIds.put(R.id.sb_text_size, 6);
        sViewsWithIds.put(R.id.sb_waterTrans, 7);
    }

    public IncludeTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the root plus the 7 ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * The casts follow the parameter order of the superclass constructor, not the slot order. Slot
     * 0 sits third because the root fills the llText parameter in that position.
     */
    public IncludeTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is ever registered, which is why
        // onFieldChange below never sees a field.
        super(bindingComponent, root, 0
            , (EditText) bindings[1]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[4]
            , (RecyclerView) bindings[5]
            , (SeekBar) bindings[6]
            , (SeekBar) bindings[7]
            );
        // The root is itself the llText field, so its tag is cleared through that field.
        this.llText.setTag(null);
        setRootTag(root);
        // This runs after the field initializer, so it replaces the all-ones start value with 0x1
        // before the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The dirty flags are only read or written while holding this lock, here and in
        // hasPendingBindings and executeBindings.
        synchronized(this) {
                // A single bit marks a rebind as pending; the layout has no variables.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from invalidateAll until executeBindings clears the flag.
     */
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
        // No fields are observed, so no change can ever ask for a rebind.
        return false;
    }

    /**
     * Only resets the dirty flags; no views are updated.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
