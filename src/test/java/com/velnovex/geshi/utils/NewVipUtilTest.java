/*
 * Checks the free-use and membership gate, which runs on shared preferences. A feature is open
 * once and is blocked after its use flag is set. It opens again only while the stored login holds
 * a passing VIP level, and clearing the login blocks it again.
 */
package com.velnovex.geshi.utils;

import static com.velnovex.geshi.TestSupport.reset;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewVipUtilTest {

    /** The gate every tool applies before a run: blocked when not VIP and the free use is spent. */
    private static boolean blocked(Activity activity) {
        return NewVipUtil.isNotVip(activity) && NewVipUtil.isUseAudioReverse();
    }

    @Test
    public void oneFreeUsePerFeatureThenOnlyMembersPass() throws Exception {
        reset();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Before any use is recorded the gate is open, even without a login.
        assertFalse(blocked(activity));
        NewVipUtil.setSpIsUseAudioReverse();
        assertTrue(blocked(activity));
        // Spending the audio-reverse use leaves the audio-mix flag unset, so each feature has its
        // own flag.
        assertFalse(NewVipUtil.isUseAudioMix());

        SPUtils login = SPUtils.getInstance("sp_name_login");
        login.put("key_user_uuid", "user-1");
        // A stored uuid counts as logged in, yet level 0 still counts as not VIP.
        login.put("key_user_vip_level", 0);
        assertTrue(blocked(activity));
        assertFalse(NewVipUtil.isNotLogin(activity));
        login.put("key_user_vip_level", 2);
        assertFalse(blocked(activity));
        // Level -1 passes like level 2, so of the levels tried only 0 blocks.
        login.put("key_user_vip_level", -1);
        assertFalse(blocked(activity));

        login.clear();
        assertTrue(blocked(activity));
        assertTrue(NewVipUtil.isNotLogin(activity));
    }
}
