/*
 * Lets the user pick a logo for the QR code being edited and previews it before handing the code
 * info back to the result page. The QrInfoBean arrives in the intent under intentQrLogoBean and is
 * never modified here. Each choice instead writes a PNG to FileConstant.QR_LOGO_TEMP, or deletes
 * that file for no logo, and then createQrCode renders a fresh preview from the bean. Save returns
 * the same bean under intentResultQrBean with RESULT_OK, which is the key QRResultActivity reads
 * for request 103, so the logo choice travels through the temp file rather than through the bean.
 */
package com.velnovex.geshi.activities.qrcode;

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
import com.velnovex.geshi.databinding.ActivityQrlogoBinding;
import com.velnovex.geshi.model.QrInfoBean;
import com.velnovex.geshi.utils.ImageEngine;
import com.velnovex.geshi.utils.QrCodeUtils;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 功能：二维码 logo设置
 */

public class QRLogoActivity extends BaseActivity<ActivityQrlogoBinding> {

    public QrInfoBean qrInfoBean;//二维码信息
    /**
     * Holds the latest preview bitmap, but selectPic also reuses it briefly for the decoded
     * gallery image until createQrCode overwrites it.
     */
    public Bitmap bitmap;


    @Override
    public int getLayoutId() {
        return R.layout.activity_qrlogo;
    }

    @Override
    public void initData() {
        initStatusBar(R.color.toolbar_bg_color, false);

        qrInfoBean = getIntent().getParcelableExtra("intentQrLogoBean");

        createQrCode();
    }


    @Override
    public void initView() {

        binding.ivBack.setOnClickListener(v -> finish());

        // 不使用LOGO
        binding.llSelNone.setOnClickListener(v -> {
            // 删除临时logo图片
            FileUtils.delete(FileConstant.QR_LOGO_TEMP);

            // The bean is unchanged here, so the removed temp file is the only thing that differs
            // from the previous render.
            createQrCode();
        });

        // 自定义
        binding.llSelCustom.setOnClickListener(v -> {
            selectPic();
        });

        // 微信
        binding.llSelWechat.setOnClickListener(v -> {
            // Each preset decodes a bundled mipmap and overwrites the same temp path as PNG, so
            // the last preset or custom pick wins; the four preset handlers below differ only in
            // the resource they decode.
            ImageUtils.save(BitmapFactory.decodeResource(getResources(), R.mipmap.logo_wechat), FileConstant.QR_LOGO_TEMP, Bitmap.CompressFormat.PNG);
            createQrCode();
        });

        // 支付宝
        binding.llSelAlipay.setOnClickListener(v -> {
            ImageUtils.save(BitmapFactory.decodeResource(getResources(), R.mipmap.logo_alipay), FileConstant.QR_LOGO_TEMP, Bitmap.CompressFormat.PNG);
            createQrCode();
        });

        // 淘宝
        binding.llSelTaobao.setOnClickListener(v -> {
            ImageUtils.save(BitmapFactory.decodeResource(getResources(), R.mipmap.logo_taobao), FileConstant.QR_LOGO_TEMP, Bitmap.CompressFormat.PNG);
            createQrCode();
        });

        // QQ
        binding.llSelQq.setOnClickListener(v -> {
            ImageUtils.save(BitmapFactory.decodeResource(getResources(), R.mipmap.logo_qq), FileConstant.QR_LOGO_TEMP, Bitmap.CompressFormat.PNG);
            createQrCode();
        });

        // 新浪微博
        binding.llSelSina.setOnClickListener(v -> {
            ImageUtils.save(BitmapFactory.decodeResource(getResources(), R.mipmap.logo_weibo), FileConstant.QR_LOGO_TEMP, Bitmap.CompressFormat.PNG);
            createQrCode();
        });


        // 保存
        binding.tvSave.setOnClickListener(v -> {
            // 把二维码信息返回给结果页
            Intent intent = new Intent(QRLogoActivity.this, QRResultActivity.class);
            intent.putExtra("intentResultQrBean", qrInfoBean);
            setResult(RESULT_OK, intent);
            finish();
        });

    }


    /**
     * 创建二维码
     */
    public final void createQrCode() {
        bitmap = QrCodeUtils.createCodeBitmap(this, qrInfoBean);
        binding.ivQrCode.setImageBitmap(bitmap);
    }


    /**
     * 选择图片
     *
     */
    public final void selectPic() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(new ImageEngine())
                .setMaxSelectNum(1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> mediaList) {
                        // Only the first entry is read because setMaxSelectNum(1) limits the pick
                        // to one image; its path string is parsed as a Uri for the content
                        // resolver.
                        Uri uri = Uri.parse(mediaList.get(0).getPath());
                        try {
                            // Decoding and saving share one try block, so an IOException skips
                            // both the save and the preview refresh and leaves the previous logo
                            // file in place.
                            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                            ImageUtils.save(bitmap, FileConstant.QR_LOGO_TEMP, Bitmap.CompressFormat.PNG);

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

}
