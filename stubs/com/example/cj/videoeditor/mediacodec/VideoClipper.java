// This project's replacement of the video editor module's VideoClipper (com.example.cj.videoeditor,
// a GPU video filter engine not served by any registry): a plain stand-in that cuts the range with the
// project's FFmpegKit replacement and gives each filter type an ffmpeg colour filter of a like look
// (the GPU shaders are not rebuilt); NONE copies the streams.
package com.example.cj.videoeditor.mediacodec;

import android.util.Log;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.example.cj.videoeditor.gpufilter.helper.MagicFilterType;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class VideoClipper {
    private static final String TAG = "VideoClipper";
    private String inputPath;
    private String outputPath;
    private MagicFilterType filterType = MagicFilterType.NONE;
    private OnVideoCutFinishListener listener;

    public interface OnVideoCutFinishListener {
        void onFinish();
    }

    public void setInputVideoPath(String inputPath) {
        this.inputPath = inputPath;
    }

    public void setOutputVideoPath(String outputPath) {
        this.outputPath = outputPath;
    }

    public void setFilterType(MagicFilterType type) {
        filterType = type == null ? MagicFilterType.NONE : type;
    }

    public void setOnVideoCutFinishListener(OnVideoCutFinishListener listener) {
        this.listener = listener;
    }

    /**
     * Writes [startUs, startUs + durationUs) (to the end when durationUs is 0) with the filter into the
     * output file on a worker thread, then calls the finish listener there. An unreadable input throws
     * here; a failed run is logged, the partial output deleted and the listener not called.
     */
    public void clipVideo(long startUs, long durationUs) throws IOException {
        if (inputPath == null || !new File(inputPath).canRead()) throw new FileNotFoundException(inputPath);
        List<String> args = new ArrayList<>(Arrays.asList("-y", "-ss", seconds(startUs)));
        if (durationUs > 0) args.addAll(Arrays.asList("-t", seconds(durationUs)));
        args.addAll(Arrays.asList("-i", inputPath));
        String filter = filterOf(filterType);
        args.addAll(filter == null ? Arrays.asList("-c", "copy") : Arrays.asList("-vf", filter, "-c:a", "copy"));
        args.add(outputPath);
        FFmpegKit.executeWithArgumentsAsync(args.toArray(new String[0]), session -> {
            if (session.getReturnCode().isValueSuccess()) {
                if (listener != null) listener.onFinish();
            } else {
                Log.e(TAG, "clip failed: " + session.getOutput());
                new File(outputPath).delete();
            }
        });
    }

    private static String seconds(long us) {
        return String.format(Locale.US, "%.3f", us / 1_000_000.0);
    }

    private static String filterOf(MagicFilterType type) {
        switch (type) {
            case ANTIQUE: return "curves=preset=vintage";
            case COOL: return "colorbalance=rs=-0.1:bs=0.15:bm=0.1";
            case BRANNAN: return "curves=preset=strong_contrast,eq=saturation=0.8";
            case FREUD: return "curves=preset=darker";
            case HEFE: return "curves=preset=increase_contrast,eq=saturation=1.3";
            case HUDSON: return "colorbalance=bs=0.1:bm=0.1,curves=preset=lighter";
            case INKWELL: return "hue=s=0";
            case N1977: return "curves=preset=cross_process";
            case NASHVILLE: return "colorbalance=rs=0.1:bs=-0.05,curves=preset=lighter";
            default: return null;
        }
    }
}
