package com.velnovex.geshi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

/**
 * Binding for the output images screen: a pager of the images with share, rename and delete
 * actions.
 */
public abstract class ActivityImgPreviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llDel;

  @NonNull
  public final LinearLayout llRename;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final TextView tvCurrentIndex;

  /**
   * The pager and the index text are separate fields. Nothing in this binding keeps the text in
   * step with the current page.
   */
  @NonNull
  public final ViewPager vpPic;

  /**
   * The view parameters are sorted by field name; the Impl constructor passes its array slots
   * positionally in this order.
   */
  public ActivityImgPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, LinearLayout llDel, LinearLayout llRename, LinearLayout llShare,
      TextView tvCurrentIndex, ViewPager vpPic) {
    // The fields are assigned only after super returns, so the base constructor never sees them.
    // _localFieldCount sizes the base class's table of observed fields, and the Impl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.llDel = llDel;
    this.llRename = llRename;
    this.llShare = llShare;
    this.tvCurrentIndex = tvCurrentIndex;
    this.vpPic = vpPic;
  }
}
