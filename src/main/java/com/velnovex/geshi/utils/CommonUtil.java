/*
 * Static helpers with no shared state: the common request parameter maps, URL extraction, time and
 * size formatting, random strings, copying a raw resource to a file, writing a repeated-path list
 * file, picking a cache directory and reading a media duration. Both map builders take their
 * randomCode from getRandomStrings and the user id from the "sp_name_login" preferences.
 * convertSecondsToTime pads each field through unitFormat.
 */
package com.velnovex.geshi.utils;

import android.content.Context;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Environment;
import android.text.TextUtils;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 公共工具类
 */
public class CommonUtil {
    /**
     * 获取公共参数 map
     */
    public static Map<String, String> getCommonUserMap(){
        // A new map is built per call, so randomCode changes every time; the package entries and
        // appVersion are fixed literals.
        Map<String, String> map = new HashMap<>();
        map.put("AppPackage", "com.huoyubai.pdfzj");
        map.put("packages", "com.huoyubai.pdfzj");

        map.put("randomCode", getRandomStrings(32, ""));
        map.put("deviceUUID", DeviceUtils.getUniqueDeviceId());

        // SPUtils gives an empty string for a missing key, and TextUtils.isEmpty also covers null,
        // so userUUID is added only when a non-empty id was saved.
        String userUuid = SPUtils.getInstance("sp_name_login").getString("key_user_uuid");
        if(!TextUtils.isEmpty(userUuid)){
            map.put("userUUID", userUuid);
        }

        map.put("appVersion", "1.0.0");
        return map;
    }


    /**
     * 获取公共参数 map
     * 不带 device uuid 的
     */
    public static Map<String, String> getCommonUserMapNoDevice(){
        // Same entries as getCommonUserMap minus deviceUUID; a field changed in one builder needs
        // the same change in the other.
        Map<String, String> map = new HashMap<>();
        map.put("AppPackage", "com.huoyubai.pdfzj");
        map.put("packages", "com.huoyubai.pdfzj");

        map.put("randomCode", getRandomStrings(32, ""));

        String userUuid = SPUtils.getInstance("sp_name_login").getString("key_user_uuid");
        if(!TextUtils.isEmpty(userUuid)){
            map.put("userUUID", userUuid);
        }

        map.put("appVersion", "1.0.0");
        return map;
    }


    /**
     * 正则匹配 URL 链接
     */
    public static String findUrlByStr(String text) {
        String regex = "https?://[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|]";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(text);

        List<String> array = new ArrayList<>();
        while (matcher.find()){
            array.add(matcher.group());
        }

        // 返回最后一个匹配到的链接
        if(array.size() > 0){
            return array.get(array.size() - 1);
        }else{
            return "";
        }
    }


    /**
     * 秒 换算为 时：分：秒
     */
    public static String convertSecondsToTime(long second) {
        // Non-positive input gives "00:00". Under an hour the form is mm:ss, e.g. 75 → "01:15";
        // otherwise it is hh:mm:ss, e.g. 3725 → 62 minutes → hour 1, minute 2, second 3725 − 3600
        // − 120 = 5 → "01:02:05".
        if (second <= 0) {
            return "00:00";
        } else {
            int minute = (int) second / 60;
            if (minute < 60) {
                int second1 = (int) second % 60;
                return unitFormat(minute) + ":" + unitFormat(second1);
            } else {
                int hour = minute / 60;
                // Reached from 360000 seconds (100 hours) up.
                if (hour > 99)
                    return "99:59:59";
                minute = minute % 60;
                int second1 = (int) (second - hour * 3600 - minute * 60);
                return unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second1);
            }
        }
    }


    /**
     * 秒格式化，以分，秒为单位
     */
    public static String unitFormat(int i) {
        String retStr;
        // Only 0 to 9 get a leading zero: 7 → "07", while 12 and negative values print as they
        // are.
        if (i >= 0 && i < 10) {
            retStr = "0" + Integer.toString(i);
        } else {
            retStr = "" + i;
        }
        return retStr;
    }


    /**
     * 返回随机字符串，根据长度减去已输入的字符串长度
     */
    public static String getRandomStrings(int length, String prefix) {
        String alphabet = "qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM0123456789";
        StringBuilder sb = new StringBuilder();
        // Runs length − prefix.length() times, so the result has exactly length characters, each
        // drawn from the 62 letters and digits; a prefix of length or more characters is returned
        // unchanged.
        for (int i = 0; i < length - prefix.length(); i++) {
            sb.append(alphabet.charAt(new Random().nextInt(alphabet.length())));
        }
        return prefix + sb;
    }


    /**
     * 保存raw资源到 sd 卡中
     */
    public static void rawResourceToFile(final Resources resource, final int resId, final File file) {
        // An existing target is deleted first, then the resource is copied in 1 KB chunks.
        InputStream inputStream = resource.openRawResource(resId);
        FileOutputStream fos = null;
        if (file.exists()) {
            file.delete();
        }
        try {
            fos = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int len;
            while ((len = inputStream.read(buffer)) > 0) {
                fos.write(buffer, 0, len);
            }
        } catch (Exception e) {
            // Errors are only printed; the method returns normally either way, and the target may
            // then be missing or partly written.
            e.printStackTrace();
        } finally {
            // The input is closed even when the output never opened; flush and close run only for
            // an opened output.
            try {
                inputStream.close();
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 生成文件路径的配置txt
     * @param loopValue 额外重复写入的次数
     * @param filePath 要写入的文件路径
     * @param destTxtPath 生成的 txt 路径
     * @return 写入成功返回 true
     */
    public static boolean writeFileToSd(int loopValue, String filePath, String destTxtPath){
        // Writes loopValue + 1 lines of the form file '<absolute path>', the FFmpeg concat list
        // format; loopValue 2 gives three identical lines, the last without a trailing newline.
        File file = new File(filePath);
        String absolutePath = file.getAbsolutePath();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < loopValue; i++) {
            sb.append("file '").append(absolutePath).append("'").append("\n");
        }
        sb.append("file '").append(absolutePath).append("'");
        try {
            File txtFile = new File(destTxtPath);
            // The old list is removed and the parent directories are made first, so the new file
            // is empty and the seek to its length starts at offset 0; "rwd" writes content
            // synchronously.
            if(new File(destTxtPath).exists()){
                txtFile.delete();
            }
            txtFile.getParentFile().mkdirs();
            txtFile.createNewFile();
            RandomAccessFile mRandomAccessFile = new RandomAccessFile(txtFile, "rwd");
            mRandomAccessFile.seek(txtFile.length());
            mRandomAccessFile.write(sb.toString().getBytes());
            mRandomAccessFile.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * size is in bytes, and values up to 1024 give "0 KB". Above that, size / 1024 is integer
     * division to whole KB, then divided by 1024 for MB and again for GB: 5,000,000 → 4882 KB →
     * 4.77 → "4.8 MB". "###.#" shows at most one decimal and drops ".0", so 2048 → "2 KB".
     */
    public static String getReadableFileSize(int size) {
        DecimalFormat decimalFormat = new DecimalFormat("###.#");
        final float KB = 1024;
        String unit = " KB";
        float resultSize;
        if (size > KB) {
            resultSize = Float.parseFloat(String.valueOf(size / 1024));
            if (resultSize > KB) {
                resultSize /= KB;
                if (resultSize > KB) {
                    resultSize /= KB;
                    unit = " GB";
                } else {
                    unit = " MB";
                }
            }
        } else {
            resultSize = 0;
        }

        return decimalFormat.format(resultSize) + unit;
    }

    public static String getDiskCachePath(Context context) {
        String cachePath;
        // The external cache is used when storage is mounted or is not removable;
        // if getExternalCacheDir returns null the internal cache is used instead.
        if ((Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !Environment.isExternalStorageRemovable()) && context.getExternalCacheDir() != null) {
            cachePath = context.getExternalCacheDir().getPath();
        } else {
            cachePath = context.getCacheDir().getAbsolutePath();
        }
        return cachePath;
    }


    /**
     * 格式化音频时长
     * @param _timeMs 时长（毫秒）
     * @return 格式化后的时长
     */
    public static String formatDurationTime(Long _timeMs) {
        // Unboxing throws on null. Hours show only when nonzero and are neither padded nor capped:
        // 65,000 → "01:05", 3,725,000 → "1:02:05", -65,000 → "-01:05".
        long timeMs = _timeMs;
        String s = timeMs < 0 ? "-" : "";
        long seconds = Math.abs(timeMs) / 1000;
        long second = seconds % 60;
        long minute = (seconds / 60) % 60;
        long hour = seconds / 3600;
        return hour > 0 ? String.format(Locale.getDefault(), "%s%d:%02d:%02d", s, hour, minute, second)
                : String.format(Locale.getDefault(), "%s%02d:%02d", s, minute, second);
    }

    /**
     * 格式化音频时长，带毫秒
     * @param _timeMs 时长（毫秒）
     * @return 格式化后的时长
     */
    public static String formatDurationTimeAll(Long _timeMs) {
        // Hours and three-digit milliseconds always appear, e.g. 3,725,042 → "01:02:05.042";
        // Locale.US keeps ASCII digits and a dot whatever the device locale.
        long timeMs = _timeMs;
        String s = timeMs < 0 ? "-" : "";
        long humanTimeMs = Math.abs(timeMs);
        long milliSeconds = humanTimeMs % 1000;
        long seconds = humanTimeMs / 1000;
        long second = seconds % 60;
        long minute = (seconds / 60) % 60;
        long hour = seconds / 3600;
        return String.format(Locale.US, "%s%02d:%02d:%02d.%03d", s, hour, minute, second,
                milliSeconds);
    }

    /**
     * 获取指定文件的时长（毫秒）
     */
    public static int  getMusicSumTime(String path) {
        // prepare() blocks until the source is opened, and getDuration() is in milliseconds; an
        // IOException leaves the result at 0.
        int duration = 0;// 获取歌曲总时长
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();
            duration = player.getDuration();
            player.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return duration;
    }

}
