package com.velnovex.geshi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.otaliastudios.cameraview.CameraView;

/**
 * Binding for the OCR camera screen: the camera preview, its toolbar and bottom buttons, and the
 * permission banner.
 */
public abstract class ActivityOcrCameraBinding extends ViewDataBinding {
  /**
   * cameraView comes from the cameraview library. This binding only holds it and does not drive
   * its lifecycle.
   */
  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivCameraFlash;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivLanguage;

  @NonNull
  public final ImageView ivToolbarBack;

  /**
   * rlPermissionRequest and tvReqPermission are plain fields. Nothing in this binding decides
   * whether the banner shows.
   */
  @NonNull
  public final RelativeLayout rlPermissionRequest;

  @NonNull
  public final TextView tvReqPermission;

  /**
   * The view parameters are sorted by field name; the Impl constructor passes its array slots
   * positionally in this order.
   */
  public ActivityOcrCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CameraView cameraView, ImageView ivAlbum, ImageView ivCamera, ImageView ivCameraFlash,
      ImageView ivFilter, ImageView ivLanguage, ImageView ivToolbarBack,
      RelativeLayout rlPermissionRequest, TextView tvReqPermission) {
    // The fields are assigned only after super returns, so the base constructor never sees them.
    // The Impl passes 0 as _localFieldCount because nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraView = cameraView;
    this.ivAlbum = ivAlbum;
    this.ivCamera = ivCamera;
    this.ivCameraFlash = ivCameraFlash;
    this.ivFilter = ivFilter;
    this.ivLanguage = ivLanguage;
    this.ivToolbarBack = ivToolbarBack;
    this.rlPermissionRequest = rlPermissionRequest;
    this.tvReqPermission = tvReqPermission;
  }
}
