/*
 * Lets the user recolor the QR code's two backgrounds from a preset palette, previews every
 * change, and returns the modified QrInfoBean to the caller. Both buttons open the same popup grid
 * and differ only in isCodeBg. That flag decides whether a tapped color goes to setCodeBgColor or
 * to setBgColor. Each pick updates the bean, regenerates the preview and closes the popup, and
 * save then sends the bean back.
 */
package com.velnovex.geshi.activities.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huoyubai.pdfzj.R;
import com.velnovex.geshi.adapter.ColorPickerAdapter;
import com.velnovex.geshi.base.BaseActivity;
import com.velnovex.geshi.databinding.ActivityQrcolorBinding;
import com.velnovex.geshi.model.QrColorBean;
import com.velnovex.geshi.model.QrInfoBean;
import com.velnovex.geshi.utils.QrCodeUtils;
import com.velnovex.geshi.widget.CommonPopupWindow;

public class QRColorActivity extends BaseActivity<ActivityQrcolorBinding> {
    public Bitmap bitmap;
    public QrInfoBean qrInfoBean;
    /**
     * Kept so that a tap while the popup is showing is ignored, and so that the color callback can
     * dismiss it.
     */
    public CommonPopupWindow commonPopupWindow;
    @Override
    public void initData() {
        initStatusBar(R.color.toolbar_bg_color,false);
        qrInfoBean = getIntent().getParcelableExtra("intentQrColorBean");
        createQrCode();
    }

    @Override
    public void initView() {
        binding.ivBack.setOnClickListener(view -> finish());
        binding.tvBgSelect.setOnClickListener(view -> showColorPicker(false));
        binding.tvCodeBgSelect.setOnClickListener(view -> showColorPicker(true));
        binding.tvSave.setOnClickListener(view -> {
            Intent data = new Intent(this,QRResultActivity.class);
            data.putExtra("intentResultQrBean",qrInfoBean);
            setResult(Activity.RESULT_OK,data);
            finish();
        });
    }
    public final void createQrCode(){
        bitmap = QrCodeUtils.createCodeBitmap(this,qrInfoBean);
        binding.ivQrCode.setImageBitmap(bitmap);
    }

    public void showColorPicker(boolean isCodeBg) {
        // Prevents stacked popups. Once the popup is dismissed, the next tap builds a fresh one.
        if (commonPopupWindow != null && commonPopupWindow.isShowing()) return;
        commonPopupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_color_picker)
                .setBackGroundLevel(0.8f)
                .setViewOnclickListener(new ColorSelectPopup(isCodeBg))
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.PopInAnimal)
                .create();
        commonPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qrcolor;
    }

    /**
     * An inner, non-static class, so it can reach the activity's qrInfoBean, createQrCode and
     * commonPopupWindow.
     */
    public class ColorSelectPopup implements CommonPopupWindow.ViewInterface{
        public boolean isCodeBg;

        public ColorSelectPopup(boolean isCodeBg) {
            this.isCodeBg = isCodeBg;
        }

        @Override
        public void getChildView(View view, int layoutResId) {
            // Receives the inflated popup_color_picker view and fills its grid with the same
            // five-column palette the caption screen uses.
            RecyclerView rvColor = view.findViewById(R.id.rv_color);
            ColorPickerAdapter adapter = new ColorPickerAdapter(QrColorBean.getColorList());
            rvColor.setLayoutManager(new GridLayoutManager(QRColorActivity.this,5));
            rvColor.setAdapter(adapter);
            adapter.setOnItemClickListener((position, color) -> {
                if (isCodeBg)qrInfoBean.setCodeBgColor(color);
                else qrInfoBean.setBgColor(color);
                createQrCode();
                // The field is assigned before the popup is shown, so by the time a color is
                // tapped it refers to this popup.
                commonPopupWindow.dismiss();
            });
        }
    }



}
