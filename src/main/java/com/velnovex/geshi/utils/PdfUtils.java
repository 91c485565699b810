/*
 * Runs local PDF jobs with PdfBox-Android, each as a static call that loads, edits and saves whole
 * documents. Image compression and image extraction walk each page's resources, recursing into
 * form objects, and carry state across pages keyed by the image's COS object, so an image shared
 * by several pages is handled once. Both split entry points feed one routine that turns page
 * counts and split points into a sorted set of part ends. Results go to the given paths or to
 * FileConstant directories. Most jobs report failure through a false, null or empty return;
 * encryption, decryption and merging can throw IOException.
 */
package com.velnovex.geshi.utils;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.FileUtils;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.cos.COSBase;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.io.MemoryUsageSetting;
import com.tom_roush.pdfbox.multipdf.PDFMergerUtility;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.PDResources;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission;
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException;
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import com.tom_roush.pdfbox.pdmodel.graphics.PDXObject;
import com.tom_roush.pdfbox.pdmodel.graphics.form.PDFormXObject;
import com.tom_roush.pdfbox.pdmodel.graphics.image.JPEGFactory;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;
import com.velnovex.geshi.constant.FileConstant;
import com.velnovex.geshi.database.ScanDocFileBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Local PDF jobs on PdfBox-Android: images to PDF, compress, encrypt, decrypt, extract images,
 * merge and split. Every entry point initialises the PdfBox resource loader first.
 */
public class PdfUtils {

    /**
     * PdfBox-Android needs its resource loader initialised with a context before documents are
     * loaded or written; every public entry point calls this first.
     */
    private static void init() {
        PDFBoxResourceLoader.init(BaseUtils.getContext());
    }

    /**
     * One page per image, each page the size of its image. Returns false on any failure.
     */
    public static boolean createPdfFromImages(List<Bitmap> images, String outputPath) {
        init();
        if (images == null || images.isEmpty()) return false;
        try (PDDocument doc = new PDDocument()) {
            for (Bitmap bitmap : images) {
                // Null entries are skipped, so the PDF can have fewer pages than the list has
                // entries.
                if (bitmap == null) continue;
                // The page size is the bitmap size in PDF points, so a 1000x800 image gives a
                // 1000x800-point page drawn at one pixel per point.
                PDPage page = new PDPage(new PDRectangle(bitmap.getWidth(), bitmap.getHeight()));
                doc.addPage(page);
                // Every image is stored as JPEG at quality 0.9, whatever its original format.
                PDImageXObject image = JPEGFactory.createFromImage(doc, bitmap, 0.9f);
                try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                    cs.drawImage(image, 0, 0, bitmap.getWidth(), bitmap.getHeight());
                }
            }
            // A list holding only nulls yields no pages and returns false without writing a file.
            if (doc.getNumberOfPages() == 0) return false;
            new File(outputPath).getParentFile().mkdirs();
            doc.save(outputPath);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Re-encodes the embedded images as JPEG at quality (0..100); an image is only replaced when
     * the new data is smaller. Returns false on any failure.
     */
    public static boolean compressPDF(String inPath, String outPath, int quality) {
        init();
        // Quality is clamped to 5..100 and scaled to 0..1: 0 becomes 0.05, 150 becomes 1.0, 70
        // becomes 0.7.
        float q = Math.max(5, Math.min(100, quality)) / 100f;
        try (PDDocument doc = PDDocument.load(new File(inPath))) {
            // Maps each image's COS object to its smaller replacement, or to null when the
            // original is kept; shared across all pages.
            Map<COSBase, PDImageXObject> done = new HashMap<>();
            for (PDPage page : doc.getPages()) {
                compressImages(doc, page.getResources(), q, done);
            }
            doc.save(outPath);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Replaces image entries in this resources dictionary in place and recurses into form
     * XObjects, which carry their own resources.
     */
    private static void compressImages(PDDocument doc, PDResources res, float q, Map<COSBase, PDImageXObject> done) throws IOException {
        if (res == null) return;
        for (COSName name : res.getXObjectNames()) {
            PDXObject x = res.getXObject(name);
            if (x instanceof PDFormXObject) {
                compressImages(doc, ((PDFormXObject) x).getResources(), q, done);
            } else if (x instanceof PDImageXObject) {
                PDImageXObject image = (PDImageXObject) x;
                PDImageXObject small = done.get(image.getCOSObject());
                // containsKey separates an image already tried and kept (null value) from one not
                // seen yet, so a kept image is not encoded again.
                if (small == null && !done.containsKey(image.getCOSObject())) {
                    Bitmap bitmap = image.getImage();
                    PDImageXObject jpeg = bitmap == null ? null : JPEGFactory.createFromImage(doc, bitmap, q);
                    // Stream lengths are compared: a 200 KB image whose JPEG comes out at 150 KB
                    // is replaced, one whose JPEG comes out at 250 KB is kept.
                    if (jpeg != null && jpeg.getCOSObject().getLength() < image.getCOSObject().getLength()) small = jpeg;
                    done.put(image.getCOSObject(), small);
                }
                // Only the name in this resources dictionary is repointed; other dictionaries
                // naming the same image are repointed when their own turn comes, using the cached
                // result.
                if (small != null) res.put(name, small);
            }
        }
    }

    /**
     * AES-128 with the password as user and owner password.
     */
    public static void encryptPdf(File in, File out, String password) throws IOException {
        init();
        try (PDDocument doc = PDDocument.load(in)) {
            // The same password opens the file and grants owner rights, with a default
            // AccessPermission.
            StandardProtectionPolicy policy = new StandardProtectionPolicy(password, password, new AccessPermission());
            policy.setEncryptionKeyLength(128);
            doc.protect(policy);
            doc.save(out);
        }
    }

    /**
     * Saves an unprotected copy. Returns false when the password is wrong.
     */
    public static boolean decryptPdf(File in, File out, String password) throws IOException {
        init();
        PDDocument doc;
        try {
            // A null password is tried as the empty string, which opens files that need no user
            // password.
            doc = PDDocument.load(in, password == null ? "" : password);
        } catch (InvalidPasswordException e) {
            return false;
        }
        try {
            // Drops the encryption so the copy is saved unprotected.
            doc.setAllSecurityToBeRemoved(true);
            doc.save(out);
            return true;
        } finally {
            doc.close();
        }
    }

    /**
     * Saves each embedded image once (JPEG stays JPEG, the rest PNG) into SAVE_IMG_FILE_DIR as
     * "<pdf name>_<n>". Returns the paths, or null on failure.
     */
    public static List<String> extractImages(String inPath) {
        init();
        List<String> paths = new ArrayList<>();
        try (PDDocument doc = PDDocument.load(new File(inPath))) {
            String base = FileUtils.getFileNameNoExtension(inPath);
            // Holds the COS objects of images already handled, so an image used on several pages
            // or forms is saved once.
            List<COSBase> seen = new ArrayList<>();
            for (PDPage page : doc.getPages()) {
                extractImages(page.getResources(), base, seen, paths);
            }
            return paths;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void extractImages(PDResources res, String base, List<COSBase> seen, List<String> paths) throws IOException {
        if (res == null) return;
        for (COSName name : res.getXObjectNames()) {
            PDXObject x = res.getXObject(name);
            if (x instanceof PDFormXObject) {
                extractImages(((PDFormXObject) x).getResources(), base, seen, paths);
            } else if (x instanceof PDImageXObject && !seen.contains(x.getCOSObject())) {
                seen.add(x.getCOSObject());
                Bitmap bitmap = ((PDImageXObject) x).getImage();
                if (bitmap == null) continue;
                // Only images whose suffix is "jpg" stay JPEG; all others are written as PNG.
                boolean jpg = "jpg".equals(((PDImageXObject) x).getSuffix());
                FileConstant.SAVE_IMG_FILE_DIR.mkdirs();
                // Numbering uses the count of files written so far, so undecodable images leave no
                // gaps: the first saved image is "<name>_1", the next "<name>_2".
                File file = new File(FileConstant.SAVE_IMG_FILE_DIR, base + "_" + (paths.size() + 1) + (jpg ? ".jpg" : ".png"));
                try (OutputStream os = new FileOutputStream(file)) {
                    // Android's PNG encoding is lossless and ignores the quality of 95.
                    bitmap.compress(jpg ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 95, os);
                }
                paths.add(file.getAbsolutePath());
            }
        }
    }

    /**
     * Merges the files in list order into outFile and returns its path.
     */
    public static String mergePDFs(List<ScanDocFileBean> files, File outFile) throws IOException {
        init();
        PDFMergerUtility merger = new PDFMergerUtility();
        // Sources are added in list order, which is the page order of the result.
        for (ScanDocFileBean bean : files) merger.addSource(bean.getFilePath());
        merger.setDestinationFileName(outFile.getAbsolutePath());
        // The merge is done in main memory only, so the whole output is held in RAM.
        merger.mergeDocuments(MemoryUsageSetting.setupMainMemoryOnly());
        return outFile.getAbsolutePath();
    }

    /**
     * Parts of pagesPerPart pages each. Returns the part paths, or an empty list on failure.
     */
    public static List<String> splitByPagePdf(String inPath, int pagesPerPart) {
        // No split points: parts come only from pagesPerPart.
        return split(inPath, pagesPerPart, new ArrayList<>());
    }

    /**
     * A part ends after each point (page number from 1); points outside the document are
     * ignored. Returns the part paths, or an empty list on failure.
     */
    public static List<String> splitByPoint(String inPath, List<Integer> splitPoints) {
        // A page count of 0 turns off fixed-size parts, leaving only the points.
        return split(inPath, 0, splitPoints);
    }

    /**
     * Writes the parts as "<name>_拆分<n>.pdf" into SAVE_DOC_FILE_DIR: one ends after every
     * pagesPerPart pages (when above 0) and after each point.
     */
    private static List<String> split(String inPath, int every, List<Integer> splitPoints) {
        init();
        List<String> paths = new ArrayList<>();
        try (PDDocument doc = PDDocument.load(new File(inPath))) {
            // Part ends are stored as page counts: an end of 3 means the part stops after the
            // third page.
            int count = doc.getNumberOfPages();
            TreeSet<Integer> ends = new TreeSet<>();
            // With every 3 and 10 pages this adds 3, 6 and 9; the end at 10 is added below.
            for (int p = every; every > 0 && p < count; p += every) ends.add(p);
            // Points from 1 up to count - 1 are kept; count itself is always added anyway, and the
            // TreeSet sorts the ends and drops duplicates.
            for (Integer p : splitPoints) if (p != null && p >= 1 && p < count) ends.add(p);
            // The last part always runs to the end of the document.
            ends.add(count);
            FileConstant.SAVE_DOC_FILE_DIR.mkdirs();
            String base = FileUtils.getFileNameNoExtension(inPath);
            int start = 0;
            for (int end : ends) {
                try (PDDocument part = new PDDocument()) {
                    // Copies pages start to end - 1 by zero-based index: ends 3, 6, 9, 10 give
                    // parts of pages 1-3, 4-6, 7-9 and 10.
                    for (int i = start; i < end; i++) part.importPage(doc.getPage(i));
                    File file = new File(FileConstant.SAVE_DOC_FILE_DIR, base + "_拆分" + (paths.size() + 1) + ".pdf");
                    part.save(file);
                    paths.add(file.getAbsolutePath());
                }
                // The next part starts right after this one's last page.
                start = end;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // After any failure the partial list is cleared, so callers see an empty list; parts
            // already written stay on disk.
            paths.clear();
        }
        return paths;
    }
}
