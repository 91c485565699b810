package com.huoyubai.pdfzj.wxapi;

import static com.velnovex.geshi.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.velnovex.geshi.ServerProcess;
import com.velnovex.geshi.event.WXLoginEvent;
import com.velnovex.geshi.fragment.MeFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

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
        reset();
        server = new ServerProcess("account.py", "api.example", "pay-server.example");
    }

    @After
    public void stopServer() {
        server.close();
    }

    @Test
    public void aWeChatSignInIsStoredAndTheMePageShowsTheUserWithoutVip() throws Exception {
        EventBus.getDefault().register(this);
        try {
            weChatSignIn("auth-code-1");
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
}
