/*
 * Exercises the tag editor on mp3 input: existing tags are read into the form, and edited values
 * are written to a new file and probed back with ffmpeg. A wav is rejected at start-up, and an
 * empty genre field stops the save with a prompt.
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
public class EditCoverActivityTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Before public void setUp() throws Exception { setUpAudio(); }

    @Test
    public void writesTheTagsIntoACopyOnceThenTheGateStopsIt() throws Exception {
        // -metadata title=Old gives the source a title tag for the form to load.
        File src = ffmpeg(tmp.newFile("song.mp3"), "-f", "lavfi", "-i", "sine=d=1", "-metadata", "title=Old");
        EditCoverActivity activity = Robolectric.buildActivity(EditCoverActivity.class,
                picked(EditCoverActivity.class, insert(src))).setup().get();
        // The title field is filled from the file's tag when the activity starts.
        assertEquals("Old", activity.binding.etTitle.getText().toString());
        activity.binding.etTitle.setText("New song");
        activity.binding.etArtist.setText("Someone");
        activity.binding.btnSave.performClick();
        File out = new File(awaitWork(AUDIO).getLocalSavePath());
        assertEquals("处理成功并保存到首页-文件下", nextToast());
        assertTrue(out.getName().endsWith("_修改封面.mp3"));
        // The edited values are read back from the output's format-level tags.
        assertEquals("New song", probe(out).get("format.tags.title"));
        assertEquals("Someone", probe(out).get("format.tags.artist"));

        activity.binding.btnSave.performClick();
        assertEquals("请先登录", nextToast());
        assertEquals(1, works(AUDIO).size());
    }

    @Test
    public void refusesAFileThatIsNotMp3() throws Exception {
        File src = tone(tmp.newFile("song.wav"), 1, 1);
        EditCoverActivity activity = Robolectric.buildActivity(EditCoverActivity.class,
                picked(EditCoverActivity.class, insert(src))).setup().get();
        // The rejection happens during setup, before any click, and the activity then closes
        // itself.
        assertEquals("仅支持修改mp3格式文件，请重新选择", nextToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyGenreIsAskedForAgain() throws Exception {
        File src = ffmpeg(tmp.newFile("song.mp3"), "-f", "lavfi", "-i", "sine=d=1");
        EditCoverActivity activity = Robolectric.buildActivity(EditCoverActivity.class,
                picked(EditCoverActivity.class, insert(src))).setup().get();
        // Clearing the genre field makes the save fail validation.
        activity.binding.etType.setText("");
        assertEquals("请输入正确的流派编号", toastAfter(activity.binding.btnSave::performClick));
        // A refused save must store nothing.
        assertTrue(works(AUDIO).isEmpty());
    }
}
