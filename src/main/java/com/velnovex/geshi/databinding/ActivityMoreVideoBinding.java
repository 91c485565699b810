/*
 * Declares typed references for the video-tools screen: twelve LinearLayouts, which are
 * llM3u8Extract plus eleven llVideo… entries, and the included layout_navigation binding. The
 * class is abstract and holds no binding logic. A subclass finds the views and passes them to the
 * constructor, which stores each one into a final field.
 */
package com.velnovex.geshi.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityMoreVideoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llM3u8Extract;

  @NonNull
  public final LinearLayout llVideoAddAudio;

  @NonNull
  public final LinearLayout llVideoAddWatermark;

  @NonNull
  public final LinearLayout llVideoCompress;

  @NonNull
  public final LinearLayout llVideoCrop;

  @NonNull
  public final LinearLayout llVideoFormat;

  @NonNull
  public final LinearLayout llVideoResize;

  @NonNull
  public final LinearLayout llVideoReverse;

  @NonNull
  public final LinearLayout llVideoRmWatermark;

  @NonNull
  public final LinearLayout llVideoSpeed;

  @NonNull
  public final LinearLayout llVideoSplicing;

  @NonNull
  public final LinearLayout llVideoToGif;

  /**
   * This is a binding object for the included layout, so its views are reached through its own
   * fields rather than directly.
   */
  @NonNull
  public final LayoutNavigationBinding navigation;

  /**
   * Arguments follow alphabetical field order with navigation last. The twelve LinearLayout
   * parameters share one type, so a swapped pair compiles but binds the wrong view.
   */
  public ActivityMoreVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llM3u8Extract, LinearLayout llVideoAddAudio, LinearLayout llVideoAddWatermark,
      LinearLayout llVideoCompress, LinearLayout llVideoCrop, LinearLayout llVideoFormat,
      LinearLayout llVideoResize, LinearLayout llVideoReverse, LinearLayout llVideoRmWatermark,
      LinearLayout llVideoSpeed, LinearLayout llVideoSplicing, LinearLayout llVideoToGif,
      LayoutNavigationBinding navigation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llM3u8Extract = llM3u8Extract;
    this.llVideoAddAudio = llVideoAddAudio;
    this.llVideoAddWatermark = llVideoAddWatermark;
    this.llVideoCompress = llVideoCompress;
    this.llVideoCrop = llVideoCrop;
    this.llVideoFormat = llVideoFormat;
    this.llVideoResize = llVideoResize;
    this.llVideoReverse = llVideoReverse;
    this.llVideoRmWatermark = llVideoRmWatermark;
    this.llVideoSpeed = llVideoSpeed;
    this.llVideoSplicing = llVideoSplicing;
    this.llVideoToGif = llVideoToGif;
    this.navigation = navigation;
  }

}
