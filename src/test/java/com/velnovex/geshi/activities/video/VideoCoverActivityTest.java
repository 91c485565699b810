package com.velnovex.geshi.activities.video;

import static com.velnovex.geshi.MediaFixtures.*;
import static com.velnovex.geshi.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaMetadataRetriever;

import com.velnovex.geshi.constant.Constant;
import com.velnovex.geshi.database.Work;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class VideoCoverActivityTest {
    /** The intro picture the screen reads from a fixed path: made here if it is missing, and the test fails if it can't be. */
    private static final File COVER = new File("/storage/emulated/0/DCIM/1548040638538.jpg");
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Set only when this test made the picture, so tearDown never deletes a file it did not
     * create.
     */
    private boolean madeCover;

    @Before
    public void setUp() throws Exception {
        reset();
        grantStorage();
        if (!COVER.exists()) {
            assertTrue("cannot make " + COVER.getParent(), COVER.getParentFile().isDirectory() || COVER.getParentFile().mkdirs());
            // A single red 160x120 frame is enough for the intro picture.
            ffmpeg(COVER, "-f", "lavfi", "-i", "color=c=red:size=160x120", "-frames:v", "1");
            madeCover = true;
        }
    }

    @After
    public void tearDown() {
        if (!madeCover) return;
        // the picture and the empty folders made for it
        for (File f = COVER; f != null && f.delete(); f = f.getParentFile()) ;
    }

    @Test
    public void threeSecondPictureIsPutBeforeTheVideoThenTheFreeUseIsSpent() throws Exception {
        File source = video(tmp.getRoot(), 2);
        // The shadow retriever returns only the metadata registered here, so the width and height
        // the screen reads are set for this path.
        ShadowMediaMetadataRetriever.addMetadata(source.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "160");
        ShadowMediaMetadataRetriever.addMetadata(source.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "120");
        VideoCoverActivity activity = start(VideoCoverActivity.class, "视频封面", source);

        String toast = toastAfter(activity.binding.btnCrop::performClick);
        Work work = works(VIDEO).get(0);
        assertEquals("处理成功并保存到" + work.getLocalSavePath(), toast);
        // A source outside the save folder leaves its own name on the result.
        assertEquals("clip.mp4", work.getFileName());
        File out = new File(work.getLocalSavePath());
        Map<String, String> probe = probe(out);
        assertEquals("h264 160x120", probe.get("video"));
        assertEquals("aac", probe.get("audio"));
        // The 3-second picture plus the 2-second clip gives about 5 seconds.
        assertEquals(5.0, duration(out), 0.2);

        signIn(0);
        assertEquals("已无试用次数，开通VIP无限使用", toastAfter(activity.binding.btnCrop::performClick));
    }

    @Test
    public void aVideoAlreadyInTheSaveFolderIsKeptAndTheResultGetsItsOwnName() throws Exception {
        // The source sits in the save folder itself, where a result under the same name would
        // replace it.
        File source = video(new File(Constant.DEST_FILE_DIR), 2);
        ShadowMediaMetadataRetriever.addMetadata(source.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "160");
        ShadowMediaMetadataRetriever.addMetadata(source.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "120");
        VideoCoverActivity activity = start(VideoCoverActivity.class, "视频封面", source);

        assertFalse(toastAfter(activity.binding.btnCrop::performClick).isEmpty());
        Work work = works(VIDEO).get(0);
        // The result takes a "_cover" suffix, and the source's 2-second length shows it was kept.
        assertEquals("clip_cover.mp4", work.getFileName());
        assertEquals(2.0, duration(source), 0.2);
        assertEquals(5.0, duration(new File(work.getLocalSavePath())), 0.2);
    }
}
