/*
 * Runs the filter video job. It picks the black-and-white preset, saves it as one VIDEO Work, and
 * checks with ffprobe's signalstats that the first frame carries no colour. It then checks that
 * signing in gates a second run, and that confirming with no filter chosen is refused.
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
public class VideoFilterActivityTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        reset();
        grantStorage();
    }

    /**
     * Each test opens the screen on a fresh 160x120 fixture made in its own temporary folder.
     */
    private VideoFilterActivity open() throws Exception {
        return start(VideoFilterActivity.class, "一键去重", video(tmp.getRoot(), 1));
    }

    @Test
    public void chosenFilterIsAppliedThenTheFreeUseIsSpent() throws Exception {
        VideoFilterActivity activity = open();
        // Position 7 may be off screen, so the list is scrolled and idled until it has a view
        // holder to click.
        activity.binding.rvFilter.scrollToPosition(7);
        idle();
        activity.binding.rvFilter.findViewHolderForAdapterPosition(7).itemView.performClick();  // 老电影, black and white

        assertEquals("处理成功并保存到相册", toastAfter(activity.binding.tvConfirm::performClick));
        Work work = works(VIDEO).get(0);
        assertTrue(work.getFileName().endsWith("_一键去重.mp4"));
        File out = new File(work.getLocalSavePath());
        assertEquals("h264 160x120", probe(out).get("video"));
        // no colour is left: every chroma sample of the first frame sits at the neutral 128
        String u = run("/usr/bin/ffprobe", "-v", "error", "-f", "lavfi", "movie=" + out.getAbsolutePath() + ",signalstats",
                "-show_entries", "frame_tags=lavfi.signalstats.UMIN,lavfi.signalstats.UMAX", "-read_intervals", "%+#1",
                "-of", "csv=p=0").trim();
        assertEquals("128,128", u);

        signIn(0);
        assertEquals("已无试用次数，开通VIP无限使用", toastAfter(activity.binding.tvConfirm::performClick));
    }

    @Test
    public void withoutAChosenFilterItAsksForOne() throws Exception {
        // Confirming before any filter is chosen is refused with a toast.
        assertEquals("请先选择需要的效果", toastAfter(open().binding.tvConfirm::performClick));
    }
}
