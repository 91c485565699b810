/*
 * Runs the speed-change video job at the 2.0X preset. It checks that the saved VIDEO Work keeps
 * H.264 160x120 video with AAC audio and lasts about half the source. Signing in afterwards makes
 * the next save hit the trial gate.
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
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class VideoChangeSpeedActivityTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        reset();
        grantStorage();
    }

    @Test
    public void doubleSpeedHalvesTheVideoThenTheFreeUseIsSpent() throws Exception {
        VideoChangeSpeedActivity activity = start(VideoChangeSpeedActivity.class, "视频调速", video(tmp.getRoot(), 2));
        // The list is laid out without scrolling, so position 6 already has a view holder.
        activity.binding.rvSpeed.findViewHolderForAdapterPosition(6).itemView.performClick();  // 2.0X

        assertEquals("处理成功并保存到相册", toastAfter(activity.binding.btnSaveVideo::performClick));
        Work work = works(VIDEO).get(0);
        assertTrue(work.getFileName().endsWith("_视频调速.mp4"));
        Map<String, String> probe = probe(new File(work.getLocalSavePath()));
        assertEquals("h264 160x120", probe.get("video"));
        assertEquals("aac", probe.get("audio"));
        // Doubling the speed halves the length, so the 1.0 s expected here, give or take 0.1 s,
        // comes from a source of about 2 s.
        assertEquals(1.0, duration(new File(work.getLocalSavePath())), 0.1);

        signIn(0);
        // With the one free use gone, the same button only shows the VIP toast.
        assertEquals("已无试用次数，开通VIP无限使用", toastAfter(activity.binding.btnSaveVideo::performClick));
    }
}
