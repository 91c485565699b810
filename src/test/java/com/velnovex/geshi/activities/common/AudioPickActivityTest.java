/*
 * Drives AudioPickActivity under Robolectric against the two audio files that setUp creates in a
 * temporary folder. It checks the listed rows and the refusal of an empty confirm. It checks the
 * hand-off of a choice, either to a target Intent or back as the activity result, and filtering
 * from the search box. It checks that a second page arrives as inserted rows. Each test builds the
 * screen from an Intent whose extras set the target and the selection limit, then taps rows and
 * the right navigation button. It then reads what the shadow activity recorded.
 */
package com.velnovex.geshi.activities.common;

import static com.velnovex.geshi.MediaFixtures.*;
import static com.velnovex.geshi.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.velnovex.geshi.activities.audio.AudioSplicingActivity;
import com.velnovex.geshi.model.LocalMediaBean;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AudioPickActivityTest {
    /**
     * A new folder per test holds the audio files; the first test checks that every picked path
     * lies under this root.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Before public void setUp() throws Exception {
        // setUpAudio runs before the inserts, and the tests expect exactly the two rows inserted
        // next to be listed.
        setUpAudio();
        // a.mp3 is the name the search test types, and b.wav is the file that search must filter
        // out.
        insert(tone(tmp.newFile("a.mp3"), 1.5, 1));
        insert(tone(tmp.newFile("b.wav"), 2, 2));
    }

    @Test
    public void listsTheStoredAudioRefusesAnEmptyChoiceAndHandsTwoOnToItsTarget() throws Exception {
        // With a target Intent set, confirming starts that target instead of returning a result; a
        // limit of 10 leaves room for both rows.
        Intent intent = new Intent(app(), AudioPickActivity.class)
                .putExtra("intent_audio_pick_target", new Intent(app(), AudioSplicingActivity.class))
                .putExtra("intent_audio_pick_max_sel_count", 10);
        // setup() runs create through resume and visible, so the list is filled before the count
        // is read.
        AudioPickActivity activity = Robolectric.buildActivity(AudioPickActivity.class, intent).setup().get();
        assertEquals(2, activity.binding.rvAudio.getAdapter().getItemCount());
        // Confirming with nothing ticked must only toast; nextToast waits for that toast and then
        // clears it.
        activity.binding.navigation.btnRight.performClick();
        assertEquals("请至少选择一个文件", nextToast());

        // row() lays the list out first, so the holders for both positions exist before they are
        // tapped.
        row(activity.binding.rvAudio, 0).performClick();
        row(activity.binding.rvAudio, 1).performClick();
        activity.binding.navigation.btnRight.performClick();
        // This pops the intent the confirm started, which is the target Intent with the picked
        // items added as a parcelable list.
        Intent target = shadowOf(activity).getNextStartedActivity();
        assertEquals(AudioSplicingActivity.class.getName(), target.getComponent().getClassName());
        ArrayList<LocalMediaBean> picked = target.getParcelableArrayListExtra("intent_audio_pick_result_data");
        assertEquals(2, picked.size());
        for (LocalMediaBean bean : picked) {
            // Each bean carries a MediaStore content Uri as its real path and the file under the
            // temporary folder as its path.
            assertTrue(bean.getRealPath().startsWith("content://media/external/audio/media/"));
            assertTrue(bean.getPath().startsWith(tmp.getRoot().getPath()));
        }
    }

    @Test
    public void returnsTheChoiceAsDataBackWithoutATarget() throws Exception {
        // With no target extra, the choice comes back through the activity result and the screen
        // finishes.
        Intent intent = new Intent(app(), AudioPickActivity.class)
                .putExtra("intent_audio_pick_max_sel_count", 1);
        AudioPickActivity activity = Robolectric.buildActivity(AudioPickActivity.class, intent).setup().get();
        // Only row 1 is ticked, within the limit of 1, so exactly one bean is expected back under
        // data_back.
        row(activity.binding.rvAudio, 1).performClick();
        activity.binding.navigation.btnRight.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ArrayList<LocalMediaBean> back = shadowOf(activity).getResultIntent().getParcelableArrayListExtra("data_back");
        assertEquals(1, back.size());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void typingANameListsOnlyTheMatchingAudio() {
        // Even with no extras at all, the screen still lists both files.
        AudioPickActivity activity = Robolectric.buildActivity(AudioPickActivity.class,
                new Intent(app(), AudioPickActivity.class)).setup().get();
        // Filtering follows the text as it changes, with no confirm step; clearing the text brings
        // back the full list.
        activity.binding.etSearch.setText("a.mp3");
        assertEquals(1, activity.binding.rvAudio.getAdapter().getItemCount());
        activity.binding.etSearch.setText("");
        assertEquals(2, activity.binding.rvAudio.getAdapter().getItemCount());
    }

    @Test
    public void aFurtherPageIsAddedAsNewRows() {
        // Only create() runs here, so PAGE_SIZE can be set before the later lifecycle steps load
        // the first page.
        ActivityController<AudioPickActivity> screen = Robolectric.buildActivity(AudioPickActivity.class,
                new Intent(app(), AudioPickActivity.class)).create();
        // A page size of 1 makes the first load show one row and leaves the second file for
        // loadMoreMediaData.
        screen.get().PAGE_SIZE = 1;
        AudioPickActivity activity = screen.start().postCreate(null).resume().visible().get();
        RecyclerView rv = activity.binding.rvAudio;
        assertEquals(1, rv.getAdapter().getItemCount());
        List<String> told = new ArrayList<>();
        // The observer records only insert and change notifications, so the assertion below proves
        // the new row arrives as a single insertion at position 1, not as a change of the existing
        // rows.
        rv.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onItemRangeInserted(int start, int count) { told.add("inserted " + start + "+" + count); }
            @Override public void onItemRangeChanged(int start, int count) { told.add("changed " + start + "+" + count); }
        });
        // The assertion follows with no waiting, so the observer must have been told by the time
        // this returns.
        activity.loadMoreMediaData();
        assertEquals(List.of("inserted 1+1"), told);
        // Two laid-out children show that the inserted row is bound and placed, not only counted.
        assertEquals(2, layout(rv).getChildCount());
    }
}
