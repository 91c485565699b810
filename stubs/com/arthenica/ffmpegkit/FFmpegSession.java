// This project's replacement of FFmpegKit (com.arthenica.ffmpegkit, not served by any registry), handing the
// arguments to Debian's ffmpeg/ffprobe in a process, with only the members the app calls.
package com.arthenica.ffmpegkit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * One run of ffmpeg with its arguments. Ids increase from 1. The logs are everything ffmpeg printed on stderr;
 * the return code is the process exit value (255 for a cancelled session) and stays null until the run ends.
 */
public class FFmpegSession {

    private static final AtomicLong sessionIdGenerator = new AtomicLong(1);

    private final long sessionId;
    private final String[] arguments;
    private final FFmpegSessionCompleteCallback completeCallback;
    private final StringBuilder logs = new StringBuilder();
    private final List<Statistics> statistics = new ArrayList<>();
    private volatile SessionState state = SessionState.CREATED;
    private volatile ReturnCode returnCode;
    private volatile String failStackTrace;
    private volatile boolean cancelled;
    private Process process;

    FFmpegSession(final String[] arguments, final FFmpegSessionCompleteCallback completeCallback) {
        this.sessionId = sessionIdGenerator.getAndIncrement();
        this.arguments = arguments;
        this.completeCallback = completeCallback;
    }

    public long getSessionId() {
        return sessionId;
    }

    public SessionState getState() {
        return state;
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public String getOutput() {
        return getLogsAsString();
    }

    public String getLogsAsString() {
        synchronized (logs) {
            return logs.toString();
        }
    }

    public String getFailStackTrace() {
        return failStackTrace;
    }

    public List<Statistics> getAllStatistics() {
        synchronized (statistics) {
            return new ArrayList<>(statistics);
        }
    }

    String[] getArguments() {
        return arguments;
    }

    FFmpegSessionCompleteCallback getCompleteCallback() {
        return completeCallback;
    }

    void appendLog(final String text) {
        synchronized (logs) {
            logs.append(text);
        }
    }

    void addStatistics(final Statistics newStatistics) {
        synchronized (statistics) {
            statistics.add(newStatistics);
        }
    }

    /** Stores the started process, or returns false when the session was cancelled before it started. */
    synchronized boolean startRunning(final Process newProcess) {
        if (cancelled) {
            newProcess.destroy();
            return false;
        }
        process = newProcess;
        state = SessionState.RUNNING;
        return true;
    }

    synchronized void cancel() {
        cancelled = true;
        if (process != null) {
            process.destroy();
        }
    }

    boolean isCancelled() {
        return cancelled;
    }

    void complete(final int exitValue) {
        returnCode = new ReturnCode(cancelled ? ReturnCode.CANCEL : exitValue);
        state = SessionState.COMPLETED;
    }

    void fail(final Throwable throwable) {
        java.io.StringWriter writer = new java.io.StringWriter();
        throwable.printStackTrace(new java.io.PrintWriter(writer));
        failStackTrace = writer.toString();
        state = SessionState.FAILED;
    }
}
