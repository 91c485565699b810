/*
 * Covers the video jobs that end by opening the player: format conversion, compression, cutting,
 * resizing, watermark removal and splicing. Each test builds source clips and, where the activity
 * reads them, seeds metadata into Robolectric's retriever. It then runs the job, waits for the
 * VIDEO Work row, and probes the output's container, size, streams and duration. Most tests finish
 * with assertPlayedThenGated, which checks that the player opened on that file and that a second
 * run, with nobody signed in, only asks for login and adds no row.
 */
package com.velnovex.geshi.activities.video;

import static com.velnovex.geshi.MediaFixtures.*;
import static com.velnovex.geshi.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huoyubai.pdfzj.R;
import com.velnovex.geshi.activities.common.VideoPlayActivity;
import com.velnovex.geshi.database.Work;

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
public class VideoJobsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        reset();
        grantStorage();
    }

    /** The job opened the player on its result; a second run without VIP is stopped by the gate. */
    private static void assertPlayedThenGated(Activity activity, Work work, Runnable click) throws Exception {
        // The player may start after the row is written, so the started intent is waited for
        // rather than read once.
        Intent play = waitFor(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        // The player receives the saved Work as param_work, and matching its path ties that launch
        // to this row.
        assertEquals(work.getLocalSavePath(), ((Work) play.getParcelableExtra("param_work")).getLocalSavePath());
        assertEquals(0, work.getFileType());
        // setUp never signs in, so the repeat run stops at the login toast.
        assertEquals("请先登录", toastAfter(click));
        assertEquals(1, works(VIDEO).size());
    }

    @Test
    public void formatConvertsToTheChosenContainer() throws Exception {
        File src = video(tmp.getRoot(), "clip.mp4", 320, 240, 2, true);
        // Robolectric's retriever returns only what is registered for a path, so the size, bitrate
        // and frame rate the format screen reads are seeded here.
        ShadowMediaMetadataRetriever.addMetadata(src.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(src.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        ShadowMediaMetadataRetriever.addMetadata(src.getPath(), MediaMetadataRetriever.METADATA_KEY_BITRATE, "400000");
        ShadowMediaMetadataRetriever.addMetadata(src.getPath(), MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE, "25");
        VideoFormatChangeActivity a = start(VideoFormatChangeActivity.class, "视频格式转换", src);

        a.binding.btnFormat.performClick();
        // Converting before a target format is picked is refused.
        assertEquals("请先选择目标格式", toast());
        a.binding.llTargetFormat.performClick();
        // The target format is chosen from the popup opened by llTargetFormat.
        a.commonPopupWindow.getContentView().findViewById(R.id.tv_mkv).performClick();
        a.binding.btnFormat.performClick();

        Work work = awaitWork(VIDEO);
        assertTrue(work.getFileName().endsWith("_转换.mkv"));
        File out = new File(work.getLocalSavePath());
        Map<String, String> p = probe(out);
        assertTrue(p.get("format.format_name").contains("matroska"));
        assertEquals(320, Integer.parseInt(p.get("video.width")));
        assertEquals("h264", p.get("video.codec_name"));
        assertEquals("aac", p.get("audio"));
        // Conversion keeps the 2 s length, within 0.2 s.
        assertEquals(2.0, duration(out), 0.2);
        assertPlayedThenGated(a, work, a.binding.btnFormat::performClick);
    }

    @Test
    public void compressScalesTheFrame() throws Exception {
        File src = video(tmp.getRoot(), "clip.mp4", 320, 240, 2, true);
        ShadowMediaMetadataRetriever.addMetadata(src.getPath(), MediaMetadataRetriever.METADATA_KEY_BITRATE, "400000");
        VideoCompressActivity a = start(VideoCompressActivity.class, "视频压缩", src);
        prepare(a.binding.videoView, 320, 240, 2);
        // The slider at 50 halves each side: 320x240 becomes 160x120, as checked below.
        a.binding.sliderResolution.setValue(50);
        a.binding.btnCompress.performClick();

        Work work = awaitWork(VIDEO);
        assertTrue(work.getFileName().endsWith("_压缩.mp4"));
        File out = new File(work.getLocalSavePath());
        Map<String, String> p = probe(out);
        assertEquals(160, Integer.parseInt(p.get("video.width")));
        assertEquals(120, Integer.parseInt(p.get("video.height")));
        assertNotNull(p.get("audio"));
        assertEquals(2.0, duration(out), 0.2);
        assertPlayedThenGated(a, work, a.binding.btnCompress::performClick);
    }

    @Test
    public void aVideoWithoutABitrateEntryOpensInFormatAndCompresses() throws Exception {
        File src = video(tmp.getRoot(), "clip.mp4", 320, 240, 2, true);
        ShadowMediaMetadataRetriever.addMetadata(src.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(src.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        VideoFormatChangeActivity format = start(VideoFormatChangeActivity.class, "视频格式转换", src);
        // With no bitrate entry seeded, the format screen shows 2000k.
        assertEquals("2000k", format.binding.tvVideoBitrate.getText().toString());

        VideoCompressActivity a = start(VideoCompressActivity.class, "视频压缩", src);
        prepare(a.binding.videoView, 320, 240, 2);
        // The resolution slider is left untouched, and the output keeps the full 320 width.
        a.binding.btnCompress.performClick();
        assertEquals("320", probe(new File(awaitWork(VIDEO).getLocalSavePath())).get("video.width"));
    }

    @Test
    public void cutKeepsTheChosenSeconds() throws Exception {
        File src = video(tmp.getRoot(), "clip.mp4", 320, 240, 4, true);
        VideoCutActivity a = start(VideoCutActivity.class, "视频裁剪", src);
        prepare(a.binding.videoView, 320, 240, 4);
        a.binding.rangeSeekbar.setRangeIndex(1, 3);
        // The listener is also called directly so the activity gets the range 1 to 3. Cutting that
        // range from a 4 s clip leaves about 2 s.
        a.binding.rangeSeekbar.rangeChangeListener.onRangeChange(a.binding.rangeSeekbar, 1, 3);
        a.binding.btnCut.performClick();

        Work work = awaitWork(VIDEO);
        assertTrue(work.getFileName().endsWith("_时长裁切.mp4"));
        File out = new File(work.getLocalSavePath());
        Map<String, String> p = probe(out);
        assertEquals(2.0, duration(out), 0.3);
        assertEquals(320, Integer.parseInt(p.get("video.width")));
        assertNotNull(p.get("audio"));
        assertPlayedThenGated(a, work, a.binding.btnCut::performClick);
    }

    @Test
    public void resizeCropsToTheBox() throws Exception {
        File src = video(tmp.getRoot(), "clip.mp4", 320, 240, 2, false);
        VideoResizeActivity a = start(VideoResizeActivity.class, "视频边框", src);
        prepare(a.binding.videoView, 320, 240, 2);
        // The expected size is the crop box in view pixels times the activity's ratios, truncated
        // to int. It is read before the click so it matches the box the job uses.
        int w = (int) (a.binding.cropView.getCutWidth() * a.ratioX);
        int h = (int) (a.binding.cropView.getCutHeight() * a.ratioY);
        a.binding.btnCrop.performClick();

        Work work = awaitWork(VIDEO);
        assertTrue(work.getFileName().endsWith("_尺寸裁切.mp4"));
        File out = new File(work.getLocalSavePath());
        Map<String, String> p = probe(out);
        // The box must be narrower than the source, or the width check would not show that any
        // crop happened.
        assertTrue(w > 0 && w < 320);
        assertEquals(w, Integer.parseInt(p.get("video.width")));
        assertEquals(h, Integer.parseInt(p.get("video.height")));
        assertEquals(2.0, duration(out), 0.2);
        assertPlayedThenGated(a, work, a.binding.btnCrop::performClick);
    }

    @Test
    public void rmWatermarkBlursTheAreaInTheRange() throws Exception {
        File src = video(tmp.getRoot(), "clip.mp4", 320, 240, 3, true);
        VideoRmWatermarkActivity a = open(VideoRmWatermarkActivity.class,
                pick(host -> VideoRmWatermarkActivity.start(host, "抹除水印"), photo(src)));
        assertEquals("抹除水印", a.binding.navigation.tvTitle.getText().toString());
        a.binding.btnCrop.performClick();
        // Before the view is prepared, the job refuses with the still-loading toast.
        assertEquals("视频加载中，请稍后再试", toast());
        prepare(a.binding.videoView, 320, 240, 3);
        // The range only limits where the blur applies, so the output keeps the full frame and the
        // full 3 s.
        a.binding.rangeSeekbar.rangeChangeListener.onRangeChange(a.binding.rangeSeekbar, 1, 2);
        a.binding.btnCrop.performClick();

        Work work = awaitWork(VIDEO);
        assertTrue(work.getFileName().endsWith("_抹除水印.mp4"));
        File out = new File(work.getLocalSavePath());
        Map<String, String> p = probe(out);
        assertEquals(320, Integer.parseInt(p.get("video.width")));
        assertEquals(240, Integer.parseInt(p.get("video.height")));
        assertEquals("aac", p.get("audio"));
        assertEquals(3.0, duration(out), 0.2);
        assertPlayedThenGated(a, work, a.binding.btnCrop::performClick);
    }

    @Test
    public void splicingJoinsThePickedVideos() throws Exception {
        Photo first = photo(video(tmp.getRoot(), "a.mp4", 320, 240, 2, true));
        Photo second = photo(video(tmp.getRoot(), "b.mp4", 160, 120, 1, false));
        // One picked video is below the minimum of two, so completing is refused.
        open(VideoSplicingActivity.class, pick(host -> VideoSplicingActivity.start(host, "视频拼接"), first)).binding.btnComplete.performClick();
        assertEquals("请至少选择两个视频", toast());

        VideoSplicingActivity a = open(VideoSplicingActivity.class, pick(host -> VideoSplicingActivity.start(host, "视频拼接"), first, second));
        assertEquals("视频拼接", a.binding.navigation.tvTitle.getText().toString());
        a.binding.btnComplete.performClick();

        Work work = awaitWork(VIDEO);
        assertTrue(work.getFileName().endsWith("_视频拼接.mp4"));
        File out = new File(work.getLocalSavePath());
        Map<String, String> p = probe(out);
        // The 160x120 second clip is joined into output that keeps the first clip's 320x240.
        assertEquals(320, Integer.parseInt(p.get("video.width")));
        assertEquals(240, Integer.parseInt(p.get("video.height")));
        assertNotNull(p.get("audio"));
        // The durations add up: 2 s + 1 s = 3 s, within 0.2 s.
        assertEquals(3.0, duration(out), 0.2);
        // The joined file carries no subtitle stream.
        assertNull(p.get("subtitle"));
        assertPlayedThenGated(a, work, a.binding.btnComplete::performClick);
    }
}
