/*
 * Hosts the bottom-navigation shell and is the entry point for files that other apps share into
 * this one. On first creation and on every new intent, handleReceivedPDF resolves the intent's Uri
 * to a File and tags its source from the Uri text. It then either copies the file into audio
 * storage, or records it as a document row in the Room database and shows a confirmation dialog.
 * initView also fires five independent asynchronous requests whose results are cached in SPUtils
 * preferences, and none of them blocks the UI. Leaving by back press needs a second press within
 * two seconds.
 */
package com.velnovex.geshi.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.google.gson.reflect.TypeToken;
import com.huoyubai.pdfzj.R;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.velnovex.geshi.base.BaseActivity;
import com.velnovex.geshi.database.AppDatabase;
import com.velnovex.geshi.database.ScanDocFileBean;
import com.velnovex.geshi.databinding.ActivityMainBinding;
import com.velnovex.geshi.event.UserInfoUpdate;
import com.velnovex.geshi.http.OkHttpUtils;
import com.velnovex.geshi.http.builder.PostFormBuilder;
import com.velnovex.geshi.http.callback.Callback;
import com.velnovex.geshi.model.ServerData;
import com.velnovex.geshi.model.UserLoginInfo;
import com.velnovex.geshi.utils.BaseUtils;
import com.velnovex.geshi.utils.CommonUtil;
import com.velnovex.geshi.utils.StatusBarUtils;

import java.io.File;
import java.text.SimpleDateFormat;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseActivity<ActivityMainBinding> {

    public static void start(Activity act) {
        act.startActivity(new Intent(act, MainActivity.class));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launch intent may carry a shared file, so it is handled at first creation; later shares
        // arriving while this instance exists come through onNewIntent instead.
        if (savedInstanceState == null) {
            handleReceivedPDF(getIntent());
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleReceivedPDF(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData() {
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setLightStatusBar(mActivity, true);
    }

    @Override
    public void initView() {
        // Relies on the layout containing nav_host_fragment_activity_main, because
        // findNavController throws when no NavController is found there; the bottom navView then
        // switches destinations through that controller.
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_main);
        NavigationUI.setupWithNavController(binding.navView, navController);
        // These requests return in no fixed order and each writes only its own preference keys, so
        // nothing here waits for them or depends on another finishing first.
        updateUserInfo();
        getWatermarkUrl();
        getQQUrl();
        getCsInfo();
    }


    //文件来源，可能是QQ可能是微信，可能是本地文件
    public String sourceType;
    /**
     * 如果外部chrome、微信或其他APP向本APP发出PDF文件的分享，则可在这里进行处理
     */
    public final void handleReceivedPDF(Intent intent) {
        // Intents without data, such as a plain launcher start, are ignored silently.
        if (intent != null && intent.getData() != null) {
            Uri uri = intent.getData();
            LogUtils.w(">>>获取"+intent.getData());
            // The Uri is resolved to a File before the type checks. A Uri that cannot be mapped
            // to a file path is not imported.
            File file = UriUtils.uri2File(intent.getData());
            if (file == null) {
                ToastUtils.showShort("导入失败！");
                return;
            }
            String str = uri.toString();
            LogUtils.w(">>>解析出来的："+str);
            if (!TextUtils.isEmpty(str)) {
                if(str.contains("com.tencent.mobileqq")){
                    sourceType="QQ";
                }else if(str.contains("com.tencent.mm")){
                    sourceType="微信";
                }else {
                    sourceType="本地";
                }
            }else {
                // An empty Uri string falls back to 微信 rather than 本地.
                sourceType="微信";
            }
            LogUtils.w(">>>解析类型："+sourceType);
            // The extension is taken from the Uri path rather than the resolved File, and
            // checkFormat maps it to a type name; the result must be non-null because equals is
            // called on it next.
            String file_extension_name = FileUtils.getFileExtension(uri.getPath());
            file_extension_name = com.velnovex.geshi.utils.FileUtils.checkFormat(file_extension_name);



            // A mapped type of other is handled as audio: the file is copied under a 导入音频_ prefix,
            // and no database row is written; a false result from the copy helper is reported as a
            // duplicate or other failure.
            if (file_extension_name.equals("other")) {
                String fileName = FileUtils.getFileName(uri.getPath());
                if (com.velnovex.geshi.utils.FileUtils.copyFileToExternalStorage(file.getAbsolutePath(), "导入音频_" + fileName)) {
                    ToastUtils.showLong("导入成功！请在音频文件选取列表查看！");
                } else {
                    ToastUtils.showShort("导入失败！已导入过该音频或其他错误");
                }
            } else {
                // Every other type becomes a document row holding the display name from the Uri,
                // the resolved path and size, the source tag and the mapped type.
                ScanDocFileBean scanDocFileBean = new ScanDocFileBean();
                scanDocFileBean.setFileName(FileUtils.getFileName(uri.getPath()));
                scanDocFileBean.setFilePath(file.getPath());
                scanDocFileBean.setFileSize(file.length());
                scanDocFileBean.setFileSource(sourceType);
                scanDocFileBean.setFileType(file_extension_name);
                // addTime records the file's last-modified time, not the moment of import; format
                // accepts the long millisecond value directly.
                scanDocFileBean.setAddTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(file.lastModified()));
                AppDatabase.getInstance(BaseUtils.getContext()).scanDocFileBeanDao().insertBean(scanDocFileBean);
                // The dialog is shown only after the insert call returns, and only in this
                // document branch.
                showTipDialog(FileUtils.getFileName(uri.getPath()), true);
            }

        }
    }

    /**
     * Builds a modal from dialog_import_info over a translucent black mask; its confirm button
     * only dismisses it.
     */
    public final void showTipDialog(String fileName, boolean isDoc) {
        CustomDialog.build()
                .setMaskColor(Color.parseColor("#4D000000"))
                .setCustomView(new OnBindView<CustomDialog>(R.layout.dialog_import_info) {
                    @Override
                    public void onBind(final CustomDialog dialog, View v) {
                        TextView tvInfo = v.findViewById(R.id.tv_info);
                        TextView tvConfirm = v.findViewById(R.id.tv_confirm);
                        String info = fileName + " 已成功导入!";
                        tvInfo.setText(info);
                        tvConfirm.setOnClickListener(v12 -> dialog.dismiss());

                    }
                }).show();

    }

    /**
     * Fetches one remote setting and caches its data string under key_watermark_url in the default
     * SPUtils file; getQQUrl and getCsInfo follow the same pattern, each with its own query and
     * key.
     */
    public final void getWatermarkUrl() {
        String watermarkUrl = String.format("https://api.example/8195/settings/getValue?pkg=%s&key=%s", "com.liuniantech.shipin", "EEapiUrl");
        OkHttpUtils.get().url(watermarkUrl).build().execute(new Callback<ServerData>() {
            @Override
            public ServerData parseNetworkResponse(Response response, int id) throws Exception {
                // 响应体
                String result = response.body().string();
                // The response body can be read only once, so it is consumed here and parsed into
                // a ServerData with no type argument; onResponse then casts its data to String.
                return GsonUtils.fromJson(result, new TypeToken<ServerData>() {
                }.getType());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request overwrites any earlier cached value with an empty string, so
                // readers see "" instead of the previous value.
                SPUtils.getInstance().put("key_watermark_url", "");
            }

            @Override
            public void onResponse(ServerData response, int id) {
                String str = (String) response.getData();
                new StringBuilder().append("onResponse: 存储").append(str);
                SPUtils.getInstance().put("key_watermark_url", str);
            }
        });
    }

    /**
     * Same shape as getWatermarkUrl: caches the result under key_qq_info, or an empty string on
     * failure.
     */
    public final void getQQUrl() {
        String qqInfo = String.format("https://api.example/8195/settings/getValue?pkg=%s&key=%s", "com.velnovex.common", "qqInfoKey");
        OkHttpUtils.get().url(qqInfo).build().execute(new Callback<ServerData>() {
            @Override
            public ServerData parseNetworkResponse(Response response, int id) throws Exception {
                // 响应体
                String result = response.body().string();
                return GsonUtils.fromJson(result, new TypeToken<ServerData>() {
                }.getType());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                SPUtils.getInstance().put("key_qq_info", "");
            }

            @Override
            public void onResponse(ServerData response, int id) {
                String str = (String) response.getData();
                new StringBuilder().append("onResponse: 存储qq:").append(str);
                SPUtils.getInstance().put("key_qq_info", str);
            }
        });

    }

    public final void getCsInfo() {
        // The two requests are independent and unordered, so either key may be written first, and
        // one can succeed while the other is set to an empty string.
        String csId = String.format("https://api.example/8195/settings/getValue?pkg=%s&key=%s", "com.velnovex.csinfo", "corpId");
        String csUrl = String.format("https://api.example/8195/settings/getValue?pkg=%s&key=%s", "com.velnovex.csinfo", "corpUrl");
        OkHttpUtils.get().url(csId).build().execute(new Callback<ServerData>() {
            @Override
            public ServerData parseNetworkResponse(Response response, int id) throws Exception {
                // 响应体
                String result = response.body().string();
                return GsonUtils.fromJson(result, new TypeToken<ServerData>() {
                }.getType());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                SPUtils.getInstance().put("key_cs_id", "");
            }

            @Override
            public void onResponse(ServerData response, int id) {
                String str = (String) response.getData();
                LogUtils.w(">>>>>getCsId" + str);
                SPUtils.getInstance().put("key_cs_id", str);
            }
        });

        OkHttpUtils.get().url(csUrl).build().execute(new Callback<ServerData>() {
            @Override
            public ServerData parseNetworkResponse(Response response, int id) throws Exception {
                // 响应体
                String result = response.body().string();
                return GsonUtils.fromJson(result, new TypeToken<ServerData>() {
                }.getType());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                SPUtils.getInstance().put("key_cs_url", "");
            }

            @Override
            public void onResponse(ServerData response, int id) {
                String str = (String) response.getData();
                LogUtils.w(">>>>>getCsUrl" + str);
                SPUtils.getInstance().put("key_cs_url", str);
            }
        });
    }

    /**
     * Time in milliseconds of the last back press that showed the exit hint; it is 0 until then,
     * so the first press always shows the hint.
     */
    public long mTime;

    @Override
    public void onBackPressed() {
        // Example: a press at 10000 ms shows the hint and stores 10000; a second press at 11500
        // (1500 ≤ 2000) finishes the activity, while one at 12500 (2500 > 2000) shows the hint
        // again and restarts the window.
        if (System.currentTimeMillis() - mTime > 2000) {
            ToastUtils.showShort("再按一次退出应用");
            mTime = System.currentTimeMillis();
            return;
        }
        super.onBackPressed();
    }




    /**
     * Static, so it can be called without an activity instance; it posts the shared user
     * parameters without device fields and refreshes the sp_name_login preference file.
     */
    public static void updateUserInfo() {
        PostFormBuilder builder = (PostFormBuilder) OkHttpUtils.post().url("https://api.example/8910/Weixin/user_getInfo");
        builder.params(CommonUtil.getCommonUserMapNoDevice()).build()
                .execute(new Callback<ServerData<UserLoginInfo>>() {
                    @Override
                    public ServerData<UserLoginInfo> parseNetworkResponse(Response response, int id) throws Exception {
                        // 响应体
                        String result = response.body().string();
                        return GsonUtils.fromJson(result, new TypeToken<ServerData<UserLoginInfo>>() {
                        }.getType());
                    }

                    // A network failure leaves the stored profile untouched and posts no
                    // UserInfoUpdate event.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(ServerData<UserLoginInfo> response, int id) {
                        // Only code 200 counts as success; any other code clears the whole
                        // sp_name_login file, which drops every entry stored there, not just these
                        // five.
                        if (response.getCode() == 200) {
                            SPUtils spUtils = SPUtils.getInstance("sp_name_login");
                            spUtils.put("key_user_nick_name", response.getData().getNickname());
                            spUtils.put("key_user_head_img", response.getData().getHeadimgurl());
                            spUtils.put("key_user_uuid", response.getData().getUserUUID());
                            spUtils.put("key_user_vip_level", response.getData().getVip_level());
                            spUtils.put("key_user_vip_time_left", response.getData().getTime_left());
                        } else {
                            SPUtils.getInstance("sp_name_login").clear();
                        }
                        // Subscribers are notified after both the success write and the clear, so
                        // they read preferences that are already updated.
                        EventBus.getDefault().post(new UserInfoUpdate());
                    }
                });
    }



}
