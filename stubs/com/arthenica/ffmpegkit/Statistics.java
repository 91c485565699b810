// This project's replacement of FFmpegKit (com.arthenica.ffmpegkit, not served by any registry), handing the
// arguments to Debian's ffmpeg/ffprobe in a process, with only the members the app calls.
package com.arthenica.ffmpegkit;

/**
 * One progress report of ffmpeg, read from its "frame=... size=... time=... bitrate=... speed=..." line.
 * The time is the position reached in the output, in milliseconds (an int, as the callers read it).
 */
public class Statistics {

    private final long sessionId;
    private final int videoFrameNumber;
    private final float videoFps;
    private final float videoQuality;
    private final long size;
    private final int time;
    private final double bitrate;
    private final double speed;

    public Statistics(final long sessionId, final int videoFrameNumber, final float videoFps, final float videoQuality,
                      final long size, final int time, final double bitrate, final double speed) {
        this.sessionId = sessionId;
        this.videoFrameNumber = videoFrameNumber;
        this.videoFps = videoFps;
        this.videoQuality = videoQuality;
        this.size = size;
        this.time = time;
        this.bitrate = bitrate;
        this.speed = speed;
    }

    public int getTime() {
        return time;
    }

    @Override
    public String toString() {
        return "Statistics{sessionId=" + sessionId
                + ", videoFrameNumber=" + videoFrameNumber
                + ", videoFps=" + videoFps
                + ", videoQuality=" + videoQuality
                + ", size=" + size
                + ", time=" + time
                + ", bitrate=" + bitrate
                + ", speed=" + speed
                + '}';
    }
}
