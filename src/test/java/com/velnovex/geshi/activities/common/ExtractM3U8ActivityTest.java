package com.velnovex.geshi.activities.common;

import static com.velnovex.geshi.activities.video.VideoJobs.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.sun.net.httpserver.HttpServer;
import com.velnovex.geshi.adapter.M3u8PickAdapter;
import com.velnovex.geshi.database.AppDatabase;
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
    private static File playlist;
    private HttpServer site;
    private String base;

    /** The media store, holding the one playlist. */
    public static class Media extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{playlist.getAbsolutePath(), playlist.getName()});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() throws Exception {
        reset();
        File hls = tmp.newFolder("hls");
        playlist = ffmpeg("-i", video(tmp.getRoot(), 2).getAbsolutePath(), "-c", "copy", "-f", "hls", "-hls_time", "1",
                "-hls_list_size", "0", new File(hls, "index.m3u8").getAbsolutePath());
        site = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        site.createContext("/", exchange -> {
            File file = new File(hls, exchange.getRequestURI().getPath());
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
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
        site.stop(0);
    }

    private static ExtractM3U8Activity open() {
        return Robolectric.buildActivity(ExtractM3U8Activity.class).setup().get();
    }

    private static void assertJoined(ExtractM3U8Activity activity) throws Exception {
        Work work = AppDatabase.getInstance(activity).workDao().getWorkVideoList().get(0);
        assertTrue(work.getFileName().endsWith("_M3U8提取.mp4"));
        Map<String, String> probe = probe(new File(work.getLocalSavePath()));
        assertTrue(probe.get("format").startsWith("mov,mp4"));
        assertEquals("h264 160x120", probe.get("video"));
        assertEquals("aac", probe.get("audio"));
        assertEquals(2.0, duration(probe), 0.15);
    }

    @Test
    public void typedAddressIsSavedAsMp4() throws Exception {
        ExtractM3U8Activity activity = open();
        activity.binding.etContents.setText(base + "/index.m3u8");
        assertEquals("处理成功并保存到相册", toastAfter(activity.binding.tvExtraction::performClick));
        assertJoined(activity);
    }

    @Test
    public void pickedLocalPlaylistIsSavedThenTheFreeUseIsSpent() throws Exception {
        Robolectric.setupContentProvider(Media.class, "media");
        ExtractM3U8Activity activity = open();
        activity.binding.tvLocationRead.performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        M3u8FilePickActivity pick = Robolectric.buildActivity(M3u8FilePickActivity.class, request.intent).setup().get();
        // the row is bound by hand: the navigation bar takes the whole height of the screen here
        M3u8PickAdapter rows = (M3u8PickAdapter) pick.binding.rvFileList.getAdapter();
        M3u8PickAdapter.ViewHolder row = rows.createViewHolder(pick.binding.rvFileList, 0);
        rows.bindViewHolder(row, 0);
        assertEquals(playlist.getAbsolutePath(), row.tvFilePath.getText().toString());
        row.llItem.performClick();
        assertTrue(pick.isFinishing());
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        assertEquals("当前文件：" + playlist.getAbsolutePath(), activity.binding.etContents.getText().toString());

        assertEquals("处理成功并保存到相册", toastAfter(activity.binding.tvExtraction::performClick));
        assertJoined(activity);

        signInWithoutVip();
        assertEquals("已无试用次数，开通VIP无限使用", toastAfter(activity.binding.tvExtraction::performClick));
    }

    @Test
    public void emptyOrDeadAddressesAreTold() throws Exception {
        ExtractM3U8Activity activity = open();
        assertEquals("提取链接为空！", toastAfter(activity.binding.tvExtraction::performClick));
        activity.binding.etContents.setText(base + "/gone.m3u8");
        assertEquals("链接无效或文件错误，请重新输入", toastAfter(activity.binding.tvExtraction::performClick));
    }
}
