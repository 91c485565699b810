/*
 * Entry screen for QR creation: its three buttons open QRTextActivity, QRCardActivity or
 * QRUrlActivity, and back closes it.
 */
package com.velnovex.geshi.activities.qrcode;

import android.app.Activity;
import android.content.Intent;

import com.huoyubai.pdfzj.R;
import com.velnovex.geshi.base.BaseActivity;
import com.velnovex.geshi.databinding.ActivityQrcodeBinding;

public class QRCodeActivity extends BaseActivity<ActivityQrcodeBinding> {

    /**
     * Starts the screen without extras, so it needs no input from the caller.
     */
    public static void start(Activity act) {
        Intent intent = new Intent(act,QRCodeActivity.class);
        act.startActivity(intent);
    }


    @Override
    public void initData() {
        initStatusBar(R.color.toolbar_bg_color,false);
    }

    @Override
    public void initView() {
        binding.ivBack.setOnClickListener(view -> finish());
        // Each builder is started from this activity, so going back from it returns here.
        binding.tvText.setOnClickListener(view -> QRTextActivity.start(this));
        binding.tvCard.setOnClickListener(view -> QRCardActivity.start(this));
        binding.tvUrl.setOnClickListener(view -> QRUrlActivity.start(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qrcode;
    }
}
