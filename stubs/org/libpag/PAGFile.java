/*
 * Stand-in for libpag's PAGFile (org.libpag). The served libpag AAR renders through an Android-only
 * native library that no JVM host can load, so the app's host here gets this plain stand-in: a PAG
 * animation file read from the app's assets, with no renderer behind it.
 */
package org.libpag;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public class PAGFile {
    private final String path;

    private PAGFile(String path) {
        this.path = path;
    }

    /** The file at that asset path, or null when the app has no such asset. */
    public static PAGFile Load(AssetManager manager, String path) {
        try (InputStream in = manager.open(path)) {
            return new PAGFile(path);
        } catch (IOException e) {
            return null;
        }
    }

    public String path() {
        return path;
    }
}
