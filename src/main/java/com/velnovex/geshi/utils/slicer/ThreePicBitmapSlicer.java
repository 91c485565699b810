/*
 * Gives BitmapSlicer a single row of three horizontal pieces, three in all.
 */
package com.velnovex.geshi.utils.slicer;

public class ThreePicBitmapSlicer extends BitmapSlicer {
    @Override
    public int getHorizontalPicNumber() {
        return 3;
    }

    @Override
    public int getVerticalPicNumber() {
        return 1;
    }
}
