/*
 * Shows the about screen, whose buttons follow whether a uuid is stored in the sp_name_login
 * store. updateUI labels the first button log out or log in and shows account deletion only when
 * logged in; it runs at start, on each resume and after each logout. Both destructive actions go
 * through confirm, which runs them only on the dialog's OK button.
 */
package com.velnovex.geshi.activities;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.huoyubai.pdfzj.R;
import com.velnovex.geshi.activities.mine.LoginActivity;
import com.velnovex.geshi.base.BaseActivity;
import com.velnovex.geshi.databinding.ActivityAboutBinding;
import com.velnovex.geshi.event.UserInfoUpdate;
import com.velnovex.geshi.widget.CenterDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * About screen: app name and version, log in or out, delete the account on this device, and withdraw the privacy
 * consent (which signs out and closes the app).
 */
public class AboutActivity extends BaseActivity<ActivityAboutBinding> {

    /**
     * Default-store flag of the privacy consent; withdrawing the consent removes it.
     */
    public static final String KEY_PRIVACY_AGREED = "key_privacy_agreed";

    public static void start(Activity act) {
        act.startActivity(new Intent(act, AboutActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        initStatusBar(R.color.status_bar, true);
        binding.navigation.btnBack.setVisibility(View.VISIBLE);
        binding.navigation.btnBack.setOnClickListener(v -> finish());
        binding.navigation.tvTitle.setText(R.string.about_us_title);
        binding.tvLogOut.setOnClickListener(v -> {
            // When logged out the same button opens the login screen, and onResume refreshes the
            // labels on return.
            if (isLoggedIn()) {
                logOut();
                ToastUtils.showShort("已退出登录");
            } else {
                LoginActivity.start(mActivity);
            }
        });
        // Account deletion clears only this device's login store, the same as logging out.
        binding.tvSignOut.setOnClickListener(v -> confirm("注销后将清除本机的账号信息，是否继续？", () -> {
            logOut();
            ToastUtils.showShort("账号已注销");
        }));
        binding.tvCancelPrivacy.setOnClickListener(v -> confirm("撤回同意后将退出登录并关闭应用，是否继续？", () -> {
            // The consent flag lives in the default store, not the login store, so it is removed
            // separately before logout; then every open activity is finished.
            SPUtils.getInstance().remove(KEY_PRIVACY_AGREED);
            logOut();
            ActivityUtils.finishAllActivities();
        }));
        updateUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateUI();
    }

    private boolean isLoggedIn() {
        return !TextUtils.isEmpty(SPUtils.getInstance("sp_name_login").getString("key_user_uuid"));
    }

    private void updateUI() {
        boolean in = isLoggedIn();
        binding.tvLogOut.setText(in ? R.string.title_sign_out : R.string.about_us_login);
        binding.tvSignOut.setText(R.string.about_us_logoff);
        binding.tvSignOut.setVisibility(in ? View.VISIBLE : View.GONE);
    }

    private void logOut() {
        // Clearing removes every key in the login store; UserInfoUpdate lets other screens
        // refresh, and updateUI switches this screen's buttons.
        SPUtils.getInstance("sp_name_login").clear();
        EventBus.getDefault().post(new UserInfoUpdate());
        updateUI();
    }

    private void confirm(String text, Runnable onOk) {
        CenterDialog dialog = new CenterDialog(this, R.layout.dialog_show_tip, new int[]{R.id.dialog_bt_dis, R.id.dialog_bt_ok}, true);
        dialog.setOnCenterClickListener((d, view) -> {
            // Any other clicked view, such as the cancel button, runs nothing.
            if (view.getId() == R.id.dialog_bt_ok) onOk.run();
        });
        dialog.show();
        dialog.setText(R.id.dialog_tv_text, text);
    }
}
