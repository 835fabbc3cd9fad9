/*
 * Walks a zip file's entries and creates a folder under folderPath for each directory entry whose
 * resolved path stays inside folderPath. File entries are passed over without being written.
 * IOExceptions are printed and swallowed, and the method returns 0 in every case.
 */
package com.solsanix.news.client.http;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class FaceUtils {
    public static int upZipFile(File zipFile, String folderPath)
            throws Exception {
        try {
            ZipFile zfile = new ZipFile(zipFile);
            Enumeration zList = zfile.entries();
            ZipEntry ze = null;
            while (zList.hasMoreElements()) {
                ze = (ZipEntry) zList.nextElement();
                if (ze.isDirectory()) {
                    // folderPath is joined with the entry name directly, so it needs a trailing
                    // separator. Given "/a/b" and "x/", the result "/a/bx/" falls outside /a/b and
                    // is skipped.
                    String dirstr = folderPath + ze.getName();
                    // The name's ISO-8859-1 bytes are re-read as GB2312 before the path is built.
                    dirstr = new String(dirstr.getBytes("8859_1"), "GB2312");
                    File f = new File(dirstr);
                    if (!isInsideFolder(folderPath, f)) {
                        continue;
                    }
                    // mkdir creates one level only, so a nested entry succeeds only if its parent
                    // already exists.
                    f.mkdir();
                    continue;
                }

            }
            zfile.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    private static boolean isInsideFolder(String folderPath, File target) throws IOException {
        String base = new File(folderPath).getAbsoluteFile().getCanonicalPath();
        String path = target.getAbsoluteFile().getCanonicalPath();
        // The added separator keeps a sibling such as "/data/face2" from matching base
        // "/data/face". Canonical paths resolve ".." and symbolic links before the comparison.
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return path.equals(base) || path.startsWith(prefix);
    }
}
