/*
 * Builds the concrete binding for the layout. The static tables tell ViewDataBinding.mapBindings
 * where each view and the included navigation layout sit in a ten-slot array, and the constructor
 * casts those slots into the parent's fields. None of its own views are bound to data, so the
 * dirty flags mainly relay work to the nested navigation binding: invalidation, pending checks,
 * lifecycle owner and execution are all forwarded to it. The constructor ends with invalidateAll,
 * which leads through requestRebind to executeBindings.
 */
package com.velnovex.geshi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.slider.Slider;
import com.huoyubai.pdfzj.R;

public class ActivityAudioVolumeBindingImpl extends ActivityAudioVolumeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0, the root, contains one include, layout_navigation, whose binding lands in slot
        // 1; the size of 10 matches the count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{"layout_navigation"}, new int[]{1}, new int[]{R.layout.layout_navigation});
        // Maps view ids to slots 2 through 9; the constructor's casts rely on these exact numbers,
        // so changing one means changing both.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_audio_name, 2);
        sViewsWithIds.put(R.id.slider, 3);
        sViewsWithIds.put(R.id.tv_cur_time, 4);
        sViewsWithIds.put(R.id.tv_duration, 5);
        sViewsWithIds.put(R.id.btn_act, 6);
        sViewsWithIds.put(R.id.tv_compress_level, 7);
        sViewsWithIds.put(R.id.slide_volume_level, 8);
        sViewsWithIds.put(R.id.btn_save, 9);
    }

    // views
    @NonNull
    public final LinearLayout mboundView0;
    /**
     * Bit 0x1 marks a navigation change and 0x2 a full invalidation; the -1 start value is
     * overwritten by invalidateAll before the constructor returns.
     */
    public long mDirtyFlags = -1L;

    public ActivityAudioVolumeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public ActivityAudioVolumeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer id 0 for the navigation binding, matching the
        // single case in onFieldChange.
        super(bindingComponent, root, 1,
                (ImageView) bindings[6], (AppCompatButton) bindings[9], (LayoutNavigationBinding) bindings[1],
                 (Slider) bindings[8], (Slider) bindings[3],
                ( TextView) bindings[2], (TextView) bindings[7], (TextView) bindings[4],
                (TextView) bindings[5]
                );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the included binding to this one so that its rebind requests go through this
        // binding.
        setContainedBinding(navigation);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The nested binding is invalidated too, so its views are refreshed in the same pass.
        navigation.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here as well.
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
            case 0:
                return onChangeNavigation((LayoutNavigationBinding) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeNavigation(LayoutNavigationBinding Navigation, int fieldId) {
        // Only field id 0 sets flag 0x1; any other id returns false, so no rebind is requested for
        // it.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; every id, with any value or null, reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Flags are cleared under the lock first, and the nested binding then runs its own
            // pending work outside it.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(navigation);
    }
    /* flag mapping
        flag 0 (0x1L): navigation
        flag 1 (0x2L): null
    flag mapping end*/
}
