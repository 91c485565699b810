/*
 * Handles what WeChat sends back after a sign-in request. handleIntent gives the intent to the
 * shared API in App, which calls onReq or onResp here; a granted sign-in goes to login, which
 * posts the code to the server and closes the screen when the request ends. Every path finishes
 * the activity, so it never stays open after the answer is handled.
 */
package com.huoyubai.pdfzj.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.velnovex.geshi.App;
import com.velnovex.geshi.event.UserInfoUpdate;
import com.velnovex.geshi.event.WXLoginEvent;
import com.velnovex.geshi.http.OkHttpUtils;
import com.velnovex.geshi.http.callback.Callback;
import com.velnovex.geshi.model.ServerData;
import com.velnovex.geshi.model.UserLoginInfo;
import com.velnovex.geshi.utils.CommonUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Where WeChat returns its answers. A sign-in answer's code is exchanged at the app's server for the user, who is
 * stored as MainActivity.updateUserInfo stores it, and WXLoginEvent is posted; other answers just close the screen.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent returns false when the intent holds nothing it can dispatch, and the screen
        // closes at once.
        if (!App.instance.wxApi.handleIntent(getIntent(), this)) finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest callback instead of the one that created the
        // activity.
        setIntent(intent);
        if (!App.instance.wxApi.handleIntent(intent, this)) finish();
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Non-sign-in answers close the screen; a granted sign-in goes to login, which finishes
        // later; a refused or failed one shows a toast, worded differently for a user cancel.
        if (!(resp instanceof SendAuth.Resp)) {
            finish();
        } else if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            login(((SendAuth.Resp) resp).code);
        } else {
            ToastUtils.showShort(resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "已取消登录" : "微信授权失败");
            finish();
        }
    }

    private void login(String code) {
        Map<String, String> map = CommonUtil.getCommonUserMapNoDevice();
        map.put("code", code);
        OkHttpUtils.post().url("https://api.example/8910/Weixin/login").params(map).build().execute(new Callback<ServerData<UserLoginInfo>>() {
            @Override
            public ServerData<UserLoginInfo> parseNetworkResponse(Response response, int id) throws Exception {
                // The anonymous TypeToken subclass keeps the generic type
                // ServerData<UserLoginInfo>, so Gson fills the nested user object.
                return GsonUtils.fromJson(response.body().string(), new TypeToken<ServerData<UserLoginInfo>>() {
                }.getType());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showShort("登录失败，请检查网络");
                finish();
            }

            @Override
            public void onResponse(ServerData<UserLoginInfo> response, int id) {
                // Success needs a parsed reply, server code 200 and a non-null user. These
                // login-store keys are the ones AboutActivity reads, where a stored uuid counts as
                // logged in.
                if (response != null && response.getCode() == 200 && response.getData() != null) {
                    UserLoginInfo user = response.getData();
                    SPUtils sp = SPUtils.getInstance("sp_name_login");
                    sp.put("key_user_nick_name", user.getNickname());
                    sp.put("key_user_head_img", user.getHeadimgurl());
                    sp.put("key_user_uuid", user.getUserUUID());
                    sp.put("key_user_vip_level", user.getVip_level());
                    sp.put("key_user_vip_time_left", user.getTime_left());
                    EventBus.getDefault().post(new WXLoginEvent());
                    EventBus.getDefault().post(new UserInfoUpdate());
                } else {
                    // On failure the server's own message is shown when a reply was parsed.
                    ToastUtils.showShort(response == null ? "登录失败" : response.getMessage());
                }
                finish();
            }
        });
    }
}
