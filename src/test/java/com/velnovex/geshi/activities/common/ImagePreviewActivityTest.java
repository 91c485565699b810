/*
 * Opens the image preview on a stored picture work and deletes it. A generated png is inserted as
 * a Work row, and the screen shows its name as the title. Confirming the delete dialog must remove
 * the file and the row, set RESULT_OK and finish.
 */
package com.velnovex.geshi.activities.common;

import static com.velnovex.geshi.MediaFixtures.*;
import static com.velnovex.geshi.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;

import com.huoyubai.pdfzj.R;
import com.velnovex.geshi.database.AppDatabase;
import com.velnovex.geshi.database.Work;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagePreviewActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void showsTheImageWorkAndDeletesItsFileAndRow() throws Exception {
        reset();
        File file = image(tmp.getRoot(), "1_格式转换.png", 20, 20, Color.RED, false);
        Work work = new Work(file.getName(), file.getPath(), System.currentTimeMillis());
        work.setFileType(2);
        // The inserted row's id is stored on the Work that goes into the intent, so the delete can
        // reach that row.
        work.setUid(AppDatabase.getInstance(app()).workDao().insertWork(work));
        Intent intent = new Intent(app(), ImagePreviewActivity.class)
                .putExtra("param_title", file.getName()).putExtra("param_work", work);
        ImagePreviewActivity act = Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup().get();
        assertEquals(file.getName(), act.binding.navigation.tvTitle.getText().toString());

        act.binding.btnDelete.performClick();
        // Clicking the dialog's OK button confirms the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bt_ok).performClick();
        assertFalse(file.exists());
        assertTrue(works(PICTURE).isEmpty());
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        assertTrue(act.isFinishing());
    }
}
