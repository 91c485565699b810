// This project's replacement of FFmpegKit (com.arthenica.ffmpegkit, not served by any registry), handing the
// arguments to Debian's ffmpeg/ffprobe in a process, with only the members the app calls.
package com.arthenica.ffmpegkit;

/**
 * Runs ffmpeg asynchronously on a worker thread and calls the complete callback on that thread when it ends.
 */
public class FFmpegKit {

    private FFmpegKit() {
    }

    public static FFmpegSession executeWithArgumentsAsync(final String[] arguments,
                                                          final FFmpegSessionCompleteCallback completeCallback) {
        final FFmpegSession session = new FFmpegSession(arguments, completeCallback);
        FFmpegKitConfig.asyncFFmpegExecute(session);
        return session;
    }

    public static FFmpegSession executeAsync(final String command,
                                             final FFmpegSessionCompleteCallback completeCallback) {
        return executeWithArgumentsAsync(FFmpegKitConfig.parseArguments(command), completeCallback);
    }

    /** Stops the session's process; its return code becomes 255. Unknown ids are ignored. */
    public static void cancel(final long sessionId) {
        final FFmpegSession session = FFmpegKitConfig.getSession(sessionId);
        if (session != null) {
            session.cancel();
        }
    }
}
