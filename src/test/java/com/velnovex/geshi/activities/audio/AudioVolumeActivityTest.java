/*
 * Sets the volume slider on one picked wav, saves, and checks the mp3 result's name, its container
 * and its unchanged 1 s length. A repeat save must then be stopped by the sign-in prompt.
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
public class AudioVolumeActivityTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Before public void setUp() throws Exception { setUpAudio(); }

    @Test
    public void writesTheAudioAtTheChosenVolumeOnceThenTheGateStopsIt() throws Exception {
        File src = tone(tmp.newFile("song.wav"), 1, 1);
        AudioVolumeActivity activity = Robolectric.buildActivity(AudioVolumeActivity.class,
                picked(AudioVolumeActivity.class, insert(src))).setup().get();
        // The value is set on the slider directly, without touch input.
        activity.binding.slideVolumeLevel.setValue(50);
        activity.binding.btnSave.performClick();
        File out = new File(awaitWork(AUDIO).getLocalSavePath());
        assertEquals("处理成功!您可在已制作的音频作品中查看", nextToast());
        assertTrue(out.getName().endsWith("_音量调节.mp3"));
        assertEquals("mp3", probe(out).get("format.format_name"));
        // Changing the volume must not change the length: 1 ± 0.1 s.
        assertEquals(1, duration(out), 0.1);

        // Only one audio work may exist after the blocked second save.
        activity.binding.btnSave.performClick();
        assertEquals("请先登录", nextToast());
        assertEquals(1, works(AUDIO).size());
    }
}
