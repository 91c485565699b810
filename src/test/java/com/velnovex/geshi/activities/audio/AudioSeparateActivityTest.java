package com.velnovex.geshi.activities.audio;

import static com.velnovex.geshi.activities.audio.AudioFixtures.*;
import static org.junit.Assert.*;

import com.velnovex.geshi.database.Work;

import org.junit.After;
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

    @After public void tearDown() { AudioFixtures.tearDown(); }

    @Before public void setUp() throws Exception { AudioFixtures.setUp(); }

    @Test
    public void removesTheCentreToAMonoFileOnceThenTheGateStopsIt() throws Exception {
        File src = ffmpeg(tmp.newFile("song.wav"), "-f", "lavfi", "-i", "sine=f=440:d=1.5", "-ac", "2");
        AudioSeparateActivity activity = Robolectric.buildActivity(AudioSeparateActivity.class,
                picked(AudioSeparateActivity.class, insert(src))).setup().get();
        activity.binding.btnSave.performClick();
        File out = new File(awaitWork().getLocalSavePath());
        assertEquals("处理成功并保存到首页-文件下", toast());
        assertTrue(out.getName().endsWith("_伴奏提取.wav"));
        assertEquals("1", probe(out, "stream=channels"));
        assertEquals(1.5, duration(out), 0.1);

        activity.binding.btnSave.performClick();
        assertEquals("请先登录", toast());
        assertEquals(1, works().size());
    }
}
