package com.velnovex.geshi.utils;

import android.content.Context;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;

/**
 * desc   : 音频信息工具
 */
public class AudioUtils {

    // Bitrate assumed when the source bitrate cannot be read.
    private static final int DEFAULT_BITRATE = 128000;
    // Limits of the target bitrate; the output is mp3, whose highest bitrate is 320k.
    private static final int MIN_BITRATE = 32000;
    private static final int MAX_BITRATE = 320000;

    /**
     * 获取音频比特率
     *
     * @param path file path or content URI string
     * @return bits per second, 0 when it cannot be read
     */
    public static int getAudioBitrate(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        Context context = BaseUtils.getContext();
        boolean isUri = path.startsWith("content://") || path.startsWith("file://");
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (isUri) {
                retriever.setDataSource(context, Uri.parse(path));
            } else {
                retriever.setDataSource(path);
            }
            String bitrate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
            if (!TextUtils.isEmpty(bitrate)) {
                // A non-numeric value throws and is caught, and a value of 0 or less is ignored.
                // In both cases MediaExtractor is tried next.
                int value = (int) Long.parseLong(bitrate.trim());
                if (value > 0) {
                    return value;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // release has its own try because an exception thrown in a finally block would
                // replace the value returned above.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        // 备选：MediaExtractor 读取音轨的 KEY_BIT_RATE
        MediaExtractor extractor = new MediaExtractor();
        try {
            if (isUri) {
                extractor.setDataSource(context, Uri.parse(path), null);
            } else {
                extractor.setDataSource(path);
            }
            // The first audio track with a positive KEY_BIT_RATE wins. Other tracks are skipped.
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/") && format.containsKey(MediaFormat.KEY_BIT_RATE)) {
                    int value = format.getInteger(MediaFormat.KEY_BIT_RATE);
                    if (value > 0) {
                        return value;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                extractor.release();
            } catch (Exception ignored) {
            }
        }
        return 0;
    }

    /**
     * 计算目标比特率
     * origin * compressLevel / 100, kept within 32k..320k. An unknown origin (0 or less) counts as 128k.
     *
     * @param originBitrate source bitrate in bits per second
     * @param compressLevel percent of the source bitrate to keep (callers pass 80)
     * @return target bitrate in bits per second
     */
    public static int calculateTargetBitrate(int originBitrate, int compressLevel) {
        int origin = originBitrate > 0 ? originBitrate : DEFAULT_BITRATE;
        // A level of 0 or below acts as 1%, and above 100 acts as 100%. The result can only exceed
        // the source through the 32k floor.
        int level = Math.max(1, Math.min(100, compressLevel));
        // The long avoids int overflow in the product, e.g. 256000 * 80 / 100 = 204800. An unknown
        // origin gives 128000 * 80 / 100 = 102400, and 36000 * 80 / 100 = 28800 is raised to
        // 32000.
        long target = (long) origin * level / 100L;
        if (target < MIN_BITRATE) {
            target = MIN_BITRATE;
        }
        if (target > MAX_BITRATE) {
            target = MAX_BITRATE;
        }
        return (int) target;
    }
}
