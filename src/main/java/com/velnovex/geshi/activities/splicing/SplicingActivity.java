/*
 * Lets the user pick several gallery images, reorder or remove them in a three-column grid, and
 * stitch them into one picture, horizontally or vertically. picPathList is the shared state.
 * Picking, dragging, item clicks and clearing all change it, then initAdapter rebuilds the grid
 * from it. The same list is handed to PicSplicingUtils, which draws from it. Picking first checks
 * storage permission and may route through reqPermissionAndStart. Splicing needs at least two
 * images and opens a type popup. Its start button checks the VIP trial rule before drawing, and
 * PicSplicingUtils' listener reports the saved path or failure.
 */
package com.velnovex.geshi.activities.splicing;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.huoyubai.pdfzj.R;
import com.kongzue.dialogx.dialogs.PopNotification;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.velnovex.geshi.adapter.splicing.PicSplicingAdapter;
import com.velnovex.geshi.base.BaseActivity;
import com.velnovex.geshi.databinding.ActivitySplicingBinding;
import com.velnovex.geshi.utils.ImageEngine;
import com.velnovex.geshi.utils.NewVipUtil;
import com.velnovex.geshi.utils.PicSplicingUtils;
import com.velnovex.geshi.widget.CommonPopupWindow;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SplicingActivity extends BaseActivity<ActivitySplicingBinding> {

    public static void actionStart(final Context context) {
        context.startActivity(new Intent(context, SplicingActivity.class));
    }

    /**
     * Paths in display order; drag swaps and removals here decide the order used when drawing.
     */
    public List<String> picPathList = new ArrayList<>();
    /**
     * Built in initData and dereferenced in initView, so initData has to run before initView.
     */
    public PicSplicingUtils picSplicingUtils;
    /**
     * isReqPermission lives only in this activity instance, so a new instance asks again.
     * isHorizontal defaults to false, which means vertical splicing unless the horizontal radio is
     * chosen.
     */
    public boolean isReqPermission, isHorizontal;
    public PopNotification popNotification;
    public CommonPopupWindow commonPopupWindow;

    @Override
    public void initData() {
        initStatusBar(R.color.main_color, false);
        // Receives the same list instance the grid edits.
        picSplicingUtils = new PicSplicingUtils(this, picPathList);
    }

    @Override
    public void initView() {
        binding.ivBack.setOnClickListener(v -> finish());

        binding.llSelectPic.setOnClickListener(v -> {
            // Checks only the write permission, while reqPermissionAndStart requests both read and
            // write.
            if (!XXPermissions.isGranted(mActivity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                reqPermissionAndStart(false);
            } else {
                selectPic(false);
            }
        });

        binding.tvSplicing.setOnClickListener(v -> {
            // With 0 or 1 picture the popup is never opened.
            if (picPathList == null || picPathList.size() < 2) {
                ToastUtils.showShort("拼接的图片不得少于2张");
            } else {
                showDialog();
            }
        });

        binding.ivAddPic.setOnClickListener(v -> {
            if (!XXPermissions.isGranted(mActivity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                reqPermissionAndStart(true);
            } else {
                selectPic(true);
            }
        });

        binding.ivClear.setOnClickListener(v -> clearPicList());

        // Both outcomes dismiss the type popup, which stays open while drawing runs.
        picSplicingUtils.setListener(new PicSplicingUtils.Listener() {
            @Override
            public void onSuccess(String picPath) {
                if (commonPopupWindow != null) {
                    commonPopupWindow.dismiss();
                }
                // Scanning the saved file as image/jpeg lets the media store list it; the
                // completion callback is empty.
                MediaScannerConnection.scanFile(SplicingActivity.this, new String[]{picPath}, new String[]{"image/jpeg"}, (path, uri) -> {
                });
                ToastUtils.showShort("图片制作成功，已保存至：" + picPath);
            }

            @Override
            public void onFail() {
                if (commonPopupWindow != null) {
                    commonPopupWindow.dismiss();
                }
                ToastUtils.showShort("生成长图失败，请替换其他图片再试");
            }
        });
        initAdapter();
    }

    public final void initAdapter() {
        // An empty list shows the big select-picture area instead of the grid.
        if (picPathList.size() < 1) {
            binding.rvPic.setVisibility(View.GONE);
            binding.llSelectPic.setVisibility(View.VISIBLE);
        } else {
            binding.rvPic.setVisibility(View.VISIBLE);
            binding.llSelectPic.setVisibility(View.GONE);
        }
        // A new adapter is created on every call, so each call reflects the list as it is now.
        PicSplicingAdapter mAdapter = new PicSplicingAdapter(this, binding.rvPic, picPathList);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        binding.rvPic.setLayoutManager(manager);
        binding.rvPic.setAdapter(mAdapter);
        // Long-press drag reorders items through the move listener below.
        binding.rvPic.setLongPressDragEnabled(true);
        binding.rvPic.setOnItemMoveListener(new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                // 如果两个Item不是同一个类型，就不允许拖动。
                if (srcHolder.getItemViewType() != targetHolder.getItemViewType())
                    return false;
                int fromPosition = srcHolder.getAdapterPosition();
                int toPosition = targetHolder.getAdapterPosition();
                // Each drag step swaps the two slots. Dragging one item across positions 0→1→2
                // swaps step by step, so the item ends at 2 and the others shift back by one.
                Collections.swap(picPathList, fromPosition, toPosition);
                mAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
            }
        });
        // Clicking an item removes it at once, without confirmation; the visibility of the grid
        // and select area is not rechecked here.
        mAdapter.setOnItemClickListener(position -> {
            picPathList.remove(position);
            mAdapter.notifyItemRemoved(position);
            ToastUtils.showShort("该图片已被移除");
        });
    }

    /**
     * 选择图片
     *
     * @param isAdd 是否是添加图片
     */
    public final void selectPic(boolean isAdd) {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(new ImageEngine())
                .setMaxSelectNum(9)
                .isDisplayCamera(false)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // A fresh pick replaces the list, while the add button keeps existing
                        // paths and appends the new ones in picker order.
                        if (!isAdd) {
                            picPathList.clear();
                        }
                        for (int i = 0; i < result.size(); i++) {
                            picPathList.add(result.get(i).getRealPath());
                        }
                        initAdapter();
                    }

                    @Override
                    public void onCancel() {
                        ToastUtils.showShort("取消选择");
                    }
                });
    }

    /**
     * 清空图片列表
     */
    public final void clearPicList() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("提 示")
                .setMessage("是否清空图片列表?")
                .setCancelable(false)
                .setPositiveButton("确定", (dialog1, which) -> {
                    picPathList.clear();
                    initAdapter();
                    ToastUtils.showShort("列表已清空");
                    dialog1.dismiss();
                })
                .setNegativeButton("取消", (dialog12, which) -> dialog12.dismiss())
                .show();
        // Attributes are changed after show() so the window exists. Width is 90% of the screen in
        // whole pixels, e.g. 1080 * 9 / 10 = 972.
        WindowManager.LayoutParams dialogParams = dialog.getWindow().getAttributes();
        dialogParams.width = ScreenUtils.getScreenWidth() * 9 / 10;
        dialogParams.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(dialogParams);
    }

    public void showDialog() {
        // Opens a new popup only when none is showing, so repeated taps do not stack popups.
        if (commonPopupWindow == null || !commonPopupWindow.isShowing()) {
            commonPopupWindow = new CommonPopupWindow.Builder(this)
                    .setView(R.layout.popup_sel_splicing_type)
                    .setBackGroundLevel(0.5f)
                    //添加按钮监听
                    .setViewOnclickListener(new SelSplicingTypePopup())
                    //设置外部是否可点击
                    .setOutsideTouchable(true)
                    .setAnimationStyle(R.style.PopInAnimal)
                    .create();
            commonPopupWindow.showAtLocation(getWindow().getDecorView(),
                    Gravity.CENTER, 0, 0);
        }
    }

    public final void reqPermissionAndStart(boolean isAdd) {
        // Both permissions must be granted for the early settings shortcut to be skipped.
        String[] perms = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        // After one denial, later taps go straight to settings instead of asking again, until the
        // permission is granted.
        if (isReqPermission && !XXPermissions.isGranted(mActivity, perms)) {
            ToastUtils.showShort("您已拒绝该权限申请，请给予权限后再继续使用!");
            XXPermissions.startPermissionActivity(mActivity);
            return;
        }
        XXPermissions.with(mActivity)
                .permission(perms)
                .interceptor(new IPermissionInterceptor() {
                    @Override
                    public void requestPermissions(@NonNull Activity activity, @NonNull OnPermissionCallback callback, @NonNull List<String> allPermissions) {
                        IPermissionInterceptor.super.requestPermissions(activity, callback, allPermissions);
                        popNotification = PopNotification.show(getString(R.string.interceptor_read_permission_tip)
                                .replaceAll(" ", "")).noAutoDismiss();
                    }
                })
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> list, boolean allGranted) {
                        // Only a full grant opens the picker, with the same add-or-replace mode
                        // the caller asked for.
                        if (allGranted) {
                            selectPic(isAdd);
                        }
                        if (popNotification != null) {
                            popNotification.dismiss();
                        }
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                        if (doNotAskAgain) {
                            XXPermissions.startPermissionActivity(mActivity, permissions);
                        }
                        // Set on every denial, so the next tap without permission takes the
                        // settings shortcut above.
                        isReqPermission = true;
                        if (popNotification != null) {
                            popNotification.dismiss();
                        }
                    }
                });
    }


    /**
     * 自定义的布局调用方式
     */
    public class SelSplicingTypePopup implements CommonPopupWindow.ViewInterface {

        @SuppressLint("SetTextI18n")
        @Override
        public void getChildView(View view, int layoutResId) {
            RadioGroup radioGroupType = view.findViewById(R.id.radio_group_type);
            // Updates the activity's isHorizontal field, so the last choice carries over to later
            // popups in the same activity.
            radioGroupType.setOnCheckedChangeListener((group, checkedId) -> {
                switch (checkedId) {
                    case R.id.radio_btn_horizontal:
                        isHorizontal = true;
                        break;
                    case R.id.radio_btn_vertical:
                        isHorizontal = false;
                        break;
                }
            });

            View tvStartSplicing = view.findViewById(R.id.tv_start_splicing);
            //开始拼接
            tvStartSplicing.setOnClickListener(view1 -> {
                // A non-VIP who has already used the trial is blocked. When NewVipUtil reports no
                // login, this branch does nothing further itself.
                if (NewVipUtil.isNotVip(mActivity) && NewVipUtil.isUsePicSplicing()) {
                    //用过了并且不是vip 提示用户开通
                    if (!NewVipUtil.isNotLogin(mActivity)) {
                        commonPopupWindow.dismiss();
                        NewVipUtil.showVipDialog(mActivity);
                        ToastUtils.showShort("已无试用次数，开通VIP无限使用");
                    }
                } else {
                    //没用过 更改为用过
                    if (NewVipUtil.isNotVip(mActivity) && !NewVipUtil.isUsePicSplicing()) {
                        NewVipUtil.setSpIsUsePicSplicing();
                    }
                    // Direction comes from the radio selection; if no radio is touched, the
                    // current isHorizontal value is used.
                    if (isHorizontal) {
                        picSplicingUtils.drawHorizontalSplicing();
                    } else {
                        picSplicingUtils.drawVerticalSplicing();
                    }
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splicing;
    }

}
