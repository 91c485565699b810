/*
 * Runs the MD5-change tool once on a generated video, then checks the saved work record and the
 * bytes of the saved file. It then checks that a second run is refused once the single free use is
 * gone. Storage is granted in setUp so that the run reaches its save step.
 */
package com.velnovex.geshi.activities.video;

import static com.velnovex.geshi.MediaFixtures.*;
import static com.velnovex.geshi.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velnovex.geshi.database.Work;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class VideoMd5ActivityTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        reset();
        grantStorage();
    }

    @Test
    public void copyGetsATailThatChangesItsMd5ThenTheFreeUseIsSpent() throws Exception {
        File source = video(tmp.getRoot(), 1);
        VideoMd5Activity activity = start(VideoMd5Activity.class, "再发布", source);

        assertEquals("处理成功并保存到相册", toastAfter(activity.binding.btnCrop::performClick));
        Work work = works(VIDEO).get(0);
        assertTrue(work.getFileName().endsWith("_再发布.mp4"));
        byte[] in = Files.readAllBytes(source.toPath());
        byte[] out = Files.readAllBytes(new File(work.getLocalSavePath()).toPath());
        // The output must begin with every byte of the source unchanged, so only the appended
        // bytes can alter its digest.
        assertTrue(Arrays.equals(in, Arrays.copyOf(out, in.length)));
        // Reading from in.length to the end isolates the tail: exactly the platform line separator
        // followed by "weitiao".
        assertEquals(System.lineSeparator() + "weitiao", new String(out, in.length, out.length - in.length));
        // With the tail appended, the file still probes as H.264 at 160x120.
        assertEquals("h264 160x120", probe(new File(work.getLocalSavePath())).get("video"));

        signIn(0);
        // After signIn(0) the same button gives the no-free-use toast, so the successful run above
        // is what spent the free use.
        assertEquals("已无试用次数，开通VIP无限使用", toastAfter(activity.binding.btnCrop::performClick));
    }
}
