/*
 * Holds final, non-null references to one screen's widgets and to its included navigation binding,
 * each set once in the constructor. The constructor forwards the binding component, the root and
 * the observed-field count to ViewDataBinding, then stores each argument.
 * ActivityVideoToGifBindingImpl fills these fields by casting slots of its mapped view array in
 * the parameter order used here.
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

public abstract class ActivityVideoToGifBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnFormat;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * This is a nested binding rather than a view; the subclass registers it so that dirty state and
   * the lifecycle owner pass between them.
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
   * Parameters are positional, so the subclass must order its casts exactly like this, from
   * btnFormat first to videoView last.
   */
  public ActivityVideoToGifBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnFormat, LinearLayout container, FrameLayout flContainer,
      LayoutNavigationBinding navigation, RangeSlider rangeSeekbar, LinearLayout rlCut,
      RecyclerView rvFrame, TextView tvTimeEnd, TextView tvTimeStart, VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFormat = btnFormat;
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
