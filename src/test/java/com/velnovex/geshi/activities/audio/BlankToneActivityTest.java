/*
 * Drives the silence generator: a save at the starting length is refused, then a tap on the
 * seconds wheel picks 2 s, and the save writes a 2 s mp3 once before the sign-in prompt blocks
 * another.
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

import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;
import android.view.MotionEvent;
import com.contrarywind.view.WheelView;
import java.time.Duration;
import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class BlankToneActivityTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Before public void setUp() throws Exception { setUpAudio(); }

    @Test
    public void makesSilenceOfTheChosenLengthOnceThenTheGateStopsIt() throws Exception {
        BlankToneActivity activity = Robolectric.buildActivity(BlankToneActivity.class).setup().get();
        // With no length chosen yet, the save is refused by the minimum-length toast.
        activity.binding.btnSave.performClick();
        assertEquals("空白音需大于1秒", nextToast());

        WheelView seconds = activity.binding.secondWheelView;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) { // tap two rows below the centre
            // Down and up at the same point with no time between them form a tap, not a drag, at
            // 90 % of the wheel's height.
            seconds.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, seconds.getWidth() / 2f, seconds.getHeight() * 0.9f, 0));
        }
        // Five rounds of 100 ms of main-looper time, each followed by computeScroll, let the
        // wheel's scroll run to rest before its value is read.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            seconds.computeScroll();
        }
        assertEquals(2, activity.second);
        activity.binding.btnSave.performClick();
        File out = new File(awaitWork(AUDIO).getLocalSavePath());
        assertEquals("处理成功并保存到个人中心", nextToast());
        // The name carries the chosen length as 0 minutes 2 seconds.
        assertTrue(out.getName().endsWith("_空白音0分2秒0.mp3"));
        assertEquals(2, duration(out), 0.1);

        activity.binding.btnSave.performClick();
        assertEquals("请先登录", nextToast());
        assertEquals(1, works(AUDIO).size());
    }
}
