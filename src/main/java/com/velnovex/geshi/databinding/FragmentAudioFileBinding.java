package com.velnovex.geshi.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the list, the empty text and the select-all bar of the audio file page.
 */
public abstract class FragmentAudioFileBinding extends ViewDataBinding {
    /**
     * A CheckBox is also a TextView, so if the slots of cbAll and tvNoData were swapped, the
     * tvNoData cast would still pass.
     */
    @NonNull
    public final CheckBox cbAll;
    @NonNull
    public final LinearLayout llBot;
    @NonNull
    public final RecyclerView rvWork;
    @NonNull
    public final TextView tvNoData;

    /**
     * Parameters must follow the alphabetical field order; the Impl passes its slots positionally.
     */
    public FragmentAudioFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CheckBox cbAll, LinearLayout llBot, RecyclerView rvWork, TextView tvNoData) {
        // The Impl passes 0 here because the page observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.cbAll = cbAll;
        this.llBot = llBot;
        this.rvWork = rvWork;
        this.tvNoData = tvNoData;
    }
}
