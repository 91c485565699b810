package com.velnovex.geshi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.huoyubai.pdfzj.R;

/**
 * Maps the audio file page into five slots: the root ConstraintLayout and the four views with ids.
 */
public class FragmentAudioFileBindingImpl extends FragmentAudioFileBinding {

    /**
     * Null, so mapBindings maps no included layouts and only this layout's views fill slots.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each number is the slot in the bindings array that the constructor casts below.
        sViewsWithIds.put(R.id.cb_all, 1);
        sViewsWithIds.put(R.id.ll_bot, 2);
        sViewsWithIds.put(R.id.rv_work, 3);
        sViewsWithIds.put(R.id.tv_no_data, 4);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    public FragmentAudioFileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the root plus the 4 ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * bindings[0] is the root ConstraintLayout. Slots 1 to 4 are cast in the abstract
     * constructor's parameter order.
     */
    public FragmentAudioFileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CheckBox) bindings[1]
            , (LinearLayout) bindings[2]
            , (RecyclerView) bindings[3]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root tag is cleared so that setRootTag can store this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // mDirtyFlags begins with every bit set. invalidateAll sets it to 0x1 and schedules the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // All access to mDirtyFlags in this class happens under this same monitor.
        synchronized(this) {
                // A single bit marks a rebind as pending; the layout has no variables.
                mDirtyFlags = 0x1L;
        }
        // The rebind is requested only after the flag is set, so the pass finds work pending.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Every nonzero value reports pending, including the initial all-bits value;
            // executeBindings is what resets it.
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
        // No observed field exists, so nothing here can request a rebind.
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
