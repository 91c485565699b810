// This project's replacement of the video editor module's MediaPlayerWrapper (com.example.cj.videoeditor,
// a GPU video filter engine not served by any registry): a plain stand-in holding only the callback
// type the app implements.
package com.example.cj.videoeditor.media;

import android.media.MediaPlayer;

public class MediaPlayerWrapper {
    private MediaPlayerWrapper() {
    }

    public interface IMediaCallback {
        void onVideoPrepare();

        void onVideoChanged(VideoInfo info);

        void onVideoStart();

        void onVideoPause();

        void onCompletion(MediaPlayer mp);
    }
}
