/*
 * Tests pulling an HLS stream into one mp4. Each test gets a fresh 2 s video, cut by ffmpeg into 1
 * s segments, and a local HTTP server on a free port that serves them. The address is typed in,
 * chosen through the playlist picker, left empty, or pointed at a missing file. assertJoined
 * checks the first stored video work for the full joined stream.
 */
package com.velnovex.geshi.activities.common;

import static com.velnovex.geshi.MediaFixtures.*;
import static com.velnovex.geshi.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.sun.net.httpserver.HttpServer;
import com.velnovex.geshi.adapter.M3u8PickAdapter;
import com.velnovex.geshi.database.Work;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ExtractM3U8ActivityTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * The index.m3u8 written in setUp, which the picker test registers and expects to see listed.
     */
    private File playlist;
    private HttpServer site;
    private String base;

    @Before
    public void setUp() throws Exception {
        reset();
        File hls = tmp.newFolder("hls");
        // Copying streams cuts the video into segments of about 1 s, and a list size of 0 keeps
        // every segment in the playlist.
        playlist = ffmpeg(new File(hls, "index.m3u8"), "-i", video(tmp.getRoot(), 2).getAbsolutePath(), "-c", "copy",
                "-f", "hls", "-hls_time", "1", "-hls_list_size", "0");
        // Port 0 lets the system choose a free port, and base is built from the port actually
        // bound.
        site = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        site.createContext("/", exchange -> {
            // The request path maps onto the hls folder, so /index.m3u8 and the segment names it
            // lists resolve to the generated files.
            File file = new File(hls, exchange.getRequestURI().getPath());
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
            // A missing file gets a 404 with length -1, which means no body.
            exchange.sendResponseHeaders(file.isFile() ? 200 : 404, file.isFile() ? body.length : -1);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        site.start();
        base = "http://127.0.0.1:" + site.getAddress().getPort();
        grantStorage();
    }

    @After
    public void tearDown() {
        // Stops the server at once after each test.
        site.stop(0);
    }

    private static ExtractM3U8Activity open() {
        return Robolectric.buildActivity(ExtractM3U8Activity.class).setup().get();
    }

    private static void assertJoined() throws Exception {
        Work work = works(VIDEO).get(0);
        assertTrue(work.getFileName().endsWith("_M3U8提取.mp4"));
        File out = new File(work.getLocalSavePath());
        Map<String, String> probe = probe(out);
        assertTrue(probe.get("format.format_name").startsWith("mov,mp4"));
        assertEquals("h264 160x120", probe.get("video"));
        assertEquals("aac", probe.get("audio"));
        // 2 s ± 0.15 is the full source, so every segment was fetched and joined.
        assertEquals(2.0, duration(out), 0.15);
    }

    @Test
    public void typedAddressIsSavedAsMp4() throws Exception {
        ExtractM3U8Activity activity = open();
        activity.binding.etContents.setText(base + "/index.m3u8");
        assertEquals("处理成功并保存到相册", toastAfter(activity.binding.tvExtraction::performClick));
        assertJoined();
    }

    @Test
    public void pickedLocalPlaylistIsSavedThenTheFreeUseIsSpent() throws Exception {
        mediaStore();
        // The playlist is registered with its HLS MIME type so that the picker can list it.
        store(playlist, "application/vnd.apple.mpegurl", null);
        ExtractM3U8Activity activity = open();
        activity.binding.tvLocationRead.performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The picker is built from the very intent the screen requested, as the system would start
        // it.
        M3u8FilePickActivity pick = Robolectric.buildActivity(M3u8FilePickActivity.class, request.intent).setup().get();
        // the row is bound by hand: the navigation bar takes the whole height of the screen here
        M3u8PickAdapter rows = (M3u8PickAdapter) pick.binding.rvFileList.getAdapter();
        M3u8PickAdapter.ViewHolder row = rows.createViewHolder(pick.binding.rvFileList, 0);
        rows.bindViewHolder(row, 0);
        assertEquals(playlist.getAbsolutePath(), row.tvFilePath.getText().toString());
        row.llItem.performClick();
        assertTrue(pick.isFinishing());
        // The picker's result intent is handed back as if the system returned it.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        // The address field then shows the chosen path after the current-file label.
        assertEquals("当前文件：" + playlist.getAbsolutePath(), activity.binding.etContents.getText().toString());

        assertEquals("处理成功并保存到相册", toastAfter(activity.binding.tvExtraction::performClick));
        assertJoined();

        // After signIn(0), the same extraction is refused with the no-trials-left toast.
        signIn(0);
        assertEquals("已无试用次数，开通VIP无限使用", toastAfter(activity.binding.tvExtraction::performClick));
    }

    @Test
    public void emptyOrDeadAddressesAreTold() throws Exception {
        ExtractM3U8Activity activity = open();
        assertEquals("提取链接为空！", toastAfter(activity.binding.tvExtraction::performClick));
        // A path that the server answers with 404 must be reported as an invalid link.
        activity.binding.etContents.setText(base + "/gone.m3u8");
        assertEquals("链接无效或文件错误，请重新输入", toastAfter(activity.binding.tvExtraction::performClick));
    }
}
