/*
 * Chooses an FFmpeg argument list, without the program name, for converting one audio file to
 * another format, keyed on the source and target file extensions. The outer switch picks the
 * source and the inner switch the target, covering every pair among aac, amr, m4a, mp3, wav and
 * flac. Every list starts with "-y", so the output may be overwritten, and ends with the output
 * path. Null comes back for a same-format request, which also shows a toast, and silently when
 * either extension is not one of those six.
 */
package com.velnovex.geshi.utils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;

/**
 * desc   : 音频格式转换命令
 */
public class FormatAudioCmdUtils {


    /**
     * 获取指定音频转换命令
     */
    public static String[] getFormatCmd(String selAudioPath,
                                        String destTempPath) {
        String cmd[] = null;
        // The extension is the text after the last dot and is compared case-sensitively, so
        // "song.MP3" matches none of the "mp3" cases.
        String originformat = com.blankj.utilcode.util.FileUtils.getFileExtension(selAudioPath);
        String targetformat = com.blankj.utilcode.util.FileUtils.getFileExtension(destTempPath);
        LogUtils.w(originformat + "/////");
        LogUtils.w(targetformat + "/////");

        // Equal extensions stop here with a toast, and callers must treat null as nothing to run.
        if (originformat.equals(targetformat)) {
            ToastUtils.showShort("格式相同，无需进行转换");
            return null;
        }
        switch (originformat) {
            case "aac":
                switch (targetformat) {
                    case "amr":
                        // Every AMR target uses 8000 Hz, mono and 12.2 kbit/s, the sample rate,
                        // channel count and highest bitrate of AMR narrowband.
                        cmd = new String[]{"-y", "-i", selAudioPath, "-ar", "8000", "-ab", "12.2k", "-ac", "1", destTempPath};
                        break;
                    case "m4a":
                        // Stream copy moves the AAC audio into the M4A container without
                        // re-encoding; the m4a to aac case does the same in reverse.
                        cmd = new String[]{"-y", "-i", selAudioPath, "-acodec", "copy", destTempPath};
                        break;
                    case "mp3":
                        cmd = new String[]{"-y", "-i", selAudioPath, "-acodec", "libmp3lame", destTempPath};
                        break;
                    case "wav":
                        // With no codec option FFmpeg picks the default encoder for the output
                        // extension.
                        cmd = new String[]{"-y", "-i", selAudioPath, destTempPath};
                        break;
                    case "flac":
                        cmd = new String[]{"-y", "-i", selAudioPath, "-c:a", "flac", destTempPath};
                        break;
                }
                break;

            case "amr":
                switch (targetformat) {
                    case "aac":
                        cmd = new String[]{"-y", "-i", selAudioPath, "-c:a", "aac", destTempPath};
                        break;
                    case "m4a":
                        cmd = new String[]{"-y", "-i", selAudioPath, "-c:a", "aac", "-vn", destTempPath};
                        break;
                    case "mp3":
                        cmd = new String[]{"-y", "-i", selAudioPath, "-acodec", "libmp3lame", destTempPath};
                        break;
                    case "wav":
                    case "flac":
                        cmd = new String[]{"-y", "-i", selAudioPath, destTempPath};
                        break;
                }
                break;

            case "m4a":
                switch (targetformat) {
                    case "aac":
                        cmd = new String[]{"-y", "-i", selAudioPath, "-acodec", "copy", destTempPath};
                        break;
                    case "amr":
                        cmd = new String[]{"-y", "-i", selAudioPath, "-ar", "8000", "-ab", "12.2k", "-ac", "1", destTempPath};
                        break;
                    case "mp3":
                        // Unlike the other MP3 targets, this one fixes the bitrate at 256 kbit/s.
                        cmd = new String[]{"-y", "-i", selAudioPath, "-acodec", "libmp3lame", "-ab", "256k", destTempPath};
                        break;
                    case "wav":
                    case "flac":
                        cmd = new String[]{"-y", "-i", selAudioPath, destTempPath};
                        break;
                }
                break;

            case "mp3":
                switch (targetformat) {
                    case "aac":
                        cmd = new String[]{"-y", "-i", selAudioPath, "-acodec", "aac", "-strict", "experimental", "-y", destTempPath};
                        break;
                    case "amr":
                        cmd = new String[]{"-y", "-i", selAudioPath, "-ar", "8000", "-ab", "12.2k", "-ac", "1", destTempPath};
                        break;
                    case "m4a":
                        cmd = new String[]{"-y", "-i", selAudioPath, "-c:a", "aac", "-vn", destTempPath};
                        break;
                    case "wav":
                        cmd = new String[]{"-y", "-i", selAudioPath, "-f", "wav", destTempPath};
                        break;
                    case "flac":
                        // This pair also downmixes to mono and resamples to 16000 Hz.
                        cmd = new String[]{"-y", "-i", selAudioPath, "-f", "flac", "-acodec", "flac", "-ac", "1", "-ar", "16000", destTempPath};
                        break;
                }
                break;

            case "wav":
                switch (targetformat) {
                    case "aac":
                        // Fixed 128 kbit/s; the other AAC encodes leave the bitrate to the FFmpeg
                        // default.
                        cmd = new String[]{"-y", "-i", selAudioPath, "-strict", "experimental", "-c:a", "aac", "-b:a", "128k", destTempPath};
                        break;
                    case "amr":
                        cmd = new String[]{"-y", "-i", selAudioPath, "-ab", "12.2k", "-ar", "8000", "-ac", "1", destTempPath};
                        break;
                    case "m4a":
                        cmd = new String[]{"-y", "-i", selAudioPath, "-c:a", "aac", "-vn", destTempPath};
                        break;
                    case "mp3":
                        cmd = new String[]{"-y", "-i", selAudioPath, "-f", "mp3", "-acodec", "libmp3lame", "-y", destTempPath};
                        break;
                    case "flac":
                        cmd = new String[]{"-y", "-i", selAudioPath, destTempPath};
                        break;
                }
                break;

            case "flac":
                switch (targetformat) {
                    case "aac":
                        cmd = new String[]{"-y", "-i", selAudioPath, "-c:a", "aac", destTempPath};
                        break;
                    case "amr":
                        cmd = new String[]{"-y", "-i", selAudioPath, "-ar", "8000", "-ab", "12.2k", "-ac", "1", destTempPath};
                        break;
                    case "m4a":
                        cmd = new String[]{"-y", "-i", selAudioPath, "-c:a", "aac", "-vn", destTempPath};
                        break;
                    case "mp3":
                        cmd = new String[]{"-y", "-i", selAudioPath, "-acodec", "libmp3lame", destTempPath};
                        break;
                    case "wav":
                        cmd = new String[]{"-y", "-i", selAudioPath, destTempPath};
                        break;
                }
                break;
        }
        return cmd;
    }


}
