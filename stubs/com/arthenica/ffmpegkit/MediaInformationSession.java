// This project's replacement of FFmpegKit (com.arthenica.ffmpegkit, not served by any registry), handing the
// arguments to Debian's ffmpeg/ffprobe in a process, with only the members the app calls.
package com.arthenica.ffmpegkit;

/**
 * A finished ffprobe run. The media information is null when ffprobe failed or printed no usable JSON.
 */
public class MediaInformationSession {

    private final MediaInformation mediaInformation;

    MediaInformationSession(final MediaInformation mediaInformation) {
        this.mediaInformation = mediaInformation;
    }

    public MediaInformation getMediaInformation() {
        return mediaInformation;
    }
}
