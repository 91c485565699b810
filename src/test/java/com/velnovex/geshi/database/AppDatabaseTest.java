/*
 * Checks the three DAOs of the app database, starting from a reset store each time. Work records
 * are listed per type newest first, then updated and deleted by id. Output-file records are looked
 * up by conversion time, path and type, updated in place and deleted by path. Scanned documents
 * are filtered by type, source and file-name keyword, and deleted by source.
 */
package com.velnovex.geshi.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.velnovex.geshi.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {
    private AppDatabase db;

    @Before
    public void setUp() throws Exception {
        // resetDatabase runs before getInstance, so each test gets the database from the same
        // starting point.
        TestSupport.resetDatabase();
        db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void worksAreListedByTypeNewestFirstAndDeletedById() {
        Work first = new Work("a.mp3", "/x/a.mp3", 1000L);
        first.setFileType(1);
        // insertWork returns the new row id. Storing it in uid is what lets updateWork and
        // deleteWorkById address this row later.
        first.setUid(db.workDao().insertWork(first));
        Work second = new Work("b.mp3", "/x/b.mp3", 2000L);
        second.setFileType(1);
        second.setUid(db.workDao().insertWork(second));
        Work video = new Work("c.mp4", "/x/c.mp4", 3000L);
        video.setFileType(0);
        // The video's id is not kept. The video only has to stay out of the audio list and be
        // counted in the video list.
        db.workDao().insertWork(video);

        List<Work> audio = db.workDao().getWorkAudioList();
        // Both type-1 works appear in the audio list. b.mp3 (time 2000) comes before a.mp3 (time
        // 1000), so the list is newest first.
        assertEquals(Arrays.asList("b.mp3", "a.mp3"), Arrays.asList(audio.get(0).getFileName(), audio.get(1).getFileName()));
        assertEquals("/x/a.mp3", audio.get(1).getLocalSavePath());
        assertEquals(1000L, audio.get(1).getTime());
        assertEquals(1, db.workDao().getWorkVideoList().size());
        // No work has the picture type, so the picture list is empty.
        assertEquals(0, db.workDao().getWorkPicList().size());

        first.setFileName("renamed.mp3");
        // updateWork returns the number of changed rows. It is 1 here because first carries the id
        // it was given on insert.
        assertEquals(1, db.workDao().updateWork(first));
        // Deleting by second's stored id removes exactly one row, leaving only the renamed audio
        // work.
        assertEquals(1, db.workDao().deleteWorkById(second.getUid()));
        audio = db.workDao().getWorkAudioList();
        assertEquals(1, audio.size());
        assertEquals("renamed.mp3", audio.get(0).getFileName());
    }

    @Test
    public void outputFilesAreFoundByTimeAndPathAndUpdatedInPlace() {
        OutputFileBean bean = new OutputFileBean();
        bean.setFileName("out.pdf");
        bean.setFilePath("/d/out.pdf");
        bean.setFileSize(10);
        bean.setFileType("format_pdf");
        bean.setConversionTime("2026-01-01 10:00:00");
        db.outputFileBeanDao().insertBean(bean);

        // Getting a row back by its conversion-time string proves the insert stored it.
        OutputFileBean read = db.outputFileBeanDao().getBeanByTime("2026-01-01 10:00:00");
        read.setFileName("new.pdf");
        read.setFilePath("/d/new.pdf");
        // updateBean changes the existing row rather than adding one: the list still holds 1 row,
        // now found under the new path.
        db.outputFileBeanDao().updateBean(read);
        assertEquals(1, db.outputFileBeanDao().getBeanList().size());
        assertEquals("new.pdf", db.outputFileBeanDao().getBeanByFilePath("/d/new.pdf").getFileName());
        assertEquals(1, db.outputFileBeanDao().getBeanListByType("format_pdf").size());

        db.outputFileBeanDao().delByFilePath("/d/new.pdf");
        // Deleting by the new path removes the row, so the same lookup by time now gives null.
        assertNull(db.outputFileBeanDao().getBeanByTime("2026-01-01 10:00:00"));
    }

    @Test
    public void scannedDocumentsFilterByTypeSourceAndKeyword() {
        db.scanDocFileBeanDao().insertAllBean(Arrays.asList(
                doc("report.pdf", "format_pdf", "本地"), doc("notes.pdf", "format_pdf", "微信"),
                doc("report.docx", "format_word", "本地")));

        assertEquals(2, db.scanDocFileBeanDao().getBeanList("format_pdf").size());
        // notes.pdf is listed ahead of report.pdf, though it was inserted after it and shares the
        // same add time.
        assertEquals("notes.pdf", db.scanDocFileBeanDao().getBeanList("format_pdf").get(0).getFileName());
        // "rep" matches only report.pdf among the pdfs; report.docx is left out by its type.
        assertEquals(1, db.scanDocFileBeanDao().getBeanListByKeyword("format_pdf", "rep").size());
        assertEquals(1, db.scanDocFileBeanDao().getBeanListBySource("format_pdf", "微信").size());
        // Both conditions must hold here. The only 微信 pdf is notes.pdf, which lacks "rep", so
        // nothing is returned.
        assertEquals(0, db.scanDocFileBeanDao().getBeanListBySourceOrKeyword("format_pdf", "微信", "rep").size());

        // Deleting by source ignores type: both 本地 rows go, the word document and report.pdf,
        // leaving only notes.pdf.
        db.scanDocFileBeanDao().deleteByFileSource("本地");
        assertEquals(0, db.scanDocFileBeanDao().getBeanList("format_word").size());
        assertEquals(1, db.scanDocFileBeanDao().getBeanList("format_pdf").size());
    }

    /**
     * Every doc gets the path /d/<name> and the same fixed add time.
     */
    private static ScanDocFileBean doc(String name, String type, String source) {
        ScanDocFileBean bean = new ScanDocFileBean();
        bean.setFileName(name);
        bean.setFilePath("/d/" + name);
        bean.setFileType(type);
        bean.setFileSource(source);
        bean.setAddTime("2026-01-01 10:00:00");
        return bean;
    }
}
