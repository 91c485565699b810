// This project's replacement of xesam's toolbox-timer CountTimer (dev.xesam.android.toolbox.timer, not
// served by any registry), with only the members the app calls: CountTimer(long), start(), pause(),
// resume(), cancel() and the overridable onTick(long).
package dev.xesam.android.toolbox.timer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A count-up timer on the main Looper. Every interval it calls {@link #onTick(long)} with the
 * milliseconds run so far; time spent paused is not counted.
 */
public class CountTimer {
    private static final int STATE_IDLE = 0;
    private static final int STATE_RUNNING = 1;
    private static final int STATE_PAUSED = 2;

    private final long interval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int state = STATE_IDLE;
    /** Milliseconds counted before the current run began. */
    private long millisBefore = 0;
    /** elapsedRealtime at the start of the current run. */
    private long runStart = 0;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (state != STATE_RUNNING) {
                return;
            }
            onTick(getMillisFly());
            if (state == STATE_RUNNING) {
                handler.postDelayed(this, interval);
            }
        }
    };

    public CountTimer(long interval) {
        this.interval = Math.max(1, interval);
    }

    /** Starts counting from zero. */
    public void start() {
        handler.removeCallbacks(tick);
        millisBefore = 0;
        runStart = SystemClock.elapsedRealtime();
        state = STATE_RUNNING;
        handler.post(tick);
    }

    /** Stops counting, keeping the time run so far. */
    public void pause() {
        if (state != STATE_RUNNING) {
            return;
        }
        millisBefore = getMillisFly();
        state = STATE_PAUSED;
        handler.removeCallbacks(tick);
    }

    /** Continues counting from where pause() stopped. */
    public void resume() {
        if (state != STATE_PAUSED) {
            return;
        }
        runStart = SystemClock.elapsedRealtime();
        state = STATE_RUNNING;
        handler.post(tick);
    }

    /** Stops and resets the timer. */
    public void cancel() {
        handler.removeCallbacks(tick);
        state = STATE_IDLE;
        millisBefore = 0;
    }

    private long getMillisFly() {
        if (state == STATE_RUNNING) {
            return millisBefore + SystemClock.elapsedRealtime() - runStart;
        }
        return millisBefore;
    }

    /** Called on the main thread every interval with the milliseconds run so far. */
    public void onTick(long millisFly) {
    }
}
