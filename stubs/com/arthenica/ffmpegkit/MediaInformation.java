// This project's replacement of FFmpegKit (com.arthenica.ffmpegkit, not served by any registry), handing the
// arguments to Debian's ffmpeg/ffprobe in a process, with only the members the app calls.
package com.arthenica.ffmpegkit;

import org.json.JSONObject;

/**
 * The media information ffprobe printed as JSON ("format" and "streams").
 */
public class MediaInformation {

    private final JSONObject jsonObject;

    public MediaInformation(final JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public JSONObject getAllProperties() {
        return jsonObject;
    }
}
