/*
 * Runs the OCR result screen against a local server process that is started from ocr.py for each
 * test, reached under the recognition host name, and closed after the test. Each run opens the
 * screen with a generated words picture and waits for its loading dialog to close. One test covers
 * the access token: an expired token stored in preferences is replaced, the new one is reused on
 * the next run, and each run stores an OCR record. The other test covers an error reply and a
 * refused connection; both show a toast, store no record and leave the OCR usage flag false.
 */
package com.velnovex.geshi.activities.ocr;

import static com.velnovex.geshi.MediaFixtures.words;
import static com.velnovex.geshi.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.velnovex.geshi.ServerProcess;
import com.velnovex.geshi.http.OkHttpUtils;
import com.velnovex.geshi.database.AppDatabase;
import com.velnovex.geshi.utils.NewVipUtil;
import com.velnovex.geshi.utils.helper.TokenManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OcrResultActivityTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private ServerProcess server;
    private File image;

    @Before
    public void setUp() throws Exception {
        reset();
        server = new ServerProcess("ocr.py", "aip.baidubce.com");
        image = words(tmp.newFile("words.png"));
    }

    @After
    public void tearDown() {
        server.close();
    }

    /** Opens the result screen as the camera screen does and waits for its toast. */
    private OcrResultActivity recognise() throws Exception {
        Intent intent = new Intent(app(), OcrResultActivity.class).putExtra("value_img_path", image.getAbsolutePath());
        OcrResultActivity result = Robolectric.buildActivity(OcrResultActivity.class, intent).setup().get();
        // The loading dialog closing marks the end of the request, whether it succeeded or failed.
        waitFor(() -> !result.loadingDialog.isShowing());
        return result;
    }

    @Test
    public void anExpiredTokenIsFetchedAgainAndAFreshOneReused() throws Exception {
        SPUtils sp = SPUtils.getInstance();
        sp.put("sp_baidu_access_token", "24.old");
        sp.put("sp_token_expiry", 3600L);
        // Issued 7200 seconds ago with a 3600-second lifetime, so the token lapsed an hour ago and
        // a new one has to be fetched.
        sp.put("sp_token_generation_time", System.currentTimeMillis() / 1000 - 7200);
        assertEquals("HELLO 2026\n", recognise().binding.etContent.getText().toString());
        String token = new TokenManager().getAccessToken();
        assertNotEquals("24.old", token);
        // The fresh token carries the lifetime from the server's reply, 2592000 seconds.
        assertEquals(2592000L, new TokenManager().getTokenExpiryTime());

        assertEquals("HELLO 2026\n", recognise().binding.etContent.getText().toString());
        // The token is unchanged after the second run, and both successful runs stored a record.
        assertEquals(token, new TokenManager().getAccessToken());
        assertEquals(2, AppDatabase.getInstance(app()).ocrRecordBeanDao().getBeanList().size());
    }

    @Test
    public void theServiceErrorAndAnUnreachableServiceAreShownAndNothingIsSaved() throws Exception {
        // A token the app still counts as valid but the service never issued (error_code 110).
        new TokenManager().saveAccessToken("24.unknown", 2592000L);
        // The error reply leaves the text field empty and shows the generic network failure toast.
        assertEquals("", recognise().binding.etContent.getText().toString());
        assertEquals("网络请求失败，请重试", toast());

        server.close(); // the host still leads to its port, where nothing answers now
        // Keeps the app's HTTP client pointing the host at the server's port. The wait below polls
        // until a socket to that port is refused, so the next request cannot reach a listener.
        System.setProperty(OkHttpUtils.HOSTS_PROPERTY, server.hosts("aip.baidubce.com"));
        waitFor(() -> {
            try (java.net.Socket ignored = new java.net.Socket("127.0.0.1", server.port)) {
                return false;
            } catch (java.io.IOException gone) {
                return true;
            }
        });
        // An expiry of 0 makes the saved token count as lapsed for this run.
        SPUtils.getInstance().put("sp_token_expiry", 0L);
        recognise();
        // The toast carries the connection error's message, and that message is also passed as the
        // assertion's failure text.
        assertTrue(toast(), toast().startsWith("Failed to connect"));
        assertTrue(AppDatabase.getInstance(app()).ocrRecordBeanDao().getBeanList().isEmpty());
        // The usage flag is still false after both failed runs.
        assertFalse(NewVipUtil.isUseScanOcr());
    }
}
