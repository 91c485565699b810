/*
 * Extracts the sound of a generated 1 s video from a screen opened with a title and the clip, then
 * checks the mp3 result. It also checks that a second extraction meets the sign-in prompt.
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
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class VideoExtractSoundActivityTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Before public void setUp() throws Exception { setUpAudio(); }

    @Test
    public void extractsTheSoundOfTheVideoOnceThenTheGateStopsIt() throws Exception {
        VideoExtractSoundActivity activity = start(VideoExtractSoundActivity.class, "视频提取音频", video(tmp.getRoot(), "clip.mp4", 64, 48, 1, true));
        // The title passed to start is shown in the navigation bar.
        assertEquals("视频提取音频", activity.binding.navigation.tvTitle.getText().toString());
        activity.binding.btnCrop.performClick();
        File out = new File(awaitWork(AUDIO).getLocalSavePath());
        assertEquals("处理成功并保存到首页-文件下", nextToast());
        // Unlike the other tools' suffixed names, this result keeps the video's base name with an
        // mp3 extension.
        assertEquals("clip.mp3", out.getName());
        assertEquals("mp3", probe(out).get("format.format_name"));
        assertEquals(1, duration(out), 0.1);

        activity.binding.btnCrop.performClick();
        assertEquals("请先登录", nextToast());
        assertEquals(1, works(AUDIO).size());
    }
}
