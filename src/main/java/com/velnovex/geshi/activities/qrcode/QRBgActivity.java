/*
 * Lets the user choose an image to combine with the QR code: none, a gallery picture, or one of
 * five bundled images. Every choice goes through the shared file FileConstant.QR_BG_TEMP. A picked
 * image is scaled with getSpecifiedSizeBitmap and saved there as a PNG, and the "none" choice
 * deletes the file. createQrCode runs after each change to that file, so the preview is rebuilt
 * once the file is in its new state. qrInfoBean is never modified here, so save returns it as it
 * arrived.
 */
package com.velnovex.geshi.activities.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.huoyubai.pdfzj.R;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.velnovex.geshi.base.BaseActivity;
import com.velnovex.geshi.constant.FileConstant;
import com.velnovex.geshi.databinding.ActivityQrbgBinding;
import com.velnovex.geshi.model.QrInfoBean;
import com.velnovex.geshi.utils.ImageEngine;
import com.velnovex.geshi.utils.QrCodeUtils;

import java.io.IOException;
import java.util.ArrayList;

public class QRBgActivity extends BaseActivity<ActivityQrbgBinding> {
    /**
     * Holds the last generated preview. The gallery callback also stores the decoded pick here for
     * a moment, before createQrCode replaces it.
     */
    public Bitmap bitmap;
    public QrInfoBean qrInfoBean;
    @Override
    public void initData() {
        initStatusBar(R.color.toolbar_bg_color,false);
        qrInfoBean = getIntent().getParcelableExtra("intentQrBgBean");
        // Generating here shows a preview as soon as the screen opens, before the user makes any
        // choice.
        createQrCode();
    }

    @Override
    public void initView() {
        binding.ivBack.setOnClickListener(view -> finish());
        binding.llSelNone.setOnClickListener(view -> {
            // Deleting the temp file is how "no image" is expressed, and the regeneration then
            // runs with no file present.
            FileUtils.delete(FileConstant.QR_BG_TEMP);
            createQrCode();
        });
        binding.llSelCustom.setOnClickListener(view -> {
            selectPic();
        });
        binding.llSelWechat.setOnClickListener(view -> {
            // Every preset follows the same steps: decode the bundled resource, scale it,
            // overwrite the temp file, then regenerate. Because the file is overwritten each time,
            // only the latest choice persists.
            ImageUtils.save(QrCodeUtils.getSpecifiedSizeBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.logo_wechat)),FileConstant.QR_BG_TEMP,Bitmap.CompressFormat.PNG);
            createQrCode();
        });
        binding.llSelAlipay.setOnClickListener(view -> {
            ImageUtils.save(QrCodeUtils.getSpecifiedSizeBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.logo_alipay)),FileConstant.QR_BG_TEMP,Bitmap.CompressFormat.PNG);
            createQrCode();
        });
        binding.llSelTaobao.setOnClickListener(view -> {
            ImageUtils.save(QrCodeUtils.getSpecifiedSizeBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.logo_taobao)),FileConstant.QR_BG_TEMP,Bitmap.CompressFormat.PNG);
            createQrCode();
        });
        binding.llSelQq.setOnClickListener(view -> {
            ImageUtils.save(QrCodeUtils.getSpecifiedSizeBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.logo_qq)),FileConstant.QR_BG_TEMP,Bitmap.CompressFormat.PNG);
            createQrCode();
        });
        binding.llSelSina.setOnClickListener(view -> {
            ImageUtils.save(QrCodeUtils.getSpecifiedSizeBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.logo_weibo)),FileConstant.QR_BG_TEMP,Bitmap.CompressFormat.PNG);
            createQrCode();
        });
        // The result carries the bean unchanged; the chosen image exists only in the temp file.
        binding.tvSave.setOnClickListener(view -> {
            Intent data = new Intent(this,QRResultActivity.class);
            data.putExtra("intentResultQrBean",qrInfoBean);
            setResult(Activity.RESULT_OK,data);
            finish();
        });
    }
    /**
     * Builds the code bitmap from the bean and shows it. Callers invoke it after every change, so
     * the preview always shows the latest choice.
     */
    public final void createQrCode(){
        bitmap = QrCodeUtils.createCodeBitmap(this,qrInfoBean);
        binding.ivQrCode.setImageBitmap(bitmap);
    }

    public final void selectPic(){
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(new ImageEngine())
                .setMaxSelectNum(1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // The selected path is parsed as a Uri and decoded through the content
                        // resolver.
                        Uri uri = Uri.parse(result.get(0).getPath());
                        try {
                            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                            ImageUtils.save(QrCodeUtils.getSpecifiedSizeBitmap(bitmap),FileConstant.QR_BG_TEMP,Bitmap.CompressFormat.PNG);
                            createQrCode();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qrbg;
    }
}
