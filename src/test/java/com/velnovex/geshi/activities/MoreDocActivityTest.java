package com.velnovex.geshi.activities;

import static com.velnovex.geshi.TestSupport.grantStorage;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.velnovex.geshi.activities.pdf.SelDocFileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreDocActivityTest {

    @Test
    public void eachTileOpensTheFilePickerWithTheFormatsOfItsJob() {
        grantStorage();
        MoreDocActivity activity = Robolectric.buildActivity(MoreDocActivity.class).setup().get();
        Object[][] tiles = {
                {activity.binding.llPdfToWord, "format_pdf", "format_word"},
                {activity.binding.llPdfToExcel, "format_pdf", "format_excel"},
                {activity.binding.llPdfToPpt, "format_pdf", "format_ppt"},
                {activity.binding.llPdfToTxt, "format_pdf", "format_txt"},
                {activity.binding.llPdfToPic, "format_pdf", "format_img"},
                {activity.binding.llPdfToHtml, "format_pdf", "format_html"},
                {activity.binding.llWordToPdf, "format_word", "format_pdf"},
                {activity.binding.llExcelToPdf, "format_excel", "format_pdf"},
                {activity.binding.llPptToPdf, "format_ppt", "format_pdf"},
                {activity.binding.llTxtToPdf, "format_txt", "format_pdf"},
                {activity.binding.llHtmlToPdf, "format_html", "format_pdf"},
                {activity.binding.llPdfCompress, "format_pdf", "format_pdf_compress"},
                {activity.binding.llPdfMerge, "format_pdf", "format_pdf_merge"},
                {activity.binding.llPdfSplicing, "format_pdf", "format_pdf_splicing"},
                {activity.binding.llPdfImgExtract, "format_pdf", "format_pdf_img_extract"},
                {activity.binding.llPdfEncryption, "format_pdf", "format_pdf_encryption"},
                {activity.binding.llPdfDecryption, "format_pdf", "format_pdf_decryption"}};
        for (Object[] tile : tiles) {
            ((View) tile[0]).performClick();
            Intent pick = shadowOf(activity).getNextStartedActivity();
            String job = tile[1] + " -> " + tile[2];
            assertEquals(job, SelDocFileActivity.class.getName(), pick.getComponent().getClassName());
            assertEquals(job, tile[1], pick.getStringExtra("intent_sel_doc_file_original_format"));
            assertEquals(job, tile[2], pick.getStringExtra("intent_sel_doc_file_target_format"));
            assertEquals(job, tile[2].equals("format_pdf_merge"), pick.getBooleanExtra("intent_sel_doc_file_is_multiple", false));
        }
    }
}
