/*
 * Exercises the picture compression screen for a signed-in user without membership. The first test
 * picks the third quality preset and saves once. It checks that a smaller JPEG of unchanged
 * 200×150 size is stored as a picture work, then that a second save is stopped by the trial gate
 * without adding a row. The second test feeds a text file named like a JPEG and expects the
 * failure toast with nothing stored.
 */
package com.velnovex.geshi.activities.img;

import static com.velnovex.geshi.MediaFixtures.*;
import static com.velnovex.geshi.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.velnovex.geshi.database.Work;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImgCompressActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        reset();
        signIn(0);
    }

    @Test
    public void compressesAtThePresetQualityOnceThenTheGateStopsIt() throws Exception {
        File src = image(tmp.getRoot(), "a.jpg", 200, 150, Color.rgb(200, 120, 40), true);
        Intent intent = new Intent(app(), ImgCompressActivity.class).putExtra("path", src.getPath());
        ImgCompressActivity act = Robolectric.buildActivity(ImgCompressActivity.class, intent).setup().get();
        // The preset list is bound after setup, so the test waits until position 2 has a view
        // holder before clicking it.
        waitFor(() -> act.binding.rvFormatType.findViewHolderForAdapterPosition(2) != null);

        act.binding.rvFormatType.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Position 2 of the preset list sets quality 40. Compression changes only the quality, and
        // the pixel size stays 200×150, as checked below.
        assertEquals(40, act.qualityValue);
        act.binding.btnSave.performClick();
        waitFor(() -> !works(PICTURE).isEmpty());
        assertEquals("处理成功！", toast());
        Work work = works(PICTURE).get(0);
        // File type 2 marks a picture work, as the format conversion test also asserts.
        assertEquals(2, work.getFileType());
        File out = new File(work.getLocalSavePath());
        assertTrue(out.getName().endsWith("_图片压缩.jpg"));
        // The output must be non-empty yet smaller than the source, which shows the lower quality
        // took effect.
        assertTrue(out.length() > 0 && out.length() < src.length());
        BitmapFactory.Options o = bounds(out.getPath());
        assertEquals(200, o.outWidth);
        assertEquals(150, o.outHeight);

        act.binding.btnSave.performClick();
        assertEquals("已无试用次数，开通VIP无限使用", toast());
        assertEquals(1, works(PICTURE).size());
    }

    @Test
    public void aFileThatIsNoPictureFails() throws Exception {
        File src = tmp.newFile("b.jpg");
        // Text bytes under a .jpg name cannot be decoded as a picture, which drives the failure
        // path.
        java.nio.file.Files.writeString(src.toPath(), "not a picture");
        Intent intent = new Intent(app(), ImgCompressActivity.class).putExtra("path", src.getPath());
        ImgCompressActivity act = Robolectric.buildActivity(ImgCompressActivity.class, intent).setup().get();
        act.binding.btnSave.performClick();
        // Saving without picking a preset still runs. The failure toast arrives asynchronously, so
        // the test waits for it rather than reading it at once.
        waitFor(() -> "处理失败！".equals(toast()));
        assertTrue(works(PICTURE).isEmpty());
    }
}
