/*
 * Plays a stored audio work and deletes it. An ffmpeg-made 2 s mp3 is registered with
 * ShadowMediaPlayer and inserted as a Work row, and the player screen is opened on it. Confirming
 * the delete dialog must remove the file and the row and close the screen.
 */
package com.velnovex.geshi.activities.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.huoyubai.pdfzj.R;
import com.velnovex.geshi.TestSupport;
import com.velnovex.geshi.database.AppDatabase;
import com.velnovex.geshi.database.Work;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AudioPlayActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void playsAnAudioResultAndDeletesItOnConfirm() throws Exception {
        TestSupport.reset();
        File audio = new File(tmp.getRoot(), "result.mp3");
        // Runs ffmpeg directly and requires exit status 0, so a missing binary fails here rather
        // than later.
        assertEquals(0, new ProcessBuilder("/usr/bin/ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=d=2",
                audio.getPath()).inheritIO().start().waitFor());
        // ShadowMediaPlayer needs each source registered in advance; this gives the file's path a
        // 2000 ms length and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(audio.getPath())),
                new ShadowMediaPlayer.MediaInfo(2000, 0));
        Work work = new Work(audio.getName(), audio.getPath(), System.currentTimeMillis());
        work.setFileType(1);
        AppDatabase db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        // The generated id is set back on the Work, so the Work passed to the screen matches the
        // stored row.
        work.setUid(db.workDao().insertWork(work));

        AudioPlayActivity a = Robolectric.buildActivity(AudioPlayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AudioPlayActivity.class).putExtra("intent_audio_play_work", work))
                .setup().get();
        assertEquals("result.mp3", a.binding.tvAudioName.getText().toString());
        // The slider's maximum comes from the registered 2000 ms length.
        assertEquals(2000f, a.binding.slider.getValueTo(), 0f);
        // Playback starts on its own during setup.
        assertTrue(a.mediaPlayer.isPlaying());
        a.binding.btnAct.performClick();
        assertFalse(a.mediaPlayer.isPlaying());

        a.binding.btnDelete.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bt_ok).performClick();
        assertFalse(audio.exists());
        assertTrue(db.workDao().getWorkAudioList().isEmpty());
        assertTrue(a.isFinishing());
    }
}
