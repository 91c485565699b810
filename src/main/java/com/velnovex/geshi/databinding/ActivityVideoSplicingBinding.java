/*
 * Holds final, non-null references to one screen's widgets and to its included navigation binding,
 * each assigned once in the constructor. The constructor first forwards the binding component, the
 * root and the observed-field count to ViewDataBinding, then stores each argument.
 * ActivityVideoSplicingBindingImpl supplies the widgets by casting slots of its mapped view array
 * in this parameter order.
 */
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

import com.velnovex.geshi.widget.videorangeslider.RangeSlider;

public abstract class ActivityVideoSplicingBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnComplete;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * This is a child binding, not a view; the subclass registers it so that changes and the
   * lifecycle owner pass between the two.
   */
  @NonNull
  public final LayoutNavigationBinding navigation;

  @NonNull
  public final RangeSlider rangeSeekbar;

  @NonNull
  public final LinearLayout rlCut;

  @NonNull
  public final RecyclerView rvFrame;

  @NonNull
  public final TextView tvTimeEnd;

  @NonNull
  public final TextView tvTimeStart;

  @NonNull
  public final VideoView videoView;

  /**
   * Arguments are matched by position, so callers must pass them in this order, from the button
   * first to the video view last.
   */
  public ActivityVideoSplicingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnComplete, LinearLayout container, FrameLayout flContainer,
      LayoutNavigationBinding navigation, RangeSlider rangeSeekbar, LinearLayout rlCut,
      RecyclerView rvFrame, TextView tvTimeEnd, TextView tvTimeStart, VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnComplete = btnComplete;
    this.container = container;
    this.flContainer = flContainer;
    this.navigation = navigation;
    this.rangeSeekbar = rangeSeekbar;
    this.rlCut = rlCut;
    this.rvFrame = rvFrame;
    this.tvTimeEnd = tvTimeEnd;
    this.tvTimeStart = tvTimeStart;
    this.videoView = videoView;
  }
}
