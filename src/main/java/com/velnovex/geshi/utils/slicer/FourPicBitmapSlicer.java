/*
 * Gives BitmapSlicer a grid of two horizontal by two vertical pieces, four in all.
 */
package com.velnovex.geshi.utils.slicer;

public class FourPicBitmapSlicer extends BitmapSlicer {

    @Override
    public int getHorizontalPicNumber() {
        return 2;
    }

    @Override
    public int getVerticalPicNumber() {
        return 2;
    }
}
