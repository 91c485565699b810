package com.velnovex.geshi.databinding;

import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velnovex.geshi.widget.videorangeslider.RangeSlider;

/**
 * Binding for the video cut screen: the player, the frame strip with its range slider and the
 * start and end times.
 */
public abstract class ActivityVideoCutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnCut;

  @NonNull
  public final LayoutNavigationBinding navigation;

  /**
   * This RangeSlider is the app's own widget class, not the Material one of the same name.
   */
  @NonNull
  public final RangeSlider rangeSeekbar;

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
  public ActivityVideoCutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnCut, LayoutNavigationBinding navigation, RangeSlider rangeSeekbar,
      RecyclerView rvFrame, TextView tvTimeEnd, TextView tvTimeStart, VideoView videoView) {
    // Receives a local field count of 1 from the Impl, which counts the included navigation
    // layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCut = btnCut;
    // The included layout's binding. The Impl registers it as a contained binding only after this
    // constructor returns.
    this.navigation = navigation;
    this.rangeSeekbar = rangeSeekbar;
    this.rvFrame = rvFrame;
    this.tvTimeEnd = tvTimeEnd;
    this.tvTimeStart = tvTimeStart;
    this.videoView = videoView;
  }
}
