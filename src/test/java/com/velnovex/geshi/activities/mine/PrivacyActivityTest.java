/*
 * Opens the agreement screen with the user agreement type. It checks the title, the visible back
 * button, the URL loaded into the WebView with JavaScript on, and that back finishes the activity.
 * A second test checks that app string and layout resources resolve through the R class under
 * Robolectric.
 */
package com.velnovex.geshi.activities.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.huoyubai.pdfzj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    @Test
    public void showsTheChosenAgreementInItsWebView() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyActivity.class)
                .putExtra("type", PrivacyActivity.TYPE.USER_AGREEMENT);
        ActivityController<PrivacyActivity> controller = Robolectric.buildActivity(PrivacyActivity.class, intent).setup();
        PrivacyActivity activity = controller.get();

        assertEquals("用户协议", activity.binding.navigation.tvTitle.getText().toString());
        assertEquals(View.VISIBLE, activity.binding.navigation.btnBack.getVisibility());
        ShadowWebView web = shadowOf(activity.binding.webView);
        // ShadowWebView records the last URL passed to loadUrl without fetching it, so this check
        // needs no network.
        assertEquals("https://agreements.example/yonghu", web.getLastLoadedUrl());
        assertTrue(activity.binding.webView.getSettings().getJavaScriptEnabled());

        activity.binding.navigation.btnBack.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void appResourcesResolveThroughTheGeneratedR() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        assertTrue(context.getString(R.string.app_name).length() > 0);
        // getResourceTypeName returns the type part of a resource id, so this confirms the id
        // points at a layout.
        assertEquals("layout", context.getResources().getResourceTypeName(R.layout.activity_privacy));
    }
}
