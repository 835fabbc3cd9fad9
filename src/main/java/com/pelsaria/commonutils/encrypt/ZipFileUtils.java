/*
 * Extracts a zip archive into a directory, finds image files under a directory tree and decodes
 * them, and deletes files or directory trees recursively. unZipFile walks the entries and skips
 * any whose name resolves outside the target, as judged by isInsideDir. It builds output paths
 * through getRealFileName, copies the bytes, and deletes the archive with deleteDir only after a
 * full pass. getImages clears the instance's imagePaths list and fills it through
 * collectImagePaths, which tests each file with isImageFile, then decodes every collected path
 * into a map.
 */
package com.pelsaria.commonutils.encrypt;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipFileUtils {
    ///存储图片的文件路径
    private ArrayList<String> imagePaths = new ArrayList<>();

    /**
     * 利用递归来查询文件夹下面是否有图片
     * @param list 存储图片的数据结构
     * @param directory 需要遍历的文件夹，递归的入口
     */
    private void collectImagePaths(List list,File directory) {
        // Depth-first: a subdirectory's images are added before the files that follow it in this
        // listing, which does not matter to getImages because its map sorts by path.
        for (File file : directory.listFiles()) {
            if (file.isDirectory()) {
                collectImagePaths(list,file);
            }

            ///判断是否是图片文件
            if (file.isFile() && isImageFile(file.getAbsolutePath())) {
                // A file counts as an image when Android can read its header, whatever its
                // extension.
                list.add(file.getAbsolutePath());
            }
        }
    }

    /**
     * 判断文件是不是一个图片文件
     * @param imagePath 当前文件的路径
     * @return true：是图片文件，false：不是图片文件
     */
    private boolean isImageFile(String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is read, so no pixel memory is allocated; on a file that cannot be
        // decoded outWidth stays -1, which is what the return tests.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath,options);
        return options.outWidth !=-1;
    }

    /**
     * 递归删除文件或文件夹
     * @param dir 需要删除的文件夹地址
     */
    public void deleteDir(File dir) {
        // A missing path is a no-op.
        if (!dir.exists()) {
            return;
        }
        if (dir.isDirectory()){
            File[] files = dir.listFiles();
            if (files == null || files.length==0){
                dir.delete();
                return;
            }
            // Children go first because File.delete fails on a non-empty directory; the final
            // delete then removes the emptied directory, or the plain file when dir is not a
            // directory.
            for (int i=0; i<files.length; i++) {
                deleteDir(files[i]);
            }
        }
        dir.delete();
    }

    /**
     * 读取文件夹中的图片
     * @param fileDir 文件夹地址
     * @return 图片路径与对应的Bitmap
     * @throws FileNotFoundException 文件找不到的异常
     */
    public Map<String, Bitmap> getImages(String fileDir) throws FileNotFoundException {
        File directoryFile = new File(fileDir);
        // TreeMap keeps entries ordered by path string; a missing directory returns this map
        // empty.
        Map<String,Bitmap> images = new TreeMap<>();
        if (directoryFile.exists()) {
            // The list is shared by all calls on this instance, so it is cleared before each scan
            // to keep earlier results out.
            imagePaths.clear();
            collectImagePaths(imagePaths,directoryFile);
            if (imagePaths.isEmpty()) {
                return images;
            }

            for (int i = 0; i < imagePaths.size(); i++) {
                // decodeFile returns null when it cannot decode a file, and that null is stored as
                // the value.
                Bitmap bitmap = BitmapFactory.decodeFile(imagePaths.get(i));
                images.put(imagePaths.get(i),bitmap);
            }
        }
        return images;
    }

    ///---------------------------------------以下是关于解压缩的方法-------------------------------------------
    public File getRealFileName(String baseDir, String absFileName){
        String[] dirs = absFileName.split("/");
        File ret = new File(baseDir);
        String substr = null;

        // Entry names always use "/". All but the last component become directories created here,
        // and the last is the file name, so a name without "/" lands directly in baseDir.
        if(dirs.length>0)
        {
            for (int i = 0; i < dirs.length - 1; i++) {
                substr = dirs[i];
                try {
                    // The component's bytes, taken as ISO-8859-1, are re-read as GB2312; if a
                    // charset is unsupported the component is kept as split. Example: "a/b/c.txt"
                    // builds baseDir/a/b, those directories are created below, and
                    // baseDir/a/b/c.txt is returned.
                    substr = new String(substr.getBytes("8859_1"), "GB2312");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                ret = new File(ret, substr);
            }
            if (!ret.exists())
                ret.mkdirs();
            substr = dirs[dirs.length-1];
            try {
                substr = new String(substr.getBytes("8859_1"), "GB2312");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            ret = new File(ret, substr);
            return ret;
        }
        // A name made only of "/" characters splits into an empty array, so baseDir itself is
        // returned.
        return ret;
    }

    /**
     * 将文件解压到unZipDir文件夹，解压完成后删除原文件
     * @param file 需要解压的文件
     * @param unZipDir 解压文件存放的文件夹地址
     * @return true：解压完成，false：解压出错，原文件保留
     */
    public boolean unZipFile(File file, String unZipDir) {
        try {
            ZipFile zipFile = new ZipFile(file);
            Enumeration<?> entries = zipFile.entries();
            ZipEntry entry =null;
            String szName = "";
            while (entries.hasMoreElements()) {
                entry = (ZipEntry) entries.nextElement();
                // Entries resolving outside unZipDir are skipped rather than failing the archive;
                // an IOException while resolving ends the whole extraction with false.
                if (!isInsideDir(unZipDir, entry.getName())) {
                    continue;
                }
                if (entry.isDirectory()) {
                    szName = unZipDir+File.separator+entry.getName();
                    // The recoding covers the whole joined path, unZipDir included; mkdir creates
                    // only the last level, while file entries get their parents from
                    // getRealFileName.
                    szName = new String(szName.getBytes("8859_1"),"GB2312");

                    new File(szName).mkdir();
                } else {
                    int bufLen = 1024;
                    byte[] buf = new byte[bufLen];
                    int len = 0;
                    BufferedOutputStream os = new BufferedOutputStream(
                            new FileOutputStream(getRealFileName(unZipDir,entry.getName()))
                    );
                    BufferedInputStream is = new BufferedInputStream(
                            zipFile.getInputStream(entry));
                    // Copies in 1024-byte chunks until read returns -1 at the end of the entry.
                    while ((len = is.read(buf, 0, bufLen)) != -1) {
                        os.write(buf, 0, len);
                    }
                    is.close();
                    os.close();
                }
            }
            zipFile.close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        // The archive is deleted only when extraction ran to the end; an IOException part way
        // keeps it and returns false.
        deleteDir(file);
        return true;
    }

    private boolean isInsideDir(String baseDir, String entryName) throws IOException {
        // An empty baseDir is treated as the filesystem root.
        File base = baseDir.isEmpty() ? new File(File.separator) : new File(baseDir);
        String basePath = base.getCanonicalPath();
        // Canonical paths resolve "." and ".." and symlinks, so entry "../x" under base /data/out
        // becomes /data/x and is rejected.
        String targetPath = new File(base, entryName).getCanonicalPath();
        // The trailing separator stops a sibling such as /data/out2 from passing a prefix test
        // against /data/out.
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return targetPath.equals(basePath) || targetPath.startsWith(prefix);
    }
}
