/*
 * Receives WeChat Pay callbacks through the shared API in App and turns a pay result into a
 * WXPayEvent; requests and other answers only close the screen.
 */
package com.huoyubai.pdfzj.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.velnovex.geshi.App;
import com.velnovex.geshi.event.WXPayEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Where WeChat Pay returns its result: posts WXPayEvent with the answer's errCode (0 paid, -1 failed, -2 cancelled),
 * which VipActivity acts on.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!App.instance.wxApi.handleIntent(getIntent(), this)) finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!App.instance.wxApi.handleIntent(intent, this)) finish();
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay-type answers post an event; the activity finishes either way.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) EventBus.getDefault().post(new WXPayEvent(resp.errCode));
        finish();
    }
}
