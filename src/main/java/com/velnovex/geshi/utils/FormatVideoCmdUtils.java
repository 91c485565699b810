/*
 * Builds one FFmpeg argument list that re-encodes a video into the target container with a given
 * size, bitrate and frame rate. getVcodecType and getAcodecType map the target file extension to
 * the video and audio encoder names, while the source extension is only logged.
 */
package com.velnovex.geshi.utils;

import com.blankj.utilcode.util.LogUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 视频格式转换命令
 */
public class FormatVideoCmdUtils {

    /**
     * width, height and bitrateValue are inserted verbatim, so they must already be in FFmpeg
     * syntax, e.g. "1280", "720" and "2000k" give scale=1280x720 and -b:v 2000k.
     */
    public static String[] getVideoFormatCmd(String selVideoPath,
                                             String destTempPath,
                                             String width,
                                             String height,
                                             String frameValue,
                                             String bitrateValue){
        String originformat = com.blankj.utilcode.util.FileUtils.getFileExtension(selVideoPath);
        String targetformat = com.blankj.utilcode.util.FileUtils.getFileExtension(destTempPath);
        LogUtils.w("originFormat/////" + originformat);
        LogUtils.w("targetFormat/////" + targetformat);
        LogUtils.w("widthAndHeight/////" + width + "///" + height);
        LogUtils.w("frameValue/////" + frameValue);
        LogUtils.w("bitrateValue/////" + bitrateValue);
        // US symbols keep a dot as the decimal mark whatever the device locale; frameValue must
        // parse as a double or NumberFormatException is thrown, e.g. "30" → "30.00", "29.97" →
        // "29.97".
        DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        // 视频编码与音频编码按目标格式选择
        return new String[]{
                "-y",
                "-i", selVideoPath,
                "-vcodec", getVcodecType(targetformat),
                "-acodec", getAcodecType(targetformat),
                "-vf", "scale=" + width + "x" + height,
                "-b:v", bitrateValue,
                "-r",  decimalFormat.format(Double.parseDouble(frameValue)),
                "-y",
                destTempPath
        };
    }

    /**
     * Only "mpeg" selects mpeg4; every other extension, unknown ones included, gets libx264.
     */
    public static String getVcodecType(String targetformat){
        String vcodec;
        switch (targetformat){
            case "mpeg":
                vcodec = "mpeg4";
                break;
            default:
                vcodec = "libx264";
                break;
        }
        return vcodec;
    }

    /**
     * Extensions not listed fall back to aac, so an mp4 or mkv target gets libx264 video with aac
     * audio.
     */
    public static String getAcodecType(String targetformat){
        String acodec = "";
        switch (targetformat){
            case "wmv":
                acodec = "wmav2";
                break;
            case "flv":
            case "avi":
                acodec = "libmp3lame";
                break;
            case "mpeg":
            case "ts":
                acodec = "mp2";
                break;
            default:
                acodec = "aac";
                break;
        }
        return acodec;
    }

}
