package com.velnovex.geshi.activities.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.widget.VideoView;

import com.blankj.utilcode.util.SPUtils;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.velnovex.geshi.TestSupport;
import com.velnovex.geshi.database.AppDatabase;
import com.velnovex.geshi.database.Work;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Test media and waits shared by the video job tests. */
final class VideoTestKit {
    private VideoTestKit() {}

    /** Fresh database, no stored login or free uses, storage granted. */
    static void reset() throws Exception {
        TestSupport.resetDatabase();
        SPUtils.getInstance().clear();
        SPUtils.getInstance("sp_name_login").clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A test-pattern video of the given size and length, with a tone when audio is true. */
    static File video(File dir, String name, int w, int h, int seconds, boolean audio) throws Exception {
        File f = new File(dir, name);
        List<String> cmd = new ArrayList<>(Arrays.asList("/usr/bin/ffmpeg", "-v", "error", "-y", "-f", "lavfi",
                "-i", "testsrc=size=" + w + "x" + h + ":rate=25:duration=" + seconds));
        if (audio) cmd.addAll(Arrays.asList("-f", "lavfi", "-i", "sine=duration=" + seconds, "-c:a", "aac"));
        cmd.addAll(Arrays.asList("-c:v", "libx264", "-preset", "ultrafast", "-g", "25", "-pix_fmt", "yuv420p", f.getPath()));
        assertEquals(0, new ProcessBuilder(cmd).inheritIO().start().waitFor());
        return f;
    }

    static Photo photo(File f, int w, int h, int seconds) {
        return new Photo(f.getName(), Uri.fromFile(f), f.getPath(), f.lastModified(), w, h, f.length(), seconds * 1000L, "video/mp4");
    }

    /** The intent the screens' start() sends after a one-video pick. */
    static Intent intent(Class<? extends Activity> screen, String title, Photo video) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("param_title", title).putExtra("param_video", video);
    }

    /** Runs an opener's start() from a host screen and answers its picker with photos; returns the intent it then sends. */
    static Intent pick(java.util.function.Consumer<Activity> start, Photo... photos) throws Exception {
        Activity host = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
        start.accept(host);
        java.lang.reflect.Field f = com.huantansheng.easyphotos.ui.EasyPhotosActivity.class.getDeclaredField("pendingCallback");
        f.setAccessible(true);
        ((com.huantansheng.easyphotos.callback.SelectCallback) f.get(null)).onResult(new ArrayList<>(Arrays.asList(photos)), false);
        for (Intent i; (i = shadowOf(host).getNextStartedActivity()) != null; ) {
            if (!i.getComponent().getClassName().contains("easyphotos")) return i;
        }
        throw new AssertionError("the opener started no screen");
    }

    /** Reports the preview as prepared, with the video's size and duration. */
    static void prepare(VideoView view, int w, int h, int seconds) {
        shadowOf(view).getOnPreparedListener().onPrepared(new MediaPlayer() {
            @Override public int getVideoWidth() { return w; }
            @Override public int getVideoHeight() { return h; }
            @Override public int getDuration() { return seconds * 1000; }
        });
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the job has stored its video Work (or failed), and returns it. */
    static Work awaitWork() throws Exception {
        for (int i = 0; i < 600; i++) {
            idle();
            List<Work> works = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).workDao().getWorkVideoList();
            if (!works.isEmpty()) return works.get(0);
            String toast = toast();
            if (toast != null && toast.startsWith("处理失败")) fail(toast);
            Thread.sleep(100);
        }
        throw new AssertionError("no Work stored");
    }

    /** The text of the latest toast; ToastUtils posts it to the main thread and may show it in a view of its own. */
    static String toast() {
        idle();
        android.widget.Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        if (ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        return findText(t.getView());
    }

    private static String findText(android.view.View v) {
        if (v instanceof android.widget.TextView) return ((android.widget.TextView) v).getText().toString();
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                String s = findText(((android.view.ViewGroup) v).getChildAt(i));
                if (s != null && !s.isEmpty()) return s;
            }
        }
        return null;
    }

    static int workCount() {
        return AppDatabase.getInstance(RuntimeEnvironment.getApplication()).workDao().getWorkVideoList().size();
    }

    /** ffprobe's format and streams of a file. */
    static JSONObject probe(String path) throws Exception {
        Process p = new ProcessBuilder("/usr/bin/ffprobe", "-v", "error", "-print_format", "json", "-show_format",
                "-show_streams", path).start();
        String json = new String(p.getInputStream().readAllBytes());
        assertEquals(0, p.waitFor());
        return new JSONObject(json);
    }

    static JSONObject stream(JSONObject probe, String type) throws Exception {
        for (int i = 0; i < probe.getJSONArray("streams").length(); i++) {
            JSONObject s = probe.getJSONArray("streams").getJSONObject(i);
            if (type.equals(s.getString("codec_type"))) return s;
        }
        return null;
    }

    static double duration(JSONObject probe) throws Exception {
        return probe.getJSONObject("format").getDouble("duration");
    }
}
