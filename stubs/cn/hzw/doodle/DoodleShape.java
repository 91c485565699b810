// This project's replacement of Doodle (cn.hzw.doodle, not served by any registry), with only the members the
// app calls: the stroke shapes (free hand only).
package cn.hzw.doodle;

public enum DoodleShape {
    /** The stroke follows the finger. */
    HAND_WRITE
}
