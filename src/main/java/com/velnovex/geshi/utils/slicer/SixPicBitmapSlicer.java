/*
 * Gives BitmapSlicer a grid of three horizontal by two vertical pieces, six in all.
 */
package com.velnovex.geshi.utils.slicer;

public class SixPicBitmapSlicer extends BitmapSlicer {

    @Override
    public int getHorizontalPicNumber() {
        return 3;
    }

    @Override
    public int getVerticalPicNumber() {
        return 2;
    }
}
