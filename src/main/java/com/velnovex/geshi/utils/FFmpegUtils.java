package com.velnovex.geshi.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * desc   : FFmpeg 命令参数构建
 * Builds argument arrays for FFmpegKit.executeWithArgumentsAsync. Every array starts with "-y", so an
 * existing output file is overwritten.
 */
public class FFmpegUtils {

    /**
     * 拼接前对音频进行处理
     * Converts one clip to mp3 with a common sample rate, channel count and bitrate, so the clips can
     * later be cut with stream copy and joined. Embedded cover pictures are dropped (-vn).
     *
     * @param srcPath    source audio (path or content URI string)
     * @param dstMp3Path output path ending in .mp3
     */
    public static String[] getSplicingPre(String srcPath, String dstMp3Path) {
        // -ar, -ac and -b:a make all clips share one mp3 layout, so they can be joined and cut
        // with stream copy and no re-encode.
        return new String[]{
                "-y",
                "-i", srcPath,
                "-vn",
                "-ar", "44100",
                "-ac", "2",
                "-c:a", "libmp3lame",
                "-b:a", "128k",
                dstMp3Path
        };
    }

    /**
     * 视频变速
     * Video timestamps are divided by speed (setpts=PTS/speed); the audio is changed with a chain of
     * atempo filters whose stages each stay within 0.5..2.0. The audio stream is optional ("0:a:0?"),
     * so a video without sound is sped up as well.
     *
     * @param speed playback speed, e.g. 0.5 for half speed, 2 for double speed
     */
    public static String[] changePTS(String videoPath, String outPath, float speed) {
        // A zero or negative speed becomes a normal-speed re-encode. This also keeps
        // getAtempoFilter's loops finite.
        if (speed <= 0f) {
            speed = 1f;
        }
        List<String> cmd = new ArrayList<>();
        cmd.add("-y");
        cmd.add("-i");
        cmd.add(videoPath);
        cmd.add("-map");
        cmd.add("0:v:0");
        cmd.add("-map");
        // "0:a:0?" maps the first audio stream when there is one. Only the first video stream is
        // kept.
        cmd.add("0:a:0?");
        cmd.add("-filter:v");
        // Speed 2 gives "setpts=PTS/2.0": timestamps are halved, so the video plays twice as fast.
        cmd.add("setpts=PTS/" + formatNumber(speed));
        cmd.add("-filter:a");
        cmd.add(getAtempoFilter(speed));
        cmd.add(outPath);
        return cmd.toArray(new String[0]);
    }

    /**
     * atempo chain for the given speed, e.g. 4 -> "atempo=2.0,atempo=2.0", 0.25 -> "atempo=0.5,atempo=0.5".
     */
    public static String getAtempoFilter(float speed) {
        // Callers must pass a speed above 0. Example: 3 gives "atempo=2.0,atempo=1.5"; 0.3 gives
        // "atempo=0.5,atempo=0.6".
        double rest = speed;
        StringBuilder builder = new StringBuilder();
        while (rest > 2.0) {
            appendAtempo(builder, 2.0);
            rest /= 2.0;
        }
        while (rest < 0.5) {
            appendAtempo(builder, 0.5);
            rest /= 0.5;
        }
        appendAtempo(builder, rest);
        return builder.toString();
    }

    private static void appendAtempo(StringBuilder builder, double value) {
        if (builder.length() > 0) {
            builder.append(',');
        }
        builder.append("atempo=").append(formatNumber(value));
    }

    // Always a dot as decimal separator, whatever the device locale.
    private static String formatNumber(double value) {
        // Trailing zeros are stripped and one is kept after the dot: 2 gives "2.0", 0.75 gives
        // "0.75".
        String s = String.format(Locale.US, "%.6f", value);
        s = s.replaceAll("0+$", "");
        if (s.endsWith(".")) {
            s = s + "0";
        }
        return s;
    }
}
