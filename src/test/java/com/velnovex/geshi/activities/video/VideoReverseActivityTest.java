/*
 * Covers two paths on the reverse screen. The first reverses both picture and sound of a generated
 * clip, checks the codecs, size and length of the saved file, then checks that another reverse
 * button is refused. The second withdraws storage access and expects a permission dialog instead
 * of processing.
 */
package com.velnovex.geshi.activities.video;

import static com.velnovex.geshi.MediaFixtures.*;
import static com.velnovex.geshi.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.huoyubai.pdfzj.R;
import com.velnovex.geshi.database.Work;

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
public class VideoReverseActivityTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        reset();
        grantStorage();
    }

    @Test
    public void reversesPictureAndSoundThenTheFreeUseIsSpent() throws Exception {
        VideoReverseActivity activity = start(VideoReverseActivity.class, "视频倒放", video(tmp.getRoot(), 2));

        assertEquals("处理成功并保存到相册", toastAfter(activity.binding.btnAllRetreat::performClick));
        Work work = works(VIDEO).get(0);
        assertTrue(work.getFileName().endsWith("_音视频倒放.mp4"));
        File out = new File(work.getLocalSavePath());
        Map<String, String> probe = probe(out);
        // Both streams survive reversal: H.264 video at 160x120 and AAC audio.
        assertEquals("h264 160x120", probe.get("video"));
        assertEquals("aac", probe.get("audio"));
        // Reversal keeps the length: it must be 2.0 within a tolerance of 0.1.
        assertEquals(2.0, duration(out), 0.1);

        signIn(0);
        // The refusal comes from btnVideoRetreat, a different button from the one that ran, so the
        // spent free use blocks both reverse modes on this screen.
        assertEquals("已无试用次数，开通VIP无限使用", toastAfter(activity.binding.btnVideoRetreat::performClick));
    }

    @Test
    public void withoutStorageAccessItAsksForItFirst() throws Exception {
        VideoReverseActivity activity = start(VideoReverseActivity.class, "视频倒放", video(tmp.getRoot(), 1));
        // Access is withdrawn only after the screen has started, so the dialog checked below comes
        // from the button click.
        denyStorage();

        activity.binding.btnVideoRetreat.performClick();
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_text);
        assertEquals("保存文件需要获取存储权限，请点击确定前往获取", text.getText().toString());
    }
}
