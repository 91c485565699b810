package com.velnovex.geshi.utils;

import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Size;

/**
 * desc   : 本地音频信息
 */
public class LocalAudioInfoUtils {

    /**
     * 获取音频封面
     * From API 29 on, the provider's thumbnail; when it has none, and on older versions, which have
     * no audio thumbnail, the picture embedded in the file is used.
     *
     * @param audioId MediaStore audio id
     * @return the cover, or null when there is none
     */
    public static Bitmap loadThumbnail(Context context, long audioId) {
        if (context == null) {
            return null;
        }
        Uri contentUri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, audioId);
        Bitmap bitmap = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                bitmap = context.getContentResolver().loadThumbnail(contentUri, new Size(300, 300), null);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (bitmap != null) {
            return bitmap;
        }
        // 备选：读取文件内嵌的封面图片
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, contentUri);
            byte[] picture = retriever.getEmbeddedPicture();
            if (picture != null && picture.length > 0) {
                bitmap = BitmapFactory.decodeByteArray(picture, 0, picture.length);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Throwable ignored) {
            }
        }
        return bitmap;
    }
}
