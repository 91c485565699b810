package com.velnovex.geshi.activities;

import static com.velnovex.geshi.MediaFixtures.*;
import static com.velnovex.geshi.TestSupport.grantStorage;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreVideoActivityTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /** Taps the tile, picks a video in the album it opens, and names the screen then started with its title. */
    private static String opens(MoreVideoActivity activity, View tile, Photo video) throws Exception {
        tile.performClick();
        Intent next = album(activity, video);
        String title = next.getStringExtra("param_title");
        return next.getComponent().getShortClassName().replaceAll(".*\\.", "") + (title == null ? "" : " " + title);
    }

    @Test
    public void eachTileOpensItsOwnJob() throws Exception {
        grantStorage();
        Photo video = photo(video(tmp.getRoot(), 1));
        MoreVideoActivity activity = Robolectric.buildActivity(MoreVideoActivity.class).setup().get();
        assertEquals("VideoFormatChangeActivity 视频格式转换", opens(activity, activity.binding.llVideoFormat, video));
        assertEquals("VideoCompressActivity 视频压缩", opens(activity, activity.binding.llVideoCompress, video));
        assertEquals("VideoAddWatermarkActivity 视频加水印", opens(activity, activity.binding.llVideoAddWatermark, video));
        assertEquals("VideoChangeSpeedActivity 视频调速", opens(activity, activity.binding.llVideoSpeed, video));
        assertEquals("VideoToGifActivity 视频转GIF", opens(activity, activity.binding.llVideoToGif, video));
        assertEquals("VideoReverseActivity 视频倒放", opens(activity, activity.binding.llVideoReverse, video));
        assertEquals("ExtractM3U8Activity", opens(activity, activity.binding.llM3u8Extract, video));
    }
}
