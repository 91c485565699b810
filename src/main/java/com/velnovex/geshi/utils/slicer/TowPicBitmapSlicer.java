/*
 * Gives BitmapSlicer a single row of two horizontal pieces, two in all.
 */
package com.velnovex.geshi.utils.slicer;

public class TowPicBitmapSlicer extends BitmapSlicer {

    @Override
    public int getHorizontalPicNumber() {
        return 2;
    }

    @Override
    public int getVerticalPicNumber() {
        return 1;
    }
}
