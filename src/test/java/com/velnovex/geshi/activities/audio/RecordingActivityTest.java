/*
 * Records from a simulated microphone that ShadowAudioRecord reads in real time, then checks the
 * wav that the recording screen saves. The helper record() opens a fresh screen, records for about
 * a second, pauses and completes. One test also checks that an empty music pick is refused and
 * that a second recording is blocked. The other test leaves mid-take and records again, which
 * shows that the shared RecordHelper got back to idle.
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
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.content.Intent;
import com.velnovex.geshi.activities.common.AudioPickActivity;
import com.velnovex.geshi.model.LocalMediaBean;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import java.util.ArrayList;
import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class RecordingActivityTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Before public void setUp() throws Exception { setUpAudio(); }

    /** The microphone: a 440 Hz tone delivered in real time. */
    private static final ShadowAudioRecord.AudioRecordSource MICROPHONE = new ShadowAudioRecord.AudioRecordSource() {
        // The sample counter is kept across reads, so the sine continues without a phase jump
        // between buffers.
        private long sample;

        @Override
        public int readInByteArray(byte[] buffer, int offset, int size, boolean blocking) {
            // Each sample takes two bytes, and an odd trailing byte is left unwritten.
            for (int i = 0; i + 1 < size; i += 2, sample++) {
                // A 440 Hz sine at 16000 samples per second, peaking at 8000 of the 32767 that a
                // 16-bit sample allows, written low byte first.
                short v = (short) (8000 * Math.sin(2 * Math.PI * 440 * sample / 16000));
                buffer[offset + i] = (byte) v;
                buffer[offset + i + 1] = (byte) (v >> 8);
            }
            try {
                // 16000 two-byte samples a second make 32000 bytes, or 32 per millisecond, so a
                // 3200-byte read sleeps 100 ms, matching the audio it returns.
                Thread.sleep(size / 32);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return size;
        }
    };

    private RecordingActivity record() throws Exception {
        RecordingActivity activity = Robolectric.buildActivity(RecordingActivity.class).setup().get();
        // without background music the player has no source: as on a device, start() only reports an error
        shadowOf(activity.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        activity.binding.ivRecording.performClick();
        // Recording runs on wall-clock time because the source sleeps, so the test waits a real
        // second.
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
        activity.binding.ivRecording.performClick();
        assertEquals("暂停中", activity.binding.tvRecordStatus.getText().toString());
        activity.binding.ivComplete.performClick();
        return activity;
    }

    @Test
    public void recordsTheMicrophoneToAWavOnceThenTheGateStopsIt() throws Exception {
        ShadowAudioRecord.setSource(MICROPHONE);
        RecordingActivity activity = Robolectric.buildActivity(RecordingActivity.class).setup().get();
        activity.binding.tvSelMusic.performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(AudioPickActivity.class.getName(), pick.getComponent().getClassName());
        // An empty list under data_back stands for a pick with nothing chosen.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("data_back", new ArrayList<LocalMediaBean>()));
        assertEquals("请至少选择一个音频文件", nextToast());

        activity = record();
        File out = new File(awaitWork(AUDIO).getLocalSavePath());
        assertEquals("处理成功并保存到首页-文件下", nextToast());
        assertTrue(activity.isFinishing());
        assertTrue(out.getName().endsWith("_录音配音.wav"));
        // 16 kHz mono, the rate the microphone source's sine assumes.
        assertEquals("16000", probe(out).get("audio.sample_rate"));
        assertEquals("1", probe(out).get("audio.channels"));
        assertEquals(1, duration(out), 0.5);

        // A second take is blocked at saving: the sign-in prompt appears and there is still one
        // work.
        record();
        assertEquals("请先登录", nextToast());
        assertEquals(1, works(AUDIO).size());
    }

    @Test
    public void leavingWhileRecordingFreesTheRecorderForTheNextTake() throws Exception {
        ShadowAudioRecord.setSource(MICROPHONE);
        ActivityController<RecordingActivity> left = Robolectric.buildActivity(RecordingActivity.class).setup();
        shadowOf(left.get().mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        left.get().binding.ivRecording.performClick();
        // The screen is torn down while the recorder is still running.
        left.pause().stop().destroy();
        // RecordHelper is a single shared instance, so the next screen can only record once it is
        // back to IDLE.
        waitFor(() -> RecordHelper.getInstance().getState() == RecordHelper.RecordState.IDLE);

        record();
        // A full take of about 1 s shows the freed recorder works again.
        assertEquals(1, duration(new File(awaitWork(AUDIO).getLocalSavePath())), 0.5);
    }
}
