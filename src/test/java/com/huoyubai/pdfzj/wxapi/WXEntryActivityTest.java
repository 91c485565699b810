package com.huoyubai.pdfzj.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.velnovex.geshi.ServerProcess;
import com.velnovex.geshi.event.WXLoginEvent;
import com.velnovex.geshi.fragment.MeFragment;
import com.velnovex.geshi.http.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    private ServerProcess server;
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onLogin(WXLoginEvent e) {
        events.add(e);
    }

    @Before
    public void startServer() throws Exception {
        SPUtils.getInstance("sp_name_login").clear(); // utilcode keeps its stores across tests
        server = new ServerProcess("account.py");
        System.setProperty(OkHttpUtils.HOSTS_PROPERTY, server.hosts("api.example", "pay-server.example"));
    }

    @After
    public void stopServer() {
        server.close();
        System.clearProperty(OkHttpUtils.HOSTS_PROPERTY);
    }

    /** Runs the main looper, frames included, until the condition holds (at most 10 s). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The latest toast's text (utilcode's ToastUtils shows it in a view of its own, after a post). */
    public static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        return text(toast.getView());
    }

    private static String text(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String s = text(((ViewGroup) view).getChildAt(i));
            if (s != null) return s;
        }
        return null;
    }

    /** Plays WeChat's part: hands WXEntryActivity a sign-in answer with this code, as the SDK writes it, and waits. */
    public static void signIn(String code) throws Exception {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 1)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, 1, "com.tencent.mm"));
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
        waitFor(activity::isFinishing);
    }

    @Test
    public void aWeChatSignInIsStoredAndTheMePageShowsTheUserWithoutVip() throws Exception {
        EventBus.getDefault().register(this);
        try {
            signIn("auth-code-1");
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(1, events.size());
        SPUtils sp = SPUtils.getInstance("sp_name_login");
        assertFalse(sp.getString("key_user_uuid").isEmpty());
        assertTrue(sp.getString("key_user_nick_name").startsWith("微信用户"));
        assertEquals(0, sp.getInt("key_user_vip_level"));

        MeFragment me = showMePage();
        assertEquals(sp.getString("key_user_nick_name"), me.binding.tvName.getText().toString());
        assertFalse(me.binding.tvName.isEnabled());
        assertEquals("您还未开通会员", me.binding.tvVip.getText().toString());
        assertEquals(View.INVISIBLE, me.binding.ivVip.getVisibility());
    }

    /** The Me page in a host activity, as the main screen's bottom tab shows it. */
    public static MeFragment showMePage() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MeFragment me = new MeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return me;
    }
}
