/*
 * Drives the About screen under Robolectric for a user who is signed in and has a stored nickname.
 * The user opens About from the Me page, logs out, and then withdraws privacy consent. The test
 * checks that logging out empties the login preferences file, turns the button back to the login
 * label, hides the sign-out row and refreshes the name on the Me page. It then checks that
 * confirming the consent dialog finishes the activity.
 */
package com.velnovex.geshi.activities;

import static com.velnovex.geshi.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.huoyubai.pdfzj.R;
import com.velnovex.geshi.fragment.MeFragment;
import com.velnovex.geshi.widget.CenterDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void loggingOutClearsTheStoredUserAndWithdrawingConsentClosesTheApp() {
        reset();
        signIn(1);
        SPUtils login = SPUtils.getInstance("sp_name_login");
        login.put("key_user_nick_name", "小明");
        MeFragment me = showMePage();
        assertEquals("小明", me.binding.tvName.getText().toString());

        me.binding.btnAbout.performClick();
        Intent opened = shadowOf(me.requireActivity()).getNextStartedActivity();
        // The intent recorded from the Me page's click is replayed into a real AboutActivity, so
        // the screen gets the same extras the app would pass.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, opened).setup().get();
        assertEquals("关于我们", about.binding.navigation.tvTitle.getText().toString());
        assertEquals("退出登录", about.binding.tvLogOut.getText().toString());

        about.binding.tvLogOut.performClick();
        assertEquals("已退出登录", toast());
        // An empty getAll on the login file shows that every key was removed, not just the
        // nickname.
        assertTrue(login.getAll().isEmpty());
        assertEquals("登录", about.binding.tvLogOut.getText().toString());
        assertEquals(View.GONE, about.binding.tvSignOut.getVisibility());
        assertEquals("登录", me.binding.tvName.getText().toString()); // the Me page heard of it

        about.binding.tvCancelPrivacy.performClick();
        ((CenterDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.dialog_bt_ok).performClick();
        assertTrue(about.isFinishing());
    }
}
