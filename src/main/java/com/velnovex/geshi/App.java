package com.velnovex.geshi;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.kongzue.dialogx.DialogX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The application: keeps the one instance and the WeChat API that sign-in and sharing use, and sets up the libraries
 * that every screen relies on.
 */
public class App extends Application {

    public static App instance;

    public IWXAPI wxApi;

    @Override
    public void onCreate() {
        super.onCreate();
        // The WeChat entry screens use App.instance.wxApi, so they need this onCreate to have run.
        instance = this;
        // utilcode's own start-up provider is not merged into this manifest, so it is set up here.
        Utils.init(this);
        // The same app id is used both to create and to register the API.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        wxApi.registerApp("YOUR_WX_APP_ID");
        DialogX.init(this);
    }
}
