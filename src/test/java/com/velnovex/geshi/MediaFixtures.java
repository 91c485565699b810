package com.velnovex.geshi;

import static com.velnovex.geshi.TestSupport.app;
import static com.velnovex.geshi.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.widget.VideoView;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.velnovex.geshi.model.LocalMediaBean;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Media the tests make (pictures, tones and videos through Debian's ffmpeg), ffprobe's view of a result, and the
 * media sources the screens read: the EasyPhotos album, the VideoView's player, and a MediaStore stand-in.
 */
public final class MediaFixtures {
    private MediaFixtures() {}

    /** Runs a program, fails unless it exits 0, and returns what it printed. */
    public static String run(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(String.join(" ", cmd), 0, p.waitFor());
        return out;
    }

    /** Runs /usr/bin/ffmpeg -y ARGS OUT (e.g. "-f","lavfi","-i","sine=f=440:d=2") and returns OUT. */
    public static File ffmpeg(File out, String... args) throws Exception {
        List<String> cmd = new ArrayList<>(Arrays.asList("/usr/bin/ffmpeg", "-v", "error", "-y"));
        cmd.addAll(Arrays.asList(args));
        cmd.add(out.getAbsolutePath());
        run(cmd.toArray(new String[0]));
        return out;
    }

    /** A 440 Hz tone of the given seconds and channels. */
    public static File tone(File out, double seconds, int channels) throws Exception {
        return ffmpeg(out, "-f", "lavfi", "-i", "sine=f=440:d=" + seconds, "-ac", String.valueOf(channels));
    }

    /** A w×h test-pattern H.264 video at 25 fps, with a stereo AAC tone when audio is true. */
    public static File video(File dir, String name, int w, int h, double seconds, boolean audio) throws Exception {
        List<String> args = new ArrayList<>(Arrays.asList("-f", "lavfi", "-i", "testsrc=size=" + w + "x" + h + ":rate=25:duration=" + seconds));
        if (audio) args.addAll(Arrays.asList("-f", "lavfi", "-i", "sine=duration=" + seconds, "-ac", "2", "-c:a", "aac", "-shortest"));
        args.addAll(Arrays.asList("-c:v", "libx264", "-preset", "ultrafast", "-g", "25", "-pix_fmt", "yuv420p"));
        return ffmpeg(new File(dir, name), args.toArray(new String[0]));
    }

    /** clip.mp4: 160x120 with sound. */
    public static File video(File dir, double seconds) throws Exception {
        return video(dir, "clip.mp4", 160, 120, seconds, true);
    }

    /** A w×h picture of one colour; with stripes, 2-px black columns (detail a mosaic blurs); PNG or JPEG by name. */
    public static File image(File dir, String name, int w, int h, int color, boolean stripes) throws Exception {
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(color);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(Color.BLACK);
        for (int x = 0; stripes && x < w; x += 4) canvas.drawRect(x, 0, x + 2, h, p);
        return save(bmp, new File(dir, name));
    }

    /** "HELLO 2026" drawn at 80 px on white (needs Robolectric's native graphics). */
    public static File words(File file) throws Exception {
        Bitmap bmp = Bitmap.createBitmap(640, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(80);
        canvas.drawText("HELLO 2026", 40, 130, paint);
        return save(bmp, file);
    }

    private static File save(Bitmap bmp, File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(file.getName().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    /** Size (outWidth, outHeight) and outMimeType of an image file. */
    public static BitmapFactory.Options bounds(String path) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        return o;
    }

    /**
     * ffprobe's view of a file: "format.duration", "format.format_name", "format.tags.title", and per stream type its
     * first stream's fields ("audio.channels", "audio.bit_rate") and a summary ("video" -> "h264 160x120", "audio" -> "aac").
     */
    public static Map<String, String> probe(File file) throws Exception {
        JSONObject json = new JSONObject(run("/usr/bin/ffprobe", "-v", "error", "-print_format", "json", "-show_format",
                "-show_streams", file.getAbsolutePath()));
        Map<String, String> result = new HashMap<>();
        flatten("format", json.getJSONObject("format"), result);
        JSONArray streams = json.optJSONArray("streams");
        for (int i = 0; streams != null && i < streams.length(); i++) {
            JSONObject s = streams.getJSONObject(i);
            String type = s.getString("codec_type");
            if (result.containsKey(type)) continue;
            result.put(type, s.getString("codec_name") + ("video".equals(type) ? " " + s.get("width") + "x" + s.get("height") : ""));
            flatten(type, s, result);
        }
        return result;
    }

    private static void flatten(String prefix, JSONObject object, Map<String, String> into) throws Exception {
        for (String key : (Iterable<String>) object::keys) {
            Object value = object.get(key);
            if (value instanceof JSONObject) flatten(prefix + "." + key, (JSONObject) value, into);
            else into.put(prefix + "." + key, String.valueOf(value));
        }
    }

    public static double duration(File file) throws Exception {
        return Double.parseDouble(probe(file).get("format.duration"));
    }

    /** ffmpeg's mean volume in dB of a file's sound after an audio filter, e.g. "atrim=start=2,bandpass=f=660". */
    public static double meanVolume(File file, String filter) throws Exception {
        Process p = new ProcessBuilder("/usr/bin/ffmpeg", "-i", file.getAbsolutePath(), "-af", filter + ",volumedetect",
                "-f", "null", "-").redirectErrorStream(true).start();
        Matcher m = Pattern.compile("mean_volume: (\\S+) dB").matcher(new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        assertTrue(filter, p.waitFor() == 0 && m.find());
        return Double.parseDouble(m.group(1));
    }

    /** The album's entry for a video made here, with its size and length. */
    public static Photo photo(File video) throws Exception {
        Map<String, String> p = probe(video);
        return new Photo(video.getName(), Uri.fromFile(video), video.getAbsolutePath(), video.lastModified(),
                Integer.parseInt(p.get("video.width")), Integer.parseInt(p.get("video.height")), video.length(),
                Math.round(duration(video) * 1000), "video/mp4");
    }

    /** The intent a video screen's start() sends after a one-video pick. */
    public static Intent picked(Class<? extends Activity> screen, String title, File video) throws Exception {
        return new Intent(app(), screen).putExtra("param_title", title).putExtra("param_video", photo(video));
    }

    /** Starts a video screen as its opener does after a one-video pick. */
    public static <T extends Activity> T start(Class<T> screen, String title, File video) throws Exception {
        return Robolectric.buildActivity(screen, picked(screen, title, video)).setup().get();
    }

    /** Runs an opener's start() from a host screen and answers its album; returns the intent it then sends. */
    public static Intent pick(Consumer<Activity> start, Photo... photos) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        start.accept(host);
        return album(host, photos);
    }

    /** Answers the EasyPhotos album the opener started (if it did) with the photos; returns the next other screen it starts. */
    public static Intent album(Activity opener, Photo... photos) throws Exception {
        for (Intent i; (i = shadowOf(opener).getNextStartedActivity()) != null; ) {
            if (!i.getComponent().getClassName().equals(EasyPhotosActivity.class.getName())) return i;
            Field f = EasyPhotosActivity.class.getDeclaredField("pendingCallback");
            f.setAccessible(true);
            ((SelectCallback) f.get(null)).onResult(new ArrayList<>(Arrays.asList(photos)), false);
        }
        throw new AssertionError("the opener started no screen");
    }

    /** Reports the preview as prepared, with the video's size and length. */
    public static void prepare(VideoView view, int w, int h, double seconds) {
        shadowOf(view).getOnPreparedListener().onPrepared(new MediaPlayer() {
            @Override public int getVideoWidth() { return w; }
            @Override public int getVideoHeight() { return h; }
            @Override public int getDuration() { return (int) (seconds * 1000); }
        });
        idle();
    }

    /** A fresh start for the audio screens: the MediaStore stand-in, and the storage, media and microphone permissions. */
    public static void setUpAudio() throws Exception {
        TestSupport.reset();
        mediaStore();
        TestSupport.grantStorage(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.RECORD_AUDIO);
    }

    /** Puts the MediaStore stand-in in place, and a player that knows every source (2 s). */
    public static void mediaStore() {
        Robolectric.setupContentProvider(Store.class, MediaStore.AUTHORITY);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    /** Lists a file in the MediaStore stand-in, with more columns if given, and returns its content URI's id. */
    public static long store(File file, String mime, ContentValues more) {
        ContentValues values = more == null ? new ContentValues() : new ContentValues(more);
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.TITLE, file.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        values.put(MediaStore.MediaColumns.BUCKET_ID, 7);
        values.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, file.getParentFile().getName());
        values.put(MediaStore.MediaColumns.DATE_ADDED, file.lastModified() / 1000);
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, file.lastModified() / 1000);
        return ContentUris.parseId(app().getContentResolver().insert(MediaStore.Files.getContentUri("external"), values));
    }

    /**
     * Lists an audio file and returns the bean as AudioPickActivity builds it on Android Q+ (realPath the content URI,
     * path the file); MediaExtractor gets the file's track under both.
     */
    public static LocalMediaBean insert(File file) throws Exception {
        Map<String, String> p = probe(file);
        long durationMs = Math.round(duration(file) * 1000);
        String name = file.getName();
        String mime = "audio/" + name.substring(name.lastIndexOf('.') + 1);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DURATION, durationMs);
        values.put(MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO);
        long id = store(file, mime, values);
        String realPath = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id).toString();
        MediaFormat format = MediaFormat.createAudioFormat(mime, Integer.parseInt(p.get("audio.sample_rate")),
                Integer.parseInt(p.get("audio.channels")));
        format.setLong(MediaFormat.KEY_DURATION, durationMs * 1000);
        for (String source : new String[]{realPath, file.getAbsolutePath()}) {
            ShadowMediaExtractor.addTrack(DataSource.toDataSource(source), format, new byte[0]);
        }
        return new LocalMediaBean(id, realPath, file.getAbsolutePath(), name, file.getParentFile().getName(), durationMs,
                mime, 0, 0, file.length(), 7, file.lastModified() / 1000, 0L, durationMs);
    }

    /** The intent AudioPickActivity forwards to its target. */
    public static Intent picked(Class<?> target, LocalMediaBean... beans) {
        return new Intent(app(), target)
                .putParcelableArrayListExtra("intent_audio_pick_result_data", new ArrayList<>(Arrays.asList(beans)));
    }

    /**
     * MediaStore stand-in: one SQLite table of files, queried by selection (and LIMIT) or by the id in the URI; an
     * inserted row opens as a file of the cache folder (the album copy of a saved picture), the latest one in opened.
     */
    public static class Store extends ContentProvider {
        public static File opened;
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            opened = null;
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, mime_type TEXT,"
                    + " duration INTEGER, _size INTEGER, media_type INTEGER, bucket_id INTEGER, bucket_display_name TEXT,"
                    + " date_added INTEGER, date_modified INTEGER, title TEXT, width INTEGER, height INTEGER,"
                    + " orientation INTEGER, album_id INTEGER, artist TEXT, relative_path TEXT, is_pending INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
            String selection = args == null ? null : args.getString(ContentResolver.QUERY_ARG_SQL_SELECTION);
            String[] selectionArgs = args == null ? null : args.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS);
            String order = args == null ? null : args.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER);
            String limit = args == null ? null : args.getString(ContentResolver.QUERY_ARG_SQL_LIMIT);
            String last = uri.getLastPathSegment();
            if (last != null && last.matches("\\d+")) {
                selection = "_id=" + last + (selection == null ? "" : " AND (" + selection + ")");
            }
            return db.query("files", projection, selection, selectionArgs, null, null, order, limit);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            Bundle args = new Bundle();
            args.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection);
            args.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs);
            args.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, sortOrder);
            return query(uri, projection, args, null);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return ContentUris.withAppendedId(uri, db.insert("files", null, values));
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            opened = new File(getContext().getCacheDir(), "media_" + ContentUris.parseId(uri));
            return ParcelFileDescriptor.open(opened, ParcelFileDescriptor.parseMode(mode) | ParcelFileDescriptor.MODE_CREATE);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return db.update("files", values, "_id=" + ContentUris.parseId(uri), null);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
