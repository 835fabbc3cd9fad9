/*
 * Checks FileUtils.updatePhotoAlbum with the SDK level faked to Android 9 (P). It expects a
 * byte-for-byte copy of a cached download in the public DCIM folder.
 */
package com.solsanix.news.client.util.file;

import static org.junit.Assert.assertArrayEquals;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {

    @Test
    public void savingBelowAndroid10PutsACopyInThePublicAlbumFolder() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // what Glide's downloadOnly hands over: a file in the app's private cache, named by its key
        File cached = new File(context.getCacheDir(), "photokey.0");
        Files.write(cached.toPath(), new byte[]{1, 2, 3});
        int sdk = Build.VERSION.SDK_INT;
        // The level is swapped by reflection so that the pre-Android-10 branch runs.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            new FileUtils().updatePhotoAlbum(context, cached, "https://images.example/news/a.jpg");
        } finally {
            // Restoring in finally keeps the faked level from outlasting the call, even when the
            // call throws.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // The expected name is the cached file's own name with ".jpg" appended. Nothing in it
        // comes from the URL that was passed in.
        File copy = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "photokey.0.jpg");
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(copy.toPath()));
    }
}
