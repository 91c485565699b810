/*
 * Walks the picture-watermark flow from choosing a file to the saved album copy and the trial
 * gate. The picker first receives a file holding text and must refuse it. It then receives a real
 * JPEG, whose path is forwarded to the editor. The editor refuses an empty text watermark and
 * accepts a typed one. Saving writes one PICTURE Work row that points at a decodable JPEG, then
 * finishes into the image preview. A second editor on the same intent is stopped, and no further
 * row appears.
 */
package com.velnovex.geshi.activities.picwaterwork;

import static com.velnovex.geshi.MediaFixtures.*;
import static com.velnovex.geshi.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import com.velnovex.geshi.activities.common.ImagePreviewActivity;
import com.velnovex.geshi.database.Work;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

/**
 * Native graphics lets the editor draw the watermark into a real bitmap and lets the output be
 * decoded.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatermarkActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        reset();
        // After signIn(0), the first save goes through and the second only shows the
        // trial-exhausted toast, as the end of the test shows.
        signIn(0);
        grantStorage();
        mediaStore(); // Robolectric's own media provider refuses the "image/*" type utilcode gives the album copy.
    }

    @Test
    public void picksAnImageAddsATextWatermarkAndSavesOnceThenTheGateStopsIt() throws Exception {
        File src = image(tmp.getRoot(), "a.jpg", 120, 80, Color.WHITE, false);
        // A .jpg name holding four bytes of text, so only the content, not the extension, can make
        // the picker refuse it.
        File notImage = tmp.newFile("b.jpg");
        Files.write(notImage.toPath(), "text".getBytes());
        WatermarkActivity picker = Robolectric.buildActivity(WatermarkActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(picker);
        picker.binding.llSelectPic.performClick();
        // The picker must refuse this file with a toast; the check below that the next started
        // activity is the editor relies on this first result starting nothing.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notImage)));
        assertEquals("无法读取图片", toast());
        picker.binding.llSelectPic.performClick();
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(src)));
        Intent edit = shadow.getNextStartedActivity();
        assertEquals(src.getPath(), edit.getStringExtra("intentWatermarkPath"));

        WatermarkEditActivity act = Robolectric.buildActivity(WatermarkEditActivity.class, edit).setup().get();
        // Tapping confirm while the text field is still empty yields the enter-text toast and adds
        // no watermark.
        act.binding.includeText.ivCompTextInput.performClick();
        assertEquals("请输入文字", toast());
        act.binding.includeText.etContent.setText("水印");
        act.binding.includeText.ivCompTextInput.performClick();
        act.binding.tvSave.performClick();
        // Saving runs asynchronously; a row appearing in works(PICTURE) is the sign that it
        // completed.
        waitFor(() -> !works(PICTURE).isEmpty());
        assertEquals("已保存到相册", toast());
        Work work = works(PICTURE).get(0);
        assertEquals(2, work.getFileType());
        assertTrue(work.getLocalSavePath().endsWith("_图片水印.jpg"));
        // The sniffed MIME type, not only the suffix, confirms the stored file really is JPEG.
        assertEquals("image/jpeg", bounds(work.getLocalSavePath()).outMimeType);
        assertNotNull(BitmapFactory.decodeFile(work.getLocalSavePath()));
        assertTrue(act.isFinishing());
        // Once the save succeeds, the editor finishes and opens ImagePreviewActivity.
        assertEquals(ImagePreviewActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());

        // A fresh editor on the same intent shares the spent trial, so save only raises the VIP
        // toast and the row count stays at 1.
        WatermarkEditActivity again = Robolectric.buildActivity(WatermarkEditActivity.class, edit).setup().get();
        again.binding.tvSave.performClick();
        waitFor(() -> "已无试用次数，开通VIP无限使用".equals(toast()));
        assertEquals(1, works(PICTURE).size());
    }
}
