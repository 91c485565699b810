package com.velnovex.geshi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Binding for the result player screen: the players and the share, rename and delete actions.
 */
public abstract class ActivityVideoPlayBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnRename;

  @NonNull
  public final TextView btnShare;

  /**
   * Two players share this screen: gsyVideo and the platform VideoView below. Each is a separate
   * field.
   */
  @NonNull
  public final StandardGSYVideoPlayer gsyVideo;

  @NonNull
  public final ImageView ivMusic;

  /**
   * This is a binding object, not a view. Its root view sits inside this layout.
   */
  @NonNull
  public final LayoutNavigationBinding navigation;

  @NonNull
  public final VideoView videoView;

  /**
   * The view parameters are in alphabetical field order; the Impl passes its binding slots
   * positionally in this order.
   */
  public ActivityVideoPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnDelete, TextView btnRename, TextView btnShare, StandardGSYVideoPlayer gsyVideo,
      ImageView ivMusic, LayoutNavigationBinding navigation, VideoView videoView) {
    // The count sizes the base class's table of observed fields. The Impl passes 1 for the
    // navigation include.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.btnRename = btnRename;
    this.btnShare = btnShare;
    this.gsyVideo = gsyVideo;
    this.ivMusic = ivMusic;
    this.navigation = navigation;
    this.videoView = videoView;
  }
}
