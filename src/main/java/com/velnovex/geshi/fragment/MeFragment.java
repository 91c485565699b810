/*
 * Builds the "me" profile screen. It wires each menu button to another screen or to a popup. It
 * also renders the login and VIP state stored in the "sp_name_login" preferences. That state is
 * redrawn by updateUI when the view is set up, on every resume, and whenever a UserInfoUpdate
 * event arrives on the EventBus. The fragment registers with the bus in initData and unregisters
 * in onDestroy. The contact popup and the share popup share one field, and a new popup is built
 * only when none is currently showing.
 */
package com.velnovex.geshi.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.huoyubai.pdfzj.R;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velnovex.geshi.activities.AboutActivity;
import com.velnovex.geshi.activities.VipActivity;
import com.velnovex.geshi.activities.common.WorkListActivity;
import com.velnovex.geshi.activities.mine.LoginActivity;
import com.velnovex.geshi.activities.mine.PrivacyActivity;
import com.velnovex.geshi.base.BaseFragment;
import com.velnovex.geshi.databinding.FragmentMeBinding;
import com.velnovex.geshi.event.UserInfoUpdate;
import com.velnovex.geshi.utils.MarketUtils;
import com.velnovex.geshi.utils.StatusBarUtils;
import com.velnovex.geshi.utils.WxShareUtils;
import com.velnovex.geshi.widget.CommonPopupWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeFragment extends BaseFragment<FragmentMeBinding> {

    /**
     * Holds whichever popup was shown last, contact or share; the popup listeners dismiss through
     * this field.
     */
    private CommonPopupWindow commonPopupWindow;

    @Override
    public void initData() {
        // Gives the placeholder exactly the status bar's height, so the content below it starts
        // under the status bar.
        ViewGroup.LayoutParams layoutParams = binding.llPlaceholder.getLayoutParams();
        layoutParams.height = StatusBarUtils.getStatusBarHeight(getContext());
        binding.llPlaceholder.setLayoutParams(layoutParams);
        StatusBarUtils.setLightStatusBar(mActivity, true);
        // Pairs with the unregister in onDestroy; between the two calls the bus delivers
        // UserInfoUpdate events to onUserInfoUpdate.
        EventBus.getDefault().register(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        binding.btnJoinVip.setOnClickListener(view -> VipActivity.start(mActivity));
        // The last argument picks the list, 0 here and 1 for audio, matching the title passed with
        // it.
        binding.btnVideo.setOnClickListener(view -> WorkListActivity.start(mActivity,"视频作品",0));
        binding.btnAudio.setOnClickListener(view -> WorkListActivity.start(mActivity,"音频作品",1));
        binding.btnShare.setOnClickListener(view -> {});
        binding.btnContact.setOnClickListener(view -> {});

        binding.btnAgreement.setOnClickListener(view -> PrivacyActivity.start(mActivity, PrivacyActivity.TYPE.USER_AGREEMENT));
        binding.btnPrivacy.setOnClickListener(view -> PrivacyActivity.start(mActivity, PrivacyActivity.TYPE.PRIVACY_POLICY));
        binding.btnAbout.setOnClickListener(view -> AboutActivity.start(mActivity));
        // The name and the avatar open login only while they are enabled, and updateUI enables
        // them only when no user uuid is stored.
        binding.tvName.setOnClickListener(view -> LoginActivity.start(mActivity));
        binding.ivHead.setOnClickListener(view -> LoginActivity.start(mActivity));
        binding.btnPraise.setOnClickListener(view -> MarketUtils.getTools().startMarket(mActivity, "com.huoyubai.pdfzj"));
        // A view keeps only its most recent click listener, so these two replace the empty lambdas
        // set above and are the ones that run.
        binding.btnContact.setOnClickListener(view -> showDialog());
        binding.btnShare.setOnClickListener(view -> showBottomTip());
        // First render; onResume and the event handler repeat it so the screen follows later login
        // changes.
        updateUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateUI();
    }

    /**
     * An empty stored uuid means logged out: the defaults are shown and the avatar and name stay
     * tappable. Otherwise the nickname, avatar URL, VIP level and remaining time are read from the
     * same preferences.
     */
    private void updateUI() {
        SPUtils spUtils = SPUtils.getInstance("sp_name_login");
        if (TextUtils.isEmpty(spUtils.getString("key_user_uuid"))) {
            binding.tvName.setEnabled(true);
            binding.ivHead.setEnabled(true);
            binding.tvName.setText("登录");
            binding.ivHead.setImageResource(R.mipmap.ic_head);
            binding.ivVip.setVisibility(View.INVISIBLE);
            binding.tvVip.setText("您还未开通会员");
            binding.tv1.setText("您还未开通会员");
        } else {
            binding.tvName.setEnabled(false);
            binding.ivHead.setEnabled(false);
            String name = spUtils.getString("key_user_nick_name");
            binding.tvName.setText(name);
            String headImg = spUtils.getString("key_user_head_img");
            Glide.with(this).load(headImg).into(binding.ivHead);
            int vipLevel = spUtils.getInt("key_user_vip_level");
            String vipTimeLeft = spUtils.getString("key_user_vip_time_left");
            // Level -1 shows the trial expiry, 0 shows the non-member text, and any other value
            // shows the member expiry; for example, level 2 with a time left of "30天" takes the
            // default branch and formats that time into the member text.
            switch (vipLevel) {
                case -1:
                    binding.tvVip.setText(String.format("试用%s后过期", vipTimeLeft));
                    break;
                case 0:
                    binding.tvVip.setText("您还未开通会员");
                    break;
                default:
                    binding.tvVip.setText(String.format("您已是会员，%s后过期", vipTimeLeft));
                    break;
            }
            // Only positive levels count here, so a trial user (-1) sees the trial expiry in
            // tvVip, but the badge stays hidden and tv1 still shows the non-member text.
            binding.ivVip.setVisibility(vipLevel > 0 ? View.VISIBLE : View.INVISIBLE);
            binding.tv1.setText(vipLevel > 0 ? "您已是会员" : "您还未开通会员");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me;
    }

    /**
     * MAIN mode delivers the event on the main thread, so updateUI can touch views even when the
     * event is posted from another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdate(UserInfoUpdate info) {
        updateUI();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this the bus would keep referencing the destroyed fragment and keep calling
        // updateUI on it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 展示popWindow
     */
    public void showDialog(){
        // Builds and shows a popup only when none is visible, so a tap while the share popup is
        // open does nothing.
        if (commonPopupWindow==null || (!commonPopupWindow.isShowing())) {
            commonPopupWindow = new CommonPopupWindow.Builder(getActivity())
                    .setView(R.layout.popup_connect_us)
                    .setBackGroundLevel(0.5f)
                    .setViewOnclickListener(new ConnectUsDialog())
                    .setOutsideTouchable(true)
                    .setAnimationStyle(R.style.PopInAnimal)
                    .create();
            // Anchored to the activity's decor view and centred, with the background dimmed to
            // level 0.5.
            commonPopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Fills the contact popup with fixed text; only the acknowledge button is visible, and both
     * buttons close the popup.
     */
    public class ConnectUsDialog implements CommonPopupWindow.ViewInterface {
        @Override
        public void getChildView(View view, int layoutResId) {
            TextView tvInfo = view.findViewById(R.id.tv_info);
            StringBuilder qqInfo = new StringBuilder(SPUtils.getInstance().getString("key_qq_info"));
            tvInfo.setText("客服QQ：123456789");
            TextView tvGo = view.findViewById(R.id.tv_i_know);
            tvGo.setText("我知道了");
            // The field is read at tap time, not when the listener is wired, so by then it holds
            // the popup that create() returned.
            tvGo.setOnClickListener(v -> commonPopupWindow.dismiss());
            TextView tvExit = view.findViewById(R.id.tv_exit);
            tvExit.setVisibility(View.GONE);
            tvExit.setOnClickListener(v -> {
                commonPopupWindow.dismiss();
            });
        }
    }

    private void openCustomerService() {
        StringBuilder cs_id = new StringBuilder(SPUtils.getInstance().getString("key_cs_id"));
        StringBuilder cs_url = new StringBuilder(SPUtils.getInstance().getString("key_cs_url"));
        String value_id;
        String value_url;
        if (!TextUtils.isEmpty(cs_id)) {
            LogUtils.w("value>>>id:" + cs_id.toString());
            value_id = cs_id.toString();
        } else {
            value_id = "YOUR_CORP_ID";
        }
        if (!TextUtils.isEmpty(cs_url)) {
            LogUtils.w("value>>>url:" + cs_url.toString());
            value_url = cs_url.toString();
        } else {
            value_url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID";
        }
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WX_APP_ID");
        WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
        req.corpId = value_id;
        req.url = value_url;
        api.sendReq(req);
    }

    /**
     * 展示分享的popWindow
     */
    public void showBottomTip(){
        // Same guard as the contact popup; this one spans the full width and opens at the bottom
        // of the screen.
        if (commonPopupWindow==null || (!commonPopupWindow.isShowing())) {
            commonPopupWindow = new CommonPopupWindow.Builder(mActivity)
                    .setView(R.layout.popup_bottom_share_app)
                    .setBackGroundLevel(0.5f)
                    .setViewOnclickListener(new BottomShareTipDialog())
                    .setOutsideTouchable(true)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setAnimationStyle(R.style.PopInAnimal)
                    .create();
            commonPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }
    /**
     * Wires the share popup. The two WeChat entries send the same web page and differ only in the
     * final flag, false for the chat entry and true for the moments entry. The link entry copies
     * text to the clipboard instead.
     */
    public class BottomShareTipDialog implements CommonPopupWindow.ViewInterface {
        @Override
        public void getChildView(View view, int layoutResId) {
            view.findViewById(R.id.ll_share_wx).setOnClickListener(v -> {
                // Decodes the launcher icon on every tap and passes it with the page as its
                // picture.
                Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                WxShareUtils.shareWeb(mActivity, "YOUR_WX_APP_ID", "https://sj.qq.com/appdetail/com.velnovex.geshi", getString(R.string.share_app_name), "哇喔！我发现了好棒的应用，好东西要第一时间和您分享呢。", icon, false);
                commonPopupWindow.dismiss();
            });
            view.findViewById(R.id.ll_share_moment).setOnClickListener(v -> {
                Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                WxShareUtils.shareWeb(mActivity, "YOUR_WX_APP_ID", "https://sj.qq.com/appdetail/com.velnovex.geshi", getString(R.string.share_app_name), "哇喔！我发现了好棒的应用，好东西要第一时间和您分享呢。", icon, true);
                commonPopupWindow.dismiss();
            });
            view.findViewById(R.id.ll_share_link).setOnClickListener(v -> {
                // Copies the share sentence with the app link appended directly after it, then
                // confirms with a long toast.
                ClipboardUtils.copyText("哇喔！我发现了好棒的应用，好东西要第一时间和您分享呢。https://sj.qq.com/appdetail/com.velnovex.geshi");
                ToastUtils.showLong("已复制分享链接到剪切板");
                commonPopupWindow.dismiss();
            });
            // Cancel only closes the popup and takes no other action.
            view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
                commonPopupWindow.dismiss();
            });
        }
    }
}
