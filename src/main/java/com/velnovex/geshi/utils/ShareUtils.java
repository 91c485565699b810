/*
 * Sends files and text to other apps through the system share chooser. The file shares first check
 * that the file exists. They then turn it into a FileProvider content URI under the authority
 * "package name + .fileprovider" and send it as ACTION_SEND with EXTRA_STREAM and a read grant,
 * while shareText sends plain text through the same chooser path. getVideoContentUri instead
 * resolves a video to a MediaStore URI, inserting a row when the lookup finds none. It falls back
 * to the FileProvider URI and then a file URI. A missing file, a path outside the provider's
 * folders or no share target ends in a short toast.
 */
package com.velnovex.geshi.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.ToastUtils;

import java.io.File;
import java.util.Locale;

/**
 * Sharing of result files and text through the system chooser.
 */
public class ShareUtils {

    /**
     * Shares the file with the MIME type of its extension (any type when unknown).
     */
    public static void shareFile(Context context, String filePath) {
        // The null check comes first, so a null path never reaches new File.
        if (filePath == null || !new File(filePath).exists()) {
            ToastUtils.showShort("文件不存在");
            return;
        }
        File file = new File(filePath);
        // getMimeType picks the type from the extension, so the chooser lists apps matching the
        // actual kind of file.
        shareStream(context, file, getMimeType(file), "分享文件");
    }

    public static void shareImage(Activity activity, File file, String chooserTitle) {
        if (file == null || !file.exists()) {
            ToastUtils.showShort("文件不存在");
            return;
        }
        shareStream(activity, file, "image/*", chooserTitle);
    }

    public static void shareVideo(Activity activity, File file, String chooserTitle) {
        if (file == null || !file.exists()) {
            ToastUtils.showShort("文件不存在");
            return;
        }
        shareStream(activity, file, "video/*", chooserTitle);
    }

    public static void shareText(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // A null text becomes an empty string, so EXTRA_TEXT always holds a String.
        intent.putExtra(Intent.EXTRA_TEXT, text == null ? "" : text);
        startChooser(activity, intent, "分享文本");
    }

    /**
     * The MediaStore content URI of a video file, for handing it to another app. The file is
     * looked up by path and added to MediaStore when missing; if that fails the app's
     * FileProvider URI is returned.
     */
    public static Uri getVideoContentUri(Context context, File file) {
        String path = file.getAbsolutePath();
        Uri collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // Try-with-resources closes the cursor; the match is an exact string equality on the DATA
        // column against the absolute path.
        try (Cursor cursor = context.getContentResolver().query(collection,
                new String[]{MediaStore.Video.Media._ID},
                MediaStore.Video.Media.DATA + "=?", new String[]{path}, null)) {
            // The cursor can be null when the provider cannot answer; with several matching rows
            // only the first is used.
            if (cursor != null && cursor.moveToFirst()) {
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                return ContentUris.withAppendedId(collection, id);
            }
        } catch (Exception e) {
            // A failed query is only logged, and the method goes on to the insert step.
            e.printStackTrace();
        }
        // A row is inserted only for a file that exists, using its path and file name; a null
        // result falls through to the FileProvider URI.
        if (file.exists()) {
            try {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Video.Media.DATA, path);
                values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
                Uri uri = context.getContentResolver().insert(collection, values);
                if (uri != null) return uri;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            return getUriForFile(context, file);
        } catch (IllegalArgumentException e) {
            // Reached when the file lies outside the provider's declared folders.
            return Uri.fromFile(file);
        }
    }

    private static void shareStream(Context context, File file, String mimeType, String chooserTitle) {
        Uri uri;
        try {
            uri = getUriForFile(context, file);
        } catch (IllegalArgumentException e) {
            // The file lies outside the folders declared in xml/file_paths.
            ToastUtils.showShort("该文件无法分享");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // The read grant lets the receiving app open the content URI without storage permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startChooser(context, intent, chooserTitle);
    }

    private static void startChooser(Context context, Intent intent, String title) {
        Intent chooser = Intent.createChooser(intent, title);
        // The grant is set on the chooser intent as well as on the wrapped one.
        chooser.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // startActivity throws.
        if (!(context instanceof Activity)) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort("没有可用于分享的应用");
        }
    }

    private static Uri getUriForFile(Context context, File file) {
        // The authority must match the provider declared in the manifest; FileProvider throws
        // IllegalArgumentException for files outside its configured paths, which both callers
        // catch.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    private static String getMimeType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        if (dot >= 0 && dot < name.length() - 1) {
            String ext = name.substring(dot + 1).toLowerCase(Locale.ROOT);
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
            if (mime != null) return mime;
        }
        return "*/*";
    }
}
