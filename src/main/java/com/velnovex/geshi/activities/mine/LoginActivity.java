/*
 * Handles WeChat login. The login button checks that WeChat is installed, that the network is up
 * and that the agreement box is ticked, then sends a SendAuth request through App.instance.wxApi.
 * The answer does not come back through this call: the activity registers on EventBus in initData
 * and waits for a WXLoginEvent. That event sets RESULT_OK, closes the screen and, if isGoVipPage
 * is set, opens VipActivity. When the box is unticked, a popup offers to tick it but does not
 * resend the request.
 */
package com.velnovex.geshi.activities.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.huoyubai.pdfzj.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.velnovex.geshi.App;
import com.velnovex.geshi.activities.VipActivity;
import com.velnovex.geshi.base.BaseActivity;
import com.velnovex.geshi.databinding.ActivityLoginBinding;
import com.velnovex.geshi.event.WXLoginEvent;
import com.velnovex.geshi.widget.CommonPopupWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity<ActivityLoginBinding> {

    /**
     * Read from the "intentGoVipPage" extra in initView. Only the two-argument start puts that
     * extra.
     */
    public boolean isGoVipPage = false;

    public CommonPopupWindow commonPopupWindow;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }

    public static void start(Activity activity, boolean intentGoVipPage) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("intentGoVipPage", true);
        activity.startActivity(intent);
    }

    /**
     * Request code 1003 lets the caller's onActivityResult tell this screen's result apart.
     * RESULT_OK is set only when the login event arrives.
     */
    public static void startForResult(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivityForResult(intent, 1003);
    }

    @Override
    public void initData() {
        // Registering here, paired with unregister in onDestroy, keeps the event subscription
        // alive for the whole life of the screen.
        EventBus.getDefault().register(this);
    }


    @Override
    public void initView() {
        initStatusBar(R.color.status_bar, true);
        binding.navigation.btnBack.setVisibility(View.VISIBLE);
        binding.navigation.btnBack.setOnClickListener(v -> {
            onBackPressed();
        });

        binding.navigation.tvTitle.setText("登录");


        isGoVipPage = getIntent().getBooleanExtra("intentGoVipPage", false);

        binding.tvPrivacy1.setOnClickListener(v -> {
            // Tapping the label toggles the box, the same as tapping the box itself.
            binding.cbAgree.setChecked(!binding.cbAgree.isChecked());
        });

        binding.btnPrivacy2.setOnClickListener(v -> {
            PrivacyActivity.start(mActivity,  PrivacyActivity.TYPE.USER_AGREEMENT);
        });

        binding.btnPrivacy4.setOnClickListener(v -> {
            PrivacyActivity.start(mActivity,  PrivacyActivity.TYPE.PRIVACY_POLICY);
        });

        binding.btnLogin.setOnClickListener(v -> {
            onWxLogin();
        });
    }


    public final void onWxLogin() {
        // Checks run in order: WeChat installed, then network, then agreement. The first one that
        // fails shows a toast or the popup and stops.
        if (!App.instance.wxApi.isWXAppInstalled()) {
            ToastUtils.showShort("您还没有安装微信");
            return;
        }
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("网络中断,请检查网络");
            return;
        }

        if (!binding.cbAgree.isChecked()) {
            showPrivacyTipPopup();
            return;
        }


        SendAuth.Req wechatReq = new SendAuth.Req();
        // The snsapi_userinfo scope asks WeChat for access to the user's profile, not just an
        // identifier.
        wechatReq.scope = "snsapi_userinfo";
        App.instance.wxApi.sendReq(wechatReq);
    }

    /**
     * An inner class, so its buttons can reach binding and commonPopupWindow of the enclosing
     * activity.
     */
    public class PrivacyTipPopup implements CommonPopupWindow.ViewInterface {
        @Override
        public void getChildView(View view, int layoutResId) {
            view.findViewById(R.id.tv_cancel).setOnClickListener(v -> commonPopupWindow.dismiss());
            view.findViewById(R.id.tv_agree).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Agreeing only ticks the box; the user has to press login again.
                    binding.cbAgree.setChecked(true);
                    commonPopupWindow.dismiss();
                }
            });
        }
    }

    public final void showPrivacyTipPopup() {
        // Repeated login taps while the popup is open do not stack a second one.
        if (commonPopupWindow != null && commonPopupWindow.isShowing()) return;
        // 创建并显示popWindow
        commonPopupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_login_tip)
                .setBackGroundLevel(0.5f)
                .setViewOnclickListener(new PrivacyTipPopup())
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.PopInAnimal)
                .create();

        // Anchored to the decor view with zero offsets, so the popup is centred on the whole
        // window.
        commonPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }


    /**
     * MAIN delivery runs the handler on the UI thread, where finish and starting an activity are
     * allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxLoginSuccess(WXLoginEvent wxLoginEvent) {
        // The result is set before finish so callers from startForResult receive RESULT_OK.
        setResult(Activity.RESULT_OK);
        finish();
        if (isGoVipPage) {
            VipActivity.start(mActivity);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
