/*
 * Converts a 40×30 PNG to JPEG through the format screen for a signed-in user without membership.
 * Saving while the source format is still selected is refused. Choosing position 1 and saving
 * stores one picture work whose file decodes as image/jpeg at the original size, and the preview
 * screen opens. A further save hits the trial gate and adds no row.
 */
package com.velnovex.geshi.activities.img;

import static com.velnovex.geshi.MediaFixtures.*;
import static com.velnovex.geshi.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;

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

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImgFormatActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        reset();
        signIn(0);
    }

    @Test
    public void convertsPngToJpegOnceThenTheGateStopsIt() throws Exception {
        File src = image(tmp.getRoot(), "a.png", 40, 30, Color.RED, false);
        Intent intent = new Intent(app(), ImgFormatActivity.class).putExtra("path", src.getPath());
        ImgFormatActivity act = Robolectric.buildActivity(ImgFormatActivity.class, intent).setup().get();
        // Called so the format list is bound before position 1 is looked up.
        idle();

        act.binding.btnSave.performClick();
        // The selection starts at the source's own format, PNG here, so saving at once is refused
        // with the same-format toast.
        assertEquals("与原格式相同，无需转换!", toast());

        // Position 1 is the JPEG entry, as the MIME type of the output shows.
        act.binding.rvFormatType.findViewHolderForAdapterPosition(1).itemView.performClick();
        act.binding.btnSave.performClick();
        assertEquals("转换成功！", toast());
        List<Work> works = works(PICTURE);
        assertEquals(1, works.size());
        assertEquals(2, works.get(0).getFileType());
        assertTrue(works.get(0).getLocalSavePath().endsWith("_格式转换.jpg"));
        BitmapFactory.Options o = bounds(works.get(0).getLocalSavePath());
        assertEquals("image/jpeg", o.outMimeType);
        assertEquals(40, o.outWidth);
        assertEquals(30, o.outHeight);
        // A successful conversion opens the image preview screen.
        assertEquals(ImagePreviewActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());

        act.binding.btnSave.performClick();
        assertEquals("已无试用次数，开通VIP无限使用", toast());
        assertEquals(1, works(PICTURE).size());
    }
}
