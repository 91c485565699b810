package com.velnovex.geshi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.contrarywind.view.WheelView;
import com.huoyubai.pdfzj.R;

/**
 * Maps the time picker sheet into six slots: the root LinearLayout and the five views with ids.
 */
public class DialogTimePickerBindingImpl extends DialogTimePickerBinding {

    /**
     * Null because no included layouts are mapped. mapBindings walks only this layout's views.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each number is the slot in the bindings array that the constructor casts below.
        sViewsWithIds.put(R.id.dialog_bt_ok, 1);
        sViewsWithIds.put(R.id.dialog_tv_title, 2);
        sViewsWithIds.put(R.id.wv_milliseconds, 3);
        sViewsWithIds.put(R.id.wv_minute, 4);
        sViewsWithIds.put(R.id.wv_seconds, 5);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;

    public DialogTimePickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the root plus the 5 ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 is the root. Slots 3 to 5 are all WheelView, so only the id order in sViewsWithIds
     * keeps each wheel on its field.
     */
    public DialogTimePickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (WheelView) bindings[3]
            , (WheelView) bindings[4]
            , (WheelView) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root tag is cleared so that setRootTag can store this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field starts with all bits set. This call replaces that with 0x1 and requests the
        // first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This monitor guards every read and write of mDirtyFlags in this class.
        synchronized(this) {
                // A single bit marks a rebind as pending; the layout has no variables.
                mDirtyFlags = 0x1L;
        }
        // The flag is written first, so the rebind this schedules sees it as pending.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true for 0x1 and for the initial all-bits value alike; only executeBindings
            // brings it to 0.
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
        // No observable fields are bound, so this never triggers a rebind.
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
