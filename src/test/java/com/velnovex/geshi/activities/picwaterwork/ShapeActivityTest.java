/*
 * Drives the shape tool end to end with real bitmap pixels. A watermark editor opened on a white
 * 120x90 PNG launches the shape screen for a result with request code 102. The shape screen
 * refuses to compose until a shape is chosen, then saves the composed picture and returns its
 * path. The test checks that the saved bitmap keeps the source size, has blue at the centre and
 * white in a corner, and that the editor adopts the path once the result is fed back.
 */
package com.velnovex.geshi.activities.picwaterwork;

import static com.velnovex.geshi.MediaFixtures.*;
import static com.velnovex.geshi.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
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

/**
 * Native graphics mode makes Bitmap pixels real, so getPixel returns what the activity actually
 * drew.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShapeActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void drawsTheChosenShapeOnThePictureAndHandsItBack() throws Exception {
        reset();
        // Its centre (60,45) and corner (3,3) are the two pixels checked after saving.
        File src = image(tmp.getRoot(), "a.png", 120, 90, Color.WHITE, false);
        WatermarkEditActivity editor = Robolectric.buildActivity(WatermarkEditActivity.class,
                new Intent().putExtra("intentWatermarkPath", src.getPath())).setup().get();
        editor.binding.rbShape.performClick();
        // The shape screen is started for a result, so its intent is captured here; the same
        // intent is handed to receiveResult at the end.
        ShadowActivity.IntentForResult open = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(102, open.requestCode);

        ShapeActivity act = Robolectric.buildActivity(ShapeActivity.class, open.intent).setup().get();
        // No shape is picked yet, so this click only produces the refusal toast.
        act.binding.btnComp.performClick();
        assertEquals("请添加形状，再制作图片", toast());
        // Lets the list lay out so that position 2 has a view holder to click.
        idle();
        act.binding.rvShape.findViewHolderForAdapterPosition(2).itemView.performClick(); // solid square
        idle();
        act.binding.btnComp.performClick();
        // The save does not finish inside the click, so the test waits for finish() before reading
        // the result.
        waitFor(act::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        String path = shadowOf(act).getResultIntent().getStringExtra("intentShapeResultPath");
        Bitmap after = BitmapFactory.decodeFile(path);
        assertEquals(120, after.getWidth());
        assertEquals(90, after.getHeight());
        // The square starts centred in the picture, in the highlighted blue.
        assertEquals(Color.parseColor("#2A48FF"), after.getPixel(60, 45));
        assertEquals(Color.WHITE, after.getPixel(3, 3));

        // Replays the result into the editor as the framework would, using the intent captured
        // above.
        shadowOf(editor).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(act).getResultIntent());
        assertEquals(path, editor.imgPath);
    }
}
