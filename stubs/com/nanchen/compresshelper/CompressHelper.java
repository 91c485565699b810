// This project's replacement of CompressHelper (com.nanchen.compresshelper, not served by any registry), with
// only the members the app calls: scale down to fit the maximum size, then Bitmap.compress at the quality.
package com.nanchen.compresshelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CompressHelper {
    private final Builder b;

    private CompressHelper(Builder b) {
        this.b = b;
    }

    /**
     * Writes file, scaled to fit maxWidth × maxHeight (never enlarged), to the destination folder as
     * fileName plus the format's extension; the source is returned when it cannot be decoded or written.
     */
    public File compressToFile(File file) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), o);
        if (o.outWidth <= 0 || o.outHeight <= 0) return file;
        float scale = Math.min(1f, Math.min(b.maxWidth / o.outWidth, b.maxHeight / o.outHeight));
        int w = Math.max(1, Math.round(o.outWidth * scale)), h = Math.max(1, Math.round(o.outHeight * scale));
        o.inJustDecodeBounds = false;
        o.inSampleSize = 1;
        while (o.outWidth / (o.inSampleSize * 2) >= w && o.outHeight / (o.inSampleSize * 2) >= h) o.inSampleSize *= 2;
        Bitmap bmp = BitmapFactory.decodeFile(file.getAbsolutePath(), o);
        if (bmp == null) return file;
        if (bmp.getWidth() != w || bmp.getHeight() != h) bmp = Bitmap.createScaledBitmap(bmp, w, h, true);
        String ext = b.format == Bitmap.CompressFormat.PNG ? ".png" : b.format == Bitmap.CompressFormat.JPEG ? ".jpg" : ".webp";
        File dir = new File(b.destinationDirectoryPath != null ? b.destinationDirectoryPath : b.context.getCacheDir().getPath());
        dir.mkdirs();
        File out = new File(dir, (b.fileName != null ? b.fileName : String.valueOf(System.currentTimeMillis())) + ext);
        try (FileOutputStream os = new FileOutputStream(out)) {
            return bmp.compress(b.format, b.quality, os) ? out : file;
        } catch (IOException e) {
            e.printStackTrace();
            return file;
        }
    }

    public static class Builder {
        private final Context context;
        private float maxWidth = 720f, maxHeight = 960f;
        private int quality = 80;
        private String fileName, destinationDirectoryPath;
        private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMaxWidth(float maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder setMaxHeight(float maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        public Builder setQuality(int quality) {
            this.quality = quality;
            return this;
        }

        public Builder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder setCompressFormat(Bitmap.CompressFormat format) {
            this.format = format;
            return this;
        }

        public Builder setDestinationDirectoryPath(String path) {
            this.destinationDirectoryPath = path;
            return this;
        }

        public CompressHelper build() {
            return new CompressHelper(this);
        }
    }
}
