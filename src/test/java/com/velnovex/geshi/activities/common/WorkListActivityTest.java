/*
 * Drives the work list screen in Robolectric against the app's database. Two video rows are
 * inserted first. The older row is opened in the video player and renamed there, and the list must
 * show the new name after the activity is cycled through stop and restart. The screen's edit mode
 * is then exercised: deleting with nothing ticked gives a toast, select-all counts both rows, and
 * the long-pressed row is deleted from disk and database while the other row and its file remain.
 */
package com.velnovex.geshi.activities.common;

import static com.velnovex.geshi.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velnovex.geshi.database.AppDatabase;
import com.velnovex.geshi.database.Work;
import com.velnovex.geshi.widget.CenterDialog;
import com.velnovex.geshi.widget.CenterEditDialog;
import com.huoyubai.pdfzj.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class WorkListActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private AppDatabase db;

    @Before
    public void setUp() throws Exception {
        reset();
        db = AppDatabase.getInstance(app());
    }

    /**
     * Writes a real three-byte file into the temporary folder and stores a Work row for it with
     * file type 0, the type the list is opened with through param_work_type. The uid returned by
     * the insert is set on the object so later assertions can compare rows by id.
     */
    private Work addVideo(String name, long time) throws Exception {
        File file = tmp.newFile(name);
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        Work work = new Work(name, file.getPath(), time);
        work.setFileType(0);
        work.setUid(db.workDao().insertWork(work));
        return work;
    }

    @Test
    public void aWorkIsRenamedInItsPlayerAndDeletedInEditMode() throws Exception {
        addVideo("old.mp4", 1000L);
        Work kept = addVideo("kept.mp4", 2000L);
        Intent intent = new Intent(app(), WorkListActivity.class)
                .putExtra("param_title", "视频作品").putExtra("param_work_type", 0);
        ActivityController<WorkListActivity> controller = Robolectric.buildActivity(WorkListActivity.class, intent).setup();
        WorkListActivity list = controller.get();
        // The list fills asynchronously, so the test waits until both rows exist as RecyclerView
        // children before clicking one.
        waitFor(() -> layout(list.binding.rvWork).getChildCount() == 2);
        assertEquals("视频作品", list.binding.navigation.tvTitle.getText().toString());

        // play: the older work (second row) opens in the player, where it is renamed
        list.binding.rvWork.getChildAt(1).performClick();
        // Under Robolectric the click only records the started intent, so the player activity is
        // built by hand from that intent.
        Intent play = shadowOf(list).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, play).setup().get();
        player.binding.btnRename.performClick();
        CenterEditDialog rename = (CenterEditDialog) ShadowDialog.getLatestDialog();
        rename.binding.dialogEtText.setText("new");
        rename.binding.dialogBtOk.performClick();
        // The rename keeps the folder and the .mp4 extension, so typing "new" yields tmp/new.mp4.
        // Waiting for that file covers a rename that finishes asynchronously.
        File renamed = new File(tmp.getRoot(), "new.mp4");
        waitFor(renamed::exists);
        player.finish();
        // Cycling the list activity through pause, stop, restart and resume is what brings in the
        // new name. Index 1 is the older work in both the list and the video query, so rows come
        // newest first.
        controller.pause().stop().restart().start().resume();
        waitFor(() -> db.workDao().getWorkVideoList().get(1).getFileName().equals("new.mp4")
                && list.workList.get(1).getFileName().equals("new.mp4"));
        assertEquals(renamed.getPath(), list.workList.get(1).getLocalSavePath());

        // edit mode: deleting nothing is refused, then the long-pressed work is deleted
        list.binding.navigation.btnRight.performClick();
        assertEquals(View.VISIBLE, list.binding.llBot.getVisibility());
        list.binding.btnDel.performClick();
        // With edit mode on and no row ticked, delete shows a toast and opens no dialog.
        assertEquals("请至少选择一个作品文件", toast());
        list.binding.navigation.btnRight.performClick();
        // Layout runs again after the mode change so that the row at index 1 exists before it is
        // long-pressed.
        layout(list.binding.rvWork);
        list.binding.rvWork.getChildAt(1).performLongClick();
        list.binding.cbAll.performClick(); // select all, with one work already ticked
        list.binding.btnDel.performClick();
        CenterDialog all = (CenterDialog) ShadowDialog.getLatestDialog();
        // Select-all with one row already ticked still reports two files, so the ticked row is not
        // counted twice. The dismiss button then closes the dialog without deleting anything.
        assertEquals("请确认是否删除选择的2个文件", ((TextView) all.findViewById(R.id.dialog_tv_text)).getText().toString());
        all.findViewById(R.id.dialog_bt_dis).performClick();
        list.binding.rvWork.getChildAt(1).performLongClick();
        list.binding.btnDel.performClick();
        CenterDialog confirm = (CenterDialog) ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_bt_ok).performClick();
        // After confirming, only the renamed older work is gone, as the assertions show; the kept
        // row keeps its id and its file.
        waitFor(() -> list.workList.size() == 1 && db.workDao().getWorkVideoList().size() == 1);
        assertFalse(renamed.exists());
        assertEquals(kept.getUid(), db.workDao().getWorkVideoList().get(0).getUid());
        assertTrue(new File(kept.getLocalSavePath()).exists());
    }
}
