/*
 * Runs the nine-grid cut flow for a signed-in user without membership. Saving before a picture is
 * picked is refused with a toast. A 90×120 picture then goes through the system picker and the
 * crop screen, and the square result is split into nine bitmaps. One save writes nine 30×30 files
 * into a single new folder under Pictures/cut in external storage, and a second save is stopped by
 * the trial gate toast.
 */
package com.velnovex.geshi.activities.crop;

import static com.velnovex.geshi.MediaFixtures.*;
import static com.velnovex.geshi.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;

import com.huoyubai.pdfzj.R;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImgCropActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        reset();
        signIn(0);
        // Granted before the activity starts, because the save below writes to external storage.
        grantStorage();
    }

    @Test
    public void cropsToASquareAndSavesNineTilesOnceThenTheGateStopsIt() throws Exception {
        // A 90-wide by 120-high picture becomes 90×90 once cropped to a square, and a
        // three-by-three split of that gives the 30×30 tiles checked below.
        File src = image(tmp.getRoot(), "a.jpg", 90, 120, Color.BLUE, false);
        ImgCropActivity act = Robolectric.buildActivity(ImgCropActivity.class).setup().get();
        act.binding.tvSavePic.performClick();
        assertEquals("请先选择图片", toast());

        act.binding.tvSelectPic.performClick();
        // The tv_nine entry of the popup picks the three-by-three split, which is why nine bitmaps
        // are expected.
        act.commonPopupWindow.getContentView().findViewById(R.id.tv_nine).performClick();
        ShadowActivity shadow = shadowOf(act);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Returning the picked file URI to the screen makes it start the crop screen for a result,
        // which is read next.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(src)));

        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        UCropActivity cropAct = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        // Confirming in the crop screen sets its result code and intent. That intent is handed
        // back to the cutting screen as if the user had returned.
        cropAct.btnConfirm.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cropAct).getResultCode());
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropAct).getResultIntent());
        assertEquals(9, act.lastDesBitmaps.size());

        act.binding.tvSavePic.performClick();
        waitFor(() -> "保存成功！请前往手机系统相册查看。".equals(toast()));
        File[] dirs = new File(Environment.getExternalStorageDirectory(), "Pictures/cut").listFiles();
        // One save creates exactly one folder, and that folder holds all nine tiles.
        assertEquals(1, dirs.length);
        File[] tiles = dirs[0].listFiles();
        assertEquals(9, tiles.length);
        for (File tile : tiles) {
            BitmapFactory.Options o = bounds(tile.getPath());
            assertEquals(30, o.outWidth);
            assertEquals(30, o.outHeight);
        }

        // The single free use was spent by the save above, so the same button now only shows the
        // gate toast.
        act.binding.tvSavePic.performClick();
        assertEquals("已无试用次数，开通VIP无限使用", toast());
    }
}
