/*
 * Lets the user pick one gallery image, crop it with UCrop to the aspect ratio of one of five
 * slicers, split it into tiles, preview the tiles in a grid and save them as JPEG files. Control
 * runs from the select buttons through a storage permission request and a popup that picks the
 * slicer and view list. It continues through the system picker (request code 0), the UCrop screen
 * (UCrop.REQUEST_CROP) and the slice listener, which fills the grid through initAdapter. The
 * fields bitmapSlicer, currentImageViewList, lastDesBitmaps and isSave carry state between these
 * steps, and saving is allowed only after isSave is set by a successful slice.
 */
package com.velnovex.geshi.activities.crop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.huoyubai.pdfzj.R;
import com.kongzue.dialogx.dialogs.PopNotification;
import com.velnovex.geshi.adapter.CropImgAdapter;
import com.velnovex.geshi.base.BaseActivity;
import com.velnovex.geshi.databinding.ActivityImgCropBinding;
import com.velnovex.geshi.utils.NewVipUtil;
import com.velnovex.geshi.utils.slicer.BitmapSlicer;
import com.velnovex.geshi.utils.slicer.FourPicBitmapSlicer;
import com.velnovex.geshi.utils.slicer.NinePicBitmapSlicer;
import com.velnovex.geshi.utils.slicer.SixPicBitmapSlicer;
import com.velnovex.geshi.utils.slicer.ThreePicBitmapSlicer;
import com.velnovex.geshi.utils.slicer.TowPicBitmapSlicer;
import com.velnovex.geshi.widget.CommonPopupWindow;
import com.yalantis.ucrop.UCrop;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ImgCropActivity extends BaseActivity<ActivityImgCropBinding> {

    /**
     * tempFile in this directory is the single shared crop output: it is deleted before each UCrop
     * launch and again after its bitmap has been read.
     */
    public static final String baseDir = Environment.getExternalStorageDirectory() + "/Pictures/";
    /**
     * 临时照片路径
     */
    public static final File tempFile = new File(baseDir, "crop_temp");
    public CommonPopupWindow commonPopupWindow;

    public PopNotification popNotification;

    /**
     * Each slicer is created once and reused; choosing a layout only switches which instance
     * bitmapSlicer points to.
     */
    public BitmapSlicer ninePicBitmapSlicer = new NinePicBitmapSlicer();
    public BitmapSlicer towPicBitmapSlicer = new TowPicBitmapSlicer();
    public BitmapSlicer threePicBitmapSlicer = new ThreePicBitmapSlicer();
    public BitmapSlicer fourPicBitmapSlicer = new FourPicBitmapSlicer();
    public BitmapSlicer sixPicBitmapSlicer = new SixPicBitmapSlicer();

    /**
     * The nine-tile slicer is used until the popup assigns another one.
     */
    public BitmapSlicer bitmapSlicer = ninePicBitmapSlicer;

    public List<ImageView> ninePicImageViews = new ArrayList<>();

    public List<ImageView> towPickImageViews = new ArrayList<>();
    public List<ImageView> threePickImageViews = new ArrayList<>();
    public List<ImageView> fourPickImageViews = new ArrayList<>();
    public List<ImageView> sixPickImageViews = new ArrayList<>();

    /**
     * Must match bitmapSlicer; SelectTypePopup always reassigns the two together.
     */
    public List<ImageView> currentImageViewList = ninePicImageViews;

    /**
     * Becomes true only in initAdapter after a slice succeeds, and is reset by the clean button;
     * the save button checks it before touching lastDesBitmaps.
     */
    public boolean isSave = false;

    public static void start(Activity act) {
        Intent intent = new Intent(act, ImgCropActivity.class);
        act.startActivity(intent);
    }

    /**
     * Tiles from the latest successful slice; savePic writes these, and they are recycled when the
     * next slice succeeds.
     */
    public List<Bitmap> lastDesBitmaps;


    @Override
    public void initData() {
        initStatusBar(R.color.main_color, false);
    }

    @RequiresApi(api = Build.VERSION_CODES.R)
    @Override
    public void initView() {
        //初始化返回
        binding.ivBack.setOnClickListener(v -> finish());
        binding.tvSelectPic.setOnClickListener(v -> {
            selectType();
        });

        binding.llPlaceholderPic.setOnClickListener(v -> {
            selectType();
        });

        binding.tvSavePic.setOnClickListener(v -> {
            if (isSave) {
                // When isNotVip and isUsePicCut both return true, saving is refused; the VIP
                // dialog and toast appear only if isNotLogin returns false, but the return happens
                // either way.
                if (NewVipUtil.isNotVip(mActivity) && NewVipUtil.isUsePicCut()){
                    if (!NewVipUtil.isNotLogin(mActivity)){
                        NewVipUtil.showVipDialog(mActivity);
                        ToastUtils.showShort("已无试用次数，开通VIP无限使用");
                    }
                    return;
                }
                // Otherwise a non-VIP user's save first calls setSpIsUsePicCut, so the next
                // attempt falls into the refusal branch above; when isNotVip is false both checks
                // are skipped.
                if (NewVipUtil.isNotVip(mActivity) && !NewVipUtil.isUsePicCut()){
                    NewVipUtil.setSpIsUsePicCut();
                }
                savePic();
            } else {
                ToastUtils.showShort("请先选择图片");
            }
        });
        // Only the view and flag are reset; lastDesBitmaps stays in memory until the next
        // successful slice recycles it.
        binding.tvClean.setOnClickListener(v -> {
            isSave = false;
            binding.llPlaceholderPic.setVisibility(View.VISIBLE);
            binding.rvCropImg.setVisibility(View.GONE);
        });


    }

    /**
     * 选择类型
     */
    public final void selectType() {
        // The popup that chooses the tile layout opens only after the storage permission request
        // succeeds.
        XXPermissions.with(this)
                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .interceptor(new IPermissionInterceptor() {
                    @Override
                    public void requestPermissions(@NonNull Activity activity, @NonNull OnPermissionCallback callback, @NonNull List<String> allPermissions) {
                        // The super call performs the actual request; the notification uses
                        // noAutoDismiss, so it stays until one of the callbacks below dismisses
                        // it.
                        IPermissionInterceptor.super.requestPermissions(activity, callback, allPermissions);
                        popNotification = PopNotification.show(getString(R.string.interceptor_read_permission_tip).replaceAll(" ", "")
                        ).noAutoDismiss();
                    }
                })
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        // A partial grant opens nothing and only dismisses the notification.
                        if (all) {
                            showDialog();
                        }
                        if (popNotification != null) {
                            popNotification.dismiss();
                        }
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        // When the denial is permanent, the system settings page is opened so the
                        // user can grant the permission there.
                        if (never) {
                            //权限彻底拒绝的情况下跳转到设置界面，重新获取权限
                            XXPermissions.startPermissionActivity(ImgCropActivity.this, permissions);
                        }
                        if (popNotification != null) {
                            popNotification.dismiss();
                        }
                    }
                });
    }

    public final void initAdapter() {
        if (lastDesBitmaps == null) {
            return;
        }
        // Picks the grid width from the tile count: 2 or 4 tiles give 2 columns, any other count
        // gives 3, so for example 6 tiles show as 2 rows of 3.
        int num = 3;
        if (lastDesBitmaps.size() == 2 || lastDesBitmaps.size() == 4) {
            num = 2;
        }
        binding.llPlaceholderPic.setVisibility(View.GONE);
        binding.rvCropImg.setVisibility(View.VISIBLE);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, num);
        binding.rvCropImg.setLayoutManager(gridLayoutManager);
        CropImgAdapter cropImgAdapter = new CropImgAdapter(lastDesBitmaps, num);
        binding.rvCropImg.setAdapter(cropImgAdapter);
        isSave = true;

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_img_crop;
    }

    /**
     * Called by the slicer after slice(); it swaps the old tiles for the new ones and refreshes
     * the grid.
     */
    public BitmapSlicer.BitmapSliceListener bitmapSliceListener = new BitmapSlicer.BitmapSliceListener() {
        @Override
        public void onSliceSuccess(Bitmap srcBitmap, List<Bitmap> desBitmaps) {
            // The source bitmap is recycled once slicing succeeds, and the slicer reference is
            // cleared so it holds nothing recycled.
            srcBitmap.recycle();
            bitmapSlicer.setSrcBitmap(null);
            //清除原有的视图
            for (ImageView imageView :
                    ninePicImageViews) {
                imageView.setImageBitmap(null);
                imageView.setVisibility(View.GONE);
            }
            //清除上次生成的bitmap对象
            if (lastDesBitmaps != null) {
                for (Bitmap bitmap :
                        lastDesBitmaps) {
                    bitmap.recycle();
                }
            }
            lastDesBitmaps = null;
            // Indexes desBitmaps by view position, so desBitmaps needs at least as many entries as
            // currentImageViewList.
            for (int i = 0; i < currentImageViewList.size(); i++) {
                currentImageViewList.get(i).setImageBitmap(desBitmaps.get(i));
                currentImageViewList.get(i).setVisibility(View.VISIBLE);
            }
            lastDesBitmaps = desBitmaps;

            // Rebuilds the grid from lastDesBitmaps and sets isSave.
            initAdapter();

        }

        // A failed slice leaves the previous tiles, grid and isSave unchanged.
        @Override
        public void onSliceFailed() {
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Result of the system picker started by toSelectPic.
                case 0:
                    Uri uri = data.getData();
                    int h;
                    int w;
                    //读取图片尺寸
                    try {
                        // The image is decoded here only to read its width and height; a null
                        // decode throws inside the try, so the user sees the toast and no crop
                        // starts.
                        Bitmap bitmap = BitmapFactory.decodeStream(this.getContentResolver().openInputStream(uri));
                        h = bitmap.getHeight();
                        w = bitmap.getWidth();
                        //释放
                        bitmap.recycle();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(ImgCropActivity.this, "无法读取图片", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The stale output is removed first, so the crop result step reads only the
                    // file UCrop writes this time.
                    tempFile.delete();
                    UCrop.of(uri, Uri.fromFile(tempFile))
                            //设置裁剪比例
                            .withAspectRatio(bitmapSlicer.getAspectX(), bitmapSlicer.getAspectY())
                            .withMaxResultSize(bitmapSlicer.calculateOutputX(w, h), bitmapSlicer.calculateOutputY(w, h))
                            .start(this);

                    break;
                // UCrop has written the cropped image to tempFile; it is decoded, the file is
                // deleted, and the bitmap is handed to the current slicer.
                case UCrop.REQUEST_CROP:
                    try {
                        InputStream is = new FileInputStream(tempFile);
                        Bitmap bitmap = BitmapFactory.decodeStream(is);
                        is.close();
                        tempFile.delete();
                        // The listener is registered on every run, and slice() reports through
                        // bitmapSliceListener.
                        bitmapSlicer.setSrcBitmap(bitmap)
                                .registerListener(bitmapSliceListener)
                                .slice();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(ImgCropActivity.this, "无法读取图片", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    @SuppressLint("CheckResult")
    public final void savePic() {
        //取本地时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String time = sdf.format(new Date(System.currentTimeMillis()));
        // The folder is named after a yyyyMMdd_HHmmss stamp under Pictures/cut, and each tile
        // becomes <stamp>_<n>.jpg in it.
        String dir = Environment.getExternalStorageDirectory().getPath() + "/Pictures/cut/" + time;

        //创建文件夹
        FileUtils.createOrExistsDir(dir);
        File dirFile = new File(dir);
        Observable.fromArray(lastDesBitmaps.toArray(new Bitmap[0]))
                .map(bitmap -> {
                    // indexOf gives a 0-based position that is shifted to a 1-based file number,
                    // so the third tile is written as <stamp>_3.jpg.
                    int index = lastDesBitmaps.indexOf(bitmap);
                    File file = new File(dirFile, time + "_" + (index + 1) + ".jpg");
                    OutputStream out = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.close();
                    return file;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> {
                    // Each saved file is announced to the media scanner so it shows up in the
                    // system gallery.
                    Uri scannerUri = Uri.fromFile(file);
                    Intent d = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scannerUri);
                    sendBroadcast(d);
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastUtils.showShort("导出失败！");
                }, () -> {
                    ToastUtils.showShort("保存成功！请前往手机系统相册查看。");
                });
    }

    public void showDialog() {
        // Returns early so repeated taps do not stack several popups.
        if (commonPopupWindow != null && commonPopupWindow.isShowing()) {
            return;
        }
        //初始化popupwindow
        commonPopupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_select_type)
                //设置弹窗后方的背景透明度
                .setBackGroundLevel(0.5f)
                //设置弹窗中需要加载及处理的数据
                .setViewOnclickListener(new SelectTypePopup())
                //点击弹窗外部弹窗消失
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.PopInAnimal)
                .create();
        //显示在屏幕中央
        commonPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * The popup is closed before the picker opens; request code 0 is the one onActivityResult
     * handles as the picker result.
     */
    public final void toSelectPic() {
        if (commonPopupWindow != null) {
            commonPopupWindow.dismiss();
        }
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 0);
    }

    //设置弹出窗口的类型
    public class SelectTypePopup implements CommonPopupWindow.ViewInterface {
        @SuppressLint("SetTextI18n")
        @Override
        public void getChildView(View view, int layoutResId) {
            // Each option sets the slicer and its view list before opening the picker, because the
            // crop aspect ratio, output size and slice listener all read them after the result
            // returns.
            view.findViewById(R.id.tv_two).setOnClickListener(v -> {
                bitmapSlicer = towPicBitmapSlicer;
                currentImageViewList = towPickImageViews;
                toSelectPic();
            });

            view.findViewById(R.id.tv_three).setOnClickListener(v -> {
                bitmapSlicer = threePicBitmapSlicer;
                currentImageViewList = threePickImageViews;
                toSelectPic();
            });

            view.findViewById(R.id.tv_four).setOnClickListener(v -> {
                bitmapSlicer = fourPicBitmapSlicer;
                currentImageViewList = fourPickImageViews;
                toSelectPic();
            });

            view.findViewById(R.id.tv_six).setOnClickListener(v -> {
                bitmapSlicer = sixPicBitmapSlicer;
                currentImageViewList = sixPickImageViews;
                toSelectPic();
            });

            view.findViewById(R.id.tv_nine).setOnClickListener(v -> {
                bitmapSlicer = ninePicBitmapSlicer;
                currentImageViewList = ninePicImageViews;
                toSelectPic();
            });

        }
    }
}
