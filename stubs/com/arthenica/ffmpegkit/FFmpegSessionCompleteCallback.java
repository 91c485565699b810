// This project's replacement of FFmpegKit (com.arthenica.ffmpegkit, not served by any registry), handing the
// arguments to Debian's ffmpeg/ffprobe in a process, with only the members the app calls.
package com.arthenica.ffmpegkit;

/**
 * Called once an asynchronous FFmpeg session has ended, on the session's worker thread.
 */
@FunctionalInterface
public interface FFmpegSessionCompleteCallback {

    void apply(final FFmpegSession session);
}
