/*
 * Checks the long-image splicing screen. With no pictures it refuses. With two pictures it writes
 * one image that stacks both, each scaled to the output width. A second attempt after the one free
 * use is blocked. The success toast carries the saved path, which is parsed to check the file's
 * dimensions.
 */
package com.velnovex.geshi.activities.splicing;

import static com.velnovex.geshi.MediaFixtures.*;
import static com.velnovex.geshi.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.huoyubai.pdfzj.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplicingActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        reset();
        signIn(0);
    }

    @Test
    public void stacksTwoPicturesIntoOneLongImageOnceThenTheGateStopsIt() throws Exception {
        SplicingActivity act = Robolectric.buildActivity(SplicingActivity.class).setup().get();
        act.binding.tvSplicing.performClick();
        // With no pictures in the list, the minimum-count toast appears and no popup is needed.
        assertEquals("拼接的图片不得少于2张", toast());

        // What the picker's result does: the chosen paths go into the list and the grid is rebuilt.
        act.picPathList.add(image(tmp.getRoot(), "a.jpg", 160, 100, Color.RED, false).getPath());
        act.picPathList.add(image(tmp.getRoot(), "b.jpg", 160, 200, Color.GREEN, false).getPath());
        act.initAdapter();
        act.binding.tvSplicing.performClick();
        // The splice only starts from the confirm button in the popup that tvSplicing opened.
        act.commonPopupWindow.getContentView().findViewById(R.id.tv_start_splicing).performClick();

        String toast = toast();
        String prefix = "图片制作成功，已保存至：";
        assertTrue(toast, toast.startsWith(prefix));
        // The saved path is whatever follows the fixed prefix of the success toast.
        String path = toast.substring(prefix.length());
        assertTrue(path.contains("/长图分享/长图_"));
        int width = act.picSplicingUtils.longPictureWidth;
        BitmapFactory.Options o = bounds(path);
        assertEquals(width, o.outWidth);
        // Each picture is scaled to the output width using integer division. With a width of 1080:
        // 1080*100/160 = 675 and 1080*200/160 = 1350, so the height is 2025.
        assertEquals(width * 100 / 160 + width * 200 / 160, o.outHeight);

        // signIn(0) allowed one splice, so the same two-step start now only raises the
        // trial-exhausted toast.
        act.binding.tvSplicing.performClick();
        act.commonPopupWindow.getContentView().findViewById(R.id.tv_start_splicing).performClick();
        assertEquals("已无试用次数，开通VIP无限使用", toast());
    }
}
