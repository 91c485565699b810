/*
 * Looks up documents of one chosen format in the device's external MediaStore files table and
 * returns their file-system paths, newest first. getPdfList turns a format key into one or two
 * MIME types through MimeTypeMap and builds a selection clause with one placeholder per type. It
 * then queries through the content resolver of BaseUtils' context and collects the DATA column of
 * each row.
 */
package com.velnovex.geshi.utils;

import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.blankj.utilcode.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ScanUtils {
    /**
     * Keys "format_word", "format_ppt" and "format_excel" match two MIME types each, the older and
     * newer extension. The other listed keys match one, and any unlisted key falls back to PDF.
     * The result is an empty list when no row matches.
     */
    public static List<String> getPdfList(String type) {
        List<String> list = new ArrayList<>();
        // Four columns are requested, but only DATA, the stored file path, is read below.
        String[] projection = new String[]{
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.DATE_ADDED,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.MIME_TYPE,
        };
        String selection;
        String[] selectionArgs;
        // Switching on a String throws NullPointerException when type is null, so callers must
        // pass a key.
        switch (type) {
            case "format_word":
                selectionArgs = new String[]{
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension("doc"),
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension("docx")};
                // The clause has exactly as many "?" placeholders as selectionArgs has entries;
                // the two must change together.
                selection = MediaStore.Files.FileColumns.MIME_TYPE + " = ? or " + MediaStore.Files.FileColumns.MIME_TYPE + " = ?";
                break;
            case "format_ppt":
                selectionArgs = new String[]{
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension("ppt"),
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension("pptx")};
                selection = MediaStore.Files.FileColumns.MIME_TYPE + " = ? or " + MediaStore.Files.FileColumns.MIME_TYPE + " = ?";
                break;
            case "format_excel":
                selectionArgs = new String[]{
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension("xls"),
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension("xlsx")};
                selection = MediaStore.Files.FileColumns.MIME_TYPE + " = ? or " + MediaStore.Files.FileColumns.MIME_TYPE + " = ?";
                break;
            case "format_pdf":
                selectionArgs = new String[]{MimeTypeMap.getSingleton().getMimeTypeFromExtension("pdf")};
                selection = MediaStore.Files.FileColumns.MIME_TYPE + " = ?";
                break;
            case "format_txt":
                selectionArgs = new String[]{MimeTypeMap.getSingleton().getMimeTypeFromExtension("txt")};
                selection = MediaStore.Files.FileColumns.MIME_TYPE + " = ?";
                break;
            case "format_rtf":
                selectionArgs = new String[]{MimeTypeMap.getSingleton().getMimeTypeFromExtension("rtf")};
                selection = MediaStore.Files.FileColumns.MIME_TYPE + " = ?";
                break;
            case "format_html":
                selectionArgs = new String[]{MimeTypeMap.getSingleton().getMimeTypeFromExtension("html")};
                selection = MediaStore.Files.FileColumns.MIME_TYPE + " = ?";
                break;
            // Unknown keys use the same query as "format_pdf".
            default:
                selectionArgs = new String[]{MimeTypeMap.getSingleton().getMimeTypeFromExtension("pdf")};
                selection = MediaStore.Files.FileColumns.MIME_TYPE + " = ?";
                break;

        }
        // 只检索所选格式的文件
        Uri queryUri;
        // Both branches use the same external files URI, so the query is the same on every API
        // level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            queryUri = MediaStore.Files.getContentUri("external");

        } else {
            queryUri = MediaStore.Files.getContentUri("external");
        }

        // 执行查询
        try (Cursor cursor = BaseUtils.getContext().getContentResolver().query(queryUri, projection, selection, selectionArgs, MediaStore.Files.FileColumns.DATE_ADDED + " DESC")) {
            // moveToFirst returns false for an empty result, leaving the list empty.
            if (cursor.moveToFirst()) {
                // dateColumn holds the index of DATA, the file path, and that path is what gets
                // added.
                int dateColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
                int pathColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME);
                do {
                    list.add(cursor.getString(dateColumn));
                    LogUtils.w("getPdf文件：" + cursor.getString(dateColumn));
                } while (cursor.moveToNext());
            }
        }
        return list;
    }
}
