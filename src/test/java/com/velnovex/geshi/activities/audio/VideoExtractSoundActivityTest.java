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

import android.content.Intent;
import android.net.Uri;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import org.robolectric.RuntimeEnvironment;
import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class VideoExtractSoundActivityTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @After public void tearDown() { AudioFixtures.tearDown(); }

    @Before public void setUp() throws Exception { AudioFixtures.setUp(); }

    @Test
    public void extractsTheSoundOfTheVideoOnceThenTheGateStopsIt() throws Exception {
        File video = ffmpeg(tmp.newFile("clip.mp4"), "-f", "lavfi", "-i", "testsrc=d=1:s=64x48", "-f", "lavfi",
                "-i", "sine=d=1", "-shortest");
        Photo photo = new Photo("clip.mp4", Uri.parse("content://media/external/video/media/3"), video.getAbsolutePath(),
                video.lastModified(), 64, 48, video.length(), 1000, "video/mp4");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoExtractSoundActivity.class)
                .putExtra("param_title", "视频提取音频").putExtra("param_video", photo);
        VideoExtractSoundActivity activity = Robolectric.buildActivity(VideoExtractSoundActivity.class, intent).setup().get();
        assertEquals("视频提取音频", activity.binding.navigation.tvTitle.getText().toString());
        activity.binding.btnCrop.performClick();
        File out = new File(awaitWork().getLocalSavePath());
        assertEquals("处理成功并保存到首页-文件下", toast());
        assertEquals("clip.mp3", out.getName());
        assertEquals("mp3", probe(out, "format=format_name"));
        assertEquals(1, duration(out), 0.1);

        activity.binding.btnCrop.performClick();
        assertEquals("请先登录", toast());
        assertEquals(1, works().size());
    }
}
