/*
 * Reverses one picked wav clip and checks the saved mp3: its name suffix, its container, and a
 * length of 1.5 s, the value given to tone for the source. A second save must meet the sign-in
 * prompt and leave a single audio work.
 */
package com.velnovex.geshi.activities.audio;

import static com.velnovex.geshi.MediaFixtures.*;
import static com.velnovex.geshi.TestSupport.*;
import static org.junit.Assert.*;

import com.velnovex.geshi.database.Work;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AudioReverseActivityTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Before public void setUp() throws Exception { setUpAudio(); }

    @Test
    public void reversesThePickedAudioOnceThenTheGateStopsIt() throws Exception {
        File src = tone(tmp.newFile("a.wav"), 1.5, 1);
        AudioReverseActivity activity = Robolectric.buildActivity(AudioReverseActivity.class,
                picked(AudioReverseActivity.class, insert(src))).setup().get();
        activity.binding.btnSave.performClick();
        Work work = awaitWork(AUDIO);
        assertNotNull(work);
        File out = new File(work.getLocalSavePath());
        assertTrue(out.getName().endsWith("_音频倒放.mp3"));
        assertEquals("mp3", probe(out).get("format.format_name"));
        // Reversing keeps the length, so 1.5 ± 0.1 s must come back.
        assertEquals(1.5, duration(out), 0.1);
        // This success toast differs from the one the format, mix and splicing tools show.
        assertEquals("处理成功!您可在已制作的音频作品中查看", nextToast());

        activity.binding.btnSave.performClick();
        assertEquals("请先登录", nextToast());
        assertEquals(1, works(AUDIO).size());
    }
}
