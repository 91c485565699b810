/*
 * Holds final references to the same six views and types as FragmentImgFileBinding: three text
 * views, a check box, a linear layout and a recycler view. The subclass locates them and hands
 * them in, and this class stores them unchanged.
 */
package com.velnovex.geshi.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentVideoFileBinding extends ViewDataBinding {

    @NonNull
    public final TextView btnDel;
    @NonNull
    public final CheckBox cbAll;
    @NonNull
    public final LinearLayout llBot;
    @NonNull
    public final TextView navigation;
    @NonNull
    public final RecyclerView rvWork;
    @NonNull
    public final TextView tvNoData;

    /**
     * _localFieldCount goes straight to ViewDataBinding; the subclass passes 0 because nothing is
     * observed.
     */
    public FragmentVideoFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView btnDel, CheckBox cbAll, LinearLayout llBot, TextView navigation, RecyclerView rvWork,
        TextView tvNoData) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDel = btnDel;
        this.cbAll = cbAll;
        this.llBot = llBot;
        this.navigation = navigation;
        this.rvWork = rvWork;
        this.tvNoData = tvNoData;
    }
}
