/*
 * Opens the video player on a stored video work and deletes it. A generated 1 s mp4 is inserted as
 * a Work row of type 0. The screen must hand its path to the VideoView and hide the music icon,
 * and confirming the delete must remove the file and row, set RESULT_OK and finish.
 */
package com.velnovex.geshi.activities.common;

import static com.velnovex.geshi.MediaFixtures.video;
import static com.velnovex.geshi.TestSupport.reset;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.huoyubai.pdfzj.R;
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

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void playsAResultAndDeletesItOnConfirm() throws Exception {
        reset();
        File video = video(tmp.getRoot(), "result.mp4", 160, 120, 1, false);
        Work work = new Work(video.getName(), video.getPath(), System.currentTimeMillis());
        work.setFileType(0);
        AppDatabase db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        // insertWork returns the new row id, which is set on the Work so that the delete addresses
        // that row.
        work.setUid(db.workDao().insertWork(work));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
                .putExtra("param_title", video.getName()).putExtra("param_work", work);
        VideoPlayActivity a = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        assertEquals("result.mp4", a.binding.navigation.tvTitle.getText().toString());
        // The shadow VideoView records the URI it was given, so this checks that the path reaches
        // the player unchanged.
        assertEquals(video.getPath(), shadowOf(a.binding.videoView).getVideoURIString());
        // The music icon stays invisible for this work.
        assertEquals(View.INVISIBLE, a.binding.ivMusic.getVisibility());

        a.binding.btnDelete.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bt_ok).performClick();
        assertFalse(video.exists());
        assertTrue(db.workDao().getWorkVideoList().isEmpty());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }
}
