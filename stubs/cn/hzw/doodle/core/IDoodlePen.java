// This project's replacement of Doodle (cn.hzw.doodle, not served by any registry), with only the members the
// app calls: a pen, which may add to the paint of each stroke and draw helpers over the board.
package cn.hzw.doodle.core;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface IDoodlePen {
    void drawHelpers(Canvas canvas, IDoodle doodle);

    void config(IDoodleItem item, Paint paint);

    IDoodlePen copy();
}
