/*
 * Locates the views of a RelativeLayout-rooted screen and casts them into the parent's fields,
 * then keeps the included navigation binding in step with this one. Twenty array slots are laid
 * out by the static tables. The constructor runs mapBindings, casts each slot, links the child and
 * starts the first rebind. Afterward invalidateAll, onChangeNavigation and executeBindings set and
 * clear bits in mDirtyFlags under the binding's lock, and hasPendingBindings reads them.
 */
package com.velnovex.geshi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.huoyubai.pdfzj.R;

/**
 * Binding class implementation for the {@link com.velnovex.geshi.databinding.ActivityVideoFormatChangeBinding} class.
 */
public class ActivityVideoFormatChangeBindingImpl extends ActivityVideoFormatChangeBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Twenty slots: root at 0, the navigation include at 1 and the eighteen id-mapped views at
        // 2 through 19.
        sIncludes = new IncludedLayouts(20);
        // The include is looked up inside the view in slot 0 and stored at slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_navigation"},
            new int[] {1},
            new int[] {R.layout.layout_navigation});
        // Slot numbers follow the order the views appear in the layout, for example container at 2
        // and btn_format last at 19.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.fl_container, 3);
        sViewsWithIds.put(R.id.gsy_video, 4);
        sViewsWithIds.put(R.id.videoView, 5);
        sViewsWithIds.put(R.id.btn_play, 6);
        sViewsWithIds.put(R.id.tv_time, 7);
        sViewsWithIds.put(R.id.slider, 8);
        sViewsWithIds.put(R.id.tv_duration, 9);
        sViewsWithIds.put(R.id.tv_current_title, 10);
        sViewsWithIds.put(R.id.ll_target_format, 11);
        sViewsWithIds.put(R.id.tv_target_format, 12);
        sViewsWithIds.put(R.id.ll_resolving_power, 13);
        sViewsWithIds.put(R.id.tv_resolving_power, 14);
        sViewsWithIds.put(R.id.ll_frame_rate, 15);
        sViewsWithIds.put(R.id.tv_frame_rate, 16);
        sViewsWithIds.put(R.id.ll_video_bitrate, 17);
        sViewsWithIds.put(R.id.tv_video_bitrate, 18);
        sViewsWithIds.put(R.id.btn_format, 19);
    }
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ActivityVideoFormatChangeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 20 here must agree with the table sizes above, because mapBindings writes each view
        // at the index the tables give it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    public ActivityVideoFormatChangeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts run in the parent's alphabetical parameter order. btnFormat comes first and is
        // read from bindings[19], where R.id.btn_format was mapped, and videoView comes last and
        // is read from bindings[5].
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[19]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer) bindings[4]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[17]
            , (com.velnovex.geshi.databinding.LayoutNavigationBinding) bindings[1]
            , (com.google.android.material.slider.Slider) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (android.widget.VideoView) bindings[5]
            );
        // Slot 0 is the root view itself, typed here as a RelativeLayout.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the mapping tag before setRootTag marks root as owned by this binding.
        this.mboundView0.setTag(null);
        // Links navigation as a child binding so its change notifications arrive at onFieldChange
        // with local field 0.
        setContainedBinding(this.navigation);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x2 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the catch-all with no variable behind it; bit 0x1 is left for
                // navigation changes.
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
        // Returns true if the child still has work, even when this binding's flags are zero.
        if (navigation.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value without storing anything, reporting true every time.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the child's lifecycle-aware observers on the same owner as this binding.
        navigation.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The cast is unchecked; local field 0 is registered only for the navigation
                // binding.
                return onChangeNavigation((com.velnovex.geshi.databinding.LayoutNavigationBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeNavigation(com.velnovex.geshi.databinding.LayoutNavigationBinding Navigation, int fieldId) {
        // 0 is BR._all: the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // A change to the whole child (fieldId 0) sets bit 0x1 and asks for a rebind;
                    // other field ids are ignored.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing first means a change raised while the child executes leaves its bit set for
            // a later pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(navigation);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): navigation
        flag 1 (0x2L): null
    flag mapping end*/
}
