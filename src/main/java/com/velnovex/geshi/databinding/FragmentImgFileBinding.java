/*
 * Holds final references to six views of one layout: three text views (btnDel, navigation,
 * tvNoData), a check box, a linear layout and a recycler view. Callers use them directly instead
 * of looking views up. The concrete subclass locates the views and passes them to the constructor,
 * and this class only stores them.
 */
package com.velnovex.geshi.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentImgFileBinding extends ViewDataBinding {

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
     * _localFieldCount is handed straight to ViewDataBinding as the number of observed fields; the
     * subclass passes 0.
     */
    public FragmentImgFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
