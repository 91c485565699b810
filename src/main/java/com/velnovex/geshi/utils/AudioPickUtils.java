/*
 * Turns MediaStore audio rows into LocalMediaBean lists for the audio picker, either filtered by
 * search text or sorted by date, name, size or duration. Given a Context, both public methods
 * first call query, which builds the SQL selection and reads the cursor into Row objects. They
 * then call sort, which orders those rows and reduces them to beans. A missing Context, an
 * unreadable provider or an empty collection all end in an empty list.
 */
package com.velnovex.geshi.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.velnovex.geshi.model.LocalMediaBean;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * desc   : 本地音频查询（搜索、排序）
 * Reads MediaStore audio rows into LocalMediaBean the same way AudioPickActivity.loadPageMediaData
 * does: realPath is the content URI on Q and above (the _data path below Q), only mp3, wav, flac, aac,
 * m4a and amr files of at least one second, with a size and an existing file, are kept, and the crop
 * range is the whole duration. The methods never return null.
 */
public class AudioPickUtils {

    /** 按日期排序 */
    public static final int SORT_BY_DATE = 0;
    /** 按名称排序 */
    public static final int SORT_BY_NAME = 1;
    /** 按大小排序 */
    public static final int SORT_BY_SIZE = 2;
    /** 按时长排序 */
    public static final int SORT_BY_DURATION = 3;

    /**
     * 搜索音频
     *
     * @param filter text that the title or the file name must contain (case-insensitive); empty
     *               returns all audio
     * @return the matching audio, newest first
     */
    public static List<LocalMediaBean> queryAll(Context ctx, String filter) {
        List<LocalMediaBean> result = new ArrayList<>();
        // Without a Context the provider cannot be queried, so an empty list is returned rather
        // than null.
        if (ctx == null) {
            return result;
        }
        String key = filter == null ? "" : filter.trim();
        String lowerKey = key.toLowerCase(Locale.ROOT);
        List<Row> rows = new ArrayList<>();
        for (Row row : query(ctx, key)) {
            // The key was already sent to the provider as a LIKE pattern. This repeats the match
            // in lower case on both the file name and the title, so a provider that ignores the
            // selection still yields only matching rows.
            if (key.isEmpty() || containsIgnoreCase(row.bean.getFileName(), lowerKey) || containsIgnoreCase(row.title, lowerKey)) {
                rows.add(row);
            }
        }
        return sort(rows, SORT_BY_DATE, true);
    }

    /**
     * 根据类型排序查询所有音频
     *
     * @param sortType  0/按日期，1/按名称，2/按大小，3/按时长
     * @param isReverse true for descending order (newest, Z..A, largest, longest first)
     */
    public static List<LocalMediaBean> queryAllByType(int sortType, boolean isReverse) {
        Context ctx = BaseUtils.getContext();
        if (ctx == null) {
            return new ArrayList<>();
        }
        return sort(query(ctx, ""), sortType, isReverse);
    }

    /** One audio row: the bean plus the title and the date used for sorting. */
    private static final class Row {
        final LocalMediaBean bean;
        final String title;
        /**
         * Holds date_modified when it is above 0 and date_added otherwise; only the date sort
         * reads it.
         */
        final long date;

        Row(LocalMediaBean bean, String title, long date) {
            this.bean = bean;
            this.title = title;
            this.date = date;
        }
    }

    /**
     * A null text never matches. lowerKey must already be lower case, because only text is lowered
     * here.
     */
    private static boolean containsIgnoreCase(String text, String lowerKey) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(lowerKey);
    }

    /**
     * Queries the audio collection; when it cannot be read, the files collection with
     * media_type=audio is tried. Rows are filtered in code as well, so the result does not depend on
     * the provider applying the selection.
     */
    private static List<Row> query(Context ctx, String filter) {
        List<Row> result = new ArrayList<>();
        // Duration is in milliseconds, so the first argument "1000" keeps rows of one second or
        // longer. With filter "ab" the selection becomes duration>=? AND (title LIKE ? OR
        // _display_name LIKE ?) with args ["1000", "%ab%", "%ab%"].
        StringBuilder selection = new StringBuilder(MediaStore.MediaColumns.DURATION + ">=?");
        List<String> args = new ArrayList<>();
        args.add("1000");
        if (!TextUtils.isEmpty(filter)) {
            selection.append(" AND (").append(MediaStore.MediaColumns.TITLE).append(" LIKE ? OR ")
                    .append(MediaStore.MediaColumns.DISPLAY_NAME).append(" LIKE ?)");
            args.add("%" + filter + "%");
            args.add("%" + filter + "%");
        }
        Cursor cursor = null;
        try {
            try {
                cursor = ctx.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null,
                        selection.toString(), args.toArray(new String[0]), MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
            } catch (Exception e) {
                // Only a failure of the audio collection query is caught here, so the files
                // collection below still gets a try. An exception from that second query goes to
                // the outer catch and leaves the result empty.
                e.printStackTrace();
                cursor = null;
            }
            if (cursor == null) {
                // The fallback selection puts media_type=? first, so its argument is inserted at
                // index 0 to keep the arguments in placeholder order.
                args.add(0, String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO));
                cursor = ctx.getContentResolver().query(MediaStore.Files.getContentUri("external"), null,
                        MediaStore.Files.FileColumns.MEDIA_TYPE + "=? AND " + selection,
                        args.toArray(new String[0]), MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
            }
            // moveToFirst returns false on an empty cursor, which ends the query with no rows.
            if (cursor == null || !cursor.moveToFirst()) {
                return result;
            }
            // getColumnIndex gives -1 for a column the cursor lacks; getLong and getString turn
            // that into 0 and null.
            int idColumn = cursor.getColumnIndex(MediaStore.MediaColumns._ID);
            int pathColumn = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
            int mimeTypeColumn = cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE);
            int widthColumn = cursor.getColumnIndex(MediaStore.MediaColumns.WIDTH);
            int heightColumn = cursor.getColumnIndex(MediaStore.MediaColumns.HEIGHT);
            int durationColumn = cursor.getColumnIndex(MediaStore.MediaColumns.DURATION);
            int sizeColumn = cursor.getColumnIndex(MediaStore.MediaColumns.SIZE);
            int bucketDisplayNameColumn = cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME);
            int displayNameColumn = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);
            int titleColumn = cursor.getColumnIndex(MediaStore.MediaColumns.TITLE);
            int folderIdColumn = cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_ID);
            int dateAddedColumn = cursor.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED);
            int dateModifiedColumn = cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED);
            do {
                long mediaId = getLong(cursor, idColumn);
                String path = getString(cursor, pathColumn);
                String mimeType = getString(cursor, mimeTypeColumn);
                // On Q and above, the bean's realPath is the content URI built from the row id.
                // The _data path is still used for the checks and the file name below.
                String realPath = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                        ? ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, mediaId).toString()
                        : path;
                if (TextUtils.isEmpty(path)) {
                    continue;
                }
                String ext = com.blankj.utilcode.util.FileUtils.getFileExtension(path);
                // Rows whose extension is not one of these six are skipped, even when the provider
                // lists them as audio.
                if (!"mp3".equals(ext) && !"wav".equals(ext) && !"flac".equals(ext) && !"aac".equals(ext) && !"m4a".equals(ext) && !"amr".equals(ext)) {
                    continue;
                }
                long duration = getLong(cursor, durationColumn);
                long size = getLong(cursor, sizeColumn);
                //时长小于1s或者大小为0的不是有效音频
                if (duration < 1000 || size <= 0) {
                    continue;
                }
                // Drops rows whose file no longer exists on disk, so a stale MediaStore entry does
                // not reach the picker.
                if (!com.blankj.utilcode.util.FileUtils.isFileExists(path)) {
                    continue;
                }
                String fileName = getString(cursor, displayNameColumn);
                // Falls back to the name taken from the _data path when the display name is empty.
                if (TextUtils.isEmpty(fileName)) {
                    fileName = com.blankj.utilcode.util.FileUtils.getFileName(path);
                }
                long dateAdded = getLong(cursor, dateAddedColumn);
                long dateModified = getLong(cursor, dateModifiedColumn);
                LocalMediaBean item = new LocalMediaBean(mediaId, realPath, path, fileName,
                        getString(cursor, bucketDisplayNameColumn), duration, mimeType,
                        (int) getLong(cursor, widthColumn), (int) getLong(cursor, heightColumn), size,
                        getLong(cursor, folderIdColumn), dateAdded, 0L, duration);
                // A date_modified that is 0 or missing falls back to date_added, so such rows
                // still sort by a date.
                result.add(new Row(item, getString(cursor, titleColumn), dateModified > 0 ? dateModified : dateAdded));
            } while (cursor.moveToNext());
        } catch (Exception e) {
            // An exception while reading rows keeps the rows already added, and they are returned
            // as a partial result.
            e.printStackTrace();
        } finally {
            // The cursor is closed on every path, including the early return for an empty cursor.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }

    private static List<LocalMediaBean> sort(List<Row> rows, int sortType, boolean isReverse) {
        Comparator<Row> comparator;
        switch (sortType) {
            case SORT_BY_NAME:
                // Names are compared with the collation rules of Locale.CHINA rather than by raw
                // char values; a null name counts as empty.
                Collator collator = Collator.getInstance(Locale.CHINA);
                comparator = (a, b) -> collator.compare(nonNull(a.bean.getFileName()), nonNull(b.bean.getFileName()));
                break;
            case SORT_BY_SIZE:
                comparator = (a, b) -> Long.compare(a.bean.getSize(), b.bean.getSize());
                break;
            case SORT_BY_DURATION:
                comparator = (a, b) -> Long.compare(a.bean.getDuration(), b.bean.getDuration());
                break;
            case SORT_BY_DATE:
            default:
                // Ascending by default, so the oldest comes first; queryAll passes isReverse true
                // to get the newest first.
                comparator = (a, b) -> Long.compare(a.date, b.date);
                break;
        }
        if (isReverse) {
            comparator = comparator.reversed();
        }
        // Collections.sort is stable, so rows with equal keys keep the provider's date_modified
        // DESC order. The list passed in is sorted in place.
        Collections.sort(rows, comparator);
        List<LocalMediaBean> result = new ArrayList<>(rows.size());
        for (Row row : rows) {
            result.add(row.bean);
        }
        return result;
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    private static long getLong(Cursor cursor, int column) {
        // A missing column or SQL NULL reads as 0, which makes a row fail the duration and size
        // checks.
        if (column < 0 || cursor.isNull(column)) {
            return 0L;
        }
        try {
            return cursor.getLong(column);
        } catch (Exception e) {
            return 0L;
        }
    }

    private static String getString(Cursor cursor, int column) {
        // A missing column, SQL NULL, or a value the cursor cannot return as text all read as
        // null.
        if (column < 0 || cursor.isNull(column)) {
            return null;
        }
        try {
            return cursor.getString(column);
        } catch (Exception e) {
            return null;
        }
    }
}
