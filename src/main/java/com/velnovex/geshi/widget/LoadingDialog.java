package com.velnovex.geshi.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.huoyubai.pdfzj.R;
import com.velnovex.geshi.databinding.DialogLoadingBinding;

/**
 * Spinner with a text line (dialog_loading). setContent may be called from any thread; dismiss
 * is already safe off the main thread (Dialog posts it to its own handler).
 */
public class LoadingDialog extends Dialog {
    public Context mContext;
    public DialogLoadingBinding binding;
    /**
     * volatile so text written on a worker thread is seen when showContent runs on the main
     * thread.
     */
    public volatile String content;

    public LoadingDialog(@NonNull Context context, String content) {
        super(context, R.style.MyDialogStyle);
        mContext = context;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DialogLoadingBinding has no static inflate; the mapper builds it from the layout's tag.
        binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_loading, null, false);
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(false);
        // Shows text given to the constructor or set before the view existed.
        showContent();
    }

    /**
     * Safe from any thread: the text is kept and the label updated on the UI thread once the
     * dialog's view exists. Null or empty text leaves the label unchanged.
     */
    public void setContent(String content) {
        if (TextUtils.isEmpty(content)) return;
        this.content = content;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showContent();
        } else {
            new Handler(Looper.getMainLooper()).post(this::showContent);
        }
    }

    private void showContent() {
        // Before onCreate the binding is null. The text is still kept, and onCreate shows it.
        if (binding == null || TextUtils.isEmpty(content)) return;
        TextView tipTextView = binding.getRoot().findViewById(R.id.tipTextView);
        if (tipTextView != null) {
            tipTextView.setText(content);
        }
    }
}
