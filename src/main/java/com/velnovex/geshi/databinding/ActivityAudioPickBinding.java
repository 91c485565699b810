/*
 * Abstract holder of typed references to the audio-pick screen's views, among them a search box, a
 * refreshable list and a no-permission panel, plus two included bindings for navigation and a type
 * selector. Built on the androidx ViewDataBinding, it has a subclass look the views up, and the
 * constructor stores each one in a public final field.
 */
package com.velnovex.geshi.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityAudioPickBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnPermission;
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final ImageView ivSelFile;
    @NonNull
    public final LayoutSelTypeBinding llIncludeLayout;
    @NonNull
    public final LinearLayout llNoPermission;
    @NonNull
    public final LayoutNavigationBinding navigation;
    @NonNull
    public final RelativeLayout rlSearch;
    @NonNull
    public final RecyclerView rvAudio;
    @NonNull
    public final SmartRefreshLayout srl;
    @NonNull
    public final TextView tvNoData;
  /**
   * _localFieldCount goes to ViewDataBinding; the subclass passes 2, one per include, so that both
   * can be watched.
   */
  public ActivityAudioPickBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnPermission, EditText etSearch, ImageView ivSelFile,
      LayoutSelTypeBinding llIncludeLayout, LinearLayout llNoPermission,
      LayoutNavigationBinding navigation, RelativeLayout rlSearch, RecyclerView rvAudio,
      SmartRefreshLayout srl, TextView tvNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPermission = btnPermission;
    this.etSearch = etSearch;
    this.ivSelFile = ivSelFile;
    this.llIncludeLayout = llIncludeLayout;
    this.llNoPermission = llNoPermission;
    this.navigation = navigation;
    this.rlSearch = rlSearch;
    this.rvAudio = rvAudio;
    this.srl = srl;
    this.tvNoData = tvNoData;
  }
}
