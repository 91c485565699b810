/*
 * Tests AudioEditActivity. A 6 s tone is cut to 1–5 s, given a 1 s fade-out and the second pitch
 * preset; the first save click renders the preview and the second stores the work. A second screen
 * on the same source is then stopped by the login gate. A separate test checks that the first
 * preset leaves a 2 s tone at 2 s.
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
public class AudioEditActivityTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Before public void setUp() throws Exception { setUpAudio(); }

    @Test
    public void cropsFadesOutAndMakesThePresetVoiceThenSavesItOnceThenTheGateStopsIt() throws Exception {
        File src = tone(tmp.newFile("song.wav"), 6, 1);
        AudioEditActivity activity = Robolectric.buildActivity(AudioEditActivity.class,
                picked(AudioEditActivity.class, insert(src))).setup().get();
        // Calls the range listener directly with 1000–5000 ms, leaving 4 s of audio.
        activity.binding.includeEdit.rangeSeekbar.onChangeListener.onSectionChange(1000, 5000);
        activity.binding.includeEdit.btnFadeOutImprove.performClick(); // 1 s
        row(activity.binding.includeEdit.rvPitchType, 1).performClick(); // 机器人: +8 semitones, 160 %
        activity.binding.btnSave.performClick();
        // The first click only renders; isMake turns true once the temp file is ready, and only
        // the next click saves.
        waitFor(() -> activity.isMake);
        assertEquals("保存", activity.binding.btnSave.getText().toString());
        activity.binding.btnSave.performClick();
        File out = new File(works(AUDIO).get(0).getLocalSavePath());
        assertEquals("处理成功并保存到首页-文件下", nextToast());
        assertTrue(out.getName().endsWith("_音频编辑.wav"));
        // 4 s played at 160 % speed lasts 4 / 1.6 = 2.5 s.
        assertEquals(4 / 1.6, duration(out), 0.1);
        // The fade covers roughly 1.5–2.5 s of the 2.5 s output, so the tail from 2.3 s must be
        // more than 6 dB quieter than the 1–1.5 s span.
        assertTrue(meanVolume(out, "atrim=start=2.3") < meanVolume(out, "atrim=start=1:end=1.5") - 6);
        assertTrue(activity.isFinishing());

        // A new screen with a new insert of the same file shows that the gate depends on the saved
        // work count, not on the screen.
        AudioEditActivity again = Robolectric.buildActivity(AudioEditActivity.class,
                picked(AudioEditActivity.class, insert(src))).setup().get();
        again.binding.btnSave.performClick();
        waitFor(() -> again.isMake);
        again.binding.btnSave.performClick();
        assertEquals("请先登录", nextToast());
        assertEquals(1, works(AUDIO).size());
    }

    @Test
    public void theOriginalVoicePresetKeepsTheSpeed() throws Exception {
        AudioEditActivity activity = Robolectric.buildActivity(AudioEditActivity.class,
                picked(AudioEditActivity.class, insert(tone(tmp.newFile("song.wav"), 2, 1)))).setup().get();
        row(activity.binding.includeEdit.rvPitchType, 0).performClick(); // 原声: 100 %
        activity.binding.btnSave.performClick();
        waitFor(() -> activity.isMake);
        // Only the render step runs here, and its temp file keeps the source's 2 s at 100 % speed.
        assertEquals(2, duration(activity.destTempFile), 0.1);
    }
}
