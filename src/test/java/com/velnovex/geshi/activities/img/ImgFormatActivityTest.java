package com.velnovex.geshi.activities.img;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;

import com.velnovex.geshi.ImageJobs;
import com.velnovex.geshi.TestSupport;
import com.velnovex.geshi.activities.common.ImagePreviewActivity;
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
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImgFormatActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        TestSupport.resetDatabase();
        ImageJobs.signInWithoutVip();
    }

    @Test
    public void convertsPngToJpegOnceThenTheGateStopsIt() throws Exception {
        File src = ImageJobs.image(tmp.getRoot(), "a.png", 40, 30, Color.RED, false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImgFormatActivity.class).putExtra("path", src.getPath());
        ImgFormatActivity act = Robolectric.buildActivity(ImgFormatActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        act.binding.btnSave.performClick();
        assertEquals("与原格式相同，无需转换!", ImageJobs.toast());

        act.binding.rvFormatType.findViewHolderForAdapterPosition(1).itemView.performClick();
        act.binding.btnSave.performClick();
        assertEquals("转换成功！", ImageJobs.toast());
        List<Work> works = ImageJobs.picWorks();
        assertEquals(1, works.size());
        assertEquals(2, works.get(0).getFileType());
        assertTrue(works.get(0).getLocalSavePath().endsWith("_格式转换.jpg"));
        BitmapFactory.Options o = ImageJobs.bounds(works.get(0).getLocalSavePath());
        assertEquals("image/jpeg", o.outMimeType);
        assertEquals(40, o.outWidth);
        assertEquals(30, o.outHeight);
        assertEquals(ImagePreviewActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());

        act.binding.btnSave.performClick();
        assertEquals("已无试用次数，开通VIP无限使用", ImageJobs.toast());
        assertEquals(1, ImageJobs.picWorks().size());
    }
}
