/*
 * Tests AudioCompressActivity on a 2 s, 192 kbps sine MP3 made with ffmpeg, inserted as media and
 * handed to the screen. The first save re-encodes at four fifths of the read bitrate and stores
 * one audio work. The second save is refused with a login prompt and adds no work.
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
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import com.velnovex.geshi.model.LocalMediaBean;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AudioCompressActivityTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Before public void setUp() throws Exception { setUpAudio(); }

    @Test
    public void reencodesAtFourFifthsOfTheBitrateOnceThenTheGateStopsIt() throws Exception {
        File src = ffmpeg(tmp.newFile("song.mp3"), "-f", "lavfi", "-i", "sine=f=440:d=2", "-b:a", "192k");
        LocalMediaBean bean = insert(src);
        // The shadowed retriever returns only metadata registered for a data source, so the 192000
        // bitrate the screen reads is set here for the bean's path.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app(),
                Uri.parse(bean.getRealPath())), MediaMetadataRetriever.METADATA_KEY_BITRATE, "192000");
        AudioCompressActivity activity = Robolectric.buildActivity(AudioCompressActivity.class,
                picked(AudioCompressActivity.class, bean)).setup().get();
        activity.binding.btnSave.performClick();
        File out = new File(awaitWork(AUDIO).getLocalSavePath());
        assertEquals("处理成功!您可在已制作的音频作品中查看", nextToast());
        assertTrue(out.getName().endsWith("_音频压缩.mp3"));
        // 192 × 4/5 = 153.6 kbps; integer division gives 153, and 8 kbps of slack covers encoder
        // rounding.
        assertEquals(153, Integer.parseInt(probe(out).get("audio.bit_rate")) / 1000, 8);
        assertEquals(2, duration(out), 0.1);

        // The second save is stopped by the login gate, so the work count stays at one.
        activity.binding.btnSave.performClick();
        assertEquals("请先登录", nextToast());
        assertEquals(1, works(AUDIO).size());
    }
}
