package com.velnovex.geshi.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.ToastUtils;

/**
 * Opens the app's page in an app store so the user can rate it.
 */
public class MarketUtils {

    /**
     * This is an eager singleton; the class holds no state.
     */
    private static final MarketUtils INSTANCE = new MarketUtils();

    private MarketUtils() {
    }

    public static MarketUtils getTools() {
        return INSTANCE;
    }

    /**
     * Opens market://details?id=packageName in any installed store; without one, the web page of
     * the app in a browser; without a browser, a toast.
     */
    public void startMarket(Context context, String packageName) {
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // NEW_TASK lets a non-Activity context start the store.
        market.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // Return after success so the web page is not opened as well.
            context.startActivity(market);
            return;
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://sj.qq.com/appdetail/" + packageName));
        web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(web);
        } catch (ActivityNotFoundException e) {
            // The toast is shown only when neither a store nor a browser can open the page.
            ToastUtils.showShort("未找到应用市场");
        }
    }
}
