/*
 * Bottom-anchored dialog for typing watermark text and picking its color. onCreate inflates the
 * layout, stretches the window to the display width, pins it to the bottom, and then calls
 * initView. initView fills in the optional title and preset text, seeds the color and wires the
 * buttons. The chosen color lives in textColor, which the palette updates and OK passes to the
 * listener with the trimmed text. Title, content and the listener are read when the dialog is
 * created, so set them before it is first shown.
 */
package com.velnovex.geshi.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.huoyubai.pdfzj.R;
import com.velnovex.geshi.databinding.DialogTextWatermarkBinding;

public class TextWatermarkDialog extends Dialog {


    public final Activity activity;
    public OnButtonClickListener mOnButtonClickListener;
    public String title, content;
    public int textColor;
    public DialogTextWatermarkBinding binding;

    public TextWatermarkDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        // The context is cast to Activity, so passing any other kind of context throws
        // ClassCastException here.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogTextWatermarkBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());
        Window window = getWindow();
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        Point point = new Point();
        display.getSize(point);
        // The window spans the full display width reported by Display.getSize.
        lp.width = point.x;
        lp.windowAnimations = R.style.ActionSheetDialogAnimation;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
        initView(activity);
    }

    public final void initView(Activity activity) {
        if (!TextUtils.isEmpty(title)) {
            binding.tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            binding.etTaskName.setText(content);
            // The caret goes after the preset text; for example, "Draft" puts it at position 5.
            binding.etTaskName.setSelection(content.length());
            binding.etTaskName.requestFocus();
        }
        // textColor starts from this resource, so OK reports it if the palette is never touched;
        // the palette listener then overwrites it and recolors the input.
        textColor = ContextCompat.getColor(activity, R.color.color_picker);
        binding.rteColorPalette.setColor(textColor);
        binding.rteColorPalette.setColorPickerListener(textColor -> {
            this.textColor = textColor;
            binding.etTaskName.setTextColor(textColor);
        });

        binding.btnClose.setOnClickListener(v -> {
            if (null != mOnButtonClickListener) {
                mOnButtonClickListener.onCancelBtnClick();
            }
            dismiss();
        });

        binding.btnOk.setOnClickListener(v -> {
            // The text is trimmed, so whitespace-only input counts as empty and only shows a
            // toast. OK never dismisses the dialog itself; the listener gets the dialog so it can
            // close it.
            String content = binding.etTaskName.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showShort("输入不能为空");
                return;
            }
            if (null != mOnButtonClickListener) {
                mOnButtonClickListener.onOkBtnClick(this, content, textColor);
            }
        });
    }

    public TextWatermarkDialog setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.mOnButtonClickListener = onButtonClickListener;
        return this;
    }

    @Override
    public void show() {
        super.show();
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden first. The real dismissal is posted 100ms later through the edit
        // text, so this method returns before the window goes away.
        KeyboardUtils.hideSoftInput(binding.etTaskName);
        binding.etTaskName.postDelayed(() -> super.dismiss(), 100);
    }

    public interface OnButtonClickListener {
        void onOkBtnClick(TextWatermarkDialog dialog, String content, int textColor);

        /**
         * The cancel callback defaults to doing nothing, so implementers only need to handle OK.
         */
        default void onCancelBtnClick() {
        }
    }
}
