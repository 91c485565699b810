/*
 * Converts a generated clip through the video-to-GIF screen and checks the picture work record,
 * the GIF's size and length, the isFrameGot flag and the start of the image preview screen. A
 * second conversion is then refused after the free use.
 */
package com.velnovex.geshi.activities.video;

import static com.velnovex.geshi.MediaFixtures.*;
import static com.velnovex.geshi.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.velnovex.geshi.activities.common.ImagePreviewActivity;
import com.velnovex.geshi.database.Work;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class VideoToGifActivityTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        reset();
        grantStorage();
    }

    @Test
    public void convertingStopsTheThumbnailsAndMakesAGifThenTheFreeUseIsSpent() throws Exception {
        VideoToGifActivity activity = start(VideoToGifActivity.class, "视频转GIF", video(tmp.getRoot(), 2));
        // The video view is prepared before the click. The GIF later measures 320x240, twice each
        // of the 160 and 120 given here.
        prepare(activity.binding.videoView, 160, 120, 2);

        assertEquals("处理成功并保存到相册", toastAfter(activity.binding.btnFormat::performClick));
        // isFrameGot is already true by the time the conversion has finished.
        assertTrue(activity.isFrameGot);
        // The GIF is recorded among pictures, not videos.
        Work work = works(PICTURE).get(0);
        assertTrue(work.getFileName().endsWith("_转gif.gif"));
        File out = new File(work.getLocalSavePath());
        assertEquals("gif 320x240", probe(out).get("video"));
        // The GIF must last 2.0, within a tolerance of 0.15.
        assertEquals(2.0, duration(out), 0.15);
        assertEquals(ImagePreviewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        signIn(0);
        assertEquals("已无试用次数，开通VIP无限使用", toastAfter(activity.binding.btnFormat::performClick));
    }
}
