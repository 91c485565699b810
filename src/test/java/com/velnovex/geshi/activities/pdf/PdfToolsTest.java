/*
 * Exercises the local PDF tools end to end. setUp writes two small PdfBox documents, registers
 * them in the media store that the document picker scans, and signs in a VIP user. Each test ticks
 * files in SelDocFileActivity and opens the tool from the intent the picker starts. It then
 * confirms and checks the outputs table and the written files with PdfBox. The trial tests sign in
 * again at level 0, to show that the PDF tools share one free use while images to PDF has its own.
 * The helpers build files, pick rows, fill popups and dialogs, and read the outputs oldest first.
 */
package com.velnovex.geshi.activities.pdf;

import static com.velnovex.geshi.MediaFixtures.*;
import static com.velnovex.geshi.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huoyubai.pdfzj.R;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException;
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font;
import com.tom_roush.pdfbox.pdmodel.graphics.image.LosslessFactory;
import com.tom_roush.pdfbox.text.PDFTextStripper;
import com.velnovex.geshi.adapter.pdf.DocFileListAdapter;
import com.velnovex.geshi.adapter.pdf.PdfMergeListAdapter;
import com.velnovex.geshi.database.AppDatabase;
import com.velnovex.geshi.database.OutputFileBean;
import com.velnovex.geshi.fragment.DocFileListFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The local PDF tools as the document picker opens them, on PDFs made here with PdfBox and
 * listed by a stand-in MediaStore.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfToolsTest {
    /**
     * A new folder per test holds a.pdf, b.pdf and any damaged file that a test adds.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * a has 2 pages and an image on page 1; b has 3 pages of text only. Compress and extract use
     * a, while split and encryption use b.
     */
    File a, b;

    @Before
    public void setUp() throws Exception {
        // reset runs first, so the outputs table starts empty and outputs().get(0) is the file the
        // test wrote.
        reset();
        // This must run before makePdf, which draws text in Helvetica.
        PDFBoxResourceLoader.init(app());
        a = makePdf("a", 2, true);
        b = makePdf("b", 3, false);
        // The store is set up before the two files are registered in it.
        mediaStore(); // as ScanUtils queries it
        store(a, "application/pdf", null);
        store(b, "application/pdf", null);
        // Level 1 lets tests use a tool again and again; the trial tests sign in again at level 0.
        signIn(1);
    }

    /** Pages with the text "<name><n>" in Helvetica (loaded from PdfBox's assets); page 1 may get an image. */
    File makePdf(String name, int pages, boolean image) throws Exception {
        File f = new File(tmp.getRoot(), name + ".pdf");
        try (PDDocument doc = new PDDocument()) {
            // Page numbers start at 1, so the text on b's last page is "b3"; the merge test reads
            // back "b1" and "a1".
            for (int i = 1; i <= pages; i++) {
                PDPage page = new PDPage(PDRectangle.A6);
                doc.addPage(page);
                try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                    cs.beginText();
                    cs.setFont(PDType1Font.HELVETICA, 12);
                    // The text starts 20 points in from the bottom-left corner, inside the A6 box.
                    cs.newLineAtOffset(20, 20);
                    cs.showText(name + i);
                    cs.endText();
                    if (image && i == 1) {
                        Bitmap bmp = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
                        // The fixed seed draws the same noise on every run; noise keeps the
                        // lossless image large, which the compress test relies on.
                        Random r = new Random(1);
                        // The alpha byte is forced to 0xFF, so each pixel is opaque, and 24 random
                        // bits make its colour.
                        for (int y = 0; y < 80; y++) for (int x = 0; x < 120; x++) bmp.setPixel(x, y, 0xFF000000 | r.nextInt(0xFFFFFF));
                        // The image is drawn at 120 by 80 points, its pixel size, which the
                        // extract test checks after reading it back.
                        cs.drawImage(LosslessFactory.createFromImage(doc, bmp), 20, 60, 120, 80);
                    }
                }
            }
            doc.save(f);
        }
        return f;
    }

    /** Opens the picker for a tool, ticks the given files on the first tab, confirms, returns the intent it sends. */
    static Intent pick(String target, boolean multiple, File... files) {
        // The target format extra decides which tool the confirm button starts; pick returns that
        // intent unopened, so the caller can check and open it.
        Intent in = new Intent(app(), SelDocFileActivity.class)
                .putExtra("intent_sel_doc_file_original_format", "format_pdf")
                .putExtra("intent_sel_doc_file_target_format", target)
                .putExtra("intent_sel_doc_file_is_multiple", multiple);
        SelDocFileActivity act = Robolectric.buildActivity(SelDocFileActivity.class, in).setup().get();
        // Only the checkbox selects a file; tapping the row body opens the viewer instead, as the
        // first test shows.
        for (File f : files) row(act, f).findViewById(R.id.iv_checkbox).performClick();
        act.binding.tvConfirm.performClick();
        return shadowOf(act).getNextStartedActivity();
    }

    /** The row of the first tab that shows the file. */
    static View row(SelDocFileActivity act, File f) {
        // The first tab's list is laid out so that its holders are bound and can be found by
        // adapter position.
        RecyclerView rv = ((DocFileListFragment) act.mFragments.get(0)).getView().findViewById(R.id.rv_doc_list);
        layout(rv);
        DocFileListAdapter adapter = (DocFileListAdapter) rv.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Rows are matched by file path, because their order comes from the scan.
            if (adapter.scanDocFileBeanList.get(i).getFilePath().equals(f.getPath())) return rv.findViewHolderForAdapterPosition(i).itemView;
        }
        // A file that is not listed fails here instead of ticking a wrong row.
        throw new AssertionError(f + " is not listed");
    }

    static List<OutputFileBean> outputs() {
        List<OutputFileBean> list = AppDatabase.getInstance(app()).outputFileBeanDao().getBeanList();
        // Reversed so that the earliest write comes first; the encryption test reads its decrypted
        // file at index 1.
        java.util.Collections.reverse(list); // oldest first
        return list;
    }

    static PDDocument load(String path) throws Exception {
        // Loads without a password, so an encrypted file throws InvalidPasswordException, which
        // the encryption test expects.
        return PDDocument.load(new File(path));
    }

    @Test
    public void pickerListsTheScanOpensTheViewerAndNeedsASelection() {
        Intent in = new Intent(app(), SelDocFileActivity.class)
                .putExtra("intent_sel_doc_file_original_format", "format_pdf")
                .putExtra("intent_sel_doc_file_target_format", "format_pdf_compress");
        SelDocFileActivity act = Robolectric.buildActivity(SelDocFileActivity.class, in).setup().get();
        // Confirming with nothing selected only toasts.
        act.binding.tvConfirm.performClick();
        assertEquals("请先选择要转换的文件！", toast());

        // Tapping the row body opens the viewer and also records the row as selScanDocFileBean.
        row(act, b).findViewById(R.id.ll_sel_file).performClick();
        PDFViewerActivity viewer = open(PDFViewerActivity.class, shadowOf(act).getNextStartedActivity());
        assertEquals("b.pdf", viewer.binding.tvFileName.getText().toString());
        assertEquals(b.getPath(), act.selScanDocFileBean.getFilePath());
        // One page view per page, each rendered (not blank) once scrolled near.
        ViewGroup pages = (ViewGroup) viewer.binding.pdfView.getChildAt(0);
        // Waits until all three page views exist and the third has been laid out below the top.
        waitFor(() -> pages.getChildCount() == 3 && pages.getChildAt(2).getTop() > 0);
        for (int i = 0; i < 3; i++) {
            ImageView page = (ImageView) pages.getChildAt(i);
            // Scrolling brings each page near, so it is rendered; waitFor polls until its drawable
            // is there.
            viewer.binding.pdfView.scrollTo(0, page.getTop());
            Bitmap bmp = waitFor(() -> page.getDrawable() == null ? null : ((BitmapDrawable) page.getDrawable()).getBitmap());
            int[] px = new int[bmp.getWidth() * bmp.getHeight()];
            bmp.getPixels(px, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());
            // More than one distinct pixel value means something was drawn on the page, not a
            // plain fill.
            assertTrue("page " + (i + 1) + " is blank", java.util.Arrays.stream(px).distinct().count() > 1);
        }
    }

    @Test
    public void compressReencodesImagesAndTheTrialIsSharedByThePdfTools() throws Exception {
        // At level 0, this test has only the one free use.
        signIn(0);
        Intent intent = pick("format_pdf_compress", false, a);
        PDFCompressActivity act = open(PDFCompressActivity.class, intent);
        act.binding.tvConfirm.performClick();
        // The tool finishes itself once the output is written; waitFor keeps the looper running
        // meanwhile.
        waitFor(act::isFinishing);
        assertEquals("文件压缩完毕!", toast());
        String out = outputs().get(0).getFilePath();
        // The output name is the input's base name with a suffix added.
        assertTrue(out, out.endsWith("a_压缩.pdf"));
        // Being smaller than a, whose page 1 holds the noise image, shows that the image was
        // encoded again.
        assertTrue(new File(out).length() < a.length());
        try (PDDocument doc = load(out)) {
            assertEquals(2, doc.getNumberOfPages());
        }
        // The same flag now stops a second PDF tool.
        PDFImgExtractActivity second = open(PDFImgExtractActivity.class, pick("format_pdf_img_extract", false, a));
        // Compression spent the shared trial, so image extraction, another PDF tool, only toasts
        // and stays open.
        second.binding.tvConfirm.performClick();
        assertEquals("已无试用次数，开通VIP无限使用", toast());
        assertFalse(second.isFinishing());
    }

    @Test
    public void mergeKeepsTheDraggedOrderAndNeedsTwoFiles() throws Exception {
        // A single file still reaches the merge screen, which toasts and closes at once.
        PDFMergeActivity one = open(PDFMergeActivity.class, pick("format_pdf_merge", true, a));
        assertEquals("请至少选择两个及以上文件进行处理!", toast());
        assertTrue(one.isFinishing());

        PDFMergeActivity act = open(PDFMergeActivity.class, pick("format_pdf_merge", true, a, b));
        // Laid out so that holders 0 and 1 exist; onItemMove between them puts b ahead of a, as a
        // drag would.
        RecyclerView rv = layout(act.binding.rvPdfList);
        ((PdfMergeListAdapter) rv.getAdapter()).onItemMove(rv.findViewHolderForAdapterPosition(0), rv.findViewHolderForAdapterPosition(1));
        act.binding.tvConfirm.performClick();
        waitFor(act::isFinishing);
        assertEquals("PDF文件合并成功!", toast());
        String out = outputs().get(0).getFilePath();
        // The output is named after the file that is first after the move, b.
        assertTrue(out, out.endsWith("b_合并.pdf"));
        try (PDDocument doc = load(out)) {
            // 2 + 3 pages: page 1 holds b's first page and page 4 a's first, so b's three pages
            // come before a's two.
            assertEquals(5, doc.getNumberOfPages());
            PDFTextStripper text = new PDFTextStripper();
            text.setStartPage(1);
            text.setEndPage(1);
            assertEquals("b1", text.getText(doc).trim());
            text.setStartPage(4);
            text.setEndPage(4);
            assertEquals("a1", text.getText(doc).trim());
        }
    }

    @Test
    public void aCancelledCompressionKeepsNothing() throws Exception {
        PDFCompressActivity act = open(PDFCompressActivity.class, pick("format_pdf_compress", false, a));
        act.binding.tvConfirm.performClick();
        // The executor is read right after confirming and before cancelling, so the test can wait
        // for the job to end.
        ExecutorService job = act.executor;
        act.binding.tvCancel.performClick();
        // The job ends within 60 s after the cancel; the screen stays open and no output row is
        // stored.
        assertTrue(job.awaitTermination(60, TimeUnit.SECONDS));
        idle();
        assertFalse(act.isFinishing());
        assertTrue(outputs().isEmpty());
    }

    @Test
    public void mergingADamagedFileFailsAndHidesTheMask() throws Exception {
        File broken = new File(tmp.getRoot(), "broken.pdf");
        // The file holds plain text, not a PDF, so merging it fails.
        java.nio.file.Files.writeString(broken.toPath(), "not a pdf");
        store(broken, "application/pdf", null);
        PDFMergeActivity act = open(PDFMergeActivity.class, pick("format_pdf_merge", true, a, broken));
        act.binding.tvConfirm.performClick();
        waitFor(() -> "处理失败!".equals(toast()));
        // After the failure the mask is hidden again and no output row remains.
        assertEquals(View.GONE, act.binding.rlMask.getVisibility());
        assertTrue(outputs().isEmpty());
    }

    /** Fills the EditText of the popup the screen shows and presses its confirm button. */
    static void popup(PDFSplicingActivity act, int row, String value) {
        (row == 0 ? act.binding.llPageSplicing : act.binding.llPointSplicing).performClick();
        // Row 0 opens the page-interval popup with et_input_page, and row 1 the split-point popup
        // with et_input_point; both confirm through tv_confirm.
        View v = act.commonPopupWindow.getContentView();
        ((EditText) v.findViewById(row == 0 ? R.id.et_input_page : R.id.et_input_point)).setText(value);
        v.findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void splitByPagesAndByPoints() throws Exception {
        Intent intent = pick("format_pdf_splicing", false, b);
        PDFSplicingActivity act = open(PDFSplicingActivity.class, intent);
        // Confirming before any split value is set only toasts.
        act.binding.tvConfirm.performClick();
        waitFor(() -> "请先设置拆分点的值!".equals(toast()));

        // Splitting b's 3 pages every 2 pages gives the 2 output files counted below.
        popup(act, 0, "2");
        assertEquals("每隔2页拆分一次", act.binding.tvPageInfo.getText().toString());
        act.binding.tvConfirm.performClick();
        waitFor(act::isFinishing);
        assertEquals("拆分文档完毕,请前往文件列表查看!", toast());
        assertEquals(2, outputs().size());

        // The same picker intent opens a new screen for the second mode.
        act = open(PDFSplicingActivity.class, intent);
        // A full-width comma is typed, and the info line shows it as an ASCII comma.
        popup(act, 1, "1，2");
        assertEquals("拆分点：1,2", act.binding.tvPointInfo.getText().toString());
        act.binding.tvConfirm.performClick();
        waitFor(act::isFinishing);
        List<OutputFileBean> parts = outputs();
        // 2 earlier parts plus 3 new ones: split points 1 and 2 cut b's 3 pages into parts of 1, 1
        // and 1 pages.
        assertEquals(5, parts.size());
        int[] pages = new int[3];
        for (OutputFileBean part : parts.subList(2, 5)) {
            try (PDDocument doc = load(part.getFilePath())) {
                // Every non-digit is stripped from a part's name, and the remaining digits are
                // read as its 1-based index.
                pages[Integer.parseInt(part.getFileName().replaceAll("\\D", "")) - 1] = doc.getNumberOfPages();
            }
        }
        assertEquals("[1, 1, 1]", java.util.Arrays.toString(pages));
    }

    @Test
    public void extractWritesTheEmbeddedImage() throws Exception {
        // a holds the only embedded image, on page 1.
        PDFImgExtractActivity act = open(PDFImgExtractActivity.class, pick("format_pdf_img_extract", false, a));
        act.binding.tvConfirm.performClick();
        waitFor(act::isFinishing);
        assertEquals("提图完毕!", toast());
        // The tool finishes by starting a preview with the list of extracted image paths.
        List<String> images = shadowOf(act).getNextStartedActivity().getStringArrayListExtra("intent_img_preview_img_path_list");
        assertEquals(1, images.size());
        Bitmap bmp = BitmapFactory.decodeFile(images.get(0));
        // The image comes back at the pixel size it was drawn with, 120 by 80.
        assertEquals(120, bmp.getWidth());
        assertEquals(80, bmp.getHeight());
        // File type 2 is PICTURE among TestSupport's constants.
        assertEquals(2, AppDatabase.getInstance(act).workDao().getWorkPicList().get(0).getFileType());
    }

    /** The DialogX input dialog the screen shows on open: type the text and press OK. */
    static void typePassword(Activity act, String pwd) {
        // Idling first puts the dialog shown on open into the window before it is searched.
        idle();
        EditText input = find(act.getWindow().getDecorView(), EditText.class, null);
        input.setText(pwd);
        // The OK button is found by its text in the same window.
        find(act.getWindow().getDecorView(), TextView.class, "确定").performClick();
        idle();
    }

    @Test
    public void encryptThenDecryptWithTheRightPasswordOnly() throws Exception {
        PDFEncryptionActivity enc = open(PDFEncryptionActivity.class, pick("format_pdf_encryption", false, b));
        // An empty password is refused with a toast, and tvReSet shows the dialog again.
        typePassword(enc, "");
        assertEquals("密码不可设置为空!", toast());
        enc.binding.tvReSet.performClick();
        typePassword(enc, "secret");
        // The file is written off the UI thread, which shows the mask meanwhile.
        assertEquals("文件加密完毕!", toastAfter(() -> {
            // The mask is checked inside the action, before toastAfter starts waiting, while the
            // job still runs.
            enc.binding.tvConfirm.performClick();
            assertEquals(View.VISIBLE, enc.binding.rlMask.getVisibility());
        }));
        String locked = outputs().get(0).getFilePath();
        try (PDDocument doc = load(locked)) {
            // Reaching this line would mean the file opened without its password.
            fail("opened without the password");
        } catch (InvalidPasswordException expected) {
        }
        try (PDDocument doc = PDDocument.load(new File(locked), "secret")) {
            assertTrue(doc.isEncrypted());
            assertEquals(3, doc.getNumberOfPages());
        }

        // The encrypted output is registered in the store too, or the picker would not list its
        // row.
        store(new File(locked), "application/pdf", null);
        Intent intent = pick("format_pdf_decryption", false, new File(locked));
        PDFDecryptionActivity dec = open(PDFDecryptionActivity.class, intent);
        typePassword(dec, "wrong");
        // toastAfter clears older toasts first, so the text it returns comes from this tap.
        assertEquals("解密失败，密码错误！", toastAfter(dec.binding.tvConfirm::performClick));
        dec.binding.tvReSet.performClick();
        typePassword(dec, "secret");
        assertEquals("文件解密完毕!", toastAfter(() -> {
            dec.binding.tvConfirm.performClick();
            assertEquals(View.VISIBLE, dec.binding.rlMask.getVisibility());
        }));
        // Index 1, because the decrypted file is written after the encrypted one.
        try (PDDocument doc = load(outputs().get(1).getFilePath())) {
            assertFalse(doc.isEncrypted());
            assertEquals(3, doc.getNumberOfPages());
        }
    }

    @Test
    public void imagesToPdfOnePagePerImageWithItsOwnTrial() throws Exception {
        signIn(0);
        ArrayList<String> pics = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // The images are 60 and 80 wide and 40 high; page 2 is checked for width 80, so each
            // page takes its image's size.
            pics.add(image(tmp.getRoot(), "p" + i + ".png", 60 + i * 20, 40, Color.TRANSPARENT, false).getPath());
        }
        // As the more-documents page sends the picker's result.
        Intent intent = new Intent(app(), ImgConversionActivity.class)
                .putExtra("intent_img_conversion_pic_list", pics);
        // The picture list is handed over directly, without the picker.
        ImgConversionActivity act = open(ImgConversionActivity.class, intent);
        act.binding.tvConfirm.performClick();
        waitFor(act::isFinishing);
        assertEquals("转换成功！", toast());
        String out = outputs().get(0).getFilePath();
        assertTrue(new File(out).getName().startsWith("图片转PDF"));
        try (PDDocument doc = load(out)) {
            assertEquals(2, doc.getNumberOfPages());
            assertEquals(80f, doc.getPage(1).getMediaBox().getWidth(), 0.01);
            // Page 1 names at least one XObject, the image drawn on it.
            assertTrue(doc.getPage(0).getResources().getXObjectNames().iterator().hasNext());
        }
        // The used trial stops images to PDF, but not the PDF tools.
        act = open(ImgConversionActivity.class, intent);
        // The images-to-PDF trial is now spent, so the tap only toasts and the mask stays hidden.
        act.binding.tvConfirm.performClick();
        assertEquals("已无试用次数，开通VIP无限使用", toast());
        assertEquals(View.GONE, act.binding.rlMask.getVisibility());
    }
}
