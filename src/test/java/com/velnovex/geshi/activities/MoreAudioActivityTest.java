package com.velnovex.geshi.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.velnovex.geshi.activities.audio.AudioCompressActivity;
import com.velnovex.geshi.activities.audio.AudioReverseActivity;
import com.velnovex.geshi.activities.audio.AudioVolumeActivity;
import com.velnovex.geshi.activities.audio.BlankToneActivity;
import com.velnovex.geshi.activities.audio.EditCoverActivity;
import com.velnovex.geshi.activities.common.AudioPickActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreAudioActivityTest {

    @Test
    public void tilesOpenThePickerForTheirJobOrTheJobItself() {
        MoreAudioActivity activity = Robolectric.buildActivity(MoreAudioActivity.class).setup().get();
        View[] tiles = {activity.binding.llAudioReverse, activity.binding.llAudioCompress,
                activity.binding.llAudioVolume, activity.binding.llAudioCover};
        Class<?>[] jobs = {AudioReverseActivity.class, AudioCompressActivity.class, AudioVolumeActivity.class,
                EditCoverActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            tiles[i].performClick();
            Intent pick = shadowOf(activity).getNextStartedActivity();
            assertEquals(AudioPickActivity.class.getName(), pick.getComponent().getClassName());
            assertEquals(1, pick.getIntExtra("intent_audio_pick_max_sel_count", 0));
            Intent target = pick.getParcelableExtra("intent_audio_pick_target");
            assertEquals(jobs[i].getName(), target.getComponent().getClassName());
        }
        activity.binding.llAudioBlank.performClick();
        assertEquals(BlankToneActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
