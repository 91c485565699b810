package com.velnovex.geshi.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velnovex.geshi.widget.AreaCutView;
import com.velnovex.geshi.widget.videorangeslider.RangeSlider;

/**
 * Binding for the video watermark removal screen: the preview with its crop overlay, the frame
 * strip with its range slider and the action button.
 */
public abstract class ActivityVideoRmWatermarkBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnCrop;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AreaCutView cropView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flVv;

  /**
   * This field is the navigation include's binding, not a view.
   */
  @NonNull
  public final LayoutNavigationBinding navigation;

  /**
   * This is the project's own RangeSlider from the videorangeslider package, not the Material
   * slider.
   */
  @NonNull
  public final RangeSlider rangeSeekbar;

  /**
   * Despite its name, rlCut is typed as a LinearLayout. Casts into it must match that type.
   */
  @NonNull
  public final LinearLayout rlCut;

  /**
   * rvFrame holds the frame strip the range slider sits over.
   */
  @NonNull
  public final RecyclerView rvFrame;

  @NonNull
  public final TextView tvTimeEnd;

  @NonNull
  public final TextView tvTimeStart;

  @NonNull
  public final VideoView videoView;

  /**
   * The view parameters are in alphabetical field order; the Impl passes its binding slots
   * positionally in this order.
   */
  public ActivityVideoRmWatermarkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnCrop, LinearLayout container, AreaCutView cropView,
      FrameLayout flContainer, FrameLayout flVv, LayoutNavigationBinding navigation,
      RangeSlider rangeSeekbar, LinearLayout rlCut, RecyclerView rvFrame, TextView tvTimeEnd,
      TextView tvTimeStart, VideoView videoView) {
    // The count sizes the base class's table of observed fields, one entry per include.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCrop = btnCrop;
    this.container = container;
    this.cropView = cropView;
    this.flContainer = flContainer;
    this.flVv = flVv;
    this.navigation = navigation;
    this.rangeSeekbar = rangeSeekbar;
    this.rlCut = rlCut;
    this.rvFrame = rvFrame;
    this.tvTimeEnd = tvTimeEnd;
    this.tvTimeStart = tvTimeStart;
    this.videoView = videoView;
  }
}
