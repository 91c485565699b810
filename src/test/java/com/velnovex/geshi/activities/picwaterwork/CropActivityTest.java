/*
 * Opens the crop tool from the watermark editor with a 200×100 picture. It drags the cut frame's
 * bottom right corner to the middle of the board and confirms. The saved result's size is checked
 * against the frame read before confirming, divided by the display scale. The result is then
 * handed back so the editor's picture path becomes the cut file.
 */
package com.velnovex.geshi.activities.picwaterwork;

import static com.velnovex.geshi.MediaFixtures.*;
import static com.velnovex.geshi.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void cutsTheFramedPartAndHandsItBack() throws Exception {
        reset();
        File src = image(tmp.getRoot(), "a.jpg", 200, 100, Color.YELLOW, false);
        WatermarkEditActivity editor = Robolectric.buildActivity(WatermarkEditActivity.class,
                new Intent().putExtra("intentWatermarkPath", src.getPath())).setup().get();
        editor.binding.rbCrop.performClick();
        ShadowActivity.IntentForResult open = shadowOf(editor).getNextStartedActivityForResult();
        // The editor opens the crop tool for a result with request code 103; that code is used
        // again when the result is handed back below.
        assertEquals(103, open.requestCode);

        CropActivity act = Robolectric.buildActivity(CropActivity.class, open.intent).setup().get();
        idle();
        // The bottom right corner of the frame is dragged to the middle of the picture.
        int w = act.binding.viewCut.getWidth(), h = act.binding.viewCut.getHeight();
        // The drag starts at w - 1, h - 1 so the touch lands inside the view's bounds, and it ends
        // at the centre.
        drag(act.binding.viewCut, w - 1, h - 1, w / 2f, h / 2f);
        // Read after the drag. Width and height below are taken from index 2 minus 0 and index 3
        // minus 1 of this array.
        float[] cut = act.binding.viewCut.getCutArr();
        act.binding.btnComp.performClick();
        waitFor(act::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        String path = shadowOf(act).getResultIntent().getStringExtra("intentCutResultPath");
        BitmapFactory.Options o = bounds(path);
        // Frame width divided by imageShowScale, less one, gives the width of the saved picture. A
        // frame covering half of the 200-wide picture yields about 100, which the 3-pixel
        // tolerance below allows.
        assertEquals((int) ((cut[2] - cut[0]) / act.imageShowScale) - 1, o.outWidth);
        assertEquals((int) ((cut[3] - cut[1]) / act.imageShowScale) - 1, o.outHeight);
        assertEquals(100, o.outWidth, 3);

        shadowOf(editor).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(act).getResultIntent());
        // Passing the result back makes the editor take the cut file as its picture.
        assertEquals(path, editor.imgPath);
    }
}
