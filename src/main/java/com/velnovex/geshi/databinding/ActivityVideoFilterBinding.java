/*
 * Holds final references to one screen's views (a bottom LinearLayout, an included navigation
 * binding, a RecyclerView, a TextView and a VideoPreviewView) so code can reach them without
 * lookups. A subclass finds the views and passes them in, and the constructor gives the
 * observed-field count to ViewDataBinding and stores each reference once.
 */
package com.velnovex.geshi.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.cj.videoeditor.widget.VideoPreviewView;

public abstract class ActivityVideoFilterBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout llBottomTool;

    @NonNull
    public final LayoutNavigationBinding navigation;

    @NonNull
    public final RecyclerView rvFilter;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final VideoPreviewView videoView;

    public ActivityVideoFilterBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LinearLayout llBottomTool, LayoutNavigationBinding navigation,
        RecyclerView rvFilter, TextView tvConfirm, VideoPreviewView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llBottomTool = llBottomTool;
        this.navigation = navigation;
        this.rvFilter = rvFilter;
        this.tvConfirm = tvConfirm;
        this.videoView = videoView;
    }

}
