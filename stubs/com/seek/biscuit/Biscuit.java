// This project's replacement of Biscuit (com.seek.biscuit, not served by any registry), with only the members
// the app calls: the image is decoded and written again through Bitmap.compress as JPEG at the given quality.
package com.seek.biscuit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Compresses the given images on a worker thread into targetDir (same base name, ".jpg") and reports the
 * written and the failed paths on the main thread.
 */
public class Biscuit {
    private final List<String> paths;
    private final String targetDir;
    private final int quality;
    private final OnCompressCompletedListener listener;

    private Biscuit(Builder b) {
        paths = b.paths;
        targetDir = b.targetDir;
        quality = b.quality;
        listener = b.listener;
    }

    public static Builder with(Context context) {
        return new Builder();
    }

    public void asyncCompress() {
        new Thread(() -> {
            CompressResult result = new CompressResult();
            for (String path : paths) {
                String out = compress(path);
                if (out != null) result.mSuccessPaths.add(out);
                else result.mExceptionPaths.add(path);
            }
            if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onCompressCompleted(result));
        }).start();
    }

    private String compress(String path) {
        Bitmap src = BitmapFactory.decodeFile(path);
        if (src == null) return null;
        Bitmap bmp = src;
        if (src.hasAlpha()) {
            // JPEG has no alpha: transparent areas are laid on white
            bmp = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(src, 0, 0, null);
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        File out = new File(targetDir, (dot > 0 ? name.substring(0, dot) : name) + ".jpg");
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            return bmp.compress(Bitmap.CompressFormat.JPEG, quality, os) ? out.getAbsolutePath() : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static class Builder {
        private final List<String> paths = new ArrayList<>();
        private String targetDir;
        private int quality = 66;
        private OnCompressCompletedListener listener;

        public Builder path(String path) {
            paths.add(path);
            return this;
        }

        public Builder listener(OnCompressCompletedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder targetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        public Builder quality(int quality) {
            this.quality = quality;
            return this;
        }

        public Biscuit build() {
            return new Biscuit(this);
        }
    }
}
