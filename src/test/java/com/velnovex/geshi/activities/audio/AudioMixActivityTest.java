/*
 * Mixes a 2 s 660 Hz tone with a 4 s 440 Hz tone, both made by ffmpeg's lavfi sine source, with
 * the longest-duration option checked. It then checks the mp3 result's length and that the shorter
 * tone repeats, and a second save must be blocked.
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
public class AudioMixActivityTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Before public void setUp() throws Exception { setUpAudio(); }

    @Test
    public void mixesToTheLongestLoopingTheShortOnceThenTheGateStopsIt() throws Exception {
        File a = ffmpeg(tmp.newFile("a.mp3"), "-f", "lavfi", "-i", "sine=f=660:d=2");
        File b = ffmpeg(tmp.newFile("b.mp3"), "-f", "lavfi", "-i", "sine=f=440:d=4");
        AudioMixActivity activity = Robolectric.buildActivity(AudioMixActivity.class,
                picked(AudioMixActivity.class, insert(a), insert(b))).setup().get();
        activity.binding.checkbox.setChecked(true); // longest, with the short track looped
        activity.binding.btnSave.performClick();
        File out = new File(awaitWork(AUDIO).getLocalSavePath());
        assertEquals("处理成功并保存到首页-文件下", nextToast());
        assertTrue(out.getName().endsWith("_音频混合.mp3"));
        assertEquals("mp3", probe(out).get("format.format_name"));
        // 4 s is the longer input's length, whereas a mix cut to the shortest input would be near
        // 2 s.
        assertEquals(4, duration(out), 0.2);
        // Trimming from 2.5 s, after the 2 s tone has ended, and band-passing at its 660 Hz leaves
        // audible signal only if that tone started over.
        assertTrue(meanVolume(out, "atrim=start=2.5,bandpass=f=660") > -40); // the short tone's second round

        activity.binding.btnSave.performClick();
        assertEquals("请先登录", nextToast());
        assertEquals(1, works(AUDIO).size());
    }
}
