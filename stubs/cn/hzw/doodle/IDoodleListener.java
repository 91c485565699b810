// This project's replacement of Doodle (cn.hzw.doodle, not served by any registry), with only the members the
// app calls: board callbacks.
package cn.hzw.doodle;

import android.graphics.Bitmap;

import cn.hzw.doodle.core.IDoodle;

public interface IDoodleListener {
    /** After save(): the bitmap now holds every stroke. */
    void onSaved(IDoodle doodle, Bitmap doodleBitmap, Runnable callback);

    /** Once the board has its size; getUnitSize() is valid from here on. */
    void onReady(IDoodle doodle);
}
