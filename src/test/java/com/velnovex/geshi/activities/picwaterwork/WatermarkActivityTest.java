package com.velnovex.geshi.activities.picwaterwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import com.hjq.permissions.Permission;
import com.velnovex.geshi.ImageJobs;
import com.velnovex.geshi.TestSupport;
import com.velnovex.geshi.activities.common.ImagePreviewActivity;
import com.velnovex.geshi.database.Work;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatermarkActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        TestSupport.resetDatabase();
        ImageJobs.signInWithoutVip();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.Group.STORAGE);
        // Robolectric's own media provider refuses the "image/*" type utilcode gives the album copy.
        Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
    }

    /** The system album: each inserted image is a file of the test's folder. */
    public static class Album extends ContentProvider {
        final List<File> files = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            files.add(new File(getContext().getCacheDir(), "album_" + files.size()));
            return ContentUris.withAppendedId(uri, files.size() - 1);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(files.get((int) ContentUris.parseId(uri)), ParcelFileDescriptor.parseMode(mode) | ParcelFileDescriptor.MODE_CREATE);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 1;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void picksAnImageAddsATextWatermarkAndSavesOnceThenTheGateStopsIt() throws Exception {
        File src = ImageJobs.image(tmp.getRoot(), "a.jpg", 120, 80, Color.WHITE, false);
        File notImage = tmp.newFile("b.jpg");
        Files.write(notImage.toPath(), "text".getBytes());
        WatermarkActivity picker = Robolectric.buildActivity(WatermarkActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(picker);
        picker.binding.llSelectPic.performClick();
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notImage)));
        assertEquals("无法读取图片", ImageJobs.toast());
        picker.binding.llSelectPic.performClick();
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(src)));
        Intent edit = shadow.getNextStartedActivity();
        assertEquals(src.getPath(), edit.getStringExtra("intentWatermarkPath"));

        WatermarkEditActivity act = Robolectric.buildActivity(WatermarkEditActivity.class, edit).setup().get();
        act.binding.includeText.ivCompTextInput.performClick();
        assertEquals("请输入文字", ImageJobs.toast());
        act.binding.includeText.etContent.setText("水印");
        act.binding.includeText.ivCompTextInput.performClick();
        act.binding.tvSave.performClick();
        ImageJobs.waitFor(() -> !ImageJobs.picWorks().isEmpty());
        assertEquals("已保存到相册", ImageJobs.toast());
        Work work = ImageJobs.picWorks().get(0);
        assertEquals(2, work.getFileType());
        assertTrue(work.getLocalSavePath().endsWith("_图片水印.jpg"));
        assertEquals("image/jpeg", ImageJobs.bounds(work.getLocalSavePath()).outMimeType);
        assertNotNull(BitmapFactory.decodeFile(work.getLocalSavePath()));
        assertTrue(act.isFinishing());
        assertEquals(ImagePreviewActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());

        WatermarkEditActivity again = Robolectric.buildActivity(WatermarkEditActivity.class, edit).setup().get();
        again.binding.tvSave.performClick();
        ImageJobs.waitFor(() -> "已无试用次数，开通VIP无限使用".equals(ImageJobs.toast()));
        assertEquals(1, ImageJobs.picWorks().size());
    }
}
