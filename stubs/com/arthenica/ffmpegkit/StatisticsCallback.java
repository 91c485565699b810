// This project's replacement of FFmpegKit (com.arthenica.ffmpegkit, not served by any registry), handing the
// arguments to Debian's ffmpeg/ffprobe in a process, with only the members the app calls.
package com.arthenica.ffmpegkit;

/**
 * Called for every progress report ffmpeg prints, on the worker thread of the session.
 */
@FunctionalInterface
public interface StatisticsCallback {

    void apply(final Statistics statistics);
}
