// This project's replacement of Doodle (cn.hzw.doodle, not served by any registry), with only the members the
// app calls: one stroke on the board.
package cn.hzw.doodle.core;

public interface IDoodleItem {
    IDoodlePen getPen();

    float getSize();
}
