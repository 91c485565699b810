/*
 * Tests MainActivity in four areas: the tab bar with exit on a second back press, storing a PDF
 * received through a VIEW intent, every tile on Home and on the More pages, and the
 * storage-permission path. Before each test, TestSupport state is reset and a ServerProcess is
 * built on account.py for api.example and pay-server.example. After each test that server is
 * closed. The helpers opens and walk turn a tile click into a short text, so a plain-text table of
 * tiles can be checked line by line, recursing into More pages. That text is the simple class name
 * plus the job title, the format pair or the pick limit.
 */
package com.velnovex.geshi.activities;

import static com.velnovex.geshi.TestSupport.toast;
import static com.velnovex.geshi.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.Menu;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.huoyubai.pdfzj.R;
import com.velnovex.geshi.ServerProcess;
import com.velnovex.geshi.TestSupport;
import com.velnovex.geshi.database.AppDatabase;
import com.velnovex.geshi.database.ScanDocFileBean;
import com.velnovex.geshi.fragment.FileFragment;
import com.velnovex.geshi.fragment.HomeFragment;
import com.velnovex.geshi.fragment.MeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Holds the PDF handed over by the VIEW intent; JUnit deletes it after each test.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private ServerProcess server;

    @Before
    public void startServer() throws Exception {
        TestSupport.reset();
        // A fresh server is built for every test and paired with close in stopServer, so no test
        // sees another test's server.
        server = new ServerProcess("account.py", "api.example", "pay-server.example");
    }

    @After
    public void stopServer() {
        server.close();
    }

    /**
     * Returns the tab on screen. It first idles the main looper, then takes the primary navigation
     * fragment of the host fragment in nav_host_fragment_activity_main.
     */
    private static Fragment shown(MainActivity main) {
        // Without idling, a tab switch made through setSelectedItemId would still be queued and
        // the previous tab would be returned.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void startsOnHomeWithThreeTabsAsksTheAccountServerAndExitsOnASecondBack() throws Exception {
        // A uuid the account server does not know, so the user refresh made at start should remove
        // it.
        SPUtils.getInstance("sp_name_login").put("key_user_uuid", "unknown-user");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Menu tabs = main.binding.navView.getMenu();
        // Joining the titles with spaces lets one assertion check all three tabs and their order.
        assertEquals("首页 文件 我的", tabs.getItem(0).getTitle() + " " + tabs.getItem(1).getTitle() + " " + tabs.getItem(2).getTitle());
        assertTrue(shown(main) instanceof HomeFragment);
        main.binding.navView.setSelectedItemId(R.id.navigation_file);
        FileFragment file = (FileFragment) shown(main);
        // The File tab holds a two-page pager, and index 1 is the image-file page.
        assertEquals(2, file.binding.vpSearch.getAdapter().getCount());
        assertEquals("图片文件", file.binding.vpSearch.getAdapter().getPageTitle(1));
        main.binding.navView.setSelectedItemId(R.id.navigation_me);
        assertTrue(shown(main) instanceof MeFragment);
        // the stand-in knows no such user, so the refresh at start signs the stored one out
        waitFor(() -> !SPUtils.getInstance("sp_name_login").contains("key_user_uuid"));
        // The null default passed here would come back if the key were absent, so an empty string
        // proves the refresh wrote the key.
        assertEquals("", SPUtils.getInstance().getString("key_watermark_url", null));
        main.binding.navView.setSelectedItemId(R.id.navigation_home);
        // Moving the clock 3 s ahead keeps the first press below from counting as a repeat of an
        // earlier one.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        main.onBackPressed();
        assertEquals("再按一次退出应用", toast());
        assertFalse(main.isFinishing());
        // No clock advance comes before this press, so it falls inside the double-back window and
        // finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void filesAPdfOpenedFromAnotherAppAsADocument() throws Exception {
        File pdf = tmp.newFile("合同.pdf");
        // A minimal PDF header and end marker give the file real content.
        Files.write(pdf.toPath(), "%PDF-1.4\n%%EOF\n".getBytes());
        // ACTION_VIEW with a file Uri plays another app handing over the PDF. setup runs the
        // start-up, so the intent is handled before the query below.
        Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.fromFile(pdf))).setup();
        // Reads the stored documents of kind format_pdf straight from AppDatabase. Exactly one row
        // means the file was saved once.
        List<ScanDocFileBean> docs = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).scanDocFileBeanDao().getBeanList("format_pdf");
        assertEquals(1, docs.size());
        assertEquals("合同.pdf", docs.get(0).getFileName());
        assertEquals("本地", docs.get(0).getFileSource());
        assertEquals(pdf.getPath(), docs.get(0).getFilePath());
    }

    /** Taps a tile and names what it opens: the job screen behind a picker, with its title, formats or count. */
    private String opens(Activity host, String tile) throws Exception {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // PictureSelector drops taps within 500 ms of the last
        // Tile names are turned into resource ids at run time, so the table can list them as text.
        // An unknown name gives no view and fails the test here.
        host.findViewById(host.getResources().getIdentifier(tile, "id", host.getPackageName())).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(host).getNextStartedActivity();
        // Reported when the click started no activity, for example when a permission request came
        // first.
        if (next == null) return "nothing";
        String more = "";
        // For the photo picker, the started screen is only an intermediate step; the job screen is
        // launched from the picker's result callback.
        if (next.getComponent().getClassName().equals(EasyPhotosActivity.class.getName())) {
            // pendingCallback is static (it is read with get(null)) and is reached by reflection,
            // so the test can hand it a pick without any UI.
            Field pending = EasyPhotosActivity.class.getDeclaredField("pendingCallback");
            pending.setAccessible(true);
            ArrayList<Photo> video = new ArrayList<>();
            // One mp4 entry is the pick handed to the callback.
            video.add(new Photo("v.mp4", Uri.fromFile(new File("/v.mp4")), "/v.mp4", 0, 160, 120, 1, 1000, "video/mp4"));
            ((SelectCallback) pending.get(null)).onResult(video, false);
            next = shadowOf(host).getNextStartedActivity();
            // The job screen is the activity started after the callback, and its title extra is
            // appended to the result.
            more = " " + next.getStringExtra("param_title");
        } else if (next.hasExtra("intent_audio_pick_target")) {
            more = " ≤" + next.getIntExtra("intent_audio_pick_max_sel_count", 0);
            next = next.getParcelableExtra("intent_audio_pick_target");
        } else if (next.hasExtra("intent_sel_doc_file_original_format")) {
            more = " " + next.getStringExtra("intent_sel_doc_file_original_format") + ">"
                    + next.getStringExtra("intent_sel_doc_file_target_format")
                    + (next.getBooleanExtra("intent_sel_doc_file_is_multiple", false) ? " multiple" : "");
        }
        // The regex strips everything up to the last dot, so "a.b.VideoCutActivity" gives
        // "VideoCutActivity".
        return next.getComponent().getClassName().replaceAll(".*\\.", "") + more;
    }

    /** Each line: a tile and what it opens; a tile opening a page of more tiles is followed by that page's lines. */
    private void walk(Activity host, List<String> lines) throws Exception {
        // The list is consumed from the front. An "end" line stops this page's loop but stays in
        // the list, and the caller that opened the page removes it.
        while (!lines.isEmpty() && !lines.get(0).startsWith("end")) {
            // A split limit of 2 keeps everything after the first space as one expectation,
            // including any spaces inside it.
            String[] tile = lines.remove(0).split(" ", 2);
            String opened = opens(host, tile[0]);
            // The tile id is the assertion message, so a failure names the tile.
            assertEquals(tile[0], tile[1], opened);
            // A result starting with More is a page of tiles. Its class is loaded by name from
            // this package, built as a new activity, and checked against the lines that follow.
            if (opened.startsWith("More")) {
                Class<?> page = Class.forName("com.velnovex.geshi.activities." + opened);
                walk(Robolectric.buildActivity(page.asSubclass(Activity.class)).setup().get(), lines);
                // Drops the sub-page's "end" line, then carries on with the outer page's tiles.
                lines.remove(0);
            }
        }
    }

    @Test
    public void eachHomeAndMorePageTileOpensItsScreen() throws Exception {
        // Storage is granted first, so tiles open their jobs instead of asking for permission.
        TestSupport.grantStorage();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Home tiles are listed in order, and each More line is followed by that page's tiles and
        // an "end". List.of is immutable, so the lines are copied into an ArrayList that walk can
        // remove from.
        walk(main, new ArrayList<>(List.of("""
                ll_audio_format AudioFormatActivity ≤1
                ll_audio_crop AudioEditActivity ≤1
                ll_audio_splicing AudioSplicingActivity ≤10
                ll_audio_mix AudioMixActivity ≤5
                ll_audio_extraction VideoExtractSoundActivity 视频提取音频
                ll_audio_separate AudioSeparateActivity ≤1
                ll_audio_recording RecordingActivity
                ll_audio_more MoreAudioActivity
                ll_audio_format AudioFormatActivity ≤1
                ll_audio_crop AudioEditActivity ≤1
                ll_audio_splicing AudioSplicingActivity ≤10
                ll_audio_mix AudioMixActivity ≤5
                ll_audio_extraction VideoExtractSoundActivity 视频提取音频
                ll_audio_separate AudioSeparateActivity ≤1
                ll_audio_recording RecordingActivity
                ll_audio_reverse AudioReverseActivity ≤1
                ll_audio_compress AudioCompressActivity ≤1
                ll_audio_volume AudioVolumeActivity ≤1
                ll_audio_cover EditCoverActivity ≤1
                ll_audio_blank BlankToneActivity
                end
                ll_video_format VideoFormatChangeActivity 视频格式转换
                ll_video_compress VideoCompressActivity 视频压缩
                ll_video_add_audio VideoAddMusicActivity 视频添加音频
                ll_video_rmwatermark VideoRmWatermarkActivity 抹除水印
                ll_video_crop VideoCutActivity 视频裁剪
                ll_video_resize VideoResizeActivity 视频边框
                ll_video_splicing VideoSplicingActivity 视频拼接
                ll_video_more MoreVideoActivity
                ll_video_format VideoFormatChangeActivity 视频格式转换
                ll_video_compress VideoCompressActivity 视频压缩
                ll_video_add_audio VideoAddMusicActivity 视频添加音频
                ll_video_rm_watermark VideoRmWatermarkActivity 抹除水印
                ll_video_crop VideoCutActivity 视频时长
                ll_video_resize VideoResizeActivity 视频边框
                ll_video_splicing VideoSplicingActivity 视频拼接
                ll_video_add_watermark VideoAddWatermarkActivity 视频加水印
                ll_video_speed VideoChangeSpeedActivity 视频调速
                ll_video_to_gif VideoToGifActivity 视频转GIF
                ll_video_reverse VideoReverseActivity 视频倒放
                ll_m3u8_extract ExtractM3U8Activity
                end
                ll_pdf_to_word SelDocFileActivity format_pdf>format_word
                ll_pdf_to_excel SelDocFileActivity format_pdf>format_excel
                ll_pdf_to_ppt SelDocFileActivity format_pdf>format_ppt
                ll_pdf_to_txt SelDocFileActivity format_pdf>format_txt
                ll_pdf_to_img SelDocFileActivity format_pdf>format_img
                ll_word_to_pdf SelDocFileActivity format_word>format_pdf
                ll_excel_to_pdf SelDocFileActivity format_excel>format_pdf
                ll_doc_more MoreDocActivity
                ll_pdf_to_word SelDocFileActivity format_pdf>format_word
                ll_pdf_to_excel SelDocFileActivity format_pdf>format_excel
                ll_pdf_to_ppt SelDocFileActivity format_pdf>format_ppt
                ll_pdf_to_txt SelDocFileActivity format_pdf>format_txt
                ll_pdf_to_pic SelDocFileActivity format_pdf>format_img
                ll_pdf_to_html SelDocFileActivity format_pdf>format_html
                ll_word_to_pdf SelDocFileActivity format_word>format_pdf
                ll_excel_to_pdf SelDocFileActivity format_excel>format_pdf
                ll_ppt_to_pdf SelDocFileActivity format_ppt>format_pdf
                ll_txt_to_pdf SelDocFileActivity format_txt>format_pdf
                ll_img_to_pdf PictureSelectorSupporterActivity
                ll_html_to_pdf SelDocFileActivity format_html>format_pdf
                ll_pdf_compress SelDocFileActivity format_pdf>format_pdf_compress
                ll_pdf_merge SelDocFileActivity format_pdf>format_pdf_merge multiple
                ll_pdf_splicing SelDocFileActivity format_pdf>format_pdf_splicing
                ll_pdf_img_extract SelDocFileActivity format_pdf>format_pdf_img_extract
                ll_pdf_encryption SelDocFileActivity format_pdf>format_pdf_encryption
                ll_pdf_decryption SelDocFileActivity format_pdf>format_pdf_decryption
                end
                ll_img_format PictureSelectorSupporterActivity
                ll_img_edit WatermarkActivity
                ll_img_to_pdf PictureSelectorSupporterActivity
                ll_img_compress PictureSelectorSupporterActivity
                ll_img_ocr OcrCameraActivity
                ll_img_crop ImgCropActivity
                ll_img_splicing SplicingActivity
                ll_img_qr_code QRCodeActivity""".split("\n"))));
    }

    @Test
    public void aVideoTileWithoutStorageAccessShowsTheCodesToast() throws Exception {
        // With storage denied, the tile click leads to a permission request instead of the job.
        TestSupport.denyStorage();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_video_format).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The request recorded by the shadow supplies the code and the permission names the
        // activity expects back.
        ShadowActivity.PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
        // Calling the callback directly with two DENIED results plays the user's refusal. The
        // array length matches two requested permissions.
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("请给予读写权限，否则功能将无法正常使用", toast());
        // denied with no rationale left to show: the app's settings page, no job
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        // granted there: the tile opens its job again
        TestSupport.grantStorage();
        // After granting, the same tile goes through opens, which also moves the clock past the
        // tap guard.
        assertEquals("VideoFormatChangeActivity 视频格式转换", opens(main, "ll_video_format"));
    }
}
