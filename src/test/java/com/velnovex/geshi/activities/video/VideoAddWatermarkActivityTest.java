/*
 * Runs the text watermark video job. A dialog refuses empty text, then turns the typed text into a
 * sticker backed by an image file. Saving burns the sticker into a 160x120 video stored as one
 * VIDEO Work with H.264 and AAC streams. Signing in then makes the next attempt hit the trial
 * gate.
 */
package com.velnovex.geshi.activities.video;

import static com.velnovex.geshi.MediaFixtures.*;
import static com.velnovex.geshi.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velnovex.geshi.database.Work;
import com.velnovex.geshi.widget.TextWatermarkDialog;
import com.xiaopo.flying.sticker.DrawableSticker;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class VideoAddWatermarkActivityTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        reset();
        grantStorage();
    }

    @Test
    public void textWatermarkIsBurntInThenTheFreeUseIsSpent() throws Exception {
        VideoAddWatermarkActivity activity = start(VideoAddWatermarkActivity.class, "视频加水印", video(tmp.getRoot(), 1));
        // The video view is marked prepared at the fixture's size before any sticker is placed on
        // it.
        prepare(activity.binding.videoView, 160, 120, 1);

        activity.binding.llAddText.performClick();
        TextWatermarkDialog dialog = (TextWatermarkDialog) ShadowDialog.getLatestDialog();
        assertEquals("输入不能为空", toastAfter(dialog.binding.btnOk::performClick));
        dialog.binding.etTaskName.setText("水印");
        dialog.binding.btnOk.performClick();
        // Lets the sticker view take the new sticker before it is read back.
        idle();
        DrawableSticker sticker = (DrawableSticker) activity.binding.sticker.getStickers().get(0);
        // ffprobe reports the sticker's backing file as a png stream, which shows the text was
        // rendered to a PNG image.
        assertTrue(probe(new File(sticker.getDrawablePath())).get("video").startsWith("png "));

        assertEquals("处理成功并保存到相册", toastAfter(activity.binding.btnAddMark::performClick));
        Work work = works(VIDEO).get(0);
        assertTrue(work.getFileName().endsWith("_加水印.mp4"));
        Map<String, String> probe = probe(new File(work.getLocalSavePath()));
        assertEquals("h264 160x120", probe.get("video"));
        assertEquals("aac", probe.get("audio"));

        signIn(0);
        // After signIn(0), the free use is already spent, so only the VIP toast appears.
        assertEquals("已无试用次数，开通VIP无限使用", toastAfter(activity.binding.btnAddMark::performClick));
    }
}
