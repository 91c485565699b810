/*
 * Tests VipActivity against an account server covering both api.example and pay-server.example. A
 * signed-out buyer sees three goods with the dearest chosen, is sent to login, and login fails
 * without the pay app. A signed-in buyer is refused payment when the pay server is unreachable or
 * the pay app is missing. A level set through the server's test endpoint and pulled by
 * MainActivity.updateUserInfo then makes the user VIP, and the Me page shows it.
 */
package com.velnovex.geshi.activities;

import static com.velnovex.geshi.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.velnovex.geshi.ServerProcess;
import com.velnovex.geshi.activities.mine.LoginActivity;
import com.velnovex.geshi.fragment.MeFragment;
import com.velnovex.geshi.http.OkHttpUtils;
import com.velnovex.geshi.utils.NewVipUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {
    private ServerProcess server;

    @Before
    public void startServer() throws Exception {
        reset();
        server = new ServerProcess("account.py", "api.example", "pay-server.example");
    }

    @After
    public void stopServer() {
        server.close();
    }

    /**
     * Waits until either a toast appears or the menu list fills, so the helper returns whether
     * loading fails or succeeds. Each call builds a new activity.
     */
    private static VipActivity openVipPage() throws Exception {
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        waitFor(() -> ShadowToast.getLatestToast() != null || !vip.vipMenuList.isEmpty());
        return vip;
    }

    @Test
    public void listsTheGoodsAndSendsASignedOutBuyerToALoginWithoutWeChat() throws Exception {
        VipActivity vip = openVipPage();
        assertEquals(3, vip.binding.rvMenu.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, vip.binding.rvMenu.getVisibility());
        assertEquals("128", vip.selectedVipMenu.getgMoeny()); // dearest first and chosen

        vip.binding.btnPay.performClick();
        assertEquals("请先登录", toast());
        ShadowActivity.IntentForResult login = shadowOf(vip).getNextStartedActivityForResult();
        // The login screen is started for a result with this request code.
        assertEquals(1003, login.requestCode);
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());

        LoginActivity loginPage = Robolectric.buildActivity(LoginActivity.class, login.intent).setup().get();
        loginPage.binding.btnLogin.performClick();
        assertEquals("您还没有安装微信", toast());
    }

    @Test
    public void paysNothingWithoutAChoiceOrWeChatAndATestSetLevelMakesTheUserVip() throws Exception {
        weChatSignIn("auth-code-vip");
        // The uuid stored by the sign-in is needed for the test endpoint call below.
        String uuid = SPUtils.getInstance("sp_name_login").getString("key_user_uuid");

        // the pay server does not answer: no goods, so nothing is chosen
        System.setProperty(OkHttpUtils.HOSTS_PROPERTY, server.hosts("api.example") + ",pay-server.example=127.0.0.1:1");
        VipActivity vip = openVipPage();
        assertEquals(View.VISIBLE, vip.binding.tvNoData.getVisibility());
        vip.binding.btnPay.performClick();
        assertEquals("请先选择VIP套餐", toast());

        // Restores the route, so the second page loads its goods.
        System.setProperty(OkHttpUtils.HOSTS_PROPERTY, server.hosts("api.example", "pay-server.example"));
        vip = openVipPage();
        vip.binding.llWxPay.performClick();
        vip.binding.btnPay.performClick();
        assertEquals("您还没有安装微信,或者请使用其他支付方式", toast());
        // The popup is read from the application shadow because the window is attached there, not
        // to the activity.
        assertTrue(shadowOf(app()).getLatestPopupWindow().isShowing()); // the Alipay tooltip
        assertTrue(NewVipUtil.isNotVip(vip));

        // Sets VIP level 1 with 30 days left on the server for this uuid.
        post("/test/set_vip_level", "userUUID=" + uuid + "&vip_level=1&time_left=30天");
        // Pulls the user again from the server; waitFor polls until the new level reaches
        // preferences.
        MainActivity.updateUserInfo();
        waitFor(() -> SPUtils.getInstance("sp_name_login").getInt("key_user_vip_level") == 1);
        assertFalse(NewVipUtil.isNotVip(vip));
        MeFragment me = showMePage();
        assertEquals("您已是会员，30天后过期", me.binding.tvVip.getText().toString());
        assertEquals(View.VISIBLE, me.binding.ivVip.getVisibility());
    }

    /** The test's own call to the stand-in (the app never makes it). */
    private void post(String path, String form) throws Exception {
        // Connects straight to the server's port, bypassing the host mapping the app uses.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode sends the request and reads the status; anything other than 200 fails
        // the test.
        assertEquals(200, c.getResponseCode());
    }
}
