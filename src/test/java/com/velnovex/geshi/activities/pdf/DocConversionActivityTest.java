/*
 * Runs document conversions through DocConversionActivity as a member. A local server process is
 * started from conversion.py once for the class and answers under four service host names. Inputs
 * are made once in a temporary folder: text, HTML and CSV files, plus PDF, DOCX, XLSX and PPTX
 * files produced from them with soffice. Each conversion presses confirm, waits for the next
 * screen's intent, and checks the stored OutputFileBean row and the result file's content by
 * unzipping Office files or running pdftotext. Further tests cover renaming and deleting on the
 * picture download screen, a failed conversion's toast, and the member-only gate.
 */
package com.velnovex.geshi.activities.pdf;

import static com.velnovex.geshi.MediaFixtures.run;
import static com.velnovex.geshi.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velnovex.geshi.ServerProcess;
import com.velnovex.geshi.database.AppDatabase;
import com.velnovex.geshi.database.OutputFileBean;
import com.velnovex.geshi.database.OutputFileBeanDao;
import com.velnovex.geshi.database.ScanDocFileBean;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

/** Each conversion through the screen, the conversion service's replacement and the download. */
@RunWith(RobolectricTestRunner.class)
public class DocConversionActivityTest {
    /**
     * Every input holds this phrase and outputs are searched for it; some checks below look only
     * for its first word.
     */
    private static final String TEXT = "Quarterly conversion report";
    private static ServerProcess server;
    /**
     * One folder shared by all tests; some tests add files such as two.pdf and broken.pdf to it.
     */
    private static File inputs;

    @BeforeClass
    public static void startService() throws Exception {
        server = new ServerProcess("conversion.py", "pdf2doc.ali.duhuitech.com", "ali.duhuitech.com",
                "all2img.ali.duhuitech.com", "api.duhuitech.com");
        inputs = Files.createTempDirectory("docs").toFile();
        Files.writeString(new File(inputs, "note.txt").toPath(), TEXT + "\n");
        Files.writeString(new File(inputs, "page.html").toPath(), "<html><body><p>" + TEXT + "</p></body></html>");
        Files.writeString(new File(inputs, "sheet.csv").toPath(), TEXT + ",42\n");
        // Order matters: note.pdf must exist before the PPTX step, which imports it with the PDF
        // import filter.
        soffice("pdf", "note.txt", null);
        soffice("docx", "note.txt", null);
        soffice("xlsx", "sheet.csv", null);
        soffice("pptx", "note.pdf", "impress_pdf_import");
    }

    /**
     * Builds a headless soffice call with its own profile folder inside the inputs folder. The
     * input filter is added only when one is given. The converted file is written next to its
     * source under the same base name, so note.txt converted to pdf gives note.pdf.
     */
    private static void soffice(String to, String from, String filter) throws Exception {
        List<String> cmd = new ArrayList<>(List.of("soffice", "--headless", "-env:UserInstallation=file://" + inputs + "/profile"));
        if (filter != null) cmd.add("--infilter=" + filter);
        cmd.addAll(List.of("--convert-to", to, "--outdir", inputs.getPath(), new File(inputs, from).getPath()));
        run(cmd.toArray(new String[0]));
    }

    @AfterClass
    public static void stopService() {
        server.close();
    }

    @Before
    public void signInAsVip() throws Exception {
        // Each test starts from a reset state and signs in with 1, which passes the member gate;
        // conversionsAreForMembersOnly signs in again with 0.
        reset();
        signIn(1);
    }

    /**
     * Wraps an input file in the ScanDocFileBean the screen reads, with the file's real size. The
     * source and target formats are given as keys such as format_pdf.
     */
    private static Intent intent(String name, String fileType, String targetType) {
        ScanDocFileBean bean = new ScanDocFileBean();
        File file = new File(inputs, name);
        bean.setFileName(name);
        bean.setFilePath(file.getPath());
        bean.setFileSize(file.length());
        bean.setFileType(fileType);
        return new Intent(app(), DocConversionActivity.class)
                .putExtra("intent_conversion_sel_bean", bean).putExtra("intent_conversion_target_type", targetType);
    }

    /** Converts through the screen and returns the result that the preview screen is opened with. */
    private static File convert(String name, String fileType, String targetType) throws Exception {
        DocConversionActivity activity = Robolectric.buildActivity(DocConversionActivity.class,
                intent(name, fileType, targetType)).setup().get();
        activity.binding.tvConfirm.performClick();
        // The conversion finishes asynchronously, so waitFor hands back the intent once the next
        // screen has been started.
        Intent preview = waitFor(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(DocPreviewActivity.class.getName(), preview.getComponent().getClassName());
        OutputFileBean bean = (OutputFileBean) preview.getSerializableExtra("intent_doc_preview_file_bean");
        assertEquals(targetType, bean.getFileType());
        // The result must also be stored as a row found by its file path.
        assertNotNull(AppDatabase.getInstance(activity).outputFileBeanDao().getBeanByFilePath(bean.getFilePath()));
        return new File(bean.getFilePath());
    }

    /**
     * Joins, as UTF-8 text, every zip entry whose name starts with the prefix. A folder prefix
     * such as ppt/slides/ gathers all slides, and when no entry matches the result is an empty
     * string.
     */
    private static String unzipped(File file, String prefix) throws Exception {
        StringBuilder sb = new StringBuilder();
        try (ZipFile zip = new ZipFile(file)) {
            for (var e : java.util.Collections.list(zip.entries())) {
                if (e.getName().startsWith(prefix)) sb.append(new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        return sb.toString();
    }

    @Test
    public void pdfToWordExcelPptTxtAndHtml() throws Exception {
        File word = convert("note.pdf", "format_pdf", "format_word");
        // Results are named with the _已转换 suffix followed by the target's extension.
        assertTrue(word.getName().endsWith("_已转换.docx"));
        assertTrue(unzipped(word, "word/document.xml").contains(TEXT));
        assertTrue(unzipped(convert("note.pdf", "format_pdf", "format_excel"), "xl/sharedStrings.xml").contains(TEXT));
        assertTrue(unzipped(convert("note.pdf", "format_pdf", "format_ppt"), "ppt/slides/").contains("Quarterly"));
        assertTrue(Files.readString(convert("note.pdf", "format_pdf", "format_txt").toPath()).contains(TEXT));
        File html = convert("note.pdf", "format_pdf", "format_html");
        assertTrue(html.getName().endsWith(".html") && Files.readString(html.toPath()).contains("Quarterly"));
    }

    @Test
    public void documentsToPdf() throws Exception {
        String[][] cases = {{"note.docx", "format_word"}, {"sheet.xlsx", "format_excel"}, {"note.pptx", "format_ppt"},
                {"note.txt", "format_txt"}, {"page.html", "format_html"}};
        for (String[] c : cases) {
            // Each case starts from an emptied database.
            resetDatabase();
            File pdf = convert(c[0], c[1], "format_pdf");
            assertTrue(pdf.getName().endsWith("_已转换.pdf"));
            // The case's file name is the failure message, so a failing case can be told apart
            // from the others.
            assertTrue(c[0], run("pdftotext", pdf.getPath(), "-").contains("Quarterly"));
        }
    }

    @Test
    public void pdfToImagesDownloadsEveryPageThenRenamesOneAndDeletesTheOther() throws Exception {
        // pdfunite joins two copies of note.pdf into a two-page PDF, so two picture URLs are
        // expected.
        run("pdfunite", new File(inputs, "note.pdf").getPath(), new File(inputs, "note.pdf").getPath(), new File(inputs, "two.pdf").getPath());
        DocConversionActivity activity = Robolectric.buildActivity(DocConversionActivity.class,
                intent("two.pdf", "format_pdf", "format_img")).setup().get();
        activity.binding.tvConfirm.performClick();
        Intent pics = waitFor(() -> shadowOf(activity).getNextStartedActivity());
        List<String> urls = pics.getStringArrayListExtra("intent_download_pic_url_list");
        assertEquals(2, urls.size());

        // Building the download screen from the same intent runs the downloads. Its toast reports
        // that all pictures were saved, and each picture is stored as a picture work of file type
        // 2.
        DownloadPicActivity download = Robolectric.buildActivity(DownloadPicActivity.class, pics).setup().get();
        assertEquals("所有图片已下载成功并保存到相册", nextToast());
        assertEquals(2, works(PICTURE).size());
        assertEquals(2, works(PICTURE).get(0).getFileType());

        // rename the first picture: its file and its row take the new name
        download.binding.llRename.performClick();
        idle();
        View root = download.getWindow().getDecorView();
        // The rename dialog is found in the window through its EditText and the text of its
        // confirm button.
        find(root, EditText.class, null).setText("first");
        assertEquals("修改文件名成功!", toastAfter(() -> find(root, TextView.class, "确定").performClick()));
        OutputFileBean first = download.outputFileBeanList.get(0);
        assertTrue(new File(first.getFilePath()).isFile());
        OutputFileBeanDao dao = AppDatabase.getInstance(activity).outputFileBeanDao();
        assertEquals(first.getFileName(), dao.getBeanByFilePath(first.getFilePath()).getFileName());
        assertTrue(first.getFileName().startsWith("first."));

        // delete the other one, whose row is the one stored on download: the file and the row go
        download.binding.vpPic.setCurrentItem(1);
        OutputFileBean second = download.outputFileBeanList.get(1);
        download.binding.llDel.performClick();
        // Deleting the current page removes its file and its row, and the list shrinks to one.
        assertFalse(new File(second.getFilePath()).exists());
        assertNull(dao.getBeanByFilePath(second.getFilePath()));
        assertEquals(1, download.outputFileBeanList.size());

        // the last one goes too; share and delete then find nothing to act on
        download.binding.llDel.performClick();
        assertTrue(download.outputFileBeanList.isEmpty());
        assertNull(dao.getBeanByFilePath(first.getFilePath()));
        download.binding.llShare.performClick();
        // With the list empty, share and delete must both return without throwing; nothing is
        // asserted after them.
        download.binding.llDel.performClick();
    }

    @Test
    public void aFailedConversionShowsTheServiceReason() throws Exception {
        // Plain text under a .pdf name makes the service fail the conversion.
        Files.writeString(new File(inputs, "broken.pdf").toPath(), "not a pdf");
        DocConversionActivity activity = Robolectric.buildActivity(DocConversionActivity.class,
                intent("broken.pdf", "format_pdf", "format_txt")).setup().get();
        activity.binding.tvConfirm.performClick();
        // The lambda yields null until a toast with the failure prefix appears, so the wait ends
        // only on that toast.
        String toast = waitFor(() -> {
            String t = toast();
            return t != null && t.startsWith("转换失败，出错原因：") ? t : null;
        });
        assertNotNull(toast);
        // A failed conversion starts no further screen.
        assertTrue(shadowOf((Activity) activity).getNextStartedActivity() == null);
    }

    @Test
    public void conversionsAreForMembersOnly() {
        // Signing in with 0 after the member setUp turns the gate on. The gate toast then shows on
        // the first press, and the mask view stays hidden.
        signIn(0);
        DocConversionActivity activity = Robolectric.buildActivity(DocConversionActivity.class,
                intent("note.docx", "format_word", "format_pdf")).setup().get();
        activity.binding.tvConfirm.performClick();
        assertEquals("已无试用次数，开通VIP无限使用", toast());
        assertTrue(activity.binding.rlMask.getVisibility() != android.view.View.VISIBLE);
    }
}
