/*
 * Runs the separation tool on a stereo wav and checks that the result is a mono wav of the same
 * 1.5 s length, saved once. A second save is then blocked by the sign-in prompt.
 */
package com.velnovex.geshi.activities.audio;

import static com.velnovex.geshi.MediaFixtures.*;
import static com.velnovex.geshi.TestSupport.*;
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AudioSeparateActivityTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Before public void setUp() throws Exception { setUpAudio(); }

    @Test
    public void removesTheCentreToAMonoFileOnceThenTheGateStopsIt() throws Exception {
        // -ac 2 makes the 440 Hz sine stereo, so both channels carry the same signal.
        File src = ffmpeg(tmp.newFile("song.wav"), "-f", "lavfi", "-i", "sine=f=440:d=1.5", "-ac", "2");
        AudioSeparateActivity activity = Robolectric.buildActivity(AudioSeparateActivity.class,
                picked(AudioSeparateActivity.class, insert(src))).setup().get();
        activity.binding.btnSave.performClick();
        File out = new File(awaitWork(AUDIO).getLocalSavePath());
        assertEquals("处理成功并保存到首页-文件下", nextToast());
        assertTrue(out.getName().endsWith("_伴奏提取.wav"));
        // The result must have one channel even though the input has two.
        assertEquals("1", probe(out).get("audio.channels"));
        // 1.5 s matches the lavfi d=1.5 used for the source.
        assertEquals(1.5, duration(out), 0.1);

        activity.binding.btnSave.performClick();
        assertEquals("请先登录", nextToast());
        assertEquals(1, works(AUDIO).size());
    }
}
