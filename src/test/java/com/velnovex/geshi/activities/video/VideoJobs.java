package com.velnovex.geshi.activities.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.velnovex.geshi.TestSupport;
import com.velnovex.geshi.constant.Constant;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Test helpers of the video jobs: short media made with ffmpeg, the picker's intent, waiting for a job, ffprobe. */
public final class VideoJobs {
    private VideoJobs() {}

    /**
     * A fresh start: a new database, and no sign-in or spent free use left over in SPUtils, whose cached stores
     * outlive the test's application.
     */
    public static void reset() throws Exception {
        TestSupport.resetDatabase();
        SPUtils.getInstance().clear();
        SPUtils.getInstance("sp_name_login").clear();
    }

    /** Runs /usr/bin/ffmpeg with the given arguments and returns the last argument as a file. */
    public static File ffmpeg(String... args) throws Exception {
        List<String> cmd = new ArrayList<>(Arrays.asList("/usr/bin/ffmpeg", "-y", "-loglevel", "error"));
        cmd.addAll(Arrays.asList(args));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        assertEquals(out, 0, p.waitFor());
        return new File(args[args.length - 1]);
    }

    /** A 160x120 video of the given seconds with a stereo 44.1 kHz tone. */
    public static File video(File dir, double seconds) throws Exception {
        return ffmpeg("-f", "lavfi", "-i", "testsrc=size=160x120:rate=25:duration=" + seconds, "-f", "lavfi", "-i",
                "sine=frequency=440:sample_rate=44100:duration=" + seconds, "-ac", "2", "-c:v", "libx264",
                "-pix_fmt", "yuv420p", "-c:a", "aac", "-shortest", new File(dir, "clip.mp4").getAbsolutePath());
    }

    /** The intent the EasyPhotos pick of a screen's start() sends, with the storage permission granted. */
    public static Intent picked(Class<?> screen, String title, File video) {
        Application app = grantStorage();
        Photo photo = new Photo(video.getName(), Uri.fromFile(video), video.getAbsolutePath(), video.lastModified(),
                160, 120, video.length(), 2000, "video/mp4");
        return new Intent(app, screen).putExtra("param_title", title).putExtra("param_video", photo);
    }

    /** A player as the VideoView hands it to onPrepared, for a video of the given length and size. */
    public static MediaPlayer player(int durationMs, int width, int height) {
        return new MediaPlayer() {
            @Override public int getDuration() { return durationMs; }
            @Override public int getVideoWidth() { return width; }
            @Override public int getVideoHeight() { return height; }
        };
    }

    /** Grants the storage access the entry tiles ask for, and makes sure the works folder is there. */
    public static Application grantStorage() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        new File(Constant.DEST_FILE_DIR).mkdirs();
        return app;
    }

    /** Takes the storage access back (runtime grants and the all-files access). */
    public static void denyStorage() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).denyPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
    }

    /** Signs in a user without VIP, whose free use of a tool is then spent after one run. */
    public static void signInWithoutVip() {
        SPUtils.getInstance("sp_name_login").put("key_user_uuid", "u");
        SPUtils.getInstance("sp_name_login").put("key_user_vip_level", 0);
    }

    /** Does the action (a click), then runs the main looper until a toast is shown (bounded) and returns its text. */
    public static String toastAfter(Runnable action) throws InterruptedException {
        ShadowToast.reset();
        action.run();
        for (int i = 0; i < 1200 && ShadowToast.getLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        // ToastUtils shows its text in its own view rather than through Toast.setText
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** ffprobe's view of a file: format_name, duration, and per stream type its codec and size ("video" -> "h264 160x120"). */
    public static Map<String, String> probe(File file) throws Exception {
        Process p = new ProcessBuilder("/usr/bin/ffprobe", "-v", "error", "-show_entries",
                "format=format_name,duration:stream=codec_type,codec_name,width,height", "-of", "compact=p=0:nk=0",
                file.getAbsolutePath()).start();
        String out = new String(p.getInputStream().readAllBytes());
        p.waitFor();
        Map<String, String> result = new HashMap<>();
        for (String line : out.split("\n")) {
            Map<String, String> kv = new HashMap<>();
            for (String pair : line.split("\\|")) {
                int eq = pair.indexOf('=');
                if (eq > 0) kv.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
            if (kv.containsKey("codec_type")) {
                result.put(kv.get("codec_type"), kv.get("codec_name") + ("video".equals(kv.get("codec_type"))
                        ? " " + kv.get("width") + "x" + kv.get("height") : ""));
            } else if (kv.containsKey("format_name")) {
                result.put("format", kv.get("format_name"));
                result.put("duration", kv.get("duration"));
            }
        }
        return result;
    }

    public static double duration(Map<String, String> probe) {
        return Double.parseDouble(probe.get("duration"));
    }
}
