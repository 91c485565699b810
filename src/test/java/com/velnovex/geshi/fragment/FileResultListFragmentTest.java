/*
 * Drives the output-file list fragment inside a bare activity. A real file and its database row
 * are created first. The row's more-menu is then used to rename the file through a dialog and
 * afterwards to delete it, and both the disk and the database are checked after each step.
 */
package com.velnovex.geshi.fragment;

import static com.velnovex.geshi.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.huoyubai.pdfzj.R;
import com.velnovex.geshi.database.AppDatabase;
import com.velnovex.geshi.database.OutputFileBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class FileResultListFragmentTest {

    /**
     * Clicks the more icon on the first list row and returns the content of the popup that click
     * opened, taken as the application's latest popup window.
     */
    private static View menu(AppCompatActivity activity, FileResultListFragment fragment) {
        RecyclerView list = fragment.binding.getRoot().findViewById(R.id.rv_file_list);
        row(list, 0).findViewById(R.id.iv_more).performClick();
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        return popup.getContentView();
    }

    @Test
    public void aResultIsRenamedThenDeleted() throws Exception {
        reset();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        File file = new File(activity.getFilesDir(), "report_已转换.pdf");
        // The file must really exist, because rename and delete act on it and the test checks
        // exists() afterwards.
        Files.writeString(file.toPath(), "%PDF-1.4");
        OutputFileBean bean = new OutputFileBean();
        bean.setFileName(file.getName());
        bean.setFilePath(file.getPath());
        bean.setFileSize(file.length());
        bean.setFileType("format_pdf");
        bean.setConversionTime("2026-12-01 09:00:00");
        AppDatabase.getInstance(activity).outputFileBeanDao().insertBean(bean);

        FileResultListFragment fragment = FileResultListFragment.newInstance(1);
        // commitNow attaches the fragment at once; idle() follows before row 0 is clicked.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();

        menu(activity, fragment).findViewById(R.id.ll_rename).performClick();
        idle();
        View decor = activity.getWindow().getDecorView();
        // The new name is typed without an extension, yet the file becomes summary.pdf, so the old
        // name's .pdf is kept.
        find(decor, EditText.class, null).setText("summary");
        find(decor, TextView.class, "确定").performClick();
        idle();
        File renamed = new File(activity.getFilesDir(), "summary.pdf");
        // Rename moves the file: the new path exists, the old one is gone, and the row is found
        // under the new path with the new name.
        assertTrue(renamed.exists() && !file.exists());
        assertEquals("summary.pdf", AppDatabase.getInstance(activity).outputFileBeanDao().getBeanByFilePath(renamed.getPath()).getFileName());

        menu(activity, fragment).findViewById(R.id.ll_del).performClick();
        idle();
        // Delete removes both the file and the only row, and shows the 删除成功！ toast.
        assertFalse(renamed.exists());
        assertTrue(AppDatabase.getInstance(activity).outputFileBeanDao().getBeanList().isEmpty());
        assertEquals("删除成功！", toast());
    }
}
