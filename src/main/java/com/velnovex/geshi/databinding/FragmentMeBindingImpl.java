/*
 * Builds the concrete binding for the 21-view layout declared by FragmentMeBinding. mapBindings
 * scans the inflated tree into a 22-slot array: slot 0 is the root BounceScrollView and slots 1 to
 * 21 come from sViewsWithIds. The second constructor casts those slots into the parent's fields.
 * No variables or expressions exist, so binding work reduces to setting and clearing mDirtyFlags.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huoyubai.pdfzj.R;
import com.velnovex.geshi.widget.BounceScrollView;
import com.velnovex.geshi.widget.ShapeImageView;

public class FragmentMeBindingImpl extends FragmentMeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_placeholder, 1);
        sViewsWithIds.put(R.id.cl_user, 2);
        sViewsWithIds.put(R.id.iv_head, 3);
        sViewsWithIds.put(R.id.iv_vip, 4);
        sViewsWithIds.put(R.id.tv_name, 5);
        sViewsWithIds.put(R.id.tv_vip, 6);
        sViewsWithIds.put(R.id.cl_vip, 7);
        sViewsWithIds.put(R.id.tv_1, 8);
        sViewsWithIds.put(R.id.tv_2, 9);
        sViewsWithIds.put(R.id.btn_join_vip, 10);
        sViewsWithIds.put(R.id.ll_menu, 11);
        sViewsWithIds.put(R.id.btn_video, 12);
        sViewsWithIds.put(R.id.btn_audio, 13);
        sViewsWithIds.put(R.id.btn_praise, 14);
        sViewsWithIds.put(R.id.btn_contact, 15);
        sViewsWithIds.put(R.id.btn_share, 16);
        sViewsWithIds.put(R.id.btn_agreement, 17);
        sViewsWithIds.put(R.id.btn_privacy, 18);
        sViewsWithIds.put(R.id.btn_about, 19);
        sViewsWithIds.put(R.id.ll_icp_info, 20);
        sViewsWithIds.put(R.id.tv_icp_info, 21);
    }
    // views
    @NonNull
    public final BounceScrollView mboundView0;

    public FragmentMeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots are needed: the root plus the 21 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    public FragmentMeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in the parent's parameter order, but each one reads the slot its id was
        // given. btnAbout comes first yet reads bindings[19], and btnContact reads bindings[15] as
        // a LinearLayout. An index out of step with the map binds the wrong view or throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (TextView) bindings[19]
            , (TextView) bindings[17]
            , (TextView) bindings[13]
            , (LinearLayout) bindings[15]
            , (AppCompatButton) bindings[10]
            , (TextView) bindings[14]
            , (TextView) bindings[18]
            , (LinearLayout) bindings[16]
            , (TextView) bindings[12]
            , (ConstraintLayout) bindings[2]
            , (ConstraintLayout) bindings[7]
            , (ShapeImageView) bindings[3]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[20]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[21]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        // The root BounceScrollView is kept only in this subclass, because the parent declares no
        // field for it.
        this.mboundView0 = (BounceScrollView) bindings[0];
        // Drops the root's tag once mapBindings has consumed it. setRootTag then stores this
        // binding on the root so it can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Flags the binding dirty and asks for a rebind, so hasPendingBindings is true until
        // executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every access to mDirtyFlags happens under this object's monitor, so updates from
        // different threads are seen consistently.
        synchronized(this) {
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so any id is accepted and the value is discarded.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field count is 0, so no observed field exists and no change ever triggers a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to evaluate, so executing bindings only resets the dirty bits to 0.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
