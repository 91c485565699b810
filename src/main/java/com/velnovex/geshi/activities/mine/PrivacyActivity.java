/*
 * Shows one of three agreement pages in a WebView. start passes a TYPE value as a serializable
 * extra. initData maps it to a url and a title, and initView configures the WebView and loads that
 * url, with MyWebChromeClient driving the progress bar. Back presses step back through the WebView
 * history before closing the screen.
 */
package com.velnovex.geshi.activities.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.huoyubai.pdfzj.R;
import com.velnovex.geshi.base.BaseActivity;
import com.velnovex.geshi.databinding.ActivityPrivacyBinding;

public class PrivacyActivity extends BaseActivity<ActivityPrivacyBinding> {

    public String url;
    public String title;

    public static void start(Activity activity, TYPE type) {
        Intent intent = new Intent(activity, PrivacyActivity.class);
        // Java enums are Serializable, so the TYPE value can travel as an intent extra.
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }


    @Override
    public void initData() {
        // The value is cast back to TYPE. The default branch leaves url and title null.
        TYPE type = (TYPE) getIntent().getSerializableExtra("type");
        switch (type) {

            case PRIVACY_POLICY:
                url = "https://www.app-docs.example/pdf";
                title = "隐私政策";
                break;
            case USER_AGREEMENT:
                url = "https://agreements.example/yonghu";
                title = "用户协议";
                break;
            case VIP_AGREEMENT:
                url = "https://agreements.example/huiyuan";
                title = "会员协议";
                break;

            default:
                break;
        }
    }

    @Override
    public void initView() {
        initStatusBar(R.color.status_bar, true);

        binding.navigation.tvTitle.setText(title);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDefaultTextEncodingName("utf-8");
        // 设置是否开启缩放功能,显示缩放工具
        binding.webView.getSettings().setSupportZoom(true);
        binding.webView.getSettings().setBuiltInZoomControls(true);
        // 设置不显示缩放工具
        binding.webView.getSettings().setDisplayZoomControls(false);
        binding.webView.setWebChromeClient(new MyWebChromeClient());
        // Returning false lets the WebView load clicked links itself instead of passing them to
        // another app.
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        binding.webView.loadUrl(url);

        binding.navigation.btnBack.setVisibility(View.VISIBLE);

        binding.navigation.btnBack.setOnClickListener(view -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        // Back first walks the page history and closes the activity only when no earlier page
        // remains.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before the activity's own teardown runs.
        binding.webView.destroy();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy;
    }


    public enum TYPE{
        PRIVACY_POLICY, USER_AGREEMENT, VIP_AGREEMENT
    }


    public class MyWebChromeClient extends WebChromeClient {
        /**
         * A private constructor, so only the enclosing activity creates it.
         */
        private MyWebChromeClient() {}

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar hides. Any lower value shows it again and updates it, so each new
            // page load brings the bar back.
            if (newProgress == 100) {
                binding.progress.setVisibility(View.GONE);
            } else {
                if (binding.progress.getVisibility() == View.GONE) {
                    binding.progress.setVisibility(View.VISIBLE);
                }
                binding.progress.setProgress(newProgress);

            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
