/*
 * Builds the audio-tools screen binding from an inflated root. mapBindings fills a fourteen-slot
 * array, and the constructor casts the slots into the twelve LinearLayout fields and the
 * navigation binding. The navigation child is registered as a contained binding, so lifecycle
 * owner, invalidation, pending checks and executeBindings all pass through to it. A synchronized
 * dirty-flag word tracks pending work: invalidateAll and child change notices set bits, and
 * executeBindings clears them.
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

import com.huoyubai.pdfzj.R;

public class ActivityMoreAudioBindingImpl extends ActivityMoreAudioBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, slot 1 the included navigation binding, and slots 2 to 13 the
        // LinearLayouts registered below.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"layout_navigation"},
            new int[] {1},
            new int[] {R.layout.layout_navigation});
        sViewsWithIds = new SparseIntArray();
        // The constructor casts by these slot numbers, so changing a number here needs the
        // matching change in the constructor's argument list.
        sViewsWithIds.put(R.id.ll_audio_format, 2);
        sViewsWithIds.put(R.id.ll_audio_crop, 3);
        sViewsWithIds.put(R.id.ll_audio_splicing, 4);
        sViewsWithIds.put(R.id.ll_audio_mix, 5);
        sViewsWithIds.put(R.id.ll_audio_extraction, 6);
        sViewsWithIds.put(R.id.ll_audio_separate, 7);
        sViewsWithIds.put(R.id.ll_audio_recording, 8);
        sViewsWithIds.put(R.id.ll_audio_reverse, 9);
        sViewsWithIds.put(R.id.ll_audio_compress, 10);
        sViewsWithIds.put(R.id.ll_audio_volume, 11);
        sViewsWithIds.put(R.id.ll_audio_cover, 12);
        sViewsWithIds.put(R.id.ll_audio_blank, 13);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;

    public ActivityMoreAudioBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public ActivityMoreAudioBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of order to fit the superclass parameter order. llAudioBlank, the
        // first parameter, reads bindings[13], the slot given to ll_audio_blank above, and
        // llAudioCompress reads slot 10.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[11]
            , (LayoutNavigationBinding) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.navigation);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Field id 0 is the child's whole-object change notice. Any other field id is ignored and
        // reported as not handled.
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
            // Flags are cleared before the child runs, so a change notice that arrives during
            // executeBindingsOn sets a new bit and stays pending.
            mDirtyFlags = 0;
        }
        executeBindingsOn(navigation);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
	/**
	 * Any variable id is accepted and reported as set, though nothing is stored.
	 */
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

}
