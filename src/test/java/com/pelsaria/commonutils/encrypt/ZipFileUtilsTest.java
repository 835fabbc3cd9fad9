/*
 * Hands unZipFile a two-byte file that is not a complete archive, and checks that the archive
 * itself is still on disk afterwards.
 */
package com.pelsaria.commonutils.encrypt;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZipFileUtilsTest {

    @Test
    public void unZipFileKeepsAnArchiveItCouldNotExtract() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        // a download cut short: the bytes are not a whole zip
        File archive = new File(dir, "pics.zip");
        try (FileOutputStream out = new FileOutputStream(archive)) {
            // Only two bytes are written, so extraction cannot succeed.
            out.write("PK".getBytes());
        }
        // The result of the call is not checked; only the archive's survival is asserted.
        new ZipFileUtils().unZipFile(archive, new File(dir, "pics").getPath());
        assertTrue(archive.exists());
    }
}
