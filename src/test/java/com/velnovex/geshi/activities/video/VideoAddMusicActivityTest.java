/*
 * Runs the add-music video job. The screen is opened with a picked video fixture and refuses to
 * save until audio is chosen. The music comes back from AudioPickActivity's result. Saving mixes
 * it in and stores one VIDEO Work whose file ffprobe reports as H.264 160x120 with an AAC track.
 * Signing in afterwards makes the next save stop at the trial gate.
 */
package com.velnovex.geshi.activities.video;

import static com.velnovex.geshi.MediaFixtures.*;
import static com.velnovex.geshi.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.velnovex.geshi.activities.common.AudioPickActivity;
import com.velnovex.geshi.database.Work;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class VideoAddMusicActivityTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        setUpAudio();
    }

    @Test
    public void thePickedMusicIsMixedUnderTheVideoThenTheFreeUseIsSpent() throws Exception {
        VideoAddMusicActivity activity = Robolectric.buildActivity(VideoAddMusicActivity.class,
                pick(host -> VideoAddMusicActivity.start(host, "视频添加音频"), photo(video(tmp.getRoot(), 2)))).setup().get();
        // Saving with no audio chosen is refused.
        assertEquals("请选择音频", toastAfter(activity.binding.btnSaveVideo::performClick));

        // the music is picked in AudioPickActivity itself, which hands its choice back as "data_back"
        insert(tone(tmp.newFile("music.mp3"), 3, 2));
        activity.binding.tvSelAudio.performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        AudioPickActivity picker = Robolectric.buildActivity(AudioPickActivity.class, request.intent).setup().get();
        row(picker.binding.rvAudio, 0).performClick();
        // Pressing the right navigation button finishes the picker with the chosen row, and that
        // result is then replayed into the editor.
        picker.binding.navigation.btnRight.performClick();
        shadowOf(activity).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("music.mp3", activity.binding.tvMusicName.getText().toString());

        // A new row is read right after this toast, so the save has already finished when the
        // toast appears.
        assertEquals("处理成功并保存到相册", toastAfter(activity.binding.btnSaveVideo::performClick));
        Work work = works(VIDEO).get(0);
        assertTrue(work.getFileName().endsWith("_音视频合成.mp4"));
        Map<String, String> probe = probe(new File(work.getLocalSavePath()));
        assertEquals("h264 160x120", probe.get("video"));
        assertEquals("aac", probe.get("audio"));

        signIn(0);
        // The trial was spent by the save above, so the same button now only shows the VIP toast.
        assertEquals("已无试用次数，开通VIP无限使用", toastAfter(activity.binding.btnSaveVideo::performClick));
    }
}
