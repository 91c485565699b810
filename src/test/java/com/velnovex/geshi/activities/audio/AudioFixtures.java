package com.velnovex.geshi.activities.audio;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Looper;
import android.provider.MediaStore;

import com.blankj.utilcode.util.SPUtils;
import com.velnovex.geshi.TestSupport;
import com.velnovex.geshi.constant.Constant;
import com.velnovex.geshi.database.AppDatabase;
import com.velnovex.geshi.database.Work;
import com.velnovex.geshi.model.LocalMediaBean;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Test fixtures of the audio jobs: media made with Debian's ffmpeg, a MediaStore stand-in ("media" authority, one
 * files table) where the picker and the FFmpegKit replacement find them, the media shadows' data sources, waiting
 * for a job, ffprobe and the stored works.
 */
public final class AudioFixtures {
    private AudioFixtures() {}

    /** Fresh database, MediaStore stand-in, output folder, and a player that knows every source (2 s). */
    public static void setUp() throws Exception {
        TestSupport.resetDatabase();
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        new File(Constant.DEST_FILE_DIR).mkdirs();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_MEDIA_AUDIO,
                android.Manifest.permission.READ_MEDIA_VIDEO, android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.RECORD_AUDIO);
    }

    /** blankj's SPUtils keeps its preferences across tests: the free-use flags and the login are cleared. */
    public static void tearDown() {
        SPUtils.getInstance().clear(true);
        SPUtils.getInstance("sp_name_login").clear(true);
    }

    /** Runs /usr/bin/ffmpeg -y ARGS OUT (e.g. "-f","lavfi","-i","sine=f=440:d=2") and returns OUT. */
    public static File ffmpeg(File out, String... args) throws Exception {
        List<String> cmd = new ArrayList<>(Arrays.asList("/usr/bin/ffmpeg", "-v", "error", "-y"));
        cmd.addAll(Arrays.asList(args));
        cmd.add(out.getAbsolutePath());
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String log = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) throw new IllegalStateException(log);
        return out;
    }

    /** A tone of the given seconds and channels. */
    public static File tone(File out, double seconds, int channels) throws Exception {
        return ffmpeg(out, "-f", "lavfi", "-i", "sine=f=440:d=" + seconds, "-ac", String.valueOf(channels));
    }

    /** ffprobe's value of one entry, e.g. "format=duration", "stream=channels", "format_tags=title". */
    public static String probe(File file, String entry) throws Exception {
        Process p = new ProcessBuilder("/usr/bin/ffprobe", "-v", "error", "-select_streams", "a:0", "-show_entries", entry,
                "-of", "default=nw=1:nk=1", file.getAbsolutePath()).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
        p.waitFor();
        return out;
    }

    public static double duration(File file) throws Exception {
        return Double.parseDouble(probe(file, "format=duration"));
    }

    /**
     * Puts the file in the MediaStore stand-in and returns the bean as AudioPickActivity builds it on Android Q+
     * (realPath the content URI, path the file); MediaExtractor gets the file's track under both.
     */
    public static LocalMediaBean insert(File file) throws Exception {
        long durationMs = Math.round(duration(file) * 1000);
        String name = file.getName();
        String ext = name.substring(name.lastIndexOf('.') + 1);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/" + ext);
        values.put(MediaStore.MediaColumns.DURATION, durationMs);
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        values.put(MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO);
        values.put(MediaStore.MediaColumns.BUCKET_ID, 7);
        values.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, file.getParentFile().getName());
        values.put(MediaStore.MediaColumns.DATE_ADDED, file.lastModified() / 1000);
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, file.lastModified() / 1000);
        values.put(MediaStore.MediaColumns.TITLE, name);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        long id = ContentUris.parseId(resolver.insert(MediaStore.Files.getContentUri("external"), values));
        String realPath = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id).toString();
        MediaFormat format = MediaFormat.createAudioFormat("audio/" + ext,
                Integer.parseInt(probe(file, "stream=sample_rate")), Integer.parseInt(probe(file, "stream=channels")));
        format.setLong(MediaFormat.KEY_DURATION, durationMs * 1000);
        for (String source : new String[]{realPath, file.getAbsolutePath()}) {
            ShadowMediaExtractor.addTrack(DataSource.toDataSource(source), format, new byte[0]);
        }
        return new LocalMediaBean(id, realPath, file.getAbsolutePath(), name, file.getParentFile().getName(), durationMs,
                "audio/" + ext, 0, 0, file.length(), 7, file.lastModified() / 1000, 0L, durationMs);
    }

    /** The intent AudioPickActivity forwards to its target. */
    public static Intent picked(Class<?> target, LocalMediaBean... beans) {
        return new Intent(RuntimeEnvironment.getApplication(), target)
                .putParcelableArrayListExtra("intent_audio_pick_result_data", new ArrayList<>(Arrays.asList(beans)));
    }

    /** Lets the main looper run until the condition holds (at most 30 s). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the first audio work and returns it (null if none came). */
    public static Work awaitWork() throws InterruptedException {
        await(() -> !works().isEmpty());
        return works().isEmpty() ? null : works().get(0);
    }

    /** The row view at the position, after laying the list out on a phone-sized area. */
    public static android.view.View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits for the next toast, returns its text and clears it. */
    public static String toast() throws InterruptedException {
        await(() -> ShadowToast.getLatestToast() != null);
        // blankj's ToastUtils puts the text in its own view's android:id/message
        android.widget.TextView message = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        String text = message.getText().toString();
        ShadowToast.reset();
        return text;
    }

    public static List<Work> works() {
        return AppDatabase.getInstance(RuntimeEnvironment.getApplication()).workDao().getWorkAudioList();
    }

    /** MediaStore stand-in: one SQLite table of files, queried by selection (and LIMIT) or by the id in the URI. */
    public static class Media extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, mime_type TEXT,"
                    + " duration INTEGER, _size INTEGER, media_type INTEGER, bucket_id INTEGER, bucket_display_name TEXT,"
                    + " date_added INTEGER, date_modified INTEGER, title TEXT, width INTEGER, height INTEGER,"
                    + " orientation INTEGER, album_id INTEGER, artist TEXT)");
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
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
