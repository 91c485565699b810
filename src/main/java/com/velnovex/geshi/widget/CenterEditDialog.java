/*
 * Shows a centered dialog with a title and a text field prefilled with the given content, sized to
 * 85% of the screen width. The binding is created in onCreate, which runs when the dialog is first
 * shown, so initView, show and dismiss all depend on it existing. OK passes the trimmed, non-empty
 * input and the dialog itself to the listener but does not close the dialog. Cancel notifies the
 * listener and then closes it. Opening the dialog raises the soft keyboard after a short delay,
 * and closing it hides the keyboard before the real dismissal.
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

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.huoyubai.pdfzj.R;
import com.velnovex.geshi.databinding.DialogEditNameBinding;

public class CenterEditDialog extends Dialog {
    public OnButtonClickListener mOnButtonClickListener;
    public final Activity activity;
    public String title;
    public String content;
    public DialogEditNameBinding binding;

    public CenterEditDialog(Context context, String title, String content) {
        super(context, R.style.MyDialogStyle);
        // The cast requires an Activity context; any other Context throws ClassCastException here.
        this.activity = (Activity) context;
        this.title = title;
        this.content = content;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogEditNameBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());
        Window dialogWindow = getWindow();
        Display d = dialogWindow.getWindowManager().getDefaultDisplay(); // 获取屏幕宽度
        WindowManager.LayoutParams p = getWindow().getAttributes();
        Point size = new Point();
        d.getSize(size);
        // For example, a display 1080 px wide gives a dialog 918 px wide.
        p.width = (int) (size.x * 0.85);// 宽度设置为屏幕的0.85
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(p);
        initView(activity);
    }

    public final void initView(Activity context) {
        if (!TextUtils.isEmpty(title)) {
            binding.dialogTvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            binding.dialogEtText.setText(content);
            // Puts the cursor after the prefilled text so typing appends to it.
            binding.dialogEtText.setSelection(content.length());
            binding.dialogEtText.requestFocus();
        }
        binding.dialogBtDis.setOnClickListener(v -> {
            if (mOnButtonClickListener != null) {
                mOnButtonClickListener.onCancelBtnClick();
            }
            dismiss();
        });
        binding.dialogBtOk.setOnClickListener(v -> {
            String inputContent = binding.dialogEtText.getText().toString().trim();
            // Whitespace-only input trims to empty, so the user sees a toast and the listener is
            // not called.
            if (TextUtils.isEmpty(inputContent)) {
                ToastUtils.showShort("输入不能为空");
                return;
            }
            if (mOnButtonClickListener != null) {
                // The dialog stays open; the listener must call dismiss on the passed dialog when
                // it is done.
                mOnButtonClickListener.onOkBtnClick(this, inputContent);
            }

        });
    }

    public interface OnButtonClickListener {
        void onOkBtnClick(CenterEditDialog dialog, String content);

        /**
         * The empty default lets callers implement only the OK callback.
         */
        default void onCancelBtnClick() {
        }
    }

    public CenterEditDialog setOnButtonClickListener(OnButtonClickListener mOnButtonClickListener) {
        this.mOnButtonClickListener = mOnButtonClickListener;
        return this;
    }

    @Override
    public void show() {
        super.show();
        this.setCanceledOnTouchOutside(true);
        // The 100 ms delay after showing runs before the field is focused and the keyboard is
        // requested.
        binding.dialogEtText.postDelayed(() -> {
            binding.dialogEtText.requestFocus();
            KeyboardUtils.showSoftInput(binding.dialogEtText);
        }, 100);
    }

    @Override
    public void dismiss() {
        // The binding exists only after onCreate, so this relies on the dialog having been shown.
        KeyboardUtils.hideSoftInput(binding.dialogEtText);
        // The window is actually closed 100 ms after the keyboard is told to hide.
        binding.dialogEtText.postDelayed(() -> super.dismiss(), 100);
    }
}
