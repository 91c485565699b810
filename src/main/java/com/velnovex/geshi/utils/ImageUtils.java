package com.velnovex.geshi.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * The project's own image helpers (not utilcode's ImageUtils).
 */
public class ImageUtils {

    /**
     * Decodes srcPath and writes it to dstPath as targetFormat ("png", "jpg", "jpeg" or "webp").
     *
     * @return true when the file was written
     */
    public static boolean convertImageFormat(String srcPath, String dstPath, String targetFormat) {
        // Any null argument returns false without touching the disk.
        if (srcPath == null || dstPath == null || targetFormat == null) return false;
        Bitmap.CompressFormat format;
        // Locale.ROOT keeps the match the same on every device locale. "JPG" and "jpg" both match.
        switch (targetFormat.toLowerCase(Locale.ROOT)) {
            case "png":
                format = Bitmap.CompressFormat.PNG;
                break;
            case "jpg":
            case "jpeg":
                format = Bitmap.CompressFormat.JPEG;
                break;
            case "webp":
                format = Bitmap.CompressFormat.WEBP;
                break;
            default:
                return false;
        }
        // decodeFile returns null for a missing or unreadable file, and that case is reported as
        // false.
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
        if (bitmap == null) return false;
        File dst = new File(dstPath);
        File parent = dst.getParentFile();
        // If mkdirs fails, FileOutputStream throws and the method ends in false.
        if (parent != null && !parent.exists()) parent.mkdirs();
        Bitmap toWrite = bitmap;
        if (format == Bitmap.CompressFormat.JPEG && bitmap.hasAlpha()) {
            // JPEG has no alpha: draw on white so transparent areas do not turn black.
            toWrite = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(toWrite);
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
        boolean ok;
        try (FileOutputStream out = new FileOutputStream(dst)) {
            // PNG ignores the quality value. JPEG and WEBP are written at their highest quality.
            ok = toWrite.compress(format, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            ok = false;
        } finally {
            // Both bitmaps are freed here, including the one made for the white background.
            if (toWrite != bitmap) toWrite.recycle();
            bitmap.recycle();
        }
        // On failure the partly written file is removed, so no broken output is left behind.
        if (!ok) dst.delete();
        return ok;
    }
}
