// This project's replacement of Doodle (cn.hzw.doodle, not served by any registry), with only the members the
// app calls: turns the board's touch events into the start, moves and end of one stroke.
package cn.hzw.doodle;

import android.content.Context;
import android.view.MotionEvent;

public class DoodleTouchDetector {
    private final DoodleOnTouchGestureListener listener;

    public DoodleTouchDetector(Context context, DoodleOnTouchGestureListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                listener.onScrollBegin(event);
                break;
            case MotionEvent.ACTION_MOVE:
                listener.onScroll(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                listener.onScrollEnd(event);
                break;
        }
        return true;
    }
}
