package com.velnovex.geshi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huoyubai.pdfzj.R;

/**
 * Holds the title, the time and the selection checkbox of one work item.
 */
public abstract class ItemWorkBinding extends ViewDataBinding {
    /**
     * Callers reach the four views through these final fields instead of looking them up by id.
     */
    @NonNull
    public final CheckBox cb;
    @NonNull
    public final FrameLayout flCb;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTitle;

    /**
     * Parameters must follow the alphabetical field order; the Impl passes its slots positionally.
     */
    public ItemWorkBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox cb,
        FrameLayout flCb, TextView tvTime, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cb = cb;
        this.flCb = flCb;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    /**
     * Inflates one list item; adapters pass their parent with attachToParent false.
     */
    @NonNull
    public static ItemWorkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // The layout id and the type argument go together: a change to the root or the ids of
        // item_work must be mirrored in ItemWorkBindingImpl.
        return ViewDataBinding.<ItemWorkBinding>inflateInternal(inflater, R.layout.item_work, root, attachToRoot,
            DataBindingUtil.getDefaultComponent());
    }
}
