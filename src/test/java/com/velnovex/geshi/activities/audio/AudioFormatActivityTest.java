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
public class AudioFormatActivityTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @After public void tearDown() { AudioFixtures.tearDown(); }

    @Before public void setUp() throws Exception { AudioFixtures.setUp(); }

    @Test
    public void convertsToTheChosenFormatOnceThenTheGateStopsIt() throws Exception {
        File src = tone(tmp.newFile("song.mp3"), 1, 1);
        AudioFormatActivity activity = Robolectric.buildActivity(AudioFormatActivity.class,
                picked(AudioFormatActivity.class, insert(src))).setup().get();
        activity.binding.btnSave.performClick();
        assertEquals("格式相同，无需进行转换", toast());

        row(activity.binding.rvFormatType, 2).performClick(); // FLAC
        activity.binding.btnSave.performClick();
        File out = new File(awaitWork().getLocalSavePath());
        assertEquals("处理成功并保存到首页-文件下", toast());
        assertTrue(out.getName().endsWith("_音频格式转换.flac"));
        assertEquals("flac", probe(out, "format=format_name"));
        assertEquals(1, duration(out), 0.1);

        activity.binding.btnSave.performClick();
        assertEquals("请先登录", toast());
        assertEquals(1, works().size());
    }
}
