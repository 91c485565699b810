package com.velnovex.geshi.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.velnovex.geshi.widget.AreaCutView;

/**
 * Binding for the video size screen: the preview frame, the crop overlay on it and the crop
 * button.
 */
public abstract class ActivityVideoResizeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnCrop;

  /**
   * A project crop overlay drawn over the preview frames.
   */
  @NonNull
  public final AreaCutView cropView;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * flContainer and flVv are two separate frames. The Impl fills them from slots 4 and 5 in that
   * order.
   */
  @NonNull
  public final FrameLayout flVv;

  @NonNull
  public final LayoutNavigationBinding navigation;

  @NonNull
  public final VideoView videoView;

  /**
   * The view parameters are in alphabetical field order; the Impl passes its binding slots
   * positionally in this order.
   */
  public ActivityVideoResizeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnCrop, AreaCutView cropView, FrameLayout flContainer, FrameLayout flVv,
      LayoutNavigationBinding navigation, VideoView videoView) {
    // The Impl passes 1 here, for the single navigation include.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCrop = btnCrop;
    this.cropView = cropView;
    this.flContainer = flContainer;
    this.flVv = flVv;
    this.navigation = navigation;
    this.videoView = videoView;
  }
}
