/*
 * Binds the file-pick screen's view tree: a root LinearLayout that holds an included
 * layout_navigation layout and a RecyclerView with id rv_file_list. The public constructor walks
 * the root once through mapBindings into a three-slot array, and the second constructor casts
 * those slots into typed fields. One dirty-flag word, guarded by synchronizing on this, records
 * pending work. invalidateAll and onChangeNavigation set bits in it, hasPendingBindings reads it,
 * and executeBindings clears it and then passes rebinding on to the navigation binding.
 */
package com.velnovex.geshi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.huoyubai.pdfzj.R;

public class ActivityM3u8FilePickBindingImpl extends ActivityM3u8FilePickBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 is the root, 1 the included navigation binding and 2 the RecyclerView.
        // setIncludes places layout_navigation, found under the slot-0 view, into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_navigation"},
            new int[] {1},
            new int[] {R.layout.layout_navigation});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_file_list, 2);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;

    public ActivityM3u8FilePickBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ActivityM3u8FilePickBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers the single observed child, navigation, which
        // onFieldChange knows as local field 0.
        super(bindingComponent, root, 1
            , (LayoutNavigationBinding) bindings[1]
            , (RecyclerView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registering the child as contained lets lifecycle and rebind calls reach it through this
        // binding.
        setContainedBinding(this.navigation);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind, and bit 0x1 is set by onChangeNavigation.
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
        if (navigation.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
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
    public  long mDirtyFlags = 0xffffffffffffffffL;
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

}
