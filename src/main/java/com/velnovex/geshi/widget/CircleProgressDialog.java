/*
 * Shows a progress dialog with a circular progress view and a text label, which the user cannot
 * close by touching outside it. Its width is the screen width minus 40 dp. The label can be
 * changed later from any thread, and the progress value is set directly on the calling thread.
 */
package com.velnovex.geshi.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.huoyubai.pdfzj.R;
import com.velnovex.geshi.databinding.DialogCircleProgressBinding;

public class CircleProgressDialog extends Dialog {
    public Context mContext;
    public DialogCircleProgressBinding binding;
    public String content;


    public CircleProgressDialog(@NonNull Context context, String content) {
        super(context, R.style.MyDialogStyle);
        mContext = context;
        this.content = content;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogCircleProgressBinding.inflate(LayoutInflater.from(mContext));
        setContentView(binding.getRoot());
        LinearLayout container = findViewById(R.id.container);
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        // For example, a 1080 px screen at a density of 3 gives 1080 - 120 = 960 px.
        layoutParams.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40);
        container.setLayoutParams(layoutParams);
        setCanceledOnTouchOutside(false);
        if (!TextUtils.isEmpty(content)) {
            binding.tvProgress.setText(content);
        }
    }

    public void setContent(String content) {
        LogUtils.w(">>>>来了" + content);
        // Posting to the UI thread lets worker threads call this. Null or empty text is ignored,
        // so the previous label stays.
        ViewUtils.runOnUiThread(() -> {
            if (!TextUtils.isEmpty(content)) {
                binding.tvProgress.setText(content);
            }
        });
    }


    public void setProgress(int progress) {
        LogUtils.w(">>>进度》》" + progress);
        // Unlike setContent, this is not posted to the UI thread, and the binding is null until
        // onCreate has run.
        binding.circleProgress.setProgress(progress);
    }
}
