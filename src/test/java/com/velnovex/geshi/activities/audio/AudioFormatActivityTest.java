/*
 * Drives the audio format converter through one Robolectric scenario: a picked mp3 is first
 * refused because it already has the target format, then converted to FLAC once and probed with
 * ffmpeg, and a further save is blocked.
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
public class AudioFormatActivityTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Before public void setUp() throws Exception { setUpAudio(); }

    @Test
    public void convertsToTheChosenFormatOnceThenTheGateStopsIt() throws Exception {
        File src = tone(tmp.newFile("song.mp3"), 1, 1);
        AudioFormatActivity activity = Robolectric.buildActivity(AudioFormatActivity.class,
                picked(AudioFormatActivity.class, insert(src))).setup().get();
        // Saving before another format is chosen must be refused with the same-format toast and
        // must store no work.
        activity.binding.btnSave.performClick();
        assertEquals("格式相同，无需进行转换", nextToast());

        // Index 2 must remain the FLAC row, because the probe below expects the flac container.
        row(activity.binding.rvFormatType, 2).performClick(); // FLAC
        activity.binding.btnSave.performClick();
        File out = new File(awaitWork(AUDIO).getLocalSavePath());
        assertEquals("处理成功并保存到首页-文件下", nextToast());
        assertTrue(out.getName().endsWith("_音频格式转换.flac"));
        assertEquals("flac", probe(out).get("format.format_name"));
        assertEquals(1, duration(out), 0.1);

        // The second conversion meets the sign-in prompt, and the audio work count stays at one.
        activity.binding.btnSave.performClick();
        assertEquals("请先登录", nextToast());
        assertEquals(1, works(AUDIO).size());
    }
}
