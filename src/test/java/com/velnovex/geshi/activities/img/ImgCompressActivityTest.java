package com.velnovex.geshi.activities.img;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.velnovex.geshi.ImageJobs;
import com.velnovex.geshi.TestSupport;
import com.velnovex.geshi.database.Work;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImgCompressActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        TestSupport.resetDatabase();
        ImageJobs.signInWithoutVip();
    }

    @Test
    public void compressesAtThePresetQualityOnceThenTheGateStopsIt() throws Exception {
        File src = ImageJobs.image(tmp.getRoot(), "a.jpg", 200, 150, Color.rgb(200, 120, 40), true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImgCompressActivity.class).putExtra("path", src.getPath());
        ImgCompressActivity act = Robolectric.buildActivity(ImgCompressActivity.class, intent).setup().get();
        ImageJobs.waitFor(() -> act.binding.rvFormatType.findViewHolderForAdapterPosition(2) != null);

        act.binding.rvFormatType.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(40, act.qualityValue);
        act.binding.btnSave.performClick();
        ImageJobs.waitFor(() -> !ImageJobs.picWorks().isEmpty());
        assertEquals("处理成功！", ImageJobs.toast());
        Work work = ImageJobs.picWorks().get(0);
        assertEquals(2, work.getFileType());
        File out = new File(work.getLocalSavePath());
        assertTrue(out.getName().endsWith("_图片压缩.jpg"));
        assertTrue(out.length() > 0 && out.length() < src.length());
        BitmapFactory.Options o = ImageJobs.bounds(out.getPath());
        assertEquals(200, o.outWidth);
        assertEquals(150, o.outHeight);

        act.binding.btnSave.performClick();
        assertEquals("已无试用次数，开通VIP无限使用", ImageJobs.toast());
        assertEquals(1, ImageJobs.picWorks().size());
    }
}
