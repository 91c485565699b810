/*
 * Runs an OCR capture screen: a live camera preview whose snapshot, or one image picked from the
 * gallery, is handed with the chosen language index to OcrResultActivity. initData shows a
 * permission banner when camera access is missing, and the banner's button drives
 * reqCameraPermission. The album button goes through reqPermission before selectPic. Both capture
 * and gallery pick pass the same VIP trial gate first. The camera is configured once in initView,
 * opened in onResume and closed in onPause, and fields hold the flash state, the language index
 * and the permission tip shared between callbacks.
 */
package com.velnovex.geshi.activities.ocr;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.huoyubai.pdfzj.R;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.dialogs.PopNotification;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.FileCallback;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.Audio;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.gesture.Gesture;
import com.otaliastudios.cameraview.gesture.GestureAction;
import com.velnovex.geshi.base.BaseActivity;
import com.velnovex.geshi.constant.FileConstant;
import com.velnovex.geshi.databinding.ActivityOcrCameraBinding;
import com.velnovex.geshi.model.filter.Filters;
import com.velnovex.geshi.popup.CameraFilterPopup;
import com.velnovex.geshi.popup.PopupHolder;
import com.velnovex.geshi.utils.ImageEngine;
import com.velnovex.geshi.utils.NewVipUtil;
import com.velnovex.geshi.widget.CommonPopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OcrCameraActivity extends BaseActivity<ActivityOcrCameraBinding> {

    /**
     * Holds the filter popup created by showCameraFilterPopup; the popup's close listener reads
     * this field at click time, so it must be assigned before the popup is shown.
     */
    public CommonPopupWindow commonPopupWindow;
    /**
     * flashState toggles between 201 (flash off) and 202 (torch on) in setFlash; a cameraState of
     * 102 makes setFlash refuse with a toast, while 101 lets it toggle.
     */
    public int cameraState = 101,flashState = 201;
    /**
     * isReqCameraPermission is set once the camera request is granted, and later
     * reqCameraPermission calls then open the settings page instead; isReqReadPermission is set on
     * any storage denial and is read by reqPermission.
     */
    public boolean isReqCameraPermission,isReqReadPermission;
    /**
     * Sticky tip shown while a permission dialog is up; each request overwrites it, and both
     * result callbacks dismiss it after a null check because it is only assigned inside the
     * interceptor.
     */
    public PopNotification popNotification;
    /**
     * Index into the language list shown by ivLanguage, kept so the menu reopens with the last
     * choice selected and handed on to the result screen; 0 is the first entry.
     */
    public int selectMenuIndex;

    public static void start(Activity act) {
        act.startActivity(new Intent(act, OcrCameraActivity.class));
    }

    @Override
    public void initData() {
        initStatusBar(R.color.main_color,false);
        // The banner covers the preview until camera access exists; reqCameraPermission's
        // onGranted hides it again.
        if (!XXPermissions.isGranted(mActivity, Permission.CAMERA)){
            binding.rlPermissionRequest.setVisibility(View.VISIBLE);
        } else {
            binding.rlPermissionRequest.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        binding.ivToolbarBack.setOnClickListener(view -> finish());
        binding.tvReqPermission.setOnClickListener(view -> reqCameraPermission());
        configCamera();

        binding.ivAlbum.setOnClickListener(view -> {
            // Only the write permission is checked here, but reqPermission asks for the whole
            // storage group and calls selectPic itself once all are granted.
            if(!XXPermissions.isGranted(mActivity, Permission.WRITE_EXTERNAL_STORAGE)){
                reqPermission();
            } else {
                selectPic();
            }
        });

        binding.ivFilter.setOnClickListener(view -> showCameraFilterPopup());
        binding.ivCamera.setOnClickListener(view -> {
            // A non-VIP user with no free OCR uses left is stopped here. The login check comes
            // first, so a user who is not logged in returns without the VIP dialog; otherwise the
            // dialog opens and a toast says no trials remain.
            if(NewVipUtil.isNotVip(mActivity) && NewVipUtil.isUseScanOcr()){
                if (NewVipUtil.isNotLogin(mActivity)){
                    return;
                }
                NewVipUtil.showVipDialog(mActivity);
                ToastUtils.showShort("已无试用次数，开通VIP无限使用");
                return;
            }
            // takePictureSnapshot does not return the image; it arrives in the onPictureTaken
            // listener registered in configCamera.
            if (XXPermissions.isGranted(this, Permission.CAMERA)) {
                binding.cameraView.takePictureSnapshot();
            } else {
                ToastUtils.showShort("请先点击上方授予拍摄权限后再使用本功能!");
            }
        });

        binding.ivLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position in this array is the language index stored in selectMenuIndex and
                // passed to OcrResultActivity, so reordering entries changes what the result
                // screen receives.
                BottomMenu.show(new String[]{"中文", "英语", "日语", "法语","德语","俄语","西班牙语","葡萄牙语","意大利语","阿拉伯语"})
                        .setMessage("请选择要识别的语言。默认识别中文图片内容。")
                        .setTitle("选择识别语言")
                        .setOnMenuItemClickListener(new OnMenuItemClickListener<BottomMenu>() {
                            @Override
                            public boolean onClick(BottomMenu dialog, CharSequence text, int index) {
                                // The tapped position is saved at once; nothing else uses it until
                                // a capture or gallery pick.
                                selectMenuIndex = index;
                                return false;
                            }
                        })
                        .setSelection(selectMenuIndex);
            }
        });
    }

    public final void configCamera() {
        // Ties the camera to this activity's lifecycle, alongside the explicit open and close in
        // onResume and onPause.
        binding.cameraView.setLifecycleOwner(this);
        binding.cameraView.setAudio(Audio.OFF);
        // A tap on the preview triggers autofocus.
        binding.cameraView.mapGesture(Gesture.TAP, GestureAction.AUTO_FOCUS);
        binding.cameraView.setPlaySounds(false);//关闭拍摄快门声音
        binding.cameraView.post(() -> {});
        //点击闪光灯
        binding.ivCameraFlash.setOnClickListener(view -> setFlash());

        binding.cameraView.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(@NonNull PictureResult result) {
                super.onPictureTaken(result);
                // Every capture is written to the same ocr_temp.jpg path in this folder, and the
                // folder is created first in case it does not exist yet.
                String folderPath = FileConstant.CAMERA_SAVE_FOLDER;
                FileUtils.createOrExistsDir(folderPath);
                File destFile = new File(new File(folderPath), "ocr_temp.jpg");
                result.toFile(destFile, new FileCallback() {
                    @Override
                    public void onFileReady(@Nullable File file) {
                        // When no file comes back, the result screen is not opened and the user
                        // stays on the camera.
                        if (file != null) {
                            OcrResultActivity.start(mActivity, file.getAbsolutePath(), selectMenuIndex);
                        }
                    }
                });
            }
        });

    }

    /**
     * 申请拍摄权限
     */
    public final void reqCameraPermission(){
        // Once the flag is set, the request is not repeated; the user gets a toast and is sent to
        // the app's permission settings page instead.
        if (isReqCameraPermission){
            ToastUtils.showShort("您已拒绝相机权限申请，请手动给予权限后再继续使用!");
            XXPermissions.startPermissionActivity(mActivity);
            return;
        }
        XXPermissions.with(mActivity)
                .permission(Permission.CAMERA)
                .interceptor(new IPermissionInterceptor() {
                    @Override
                    public void requestPermissions(Activity activity, OnPermissionCallback callback, List<String> permissions) {
                        // The super call performs the actual system request. The tip shown after
                        // it has spaces stripped and stays up (noAutoDismiss) until one of the
                        // callbacks dismisses it.
                        IPermissionInterceptor.super.requestPermissions(activity, callback, permissions);
                        popNotification = PopNotification.show(getString(R.string.interceptor_camera_permission_tip).replaceAll(" ", "")).noAutoDismiss();
                    }
                })
                .request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // The banner hides only when every requested permission was granted; with only
                // CAMERA requested, that is the normal grant.
                if (all){
                    binding.rlPermissionRequest.setVisibility(View.GONE);
                }
                isReqCameraPermission = true;
                if (popNotification != null) popNotification.dismiss();
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                // never means the system will no longer show the dialog, so the settings page for
                // the denied permissions is the only path left.
                if (never) {
                    XXPermissions.startPermissionActivity(mActivity, permissions);
                }
                if (popNotification != null) popNotification.dismiss();
            }
        });
    }

    /**
     * 选择图片
     */
    public final void selectPic(){
        // Same trial gate as the shutter button, repeated here because reqPermission can call this
        // method directly after a grant.
        if(NewVipUtil.isNotVip(mActivity) && NewVipUtil.isUseScanOcr()){
            if (NewVipUtil.isNotLogin(mActivity)){
                return;
            }
            NewVipUtil.showVipDialog(mActivity);
            ToastUtils.showShort("已无试用次数，开通VIP无限使用");
            return;
        }
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(new ImageEngine())
                .setMaxSelectNum(1)// 最大图片选择数量
                .isDisplayCamera(false)// 是否显示拍照按钮
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // At most one image can be selected, so only the first result is used; the
                        // real path and the chosen language are handed on to the result screen.
                        String imagePath = result.get(0).getRealPath();
                        OcrResultActivity.start(mActivity, imagePath, selectMenuIndex);
                    }

                    @Override
                    public void onCancel() {
                        ToastUtils.showShort("取消选择");
                    }
                });
    }

    /**
     * 显示相机滤镜弹窗
     */
    public void showCameraFilterPopup() {
        // A new popup is built on every tap and replaces the field, so the close callback
        // dismisses whichever popup the field holds at that moment.
        commonPopupWindow = PopupHolder.bottomPopupWindow(
                mActivity,
                R.layout.popup_camera_filter,
                new CameraFilterPopup(new CameraFilterPopup.OnCameraFilterListener() {
                    @Override
                    public void onCloseClick() {
                        commonPopupWindow.dismiss();
                    }

                    @Override
                    public void onAdapterItemClick(Filters filters) {
                        // Each pick creates a new filter instance from the chosen entry and
                        // applies it to the live preview.
                        binding.cameraView.setFilter(filters.newInstance());
                    }
                }));
        commonPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 设置闪光灯模式
     */
    public final void setFlash(){
        if(cameraState == 102){
            ToastUtils.showShort("前置摄像头无法启用闪光灯");
            return;
        }
        // Example: the first tap moves 201 to 202 and turns the torch on; the next tap goes back
        // to 201 and turns it off.
        if(flashState == 201){
            flashState = 202;
            binding.cameraView.setFlash(Flash.TORCH);
        }else{
            flashState = 201;
            binding.cameraView.setFlash(Flash.OFF);
        }
    }

    /**
     * 申请读写权限
     */
    public final void reqPermission(){
        // This flag is set on the first denial, so until the permission is granted the request is
        // not repeated; later taps only send the user to settings.
        if (isReqReadPermission && !XXPermissions.isGranted(mActivity, Permission.Group.STORAGE)){
            ToastUtils.showShort("您已拒绝该权限申请，请给予权限后再继续使用!");
            XXPermissions.startPermissionActivity(mActivity);
            return;
        }
        XXPermissions.with(this)
                .permission(Permission.Group.STORAGE)
                .interceptor(new IPermissionInterceptor() {
                    @Override
                    public void requestPermissions(Activity activity, OnPermissionCallback callback, List<String> permissions) {
                        IPermissionInterceptor.super.requestPermissions(activity, callback, permissions);
                        popNotification = PopNotification.show(getString(R.string.interceptor_read_permission_tip).replaceAll(" ", "")).noAutoDismiss();
                    }
                })
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // After a full grant the user goes straight on to the picker without
                        // tapping again.
                        if (all){
                            selectPic();
                        }
                        if (popNotification != null) popNotification.dismiss();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // Any denial sets the flag below, but only a permanent one also opens the
                        // settings page now.
                        if (never) {
                            ToastUtils.showShort("请给予读写权限，否则功能将无法正常使用");
                            XXPermissions.startPermissionActivity(mActivity, permissions);
                        }
                        isReqReadPermission = true;
                        if (popNotification != null) popNotification.dismiss();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with close in onPause, so the camera is only held while the screen is in the
        // foreground.
        binding.cameraView.open();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.cameraView.close();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ocr_camera;
    }
}
