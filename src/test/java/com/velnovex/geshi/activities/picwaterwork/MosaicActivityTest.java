/*
 * Opens the mosaic tool from the watermark editor with a 100×100 white picture, paints one short
 * horizontal stroke through the board's centre and confirms. The saved picture keeps its width,
 * differs from the source at the centre pixel and matches it near the bottom left corner, so only
 * the stroked area changed. The editor then takes the result path as its picture.
 */
package com.velnovex.geshi.activities.picwaterwork;

import static com.velnovex.geshi.MediaFixtures.*;
import static com.velnovex.geshi.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import org.junit.Test;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MosaicActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void paintsAMosaicStrokeAndHandsTheImageBackToTheEditor() throws Exception {
        reset();
        File src = image(tmp.getRoot(), "a.png", 100, 100, Color.WHITE, true);
        WatermarkEditActivity editor = Robolectric.buildActivity(WatermarkEditActivity.class,
                new android.content.Intent().putExtra("intentWatermarkPath", src.getPath())).setup().get();
        editor.binding.rbMosaic.performClick();
        ShadowActivity.IntentForResult open = shadowOf(editor).getNextStartedActivityForResult();
        // Request code 101 marks the mosaic tool's result in the editor.
        assertEquals(101, open.requestCode);

        MosaicActivity act = Robolectric.buildActivity(MosaicActivity.class, open.intent).setup().get();
        // Called so the board has its laid-out size before the centre is computed from it.
        idle();
        // A short stroke across the middle of the picture, which is fitted centred into the board.
        float cx = act.doodleView.getWidth() / 2f, cy = act.doodleView.getHeight() / 2f;
        // A 40-pixel stroke from cx - 20 to cx + 20 at the centre height. The picture is fitted
        // centred, so the stroke crosses picture pixel (50, 50).
        drag(act.doodleView, cx - 20, cy, cx + 20, cy);
        act.binding.btnComp.performClick();
        waitFor(act::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        String path = shadowOf(act).getResultIntent().getStringExtra("intentMosaicResultPath");
        Bitmap before = BitmapFactory.decodeFile(src.getPath()), after = BitmapFactory.decodeFile(path);
        assertEquals(100, after.getWidth());
        assertNotEquals(before.getPixel(50, 50), after.getPixel(50, 50));
        // Pixel (5, 95) lies far from the stroke, so it must be unchanged.
        assertEquals(before.getPixel(5, 95), after.getPixel(5, 95));

        // Handing the result back sets the editor's path to the mosaic output.
        shadowOf(editor).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(act).getResultIntent());
        assertEquals(path, editor.imgPath);
    }
}
