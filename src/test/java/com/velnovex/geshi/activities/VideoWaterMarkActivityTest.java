/*
 * Tests the link-to-video download screen against a local HttpServer and a ServerProcess built on
 * link_parser.py. setUp serves the fixture clip at /share/v1 and an HTML page at every other path.
 * The first test has the main screen fetch the parser URL template from an account server fed a
 * settings file. It then pastes a shared link from the clipboard and checks the saved work byte by
 * byte. The second test checks the toasts for empty input, text without a link, a link to a page
 * and a parser that answers with HTML.
 */
package com.velnovex.geshi.activities;

import static com.velnovex.geshi.MediaFixtures.*;
import static com.velnovex.geshi.TestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.huoyubai.pdfzj.R;
import com.sun.net.httpserver.HttpServer;
import com.velnovex.geshi.ServerProcess;
import com.velnovex.geshi.database.Work;
import com.velnovex.geshi.http.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class VideoWaterMarkActivityTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private ServerProcess parser, account;
    private HttpServer site;
    /**
     * The fixture video's bytes, served at /share/v1 and compared with the saved file.
     */
    private byte[] clip;
    private String base;

    @Before
    public void setUp() throws Exception {
        reset();
        clip = Files.readAllBytes(video(tmp.getRoot(), 1).toPath());
        // a site on this machine with a shared video and a page
        site = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        site.createContext("/", exchange -> {
            // Only the exact path /share/v1 gets the video, and every other path, /page included,
            // gets the HTML body.
            boolean isVideo = exchange.getRequestURI().getPath().equals("/share/v1");
            byte[] body = isVideo ? clip : "<html>hello</html>".getBytes();
            exchange.getResponseHeaders().set("Content-Type", isVideo ? "video/mp4" : "text/html");
            // The declared length equals the body length, so the response is sent with a fixed
            // Content-Length.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        site.start();
        base = "http://127.0.0.1:" + site.getAddress().getPort();
        parser = new ServerProcess("link_parser.py", "eeapi.cn");
    }

    @After
    public void tearDown() {
        // Only the first test builds account, hence the null check.
        if (account != null) account.close();
        parser.close();
        site.stop(0);
    }

    private VideoWaterMarkActivity open() {
        grantStorage();
        Intent intent = new Intent(app(), VideoWaterMarkActivity.class).putExtra("param_title", "视频去水印");
        return Robolectric.buildActivity(VideoWaterMarkActivity.class, intent).setup().get();
    }

    /** The parser's URL is the server's setting, which the main screen fetches at start; eeapi.cn is not reached. */
    @Test
    public void copiedShareLinkIsPastedAndItsVideoDownloadedThroughTheServersTemplate() throws Exception {
        // %s is where the shared link is substituted.
        String template = "http://links.example/api/video/SERVER_KEY/63/?url=%s";
        File settings = tmp.newFile("settings.json");
        Files.writeString(settings.toPath(), "{\"com.liuniantech.shipin\": {\"EEapiUrl\": \"" + template + "\"}}");
        account = new ServerProcess("account.py", settings);
        // Entries are comma-joined host mappings: the account process takes api.example and
        // pay-server.example, and the parser takes links.example.
        System.setProperty(OkHttpUtils.HOSTS_PROPERTY, account.hosts("api.example", "pay-server.example") + "," + parser.hosts("links.example"));
        Robolectric.buildActivity(MainActivity.class).setup();
        // Waits until the main screen's start-up fetch has stored the template in the default
        // preferences.
        assertEquals(template, waitFor(() -> SPUtils.getInstance().getString("key_watermark_url", null)));
        String link = base + "/share/v1";
        app().getSystemService(ClipboardManager.class)
                .setPrimaryClip(ClipData.newPlainText("share", "快来看 " + link + " 复制打开"));
        VideoWaterMarkActivity activity = open();
        // 600 ms of main-looper time lets the screen read the clipboard and raise the dialog whose
        // OK is clicked next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bt_ok).performClick();
        // With this box checked, the saved file carries a suffix after the clip bytes, which is
        // checked below.
        activity.binding.cbMd5.setChecked(true);

        assertEquals("下载成功并保存到相册", toastAfter(activity.binding.btnPickWatermark::performClick));
        Work work = works(VIDEO).get(0);
        assertEquals(link, work.getFromUrl());
        byte[] saved = Files.readAllBytes(new File(work.getLocalSavePath()).toPath());
        // Only the first clip.length bytes are compared, because the file is longer by the suffix.
        assertArrayEquals(clip, Arrays.copyOf(saved, clip.length));
        assertEquals(System.lineSeparator() + "weitiao", new String(saved, clip.length, saved.length - clip.length));
        // probe must still read the codec and frame size, so the appended bytes leave the file
        // decodable.
        assertEquals("h264 160x120", probe(new File(work.getLocalSavePath())).get("video"));
    }

    @Test
    public void missingOrWrongLinksAreTold() throws Exception {
        VideoWaterMarkActivity activity = open();
        // Each step reaches a different check: empty input, text with no URL, a URL to a page, and
        // finally a parser answer that is not JSON.
        assertEquals("请输入视频链接", toastAfter(activity.binding.btnPickWatermark::performClick));
        activity.binding.etLink.setText("没有链接");
        assertEquals("沒有检测到视频链接，请重新输入", toastAfter(activity.binding.btnPickWatermark::performClick));
        activity.binding.etLink.setText(base + "/page");
        assertEquals("请输入正确的链接", toastAfter(activity.binding.btnPickWatermark::performClick));
        // a parser answering with a page, not JSON
        SPUtils.getInstance().put("key_watermark_url", base + "/page?u=%s");
        activity.binding.etLink.setText(base + "/share/v1");
        assertEquals("视频解析异常，请重试", toastAfter(activity.binding.btnPickWatermark::performClick));
    }
}
