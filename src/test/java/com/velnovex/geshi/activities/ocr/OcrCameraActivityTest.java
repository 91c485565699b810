/*
 * Runs the OCR flow under Robolectric: a picture from the album, or a camera shot, goes from
 * OcrCameraActivity to OcrResultActivity. The result screen's text is stored as an OcrRecordBean,
 * and the one free use is then spent. setUp gives a new install, a ServerProcess started from
 * ocr.py for the aip.baidubce.com host, and storage access; tearDown closes the server. Album
 * picks reach the screen through the listener that openAlbum returns. Camera shots are pushed
 * through CameraView's own callback dispatcher, because no real picker or camera runs.
 */
package com.velnovex.geshi.activities.ocr;

import static com.velnovex.geshi.MediaFixtures.words;
import static com.velnovex.geshi.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huoyubai.pdfzj.R;
import com.luck.picture.lib.entity.LocalMedia;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.PictureFormat;
import com.otaliastudios.cameraview.filters.AutoFixFilter;
import com.otaliastudios.cameraview.size.Size;
import com.velnovex.geshi.ServerProcess;
import com.velnovex.geshi.constant.FileConstant;
import com.velnovex.geshi.database.AppDatabase;
import com.velnovex.geshi.database.OcrRecordBean;
import com.velnovex.geshi.utils.NewVipUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Native graphics makes bitmap decoding and drawing work on real pixels for the fixture pictures.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OcrCameraActivityTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Started in setUp and closed in tearDown, so each test has its own server.
     */
    private ServerProcess server;

    @Before
    public void setUp() throws Exception {
        // reset must come first: it empties the database and the stored flags that the first test
        // ends by checking.
        reset();
        server = new ServerProcess("ocr.py", "aip.baidubce.com");
        // Storage access is granted before any screen opens; the call also creates the works
        // folder.
        grantStorage();
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void anAlbumPictureIsRecognisedSavedAndListedThenTheFreeUseIsSpent() throws Exception {
        // words() fills the file with the picture whose recognised text the assertions below
        // expect.
        File image = words(tmp.newFile("words.png"));
        OcrCameraActivity camera = Robolectric.buildActivity(OcrCameraActivity.class).setup().get();
        // English, chosen from the language menu, goes on with the picture.
        camera.binding.ivLanguage.performClick();
        idle();
        // find searches the activity's decor view from the last child backwards, so the newest
        // content, here the language menu, is found first.
        ListView menu = find(camera.getWindow().getDecorView(), ListView.class, null);
        // Position 1 is the value that the result intent must carry as value_language_index.
        menu.performItemClick(find(menu, TextView.class, "英语"), 1, 1);
        // The captured listener receives the file as if it had been picked, after the language
        // choice, so that the index travels with it.
        openAlbum(camera, camera.binding.ivAlbum).onResult(new ArrayList<>(List.of(LocalMedia.generateLocalMedia(app(), image.getAbsolutePath()))));

        // The camera screen starts the result screen itself, passing the image path and the
        // language index as extras.
        Intent toResult = shadowOf(camera).getNextStartedActivity();
        assertEquals(image.getAbsolutePath(), toResult.getStringExtra("value_img_path"));
        assertEquals(1, toResult.getIntExtra("value_language_index", 0));
        // Built from that intent, the result screen starts recognition by itself; waitFor keeps
        // the looper running until the success toast shows.
        OcrResultActivity result = Robolectric.buildActivity(OcrResultActivity.class, toResult).setup().get();
        waitFor(() -> "识别成功!".equals(toast()));
        // The recognised text ends in a newline, and the same string is both shown and stored.
        assertEquals("HELLO 2026\n", result.binding.etContent.getText().toString());
        List<OcrRecordBean> records = AppDatabase.getInstance(app()).ocrRecordBeanDao().getBeanList();
        assertEquals(1, records.size());
        assertEquals("HELLO 2026\n", records.get(0).getResult());
        assertEquals(image.getAbsolutePath(), records.get(0).getImgPath());
        // Reading true right after one successful recognition shows that the free use has been
        // spent.
        assertTrue(NewVipUtil.isUseScanOcr());

        result.binding.tvRecord.performClick();
        // Building the record list from the started intent does what the system would do on the
        // tap.
        OcrRecordActivity list = Robolectric.buildActivity(OcrRecordActivity.class, shadowOf(result).getNextStartedActivity()).setup().get();
        // A hidden llEmpty means the list found the one record.
        assertEquals(View.GONE, list.binding.llEmpty.getVisibility());
        RecyclerView rv = list.binding.rvOcrResult;
        // layout gives the list a size, so that child 0 exists for the title lookup and the tap.
        layout(rv);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("HELLO 2026\n", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_ocr_title)).getText().toString());
        rv.getChildAt(0).performClick();
        Intent reopen = shadowOf(list).getNextStartedActivity();
        // Equal add times show that the tapped row reopens the stored record; the list screen
        // finishes behind it.
        assertEquals(records.get(0).getAddTime(), ((OcrRecordBean) reopen.getSerializableExtra("value_ocr_result_bean")).getAddTime());
        assertTrue(list.isFinishing());

        // The free use is spent: logged out, the album sends to login; logged in without VIP, the VIP toast.
        camera.binding.ivAlbum.performClick();
        // No user is signed in after reset, so the album tap toasts and starts the login screen
        // instead of the picker.
        assertEquals("请先登录", toast());
        assertEquals("com.velnovex.geshi.activities.mine.LoginActivity", shadowOf(camera).getNextStartedActivity().getComponent().getClassName());
        // Signed in at VIP level 0 with the free use gone, the tap only toasts and starts nothing.
        signIn(0);
        camera.binding.ivAlbum.performClick();
        assertEquals("已无试用次数，开通VIP无限使用", toast());
        assertNull(shadowOf(camera).getNextStartedActivity());
    }

    @Test
    public void theCameraPathAsksForItsPermissionAndHandsTheShotOn() throws Exception {
        // No camera permission is granted in this test, so the permission overlay shows and the
        // shutter button only toasts.
        OcrCameraActivity camera = Robolectric.buildActivity(OcrCameraActivity.class).setup().get();
        CameraView view = camera.binding.cameraView;
        assertEquals(View.VISIBLE, camera.binding.rlPermissionRequest.getVisibility());
        camera.binding.ivCamera.performClick();
        assertEquals("请先点击上方授予拍摄权限后再使用本功能!", toast());
        // A cancelled album pick comes back through the same listener and is answered with a
        // toast.
        openAlbum(camera, camera.binding.ivAlbum).onCancel();
        assertEquals("取消选择", toast());

        // Each tap on the flash button switches between TORCH and OFF.
        camera.binding.ivCameraFlash.performClick();
        assertEquals(Flash.TORCH, view.getFlash());
        camera.binding.ivCameraFlash.performClick();
        assertEquals(Flash.OFF, view.getFlash());
        camera.binding.ivFilter.performClick();
        // The filter popup's list, in which row 1 is expected to apply an AutoFixFilter to the
        // view.
        RecyclerView filters = camera.commonPopupWindow.getContentView().findViewById(R.id.rv_camera_filter);
        layout(filters).getChildAt(1).performClick();
        assertTrue(view.getFilter() instanceof AutoFixFilter);

        // No camera opens under Robolectric: the shot is handed to the view's listeners as its engine would hand it.
        byte[] jpeg = Files.readAllBytes(words(tmp.newFile("shot.jpg")).toPath());
        // PictureResult.Stub's constructor is not public; the stub is filled with the JPEG bytes,
        // format and size that an engine would pass on.
        Constructor<PictureResult.Stub> make = PictureResult.Stub.class.getDeclaredConstructor();
        make.setAccessible(true);
        PictureResult.Stub stub = make.newInstance();
        stub.data = jpeg;
        stub.format = PictureFormat.JPEG;
        stub.size = new Size(640, 200);
        // mCameraCallbacks is CameraView's private dispatcher; calling dispatchOnPictureTaken on
        // it delivers the stub to the screen's listener like a real capture.
        Field callbacks = CameraView.class.getDeclaredField("mCameraCallbacks");
        callbacks.setAccessible(true);
        Object cb = callbacks.get(view);
        java.lang.reflect.Method dispatch = cb.getClass().getMethod("dispatchOnPictureTaken", PictureResult.Stub.class);
        dispatch.setAccessible(true);
        dispatch.invoke(cb, stub);
        Intent[] next = new Intent[1];
        // The one-element array keeps the intent last popped, for the checks after waitFor; the
        // hasExtra test skips any started intent without an image path.
        waitFor(() -> (next[0] = shadowOf(camera).getNextStartedActivity()) != null && next[0].hasExtra("value_img_path"));
        // The shot is saved under the fixed name ocr_temp.jpg in the camera save folder.
        File saved = new File(FileConstant.CAMERA_SAVE_FOLDER, "ocr_temp.jpg");
        assertEquals(saved.getAbsolutePath(), next[0].getStringExtra("value_img_path"));
        // Byte equality shows that the JPEG is written as received, not decoded and encoded again.
        assertTrue(java.util.Arrays.equals(jpeg, Files.readAllBytes(saved.toPath())));
    }
}
