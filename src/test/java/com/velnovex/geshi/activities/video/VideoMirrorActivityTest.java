/*
 * Runs the mirror tool on a generated video after picking the left-right layout, then checks the
 * saved mp4 record and its frame size. It then checks that a second run is refused once the free
 * use is spent.
 */
package com.velnovex.geshi.activities.video;

import static com.velnovex.geshi.MediaFixtures.*;
import static com.velnovex.geshi.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velnovex.geshi.database.Work;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class VideoMirrorActivityTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        reset();
        grantStorage();
    }

    @Test
    public void leftRightCopyDoublesTheWidthThenTheFreeUseIsSpent() throws Exception {
        VideoMirrorActivity activity = start(VideoMirrorActivity.class, "视频镜像", video(tmp.getRoot(), 1));
        // The llZydc option must be clicked before processing; it picks the layout that the size
        // check below measures.
        activity.binding.llZydc.performClick();

        assertEquals("处理成功并保存到相册", toastAfter(activity.binding.btnVideoMirror::performClick));
        Work work = works(VIDEO).get(0);
        assertTrue(work.getFileName().endsWith("_视频镜像.mp4"));
        // The width doubles from 160 to 320 while the height stays at 120, which matches two
        // copies placed side by side.
        assertEquals("h264 320x120", probe(new File(work.getLocalSavePath())).get("video"));

        signIn(0);
        assertEquals("已无试用次数，开通VIP无限使用", toastAfter(activity.binding.btnVideoMirror::performClick));
    }
}
