/*
 * Shows a modal dialog with a message and a percentage progress bar. The constructor stores the
 * context and an optional message. onCreate inflates the layout, sizes its container and applies
 * the message. setProgress then writes the value to both the label and the bar. setProgress uses
 * the binding made in onCreate, so it only works once the dialog has been created or shown.
 */
package com.velnovex.geshi.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.huoyubai.pdfzj.R;
import com.velnovex.geshi.databinding.DialogProgressBinding;

public class ProgressDialog extends Dialog {
    public Context mContext;
    public String content;

    public DialogProgressBinding binding;

    public ProgressDialog(@NonNull Context context, String content) {
        super(context, R.style.MyDialogStyle);
        mContext = context;
        this.content = content;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogProgressBinding.inflate(LayoutInflater.from(mContext));
        setContentView(binding.getRoot());
        LinearLayout container = findViewById(R.id.container);
        ViewGroup.LayoutParams containerParams = container.getLayoutParams();
        // The container is the screen width minus 40dp; for example, a 1080px screen at density 3
        // gives 1080 - 120 = 960px.
        containerParams.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40);
        container.setLayoutParams(containerParams);
        // Only outside touches are blocked; cancelability is left unchanged, so the back key can
        // still cancel the dialog.
        setCanceledOnTouchOutside(false);
        // A null or empty message keeps whatever text the layout defines.
        if(!TextUtils.isEmpty(content)){
            binding.tipTextView.setText(content);
        }

    }

    @SuppressLint("SetTextI18n")
    public ProgressDialog setProgress(int progress){
        // The value goes to both views as given, so 45 shows "45%" and moves the bar to 45.
        binding.tvProgress.setText(progress+"%");
        binding.numberProgressBar.setProgress(progress);
        return this;
    }

}
