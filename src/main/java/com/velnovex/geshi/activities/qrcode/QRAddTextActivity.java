/*
 * Lets the user write a caption for a QR code, set its size with a slider and its color from a
 * palette, and sends the edited QrInfoBean back as the activity result. initData reads the bean
 * from the launching intent, and initView dereferences it right away, so it depends on initData
 * having run first. The slider and the color grid each update the live preview in the edit field
 * and the fontSize or fontColor field. The save button writes those fields into the bean.
 */
package com.velnovex.geshi.activities.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;

import com.huoyubai.pdfzj.R;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.velnovex.geshi.adapter.ColorPickerAdapter;
import com.velnovex.geshi.base.BaseActivity;
import com.velnovex.geshi.databinding.ActivityQraddTextBinding;
import com.velnovex.geshi.model.QrColorBean;
import com.velnovex.geshi.model.QrInfoBean;

public class QRAddTextActivity extends BaseActivity<ActivityQraddTextBinding> {
    /**
     * Current caption size, kept in step with the slider. The value 16 matches the slider's
     * starting position and the size written on save when the text is empty.
     */
    public int fontSize = 16;
    /**
     * Current caption color, held as a string that Color.parseColor must accept.
     */
    public String fontColor = "#333333";
    public QrInfoBean qrInfoBean;
    @Override
    public void initData() {
        initStatusBar(R.color.toolbar_bg_color,false);
        // initView reads this without a null check, so the caller must always supply it.
        qrInfoBean = getIntent().getParcelableExtra("intentTextQrBean");
    }

    @Override
    public void initView() {
        binding.ivBack.setOnClickListener(view -> finish());
        binding.rangeValue.setProgress(16);
        binding.rangeValue.setIndicatorTextDecimalFormat("0");
        // Only a bean that already has caption text gets its saved size and color restored;
        // otherwise the defaults above stay.
        if (!TextUtils.isEmpty(qrInfoBean.getCodeText())){
            fontSize = qrInfoBean.getCodeTextSize();
            fontColor = qrInfoBean.getCodeTextColor();
            binding.etContents.setText(qrInfoBean.getCodeText());
            binding.etContents.setTextSize(qrInfoBean.getCodeTextSize());
            binding.etContents.setTextColor(Color.parseColor(qrInfoBean.getCodeTextColor()));
            // This runs before the range listener is attached below, so it does not reach
            // onRangeChanged or change fontSize a second time.
            binding.rangeValue.setProgress(qrInfoBean.getCodeTextSize());
        }
        ColorPickerAdapter adapter = new ColorPickerAdapter(QrColorBean.getColorList());
        GridLayoutManager manager = new GridLayoutManager(this,5);
        binding.rvColor.setLayoutManager(manager);
        binding.rvColor.setAdapter(adapter);
        // Each tap recolors the preview at once and keeps the color for the save step.
        adapter.setOnItemClickListener((position, color) -> {
            binding.etContents.setTextColor(Color.parseColor(color));
            fontColor = color;
        });
        binding.rangeValue.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // The slider reports floats and the cast truncates them, so 17.8 becomes 17 for
                // both the preview and the stored size.
                binding.etContents.setTextSize((int) leftValue);
                fontSize = (int) leftValue;
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
        binding.tvSave.setOnClickListener(view -> {
            String text = binding.etContents.getText().toString();
            qrInfoBean.setCodeText(text);
            // Clearing the text resets the style to 16 and #333333, so a later edit does not
            // inherit the old size and color.
            if (TextUtils.isEmpty(text)){
                qrInfoBean.setCodeTextSize(16);
                qrInfoBean.setCodeTextColor("#333333");
            }else{
                qrInfoBean.setCodeTextSize(fontSize);
                qrInfoBean.setCodeTextColor(fontColor);
            }
            // The mutated bean goes back under intentResultQrBean. setResult delivers this intent
            // to the caller whatever component it names.
            Intent data = new Intent(this,QRResultActivity.class);
            data.putExtra("intentResultQrBean",qrInfoBean);
            setResult(Activity.RESULT_OK,data);
            finish();
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qradd_text;
    }
}
