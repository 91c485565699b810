package com.velnovex.geshi.http.callback;

import com.velnovex.geshi.http.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Saves the response body to {@code destFileDir/destFileName} (the folder is created when missing) and
 * delivers the file. While the body is read, {@link #inProgress} is called on the main thread each time
 * the downloaded share grows by a whole percent; when the server sends no length it is called once, with
 * 1, at the end.
 */
public abstract class FileCallBack extends Callback<File> {
    private final String destFileDir;
    private final String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response, int id) throws Exception {
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("Empty response body");
        }
        File dir = new File(destFileDir);
        // isDirectory is checked first because mkdirs returns false when the folder already
        // exists.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create folder " + dir);
        }
        File file = new File(dir, destFileName);
        // -1 when the server sends no length; then no progress is posted during the read.
        long total = body.contentLength();
        long sum = 0;
        boolean done = false;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int lastPercent = -1;
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                sum += len;
                if (total > 0) {
                    // The min caps progress at 1 when more bytes arrive than announced. Example:
                    // 5120 of 10240 bytes gives 0.5, percent 50.
                    float progress = Math.min(1f, sum * 1f / total);
                    int percent = (int) (progress * 100);
                    // At most one post per whole percent, so a known length gives at most 101
                    // posts, however small the reads.
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        postProgress(progress, total, id);
                    }
                }
            }
            out.flush();
            // Set only after the loop and the flush finish. Any exception leaves it false, and the
            // finally block deletes the file.
            done = true;
        } finally {
            if (!done) {
                // A broken download leaves no partial file behind.
                file.delete();
            }
        }
        if (total <= 0) {
            // With an unknown length, the total reported is the number of bytes actually read.
            postProgress(1f, sum, id);
        }
        return file;
    }

    private void postProgress(float progress, long total, int id) {
        OkHttpUtils.runOnMainThread(() -> inProgress(progress, total, id));
    }
}
