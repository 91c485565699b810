/*
 * Holds final references to four views of one screen: a TextView, two ImageViews and a CutView
 * from the app's widget package. They are set once in the constructor from what the subclass
 * passes in and read directly through the public fields.
 */
package com.velnovex.geshi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.velnovex.geshi.widget.CutView;

/**
 * 图片裁剪页面
 */
public abstract class ActivityCropBinding extends ViewDataBinding {

    @NonNull
    public final TextView btnComp;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final CutView viewCut;

    public ActivityCropBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               TextView btnComp, ImageView imageView, ImageView ivBack,
                               CutView viewCut) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnComp = btnComp;
        this.imageView = imageView;
        this.ivBack = ivBack;
        this.viewCut = viewCut;
    }
}
