// This project's replacement of FFmpegKit (com.arthenica.ffmpegkit, not served by any registry), handing the
// arguments to Debian's ffmpeg/ffprobe in a process, with only the members the app calls.
package com.arthenica.ffmpegkit;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Runs ffprobe synchronously and wraps the JSON it prints.
 */
public class FFprobeKit {

    private FFprobeKit() {
    }

    public static MediaInformationSession getMediaInformation(final String path) {
        final ProcessBuilder builder = new ProcessBuilder(FFmpegKitConfig.binary("ffprobe"), "-v", "error",
                "-hide_banner", "-print_format", "json", "-show_format", "-show_streams", "-show_chapters", "-i", FFmpegKitConfig.localPath(path));
        // This discards ffprobe's stderr, so a failed probe leaves only a null media information;
        // FFmpegKit's session keeps what ffprobe printed as its logs.
        builder.redirectError(ProcessBuilder.Redirect.DISCARD);
        builder.redirectInput(ProcessBuilder.Redirect.from(new java.io.File("/dev/null")));
        FFmpegKitConfig.applyEnvironment(builder);
        MediaInformation mediaInformation = null;
        try {
            final Process process = builder.start();
            final String output;
            try (InputStream in = process.getInputStream()) {
                final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                final byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, n);
                }
                output = bytes.toString(StandardCharsets.UTF_8);
            }
            final int exitValue = process.waitFor();
            if (exitValue == 0 && !output.trim().isEmpty()) {
                mediaInformation = new MediaInformation(new JSONObject(output));
            }
        } catch (IOException | JSONException e) {
            mediaInformation = null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return new MediaInformationSession(mediaInformation);
    }
}
