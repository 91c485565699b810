/*
 * Binds the watermark editor layout, which nests two included panel layouts. mapBindings fills 15
 * slots, and the two included bindings are passed to the parent and registered as contained.
 * Invalidation, pending checks, the lifecycle owner and execution are then forwarded to both.
 * mDirtyFlags, guarded by this object's lock, holds three bits: one per include for change notices
 * and one for the layout itself.
 */
package com.velnovex.geshi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.huoyubai.pdfzj.R;
import ja.burhanrashid52.photoeditor.PhotoEditorView;

public class ActivityWatermarkEditBindingImpl extends ActivityWatermarkEditBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // 15 slots: 0 is the root, 1, 2 the included layouts, then the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // The includes sit directly under root slot 0.
        sIncludes.setIncludes(0, 
            new String[] {"include_brush", "include_text"},
            new int[] {1, 2},
            new int[] {R.layout.include_brush, R.layout.include_text});
        // Each id maps to the slot the three-argument constructor casts; slots 3 to 14 follow the
        // two include slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.iv_redo, 4);
        sViewsWithIds.put(R.id.iv_undo, 5);
        sViewsWithIds.put(R.id.photoEditorView, 6);
        sViewsWithIds.put(R.id.rb_brush, 7);
        sViewsWithIds.put(R.id.rb_crop, 8);
        sViewsWithIds.put(R.id.rb_filter, 9);
        sViewsWithIds.put(R.id.rb_mosaic, 10);
        sViewsWithIds.put(R.id.rb_shape, 11);
        sViewsWithIds.put(R.id.rb_text, 12);
        sViewsWithIds.put(R.id.rv_filter, 13);
        sViewsWithIds.put(R.id.tv_save, 14);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;

    public ActivityWatermarkEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its expected type; if the layout puts a different view type under an id,
     * a ClassCastException is thrown here.
     */
    public ActivityWatermarkEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the local field count, one per included binding.
        super(bindingComponent, root, 2
            , (IncludeBrushBinding) bindings[1]
            , (IncludeTextBinding) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (PhotoEditorView) bindings[6]
            , (RadioButton) bindings[7]
            , (RadioButton) bindings[8]
            , (RadioButton) bindings[9]
            , (RadioButton) bindings[10]
            , (RadioButton) bindings[11]
            , (RadioButton) bindings[12]
            , (RecyclerView) bindings[13]
            , (TextView) bindings[14]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links each include to this binding as its container, so rebind requests from an include
        // are routed through this one.
        setContainedBinding(this.includeBrush);
        setContainedBinding(this.includeText);
        setRootTag(root);
        // This call comes last because it reaches into both includes, which are set only once
        // super has returned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is this layout's own flag; the plain assignment clears the include bits
                // 0x1 and 0x2.
                mDirtyFlags = 0x4L;
        }
        // Each include is invalidated as well, so a full rebind refreshes the nested panels.
        includeBrush.invalidateAll();
        includeText.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The includes are checked only after this binding's own flags are found clear; any one
        // pending source makes the answer true.
        if (includeBrush.hasPendingBindings()) {
            return true;
        }
        if (includeText.hasPendingBindings()) {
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
        // The owner is passed down so that the includes observe the same lifecycle as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        includeBrush.setLifecycleOwner(lifecycleOwner);
        includeText.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the brush include and 1 is the text include, matching bits 0x1 and 0x2;
        // any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeBrush((IncludeBrushBinding) object, fieldId);
            case 1 :
                return onChangeIncludeText((IncludeTextBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeIncludeBrush(IncludeBrushBinding IncludeBrush, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    // Example: with the flags at 0, this sets them to 0x1, so hasPendingBindings
                    // returns true until the next executeBindings.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeIncludeText(IncludeTextBinding IncludeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        // The includes run after the lock is released and after this binding's flags are cleared.
        executeBindingsOn(includeBrush);
        executeBindingsOn(includeText);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeBrush
        flag 1 (0x2L): includeText
        flag 2 (0x4L): null
    flag mapping end*/
}
