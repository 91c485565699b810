/*
 * Gives BitmapSlicer a grid of three horizontal by three vertical pieces, nine in all.
 */
package com.velnovex.geshi.utils.slicer;

public class NinePicBitmapSlicer extends BitmapSlicer {

    @Override
    public int getHorizontalPicNumber() {
        return 3;
    }

    @Override
    public int getVerticalPicNumber() {
        return 3;
    }
}
