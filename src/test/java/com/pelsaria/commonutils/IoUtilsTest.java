/*
 * Writes "7" to a file named without a directory, checks that the write reports success, and reads
 * the text back.
 */
package com.pelsaria.commonutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IoUtilsTest {

    @Test
    public void writeStringToFileTakesABareFileName() {
        // a bare name has no parent directory; it lands in the working directory
        File file = new File("IoUtilsTest-bare.txt");
        // The finally block deletes the file from the working directory even when an assertion
        // fails.
        try {
            assertTrue(IoUtils.INSTANCE.writeStringToFile(file.getPath(), "7", false, false));
            assertEquals("7", IoUtils.readFileAsString(file.getPath(), false));
        } finally {
            file.delete();
        }
    }
}
