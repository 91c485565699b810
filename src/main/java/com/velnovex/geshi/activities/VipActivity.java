/*
 * Shows a grid of VIP plans fetched from the payment server and lets the user buy the selected
 * plan through Alipay or WeChat Pay. getVipMenu loads and sorts the plans, setUpMenuList renders
 * them and moves selectedPosition and selectedVipMenu on taps, and onBtnPay checks network, login
 * and selection before passing the plan id to Alipay or WeChatpay. Alipay results come back
 * through mHandler and WeChat results through an EventBus WXPayEvent. On success both paths call
 * updateUserInfo, which copies the new VIP level and time left into the login preferences.
 * EventBus registration in initData is paired with unregistration in onDestroy.
 */
package com.velnovex.geshi.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.huoyubai.pdfzj.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velnovex.geshi.App;
import com.velnovex.geshi.activities.mine.LoginActivity;
import com.velnovex.geshi.activities.mine.PrivacyActivity;
import com.velnovex.geshi.base.BaseActivity;
import com.velnovex.geshi.databinding.ActivityVipBinding;
import com.velnovex.geshi.databinding.ItemVipMenuBinding;
import com.velnovex.geshi.event.WXPayEvent;
import com.velnovex.geshi.http.OkHttpUtils;
import com.velnovex.geshi.http.callback.Callback;
import com.velnovex.geshi.model.AliPayResult;
import com.velnovex.geshi.model.OrderWechatPayData;
import com.velnovex.geshi.model.ServerData;
import com.velnovex.geshi.model.UserLoginInfo;
import com.velnovex.geshi.model.VipMenu;
import com.velnovex.geshi.utils.CommonUtil;
import com.velnovex.geshi.widget.CenterDialog;
import com.velnovex.geshi.widget.LoadingDialog;
import com.velnovex.geshi.widget.ViewTooltip;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipActivity extends BaseActivity<ActivityVipBinding> {

    /**
     * Plans in descending price order once loaded; the adapter reads this list directly, and each
     * replacement of its contents is followed by setUpMenuList, which installs a new adapter.
     */
    public final List<VipMenu> vipMenuList = new ArrayList<>();
    /**
     * Index into vipMenuList of the highlighted plan; it starts at 0, so once the list loads the
     * most expensive plan is preselected.
     */
    public int selectedPosition = 0;
    /**
     * The plan onBtnPay buys; it stays null until the menu loads with at least one entry, which is
     * the case the plan check in onBtnPay catches.
     */
    public VipMenu selectedVipMenu;

    /**
     * Preference store named sp_name_login, opened in initData; it holds the user uuid that gates
     * payment and receives the VIP fields written by updateUserInfo.
     */
    public SPUtils spLogin;
    /**
     * The tip dialog currently shown by showTipDialog, kept so a new one can dismiss the old one
     * before replacing it.
     */
    public CenterDialog dialog;
    /**
     * Receives the Alipay result posted from the payment thread started in Alipay; it is bound to
     * the looper of the thread that creates the activity, the main thread, so toasts and
     * updateUserInfo run there.
     */
    public final Handler mHandler = new Handler(Looper.myLooper()) {
        @SuppressWarnings("unchecked")
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                // 10001 is the what code set by the payment thread in Alipay; messages with any
                // other code are ignored.
                case 10001:
                    @SuppressWarnings("unchecked")
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    String strRet = payResult.getResultStatus();//返回状态
                    switch (strRet) {
                        // Only this status refreshes user info with the membership toast; the
                        // other listed statuses just show a message, and unknown ones fall to the
                        // generic failure toast.
                        case "9000":
                            updateUserInfo(true);
                            break;
                        case "4000":
                            ToastUtils.showShort("订单支付失败");
                            break;
                        case "5000":
                            ToastUtils.showShort("重复请求");
                            break;
                        case "6001":
                            ToastUtils.showShort("已取消支付");
                            break;
                        case "6002":
                            ToastUtils.showShort("网络连接出错");
                            break;
                        case "6004":
                            ToastUtils.showShort("正在处理中");
                            break;
                        // 6004 and 8000 share the same in-progress message and neither refreshes
                        // user info.
                        case "8000":
                            ToastUtils.showShort("正在处理中");
                            break;
                        default:
                            ToastUtils.showShort("支付失败");
                            break;
                    }
                    break;
            }
        }
    };

    /**
     * Plain launch with no extras; the screen reads nothing from its intent.
     */
    public static void start(Activity act) {
        act.startActivity(new Intent(act, VipActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    public void initView() {
        initStatusBar(R.color.black_vip, false);

        binding.btnBack.setOnClickListener(v -> finish());
        // The two pay-method rows act as a radio pair: tapping one checks its box, unchecks the
        // other, tints the other row grey and clears the tint on the chosen one. onBtnPay reads
        // only the checkbox states.
        binding.llAliPay.setOnClickListener(v -> {
            binding.cbAliPay.setChecked(true);
            binding.cbWxPay.setChecked(false);
            binding.llWxPay.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.black_100)));
            binding.llAliPay.setBackgroundTintList(null);
        });
        binding.llWxPay.setOnClickListener(v -> {
            binding.cbAliPay.setChecked(false);
            binding.cbWxPay.setChecked(true);
            binding.llAliPay.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.black_100)));
            binding.llWxPay.setBackgroundTintList(null);
        });
        binding.btnPay.setOnClickListener(v -> onBtnPay());
        binding.tvVipAgreement.setOnClickListener(v -> PrivacyActivity.start(mActivity, PrivacyActivity.TYPE.VIP_AGREEMENT));
    }

    @Override
    public void initData() {
        // Opened before the menu request and before any payment path, since onBtnPay and
        // updateUserInfo both read or write spLogin.
        spLogin = SPUtils.getInstance("sp_name_login");

        getVipMenu();
        // Needed for onWxPayEvent to receive WeChat payment results; paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    public final void getVipMenu() {
        // Until a successful response arrives the grid is hidden and the empty-state text shown;
        // on an error or a non-200 code the screen stays in this state.
        binding.rvMenu.setVisibility(View.INVISIBLE);
        binding.tvNoData.setVisibility(View.VISIBLE);

        Map<String, String> map = CommonUtil.getCommonUserMap();
        // Posts the common user parameters; the body is parsed with Gson into a ServerData
        // wrapping the list of plans.
        OkHttpUtils.post().url("https://pay-server.example/8910/query_goodsData").params(map).build().execute(new Callback<ServerData<List<VipMenu>>>() {
            @Override
            public ServerData<List<VipMenu>> parseNetworkResponse(Response response, int id) throws Exception {
                return GsonUtils.fromJson(response.body().string(), new TypeToken<ServerData<List<VipMenu>>>() {
                }.getType());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showLong(e.getMessage());
            }

            @Override
            public void onResponse(ServerData<List<VipMenu>> response, int id) {
                if (response == null) return;
                if (response.getCode() == 200) {
                    vipMenuList.clear();
                    vipMenuList.addAll(response.getData());
                    // Sorts by the price parsed from the gMoeny string, highest first: prices 68,
                    // 128 and 30 end up as 128, 68, 30. A price string that is not a number makes
                    // Float.valueOf throw NumberFormatException here.
                    Collections.sort(vipMenuList, (o1, o2) -> Float.valueOf(o2.getgMoeny()).compareTo(Float.valueOf(o1.getgMoeny())));

                    // Reselects by the current index, so on the first load the priciest plan
                    // becomes the selection; with an empty list selectedVipMenu keeps its previous
                    // value.
                    if (vipMenuList.size() > 0) selectedVipMenu = vipMenuList.get(selectedPosition);
                    setUpMenuList();
                } else {
                    ToastUtils.showLong(response.getMessage());
                }
            }
        });
    }


    /**
     * Checks run in order, network, login, then plan selection, and each failure stops with a
     * toast. The login branch opens LoginActivity for a result, and onActivityResult reruns this
     * method for request code 1003 with RESULT_OK, so the purchase resumes after login.
     */
    public final void onBtnPay() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("网络中断,请检查网络");
            return;
        }
        if (TextUtils.isEmpty(spLogin.getString("key_user_uuid"))) {
            ToastUtils.showShort("请先登录");
            LoginActivity.startForResult(mActivity);
            return;
        }
        if (selectedVipMenu == null) {
            ToastUtils.showShort("请先选择VIP套餐");
            return;
        }
        // Alipay is used when both boxes are checked; with neither checked the tap does nothing.
        if (binding.cbAliPay.isChecked()) {
            Alipay(selectedVipMenu.getgId());
        } else if (binding.cbWxPay.isChecked()) {
            WeChatpay(selectedVipMenu.getgId());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so backing out of the login screen does not
        // retry the payment.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            // returning from the login screen
            case 1003:
                onBtnPay();
                break;
        }
    }

    /**
     * Creates an Alipay order for plan id pid on the server, then runs the SDK payment with the
     * returned order string on a separate thread; the result reaches mHandler as message 10001.
     */
    public void Alipay(int pid) {
        // The loading dialog is dismissed in both onError and onResponse, so it covers only the
        // order request, not the payment screen itself.
        LoadingDialog loadingDialog = new LoadingDialog(this, "请稍等..");
        loadingDialog.show();
        Map<String, String> map = CommonUtil.getCommonUserMap();
        map.put("goodsTypes", String.valueOf(pid));
        OkHttpUtils.post().url("https://pay-server.example/8910/Order_Alipay").params(map).build().execute(new Callback<ServerData<String>>() {
            @Override
            public ServerData<String> parseNetworkResponse(Response response, int id) throws Exception {
                return GsonUtils.fromJson(response.body().string(), new TypeToken<ServerData<String>>() {
                }.getType());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onResponse(ServerData<String> response, int id) {
                loadingDialog.dismiss();
                if (response.getCode() == 200) {
                    Runnable payRunnable = () -> {
                        PayTask alipay = new PayTask(mActivity);
                        // payV2 blocks until the payment finishes and returns its result map; the
                        // true argument asks the SDK to show its own loading indicator.
                        Map<String, String> result = alipay.payV2(response.getData(), true);
                        // The result is wrapped in a Message because this code runs on payThread
                        // and must hand the map to mHandler's thread for UI work.
                        Message msg = new Message();
                        msg.what = 10001;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    };
                    // 必须异步调用
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else {
                    ToastUtils.showShort(response.getMessage());
                }
            }
        });
    }

    /**
     * Checks that WeChat is installed before requesting an order; if it is not, or if the server
     * refuses the order, onWechatPayFailed points the user to Alipay. A successful order ends with
     * sendReq, and the outcome arrives later as a WXPayEvent.
     */
    public void WeChatpay(int pid) {
        if (!App.instance.wxApi.isWXAppInstalled()) {
            ToastUtils.showShort("您还没有安装微信,或者请使用其他支付方式");
            onWechatPayFailed();
            return;
        }

        LoadingDialog loadingDialog = new LoadingDialog(this, "请稍等..");
        loadingDialog.show();
        Map<String, String> map = CommonUtil.getCommonUserMap();
        map.put("goodsTypes", String.valueOf(pid));
        OkHttpUtils.post().url("https://pay-server.example/8910/wxPay/createOrder").params(map).build().execute(new Callback<ServerData<OrderWechatPayData>>() {
            @Override
            public ServerData<OrderWechatPayData> parseNetworkResponse(Response response, int id) throws Exception {
                return GsonUtils.fromJson(response.body().string(), new TypeToken<ServerData<OrderWechatPayData>>() {
                }.getType());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onResponse(ServerData<OrderWechatPayData> response, int id) {
                loadingDialog.dismiss();
                if (response.getCode() == 200) {
                    OrderWechatPayData data = response.getData();
                    // The API object is created and registered with the appid from the order
                    // response, not taken from App.instance.wxApi.
                    IWXAPI iwxapi = WXAPIFactory.createWXAPI(mActivity, data.getAppid(), false);
                    iwxapi.registerApp(data.getAppid());

                    PayReq req = new PayReq();
                    req.appId = data.getAppid();
                    req.partnerId = data.getPartnerid();
                    req.prepayId = data.getPrepayid();
                    req.nonceStr = data.getNoncestr();
                    req.timeStamp = data.getTimestamp();
                    // Fixed package value the WeChat SDK expects for app payments; the other
                    // fields come from the order response and must match what the server signed.
                    req.packageValue = "Sign=WXPay";
                    req.sign = data.getSign();

                    iwxapi.sendReq(req);
                } else {
                    ToastUtils.showShort(response.getMessage());
                    onWechatPayFailed();
                }
            }
        });
    }

    public final void onWechatPayFailed() {
        // Shows a small tooltip above the Alipay checkbox saying to pay with Alipay, then scrolls
        // the page to the bottom.
        ViewTooltip.on(mActivity, binding.cbAliPay)
                .text("使用支付宝支付")
                .color(Color.DKGRAY)
                .position(ViewTooltip.Position.TOP)
                .align(ViewTooltip.ALIGN.CENTER)
                .withShadow(false)
                .textSize(TypedValue.COMPLEX_UNIT_SP, 8)
                .show();

        // Posted so the scroll runs after the current layout pass has measured the content.
        binding.scrollView.post(() -> binding.scrollView.fullScroll(ScrollView.FOCUS_DOWN));
    }

    /**
     * Refreshes the user record and copies VIP level and time left into spLogin; toast decides
     * whether the congratulation message appears. A failure opens showTipDialog, whose OK button
     * calls this again with toast false, so retries after a failure are silent.
     */
    public final void updateUserInfo(boolean toast) {
        LoadingDialog loadingDialog = new LoadingDialog(mActivity, "请稍等,正在更新用户数据");
        // Not cancelable, so the user waits until the refresh either succeeds or fails.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        OkHttpUtils.post().url("https://pay-server.example/8910/Weixin/user_getInfo").params(CommonUtil.getCommonUserMap()).build().execute(new Callback<ServerData<UserLoginInfo>>() {
            @Override
            public ServerData<UserLoginInfo> parseNetworkResponse(Response response, int id) throws Exception {
                return GsonUtils.fromJson(response.body().string(), new TypeToken<ServerData<UserLoginInfo>>() {
                }.getType());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                showTipDialog("用户数据更新失败，请重试");
            }

            @Override
            public void onResponse(ServerData<UserLoginInfo> response, int id) {
                loadingDialog.dismiss();
                if (response.getCode() == 200) {
                    spLogin.put("key_user_vip_level", response.getData().getVip_level());
                    spLogin.put("key_user_vip_time_left", response.getData().getTime_left());
                    if (toast) ToastUtils.showLong("恭喜您已成为会员！");
                } else {
                    showTipDialog(response.getMessage());
                }
            }
        });
    }

    public final void showTipDialog(String mes) {
        // Only one tip dialog exists at a time: the previous one is dismissed before the field is
        // replaced.
        if (dialog != null) dialog.dismiss();
        // Clicks on both buttons reach the listener, but it acts only on the OK button.
        int[] listenedItems = {R.id.dialog_bt_dis, R.id.dialog_bt_ok};
        dialog = new CenterDialog(this, R.layout.dialog_show_tip, listenedItems, false);
        dialog.setOnCenterClickListener((dialog, view) -> {
            if (view.getId() == R.id.dialog_bt_ok) {
                updateUserInfo(false);
                // this.dialog names the field, because the lambda's own dialog parameter shadows
                // it.
                this.dialog.dismiss();
            }
        });
        dialog.show();
        dialog.setCancelable(false);
        dialog.setText(R.id.dialog_tv_text, mes);
    }

    /**
     * Builds a fresh adapter over vipMenuList on each call and shows the grid only when the list
     * has entries.
     */
    public final void setUpMenuList() {
        binding.rvMenu.setVisibility(vipMenuList.size() > 0 ? View.VISIBLE : View.INVISIBLE);
        binding.tvNoData.setVisibility(vipMenuList.size() > 0 ? View.INVISIBLE : View.VISIBLE);

        // Three columns; the span lookup gives every item one span, which matches the default.
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                return 1;
            }
        });
        binding.rvMenu.setLayoutManager(layoutManager);
        binding.rvMenu.setAdapter(new RecyclerView.Adapter<MenuVH>() {
            @NonNull
            @Override
            public MenuVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ItemVipMenuBinding binding = ItemVipMenuBinding.inflate(getLayoutInflater(), parent, false);
                return new MenuVH(binding);
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onBindViewHolder(@NonNull MenuVH holder, final int position) {
                final VipMenu menu = vipMenuList.get(position);
                // The highlight follows selectedPosition; every other cell gets the normal
                // background and grey title, which also clears an old highlight on reused holders.
                if (position != selectedPosition) {
                    holder.container.setBackgroundResource(R.drawable.shape_vip_menu_nor);
                    holder.tvTitle.setTextColor(ContextCompat.getColor(mActivity, R.color.black_700));
                } else {
                    holder.container.setBackgroundResource(R.drawable.shape_vip_menu_sel);
                    holder.tvTitle.setTextColor(Color.parseColor("#C18A5E"));
                }
                holder.tvTitle.setText(menu.getgName());
                // The badge marks position 0, which after sorting is the highest-priced plan.
                holder.ivNew.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
                holder.tvPrice.setText(menu.getgMoeny());
                holder.tvPrice1.setText(String.format("原价%s", menu.getgMoeny_original()));
                // Strike-through marks the original price; setFlags replaces the paint's flags
                // rather than adding to them.
                holder.tvPrice1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                // A tap stores the position captured at bind time as the new selection and rebinds
                // every cell so the previous highlight clears.
                holder.itemView.setOnClickListener(v -> {
                    selectedPosition = position;
                    selectedVipMenu = vipMenuList.get(position);
                    notifyDataSetChanged();
                });
            }

            @Override
            public int getItemCount() {
                return vipMenuList.size();
            }
        });
    }

    /**
     * Delivered on the main thread; only result 0 refreshes user info with the membership toast,
     * and any other result is ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayEvent(WXPayEvent wxPayEvent) {
        if (wxPayEvent.getResult() == 0) {
            updateUserInfo(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Holds the item views from ItemVipMenuBinding so onBindViewHolder can reach them without
     * repeated lookups.
     */
    public static class MenuVH extends RecyclerView.ViewHolder {
        public final LinearLayout container;
        public final TextView tvPrice, tvPrice1, tvTitle;
        public final ImageView ivNew;

        public MenuVH(@NonNull ItemVipMenuBinding binding) {
            super(binding.getRoot());
            container = binding.container;
            tvPrice = binding.tvPrice;
            tvPrice1 = binding.tvPrice1;
            tvTitle = binding.tvTitle;
            ivNew = binding.ivNew;
        }
    }
}
