/*
 * Robolectric tests for VideoCoverActivity. Each test makes a two-second clip, registers its size
 * with the shadowed metadata retriever, and starts the activity on it. It then picks a red 320x200
 * picture through the album the crop button opens. The checks cover the toast, the saved VIDEO
 * work, and the probed output file.
 */
package com.velnovex.geshi.activities.video;

import static com.velnovex.geshi.MediaFixtures.*;
import static com.velnovex.geshi.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.media.MediaMetadataRetriever;

import com.luck.picture.lib.entity.LocalMedia;

import com.velnovex.geshi.constant.Constant;
import com.velnovex.geshi.database.Work;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class VideoCoverActivityTest {
    /**
     * A fresh folder for each test holds the cover picture and, in the first test, the source
     * video.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private File cover;

    /**
     * Runs before every test, so each test gets its own new cover picture.
     */
    @Before
    public void setUp() throws Exception {
        reset();
        grantStorage();
        // a picture of another size than the video
        cover = ffmpeg(tmp.newFile("cover.jpg"), "-f", "lavfi", "-i", "color=c=red:size=320x200", "-frames:v", "1");
    }

    /** Taps the button, picks the cover picture in the album it opens, and returns the toast that follows. */
    private String startWithCover(VideoCoverActivity activity) {
        return toastAfter(() -> {
            try {
                // List.of is immutable, so the picked media is copied into an ArrayList before it
                // is handed to onResult.
                openAlbum(activity, activity.binding.btnCrop)
                        .onResult(new ArrayList<>(List.of(LocalMedia.generateLocalMedia(app(), cover.getAbsolutePath()))));
            } catch (ReflectiveOperationException e) {
                // Lets the lambda fail the test without declaring a checked exception.
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void threeSecondPictureIsPutBeforeTheVideoThenTheFreeUseIsSpent() throws Exception {
        File source = video(tmp.getRoot(), 2);
        // The shadow retriever only returns metadata that was added, so the size must be
        // registered before start.
        ShadowMediaMetadataRetriever.addMetadata(source.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "160");
        ShadowMediaMetadataRetriever.addMetadata(source.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "120");
        VideoCoverActivity activity = start(VideoCoverActivity.class, "视频封面", source);

        String toast = startWithCover(activity);
        Work work = works(VIDEO).get(0);
        assertEquals("处理成功并保存到" + work.getLocalSavePath(), toast);
        assertEquals("clip.mp4", work.getFileName());
        File out = new File(work.getLocalSavePath());
        Map<String, String> probe = probe(out);
        // The 160x120 output matches the video, not the 320x200 picture.
        assertEquals("h264 160x120", probe.get("video"));
        assertEquals("aac", probe.get("audio"));
        // The two-second clip plus the three-second picture gives 5.0, within 0.2.
        assertEquals(5.0, duration(out), 0.2);

        signIn(0);
        // The same activity run again after signIn(0) now gets the no-trials toast.
        assertEquals("已无试用次数，开通VIP无限使用", startWithCover(activity));
    }

    @Test
    public void aVideoAlreadyInTheSaveFolderIsKeptAndTheResultGetsItsOwnName() throws Exception {
        // The source sits in the save folder, so the result can't take its name.
        File source = video(new File(Constant.DEST_FILE_DIR), 2);
        ShadowMediaMetadataRetriever.addMetadata(source.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "160");
        ShadowMediaMetadataRetriever.addMetadata(source.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "120");
        VideoCoverActivity activity = start(VideoCoverActivity.class, "视频封面", source);

        assertFalse(startWithCover(activity).isEmpty());
        Work work = works(VIDEO).get(0);
        assertEquals("clip_cover.mp4", work.getFileName());
        // The source keeps its two seconds, so it was not overwritten.
        assertEquals(2.0, duration(source), 0.2);
        assertEquals(5.0, duration(new File(work.getLocalSavePath())), 0.2);
    }
}
