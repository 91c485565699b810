// This project's replacement of the video editor module's VideoPreviewView (com.example.cj.videoeditor,
// a GPU video filter engine not served by any registry): a plain stand-in that plays the video
// through android.widget.VideoView without GPU filters, with only the members the app calls.
package com.example.cj.videoeditor.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.example.cj.videoeditor.gpufilter.SlideGpuFilterGroup;
import com.example.cj.videoeditor.gpufilter.helper.MagicFilterType;
import com.example.cj.videoeditor.media.MediaPlayerWrapper;
import com.example.cj.videoeditor.media.VideoInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays the given videos one after another and starts by itself once prepared. The selected filter
 * is only remembered and reported; the picture is shown unfiltered.
 */
public class VideoPreviewView extends FrameLayout {
    private final VideoView videoView;
    private final List<String> paths = new ArrayList<>();
    private int index;
    private int duration;
    private MagicFilterType filterType = MagicFilterType.NONE;
    private MediaPlayerWrapper.IMediaCallback mediaCallback;
    private SlideGpuFilterGroup.OnFilterChangeListener filterChangeListener;

    public VideoPreviewView(Context context) {
        this(context, null);
    }

    public VideoPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        videoView.setOnPreparedListener(mp -> {
            duration = mp.getDuration();
            if (mediaCallback != null) {
                VideoInfo info = new VideoInfo();
                info.path = paths.get(index);
                info.width = mp.getVideoWidth();
                info.height = mp.getVideoHeight();
                info.duration = duration;
                mediaCallback.onVideoChanged(info);
                mediaCallback.onVideoPrepare();
            }
            start();
        });
        videoView.setOnCompletionListener(mp -> {
            if (index + 1 < paths.size()) {
                index++;
                open();
            } else if (mediaCallback != null) {
                mediaCallback.onCompletion(mp);
            }
        });
    }

    public void setOnFilterChangeListener(SlideGpuFilterGroup.OnFilterChangeListener listener) {
        filterChangeListener = listener;
    }

    public void setIMediaCallback(MediaPlayerWrapper.IMediaCallback callback) {
        mediaCallback = callback;
    }

    public void setVideoPath(List<String> paths) {
        this.paths.clear();
        this.paths.addAll(paths);
        index = 0;
        if (!this.paths.isEmpty()) open();
    }

    private void open() {
        String path = paths.get(index);
        videoView.setVideoURI(path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path)));
    }

    /** @param filterIndex position in {@link MagicFilterType#values()}. */
    public void setFilter(int filterIndex) {
        MagicFilterType[] types = MagicFilterType.values();
        filterType = types[Math.max(0, Math.min(filterIndex, types.length - 1))];
        if (filterChangeListener != null) filterChangeListener.onFilterChange(filterType);
    }

    /** Duration of the current video in milliseconds (0 until prepared). */
    public int getVideoDuration() {
        return duration;
    }

    /** @param time position in milliseconds. */
    public void seekTo(int time) {
        videoView.seekTo(time);
    }

    public void start() {
        videoView.start();
        if (mediaCallback != null) mediaCallback.onVideoStart();
    }

    public void pause() {
        videoView.pause();
        if (mediaCallback != null) mediaCallback.onVideoPause();
    }

    public void onPause() {
        pause();
    }

    public void onDestroy() {
        videoView.stopPlayback();
        mediaCallback = null;
    }
}
