// This project's replacement of FFmpegKit (com.arthenica.ffmpegkit, not served by any registry), handing the
// arguments to Debian's ffmpeg/ffprobe in a process, with only the members the app calls.
package com.arthenica.ffmpegkit;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Global settings (the statistics callback, the font directories) and the process runner behind FFmpegKit.
 */
public class FFmpegKitConfig {

    /** FFmpegKit's default number of sessions kept in the history. */
    private static final int SESSION_HISTORY_SIZE = 10;

    /** FFmpegKit's default limit of sessions running at the same time. */
    private static final int ASYNC_CONCURRENCY_LIMIT = 10;

    private static final Pattern STAT_FIELD = Pattern.compile("([a-z_]+)=\\s*(\\S+)");

    private static final Map<Long, FFmpegSession> sessionHistory = new LinkedHashMap<>();

    private static final Map<String, String> environment = new LinkedHashMap<>();

    private static final ExecutorService asyncExecutorService = Executors.newFixedThreadPool(ASYNC_CONCURRENCY_LIMIT,
            runnable -> {
                Thread thread = new Thread(runnable, "ffmpeg-kit-async");
                thread.setDaemon(true);
                return thread;
            });

    private static volatile StatisticsCallback globalStatisticsCallback;

    private FFmpegKitConfig() {
    }

    /** Sets the one global statistics callback; each call replaces the previous one. */
    public static void enableStatisticsCallback(final StatisticsCallback statisticsCallback) {
        globalStatisticsCallback = statisticsCallback;
    }

    /**
     * Writes a fonts.conf listing the given directories (and the font name mappings as aliases) into the
     * application's cache directory and hands it to the following ffmpeg processes through FONTCONFIG_PATH and
     * FONTCONFIG_FILE, as FFmpegKit does.
     */
    public static void setFontDirectoryList(final Context context, final List<String> fontDirectoryList,
                                            final Map<String, String> fontNameMapping) {
        final File configDirectory = new File(context.getCacheDir(), "fontconfig");
        if (!configDirectory.exists() && !configDirectory.mkdirs()) {
            return;
        }
        final File fontConfiguration = new File(configDirectory, "fonts.conf");
        final StringBuilder xml = new StringBuilder();
        xml.append("<?xml version=\"1.0\"?>\n<!DOCTYPE fontconfig SYSTEM \"fonts.dtd\">\n<fontconfig>\n");
        xml.append("    <dir prefix=\"cwd\">.</dir>\n");
        for (String directory : fontDirectoryList) {
            xml.append("    <dir>").append(directory).append("</dir>\n");
        }
        if (fontNameMapping != null) {
            for (Map.Entry<String, String> mapping : fontNameMapping.entrySet()) {
                xml.append("    <match target=\"pattern\">\n")
                        .append("        <test qual=\"any\" name=\"family\">\n")
                        .append("            <string>").append(mapping.getKey()).append("</string>\n")
                        .append("        </test>\n")
                        .append("        <edit name=\"family\" mode=\"assign\" binding=\"same\">\n")
                        .append("            <string>").append(mapping.getValue()).append("</string>\n")
                        .append("        </edit>\n")
                        .append("    </match>\n");
            }
        }
        xml.append("</fontconfig>\n");
        try (FileOutputStream out = new FileOutputStream(fontConfiguration)) {
            out.write(xml.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            return;
        }
        synchronized (environment) {
            environment.put("FONTCONFIG_PATH", configDirectory.getAbsolutePath());
            environment.put("FONTCONFIG_FILE", fontConfiguration.getAbsolutePath());
        }
    }

    /**
     * Splits a command line as FFmpegKit does: on spaces, keeping text inside single or double quotes together
     * (the quotes themselves are dropped unless escaped with a backslash or nested in the other kind).
     */
    static String[] parseArguments(final String command) {
        final List<String> argumentList = new ArrayList<>();
        StringBuilder currentArgument = new StringBuilder();
        boolean singleQuoteStarted = false;
        boolean doubleQuoteStarted = false;
        for (int i = 0; i < command.length(); i++) {
            final Character previousChar = (i > 0) ? command.charAt(i - 1) : null;
            final char currentChar = command.charAt(i);
            if (currentChar == ' ') {
                if (singleQuoteStarted || doubleQuoteStarted) {
                    currentArgument.append(currentChar);
                } else if (currentArgument.length() > 0) {
                    argumentList.add(currentArgument.toString());
                    currentArgument = new StringBuilder();
                }
            } else if (currentChar == '\'' && (previousChar == null || previousChar != '\\')) {
                if (singleQuoteStarted) {
                    singleQuoteStarted = false;
                } else if (doubleQuoteStarted) {
                    currentArgument.append(currentChar);
                } else {
                    singleQuoteStarted = true;
                }
            } else if (currentChar == '"' && (previousChar == null || previousChar != '\\')) {
                if (doubleQuoteStarted) {
                    doubleQuoteStarted = false;
                } else if (singleQuoteStarted) {
                    currentArgument.append(currentChar);
                } else {
                    doubleQuoteStarted = true;
                }
            } else {
                currentArgument.append(currentChar);
            }
        }
        if (currentArgument.length() > 0) {
            argumentList.add(currentArgument.toString());
        }
        return argumentList.toArray(new String[0]);
    }

    static FFmpegSession getSession(final long sessionId) {
        synchronized (sessionHistory) {
            return sessionHistory.get(sessionId);
        }
    }

    /**
     * A content:// URI (what Android Q+ pickers hand out as the real path) can't be opened by a process: it is
     * replaced by the file behind it, the MediaStore _data column read through the application's ContentResolver.
     * Other arguments, and URIs without a readable _data, are returned unchanged.
     */
    static String localPath(final String argument) {
        if (argument == null || !argument.startsWith("content://")) {
            return argument;
        }
        try {
            final Context application = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            try (Cursor cursor = application.getContentResolver().query(Uri.parse(argument),
                    new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                    return cursor.getString(0);
                }
            }
        } catch (Exception e) {
            // Not resolvable here: ffmpeg gets the URI and reports the failure itself.
        }
        return argument;
    }

    static String binary(final String name) {
        final File debian = new File("/usr/bin", name);
        return debian.canExecute() ? debian.getAbsolutePath() : name;
    }

    static void applyEnvironment(final ProcessBuilder builder) {
        synchronized (environment) {
            builder.environment().putAll(environment);
        }
    }

    /** Keeps the session in the history and runs it on a worker thread. */
    static void asyncFFmpegExecute(final FFmpegSession session) {
        synchronized (sessionHistory) {
            sessionHistory.put(session.getSessionId(), session);
            final Iterator<Long> ids = sessionHistory.keySet().iterator();
            while (sessionHistory.size() > SESSION_HISTORY_SIZE && ids.hasNext()) {
                ids.next();
                ids.remove();
            }
        }
        asyncExecutorService.submit(() -> {
            ffmpegExecute(session);
            final FFmpegSessionCompleteCallback completeCallback = session.getCompleteCallback();
            if (completeCallback != null) {
                try {
                    completeCallback.apply(session);
                } catch (Exception e) {
                    // FFmpegKit catches and logs what the callback throws.
                    System.err.println("Exception thrown inside session complete callback.");
                    e.printStackTrace();
                }
            }
        });
    }

    /** Runs ffmpeg with the session's arguments (plus -nostdin) and waits for it to end. */
    static void ffmpegExecute(final FFmpegSession session) {
        final List<String> command = new ArrayList<>();
        command.add(binary("ffmpeg"));
        command.add("-nostdin");
        for (String argument : session.getArguments()) {
            command.add(localPath(argument));
        }
        final ProcessBuilder builder = new ProcessBuilder(command);
        builder.redirectOutput(ProcessBuilder.Redirect.DISCARD);
        builder.redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null")));
        applyEnvironment(builder);
        try {
            final Process process = builder.start();
            if (!session.startRunning(process)) {
                process.waitFor();
                session.complete(ReturnCode.CANCEL);
                return;
            }
            try {
                readStderr(session, process.getErrorStream());
            } catch (IOException e) {
                // Destroying a cancelled session's process closes its stderr; the exit value still tells the end.
            }
            session.complete(process.waitFor());
        } catch (IOException e) {
            session.fail(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            session.cancel();
            session.complete(ReturnCode.CANCEL);
        }
    }

    /** Keeps everything ffmpeg prints as the session's logs and turns each progress line into Statistics. */
    private static void readStderr(final FFmpegSession session, final InputStream stderr) throws IOException {
        final StringBuilder line = new StringBuilder();
        try (Reader reader = new InputStreamReader(stderr, StandardCharsets.UTF_8)) {
            final char[] buffer = new char[4096];
            int n;
            while ((n = reader.read(buffer)) != -1) {
                session.appendLog(new String(buffer, 0, n));
                for (int i = 0; i < n; i++) {
                    final char c = buffer[i];
                    if (c == '\r' || c == '\n') {
                        handleLine(session, line.toString());
                        line.setLength(0);
                    } else {
                        line.append(c);
                    }
                }
            }
        }
        handleLine(session, line.toString());
    }

    private static void handleLine(final FFmpegSession session, final String line) {
        if (!line.contains("time=") || !(line.startsWith("frame=") || line.startsWith("size="))) {
            return;
        }
        final Map<String, String> fields = new LinkedHashMap<>();
        final Matcher matcher = STAT_FIELD.matcher(line);
        while (matcher.find()) {
            fields.put(matcher.group(1), matcher.group(2));
        }
        final Integer time = parseTime(fields.get("time"));
        if (time == null) {
            return;
        }
        final Statistics statistics = new Statistics(session.getSessionId(),
                (int) parseNumber(fields.get("frame")),
                (float) parseNumber(fields.get("fps")),
                (float) parseNumber(fields.get("q")),
                parseSize(fields.get("size")),
                time,
                parseNumber(fields.get("bitrate")),
                parseNumber(fields.get("speed")));
        session.addStatistics(statistics);
        final StatisticsCallback callback = globalStatisticsCallback;
        if (callback != null) {
            try {
                callback.apply(statistics);
            } catch (Exception e) {
                // FFmpegKit catches and logs what the callback throws.
                System.err.println("Exception thrown inside statistics callback.");
                e.printStackTrace();
            }
        }
    }

    /** "HH:MM:SS.xx" (possibly negative) to milliseconds; null for "N/A" or anything unreadable. */
    private static Integer parseTime(final String value) {
        if (value == null) {
            return null;
        }
        final Matcher matcher = Pattern.compile("(-?)(\\d+):(\\d{2}):(\\d{2}(?:\\.\\d+)?)").matcher(value);
        if (!matcher.matches()) {
            return null;
        }
        final double seconds = Integer.parseInt(matcher.group(2)) * 3600d
                + Integer.parseInt(matcher.group(3)) * 60d
                + Double.parseDouble(matcher.group(4));
        final int millis = (int) Math.round(seconds * 1000d);
        return matcher.group(1).isEmpty() ? millis : -millis;
    }

    /** The leading number of a value such as "25", "28.0", "130.0kbits/s" or "45.1x"; 0 when there is none. */
    private static double parseNumber(final String value) {
        if (value == null) {
            return 0;
        }
        final Matcher matcher = Pattern.compile("^-?\\d+(?:\\.\\d+)?").matcher(value);
        return matcher.find() ? Double.parseDouble(matcher.group()) : 0;
    }

    /** "16kB" (ffmpeg counts kB as 1024 bytes) to bytes. */
    private static long parseSize(final String value) {
        if (value == null) {
            return 0;
        }
        final double number = parseNumber(value);
        if (value.endsWith("kB")) {
            return (long) (number * 1024);
        } else if (value.endsWith("MB") || value.endsWith("MiB")) {
            return (long) (number * 1024 * 1024);
        }
        return (long) number;
    }
}
