// This project's replacement of Doodle (cn.hzw.doodle, not served by any registry), with only the members the
// app calls: draws a stroke on the board along the finger, in bitmap coordinates.
package cn.hzw.doodle;

import android.view.MotionEvent;

public class DoodleOnTouchGestureListener {
    private final DoodleView doodle;

    /** Item selection is not supported; the listener is accepted and ignored. */
    public DoodleOnTouchGestureListener(DoodleView doodle, ISelectionListener selectionListener) {
        this.doodle = doodle;
    }

    void onScrollBegin(MotionEvent e) {
        doodle.beginStroke(doodle.toBitmapX(e.getX()), doodle.toBitmapY(e.getY()));
    }

    void onScroll(MotionEvent e) {
        doodle.extendStroke(doodle.toBitmapX(e.getX()), doodle.toBitmapY(e.getY()));
    }

    void onScrollEnd(MotionEvent e) {
        onScroll(e);
        doodle.endStroke();
    }

    public interface ISelectionListener {
    }
}
