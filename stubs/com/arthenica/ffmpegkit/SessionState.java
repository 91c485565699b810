// This project's replacement of FFmpegKit (com.arthenica.ffmpegkit, not served by any registry), handing the
// arguments to Debian's ffmpeg/ffprobe in a process, with only the members the app calls.
package com.arthenica.ffmpegkit;

/**
 * States of a session: created, running, failed (the process could not be run) or completed.
 */
public enum SessionState {
    CREATED,
    RUNNING,
    FAILED,
    COMPLETED
}
