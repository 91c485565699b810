// This project's replacement of Doodle (cn.hzw.doodle, not served by any registry), with only the members the
// app calls: the doodle board as its listener and pens see it.
package cn.hzw.doodle.core;

public interface IDoodle {
    /** Bitmap pixels of one dp on screen, so that sizes given in units look the same on every image. */
    float getUnitSize();

    /** Stroke width in bitmap pixels of the next strokes. */
    void setSize(float size);
}
