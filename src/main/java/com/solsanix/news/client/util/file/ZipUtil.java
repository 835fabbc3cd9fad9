/*
 * Static helpers for zip archives: listing entry names, extracting all entries or those whose name
 * contains a filter, and packing files or folders into a new archive. Extraction resolves each
 * entry path under the target directory and passes it to checkInsideDir, which throws and stops
 * extraction when the resolved path falls outside. Packing opens one ZipOutputStream with
 * openZipStream, then the private recursive zipFile writes each file through it as an entry, and
 * the public caller closes it. Names and comments can be re-encoded by getEntryName and
 * getEntryComment, but the extraction methods use the raw names.
 */
package com.solsanix.news.client.util.file;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Title: 实现对Zip文件的各种操作类
 */
public class ZipUtil {

    /**
     * 获得Zip文件内所有文件/文件夹的名称的<code>Enumeration</code>
     *
     * @param zipFile
     * @return
     * @throws Exception
     */
    public static Enumeration<?> getEntriesEnumeration(File zipFile) throws Exception {
        // 获得Zip文件对象
        ZipFile zf = new ZipFile(zipFile);
        // 获得包涵Zip文件内所有文件/文件夹的名称的Enumeration对象
        Enumeration<?> entries = Collections.enumeration(Collections.list(zf.entries()));
        // Entries are copied into a list before the ZipFile is closed, so the returned Enumeration
        // can still be walked after close.
        zf.close();
        return entries;
    }

    /**
     * 获得Zip文件内所有文件/文件夹的名称的<code>ArrayList</code>
     *
     * @param zipFile
     * @return
     * @throws Exception
     */
    public static ArrayList<String> getEntriesNames(File zipFile) throws Exception {
        // 用于遍历Zip文件中所有文件/文件夹的Enumeration
        Enumeration<?> entries = getEntriesEnumeration(zipFile);
        // 包涵Z文件中所有文件/文件夹的名称的ArrayList集合
        ArrayList<String> names = new ArrayList<String>();
        // 遍历entries
        while (entries.hasMoreElements()) {
            //获得一个Zip内的文件/文件夹
            ZipEntry entry = (ZipEntry) entries.nextElement();
            //将文件名称转码后放入ArrayList中
            names.add(getEntryName(entry));
        }
        // Each name is re-encoded: its GB2312 bytes are read as ISO-8859-1, one char per byte, so
        // a two-byte GB2312 character comes back as two chars. The unzip methods use the entry
        // names as ZipEntry.getName returns them.
        return names;
    }

    /**
     * 解压文件
     *
     * @param zipFile
     * @param descDir
     * @throws Exception
     */
    public static void upZipFile(File zipFile, String descDir) throws Exception {
        // 判断解压的路径是否存在
        File fileDir = new File(descDir);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        // 获得Zip文件对象
        ZipFile zf = new ZipFile(zipFile);
        // 获得包涵Zip文件内所有文件/文件夹的名称的Enumeration对象
        Enumeration<?> entries = zf.entries();
        // 遍历所有的文件/文件夹
        try {
        while (entries.hasMoreElements()) {
            // 若存在，则获得一个Zip文件内的文件/文件夹
            ZipEntry entry = (ZipEntry) entries.nextElement();
            // 得到解压后的文件路径及名称
            String zipEntryName = entry.getName();
            // The raw entry name may contain "..". That is why the check below runs before
            // anything is created.
            String entryPath = descDir + File.separator + zipEntryName;
            // 在descDir空间内重新构建保存文件的路径
            String outPath = entryPath;
            // 判断路径是否存在，不存在，则创建文件路径
            File file = new File(outPath);
            // Throws IOException for the first entry that resolves outside descDir and ends the
            // whole extraction. Files already written stay, and the finally below closes the
            // archive.
            checkInsideDir(file, descDir);
            // The parent is never null here, because the path always starts with descDir and a
            // separator.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            // 若为文件夹，跳过继续向下遍历
            if (entry.isDirectory()) {
                if (!file.exists()) {
                    file.mkdirs();
                }
                continue;
            }
            // 若为文件，则对此文件进行解压
            if (!file.exists()) {
                // createNewFile does nothing for an existing file, and the FileOutputStream below
                // truncates it, so existing files are overwritten.
                file.createNewFile();
            }
            // 获得Zip文件内的输入流
            InputStream is = zf.getInputStream(entry);
            // 创建文件的输出流
            OutputStream os = new FileOutputStream(file);
            try {
                // 读写缓冲
                byte[] buff = new byte[1024 * 1024 * 2];
                int readLen = 0;
                while ((readLen = is.read(buff)) > 0) {
                    os.write(buff, 0, readLen);
                }
            } finally {
                is.close();
                os.close();
            }
        }
        } finally {
            zf.close();
        }
    }
    
    
    /**
     * 根据filter解压文件
     *
     * @param zipFile
     * @param descDir
     * @throws Exception
     */
    public static ArrayList<File>  upZipSelectedFile(File zipFile, String descDir, String fileFilter) throws Exception {
    	ArrayList<File> files = new ArrayList<File>();
        // 判断解压的路径是否存在
        File fileDir = new File(descDir);
        if (!fileDir.exists()) {
            // Unlike upZipFile, this uses mkdir, which creates only the last path level. The
            // parents of each extracted file are created below.
            fileDir.mkdir();
        }
        // 获得Zip文件对象
        ZipFile zf = new ZipFile(zipFile);
        try {
        // 获得包涵Zip文件内所有文件/文件夹的名称的Enumeration对象
        Enumeration<?> entries = zf.entries();
        // 遍历所有的文件/文件夹
        while (entries.hasMoreElements()) {
        
            // 若存在，则获得一个Zip文件内的文件/文件夹
            ZipEntry entry = (ZipEntry) entries.nextElement();
            //判断文件名是否包含filter
            String zipEntryName = entry.getName();
            // A plain substring test on the raw entry name. For example, ".png" matches
            // "img/a.png" and also "a.png.bak". An empty filter matches every entry, including
            // directory entries.
            if(zipEntryName.contains(fileFilter)){
            	// 获得Zip文件内的输入流
	            InputStream is = zf.getInputStream(entry);
	            
	            String entryPath = descDir + File.separator + zipEntryName;
	            // 在descDir空间内重新构建保存文件的路径
	            String outPath = entryPath;
                /*判断路径是否存在,不存在则创建文件路径*/
                File file = new File(outPath);
                try {
                    // The entry's input stream is already open at this point, so it is closed
                    // before the exception is passed on.
                    checkInsideDir(file, descDir);
                } catch (IOException e) {
                    is.close();
                    zf.close();
                    throw e;
                }
                // Missing parent folders are created only when the file does not exist yet. An
                // existing file is truncated by the output stream below.
                if (!file.exists()) 
                {
                    File parent=file.getParentFile();
                     if(!parent.exists()){
                      parent.mkdirs();
                     }
                    file.createNewFile();
                }
	            // 创建文件的输出流
	            OutputStream os = new FileOutputStream(file);
	            try {
	                // 读写缓冲
	                byte[] buff = new byte[1024 * 1024 * 2];
	                int readLen = 0;
	                while ((readLen = is.read(buff)) > 0) {
	                    os.write(buff, 0, readLen);
	                }
	            } finally {
	                is.close();
	                os.close();
	            }
	            // A file is added only after its copy completes, so the list follows the archive's
	            // entry order.
	            files.add(file);
            }
            
        }
        } finally {
            zf.close();
        }
        return files;
    }

    /**
     * Zip文件，只能Zip一个文件或文件夹， <br>
     * 若想Zip多个文件，先将多个文件拷贝到一个文件夹内 <br>
     * 此方法存在的意义在于可递归调用，压缩文件夹。
     *
     * @param srcFile   Zip源文件夹/文件
     * @param zipFile   压缩后生成的Zip文件
     * @param parentDir 压缩文件夹时，层层递归时保存相对目录
     * @param comment   Zip文件注释
     * @throws Exception
     */
    public static void zipFile(File srcFile, File zipFile, String parentDir, String comment) throws Exception {
        // 创建向压缩文件的输出流
        ZipOutputStream outputStream = openZipStream(zipFile, comment);
        try {
            // Entry names are parentDir plus the source's name. For example, a folder "photos"
            // holding "a.jpg" with parentDir "" gives "photos/a.jpg". A non-empty parentDir must
            // end with "/".
            zipFile(srcFile, outputStream, parentDir);
        } finally {
            outputStream.close();
        }
    }

    private static ZipOutputStream openZipStream(File zipFile, String comment) throws IOException {
        // Zip data goes through a 2 MB buffer. DEFLATED with BEST_COMPRESSION (level 9) is set for
        // every entry written through this stream.
        ZipOutputStream outputStream = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(
                zipFile), 1024 * 1024 * 2));
        // 设置注释
        outputStream.setComment(comment);
        // 设置压缩方式
        outputStream.setMethod(ZipOutputStream.DEFLATED);
        // 设置压缩级别
        outputStream.setLevel(Deflater.BEST_COMPRESSION);
        return outputStream;
    }

    private static void zipFile(File srcFile, ZipOutputStream outputStream, String parentDir) throws Exception {
        // 压缩文件名
        String zipEntryName = parentDir + srcFile.getName();
        // 判断是文件还是文件夹
        if (srcFile.isDirectory()) {
            // 获得压缩文件内所有子文件和子文件夹
            File fList[] = srcFile.listFiles();
            // Each child is added with its folder's path plus "/". Only files become entries, so
            // an empty folder adds nothing to the archive.
            for (int i = 0; i < fList.length; i++) {
				/* 如果为文件夹，则递归调用本方法，然后输出文件夹中的文件 */
                zipFile(fList[i], outputStream, zipEntryName + "/");
            }
        } else {
			/* 如果为文件，则将其写入到压缩文件中 */
            // 创建文件输入流
            FileInputStream fileInputStream = new FileInputStream(srcFile);
            BufferedInputStream bis = new BufferedInputStream(fileInputStream, 1024 * 1024 * 2);

			/* 将下一个Entry(文件)放入到压缩包中 */
            try {
                // If two sources produce the same entry name in one archive, for example two files
                // both called "a.txt" in zipFiles, putNextEntry throws a ZipException for the
                // duplicate.
                outputStream.putNextEntry(new ZipEntry(zipEntryName));

                int bytes = 0;
                byte[] bufs = new byte[1024 * 1024 * 2];
                // 读取压缩文件的内容
                while ((bytes = bis.read(bufs)) != -1) {
                    // 向压缩文件写入
                    outputStream.write(bufs, 0, bytes);
                }
            } finally {
                bis.close();
                fileInputStream.close();
            }
            // closeEntry ends the deflated entry data. The caller's close then writes the archive's
            // central directory and the comment.
            outputStream.flush();
            outputStream.closeEntry();
        }
    }

    /**
     * 压缩多个文件到一个Zip文件中的公用方法
     *
     * @param srcFiles  要压缩的文件
     * @param zipFile   要生成的Zip文件
     * @param parentDir @param comment
     * @throws Exception
     */
    public static void zipFiles(Collection<File> srcFiles, File zipFile, String parentDir, String comment) throws Exception {
        ZipOutputStream outputStream = openZipStream(zipFile, comment);
        try {
            //循环调用zipFile,压缩文件
            for (File file : srcFiles) {
                // All sources share one stream and the same parentDir prefix, so sources with the
                // same name collide as entries.
                zipFile(file, outputStream, parentDir);
            }
        } finally {
            outputStream.close();
        }
    }

    /**
     * 获得Zip文件内文件列表中的某一个文件/文件夹的注释
     *
     * @param entry
     * @return
     * @throws Exception
     */
    public static String getEntryComment(ZipEntry entry) throws Exception {
        String comment = entry.getComment();
        if (comment == null) {
            return null;
        }
        // 返回转码后的注释
        return new String(comment.getBytes("GB2312"), "8859_1");
    }

    /**
     * 确认解压后的文件位于解压目录之内
     */
    private static void checkInsideDir(File file, String descDir) throws IOException {
        // Canonical paths resolve "." and ".." and follow symbolic links, so the comparison is
        // made on the real locations.
        String base = new File(descDir + File.separator).getCanonicalPath();
        String target = file.getCanonicalPath();
        // A canonical path ends with a separator only at the file system root. Adding one keeps a
        // base of "/x/out" from accepting "/x/outside". An entry "../a.txt" resolves to "/x/a.txt"
        // and is rejected.
        String basePrefix = base.endsWith(File.separator) ? base : base + File.separator;
        // The target may equal the base itself, for example for an entry named "./".
        if (!target.equals(base) && !target.startsWith(basePrefix)) {
            throw new IOException("Zip entry is outside of the target dir: " + file.getPath());
        }
    }

    /**
     * 获得Zip文件内文件列表中的某一个文件/文件夹的名称
     *
     * @param entry
     * @return
     * @throws Exception
     */
    public static String getEntryName(ZipEntry entry) throws Exception {
        // 返回转码后的文件/文件夹名称
        return new String(entry.getName().getBytes("GB2312"), "8859_1");
    }
}
