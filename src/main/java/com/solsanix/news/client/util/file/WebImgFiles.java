/*
 * Stores, reads, checks and deletes cached web images as files in one cache directory, with each
 * file named from a caller's tag through FileNameGeneratorType. The constructor picks the base
 * directory (external cache if the SD card is usable, else internal cache) and creates the
 * uil-images subfolder. Every public method then rebuilds the same path: base directory, then
 * CACHE_PATH, then the generated name, then ".0" when appendSuffix is set. cacheDirPath is static,
 * so each new instance resets the directory used by all instances.
 */
package com.solsanix.news.client.util.file;

import android.annotation.SuppressLint;
import android.content.Context;

import com.solsanix.news.client.util.DeviceInfoUtils;
import com.solsanix.news.client.util.file.naming.FileNameGeneratorType;
import com.pelsaria.commonutils.log.MLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * <p/>
 * 此类的功能：此类的功能主要是为从web获取的图片提供文件存、取、删、判断文件是否存在的作用。
 * 文件缓存的路径是 Android/data/应用包名/cache/uil-images/
 */
public class WebImgFiles {
    private static final String TAG = WebImgFiles.class.getSimpleName();

    public static final String CACHE_PATH = "uil-images/";
    private static final String appPackageName = DeviceInfoUtils.getAppPackageName();

    private static String cacheDirPath = "";
    /**
     * Set by the int constructor, which every constructor reaches; together with appendSuffix it
     * decides the file name for a tag.
     */
    public int mFileNameGeneratorType = FileNameGeneratorType.FileNameGenerator.DefaultFileNameGenerator.getFileNameGeneratorType();
    ;

    // 判断是否需要在文件名后面追加".0"
    private boolean appendSuffix = true;

    /**
     * 带默认的构造方法
     *
     * @param context
     */
    public WebImgFiles(Context context) {
        // Delegates with the default generator type and leaves appendSuffix at its initial true.
        this(context, FileNameGeneratorType.FileNameGenerator.DefaultFileNameGenerator.getFileNameGeneratorType());
    }

    /**
     * 带默认的构造方法
     *
     * @param context
     */
    public WebImgFiles(Context context, boolean appendSuffix) {
        // The chained constructor runs first and sets the directory; appendSuffix is assigned only
        // after it, which is fine because the constructor builds no file names.
        this(context, FileNameGeneratorType.FileNameGenerator.DefaultFileNameGenerator.getFileNameGeneratorType());
        this.appendSuffix = appendSuffix;
    }


    /**
     * 根据SD卡的状态来设定文件的保存目录
     * 此目录默认是 Android/data/应用包名/cache/uil-images/
     *
     * @param context
     * @param fileNameGeneratorType
     */
    @SuppressLint("SdCardPath")
    public WebImgFiles(Context context, int fileNameGeneratorType) {
        this.mFileNameGeneratorType = fileNameGeneratorType;
        // Both checks must pass to use external storage; otherwise internal storage is used.
        if (DeviceInfoUtils.isSDCardMounted() && DeviceInfoUtils.hasSdcard()) {
            //有sdcard
            if (context == null) {
                // With no Context, a fixed path is built from the package name instead of asking
                // the platform.
                cacheDirPath = "/sdcard/Android/data/" + appPackageName + "/cache/";
            } else {
                try {
                    // getExternalCacheDir can return null when external storage is unavailable;
                    // the NullPointerException this causes is caught and the fixed external path
                    // is used.
                    cacheDirPath = context.getExternalCacheDir().getPath() + File.separator;
                } catch (Exception e) {
                    cacheDirPath = "/sdcard/Android/data/" + appPackageName + "/cache/";
                }
            }
        } else {
            //前面2个条件有一个不满足，则使用内部根目录
            if (context == null) {
                cacheDirPath = "/data/data/" + appPackageName + "/cache/";
            } else {
                cacheDirPath = context.getCacheDir().getPath() + File.separator;
            }
        }
        // Only the directory is created here. If mkdirs fails, later writes fail inside their
        // catch blocks and leave no file behind.
        File dir = new File(cacheDirPath + CACHE_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * 向指定的目录写文件
     */
    private void writeFileBytes(String fileDir, String tag, byte[] bytes) {
        FileOutputStream outputStream = null;
        File file = null;
        try {
            if (appendSuffix) {
                // fileDir is joined to the name directly, so it must end with a separator.
                // Example: a base of ".../cache/" and a generated name g give
                // ".../cache/uil-images/g.0".
                file = new File(fileDir + FileNameGeneratorType.getFileNameGeneratored(tag, this.mFileNameGeneratorType) + ".0");
            } else {
                file = new File(fileDir + FileNameGeneratorType.getFileNameGeneratored(tag, this.mFileNameGeneratorType));
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            // FileOutputStream truncates an existing file, so saving under the same tag replaces
            // the old bytes.
            outputStream = new FileOutputStream(file);
            outputStream.write(bytes);
        } catch (Exception e) {
            e.printStackTrace();
            if (file != null) {
                // Deletes a partly written or empty file after any failure, including a null bytes
                // array, so that isExistsFile does not report it.
                file.delete();
            }
        } finally {
            closeStream(null, outputStream);
        }

    }

    /**
     * 从指定的目录读取文件，文件不存在时返回null
     */
    private byte[] readFileBytes(String fileDir, String tag) {
        InputStream inputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            String fileName;
            if (appendSuffix) {
                fileName = fileDir + FileNameGeneratorType.getFileNameGeneratored(tag, this.mFileNameGeneratorType) + ".0";
            } else {
                fileName = fileDir + FileNameGeneratorType.getFileNameGeneratored(tag, this.mFileNameGeneratorType);
            }
            File file = new File(fileName);
            if (file.exists()) {
                inputStream = new FileInputStream(file);
                byteArrayOutputStream = new ByteArrayOutputStream();
                // The file is copied in 10 KB chunks until read returns -1.
                byte[] bytes = new byte[10 * 1024];
                int n;
                while ((n = inputStream.read(bytes)) != -1) {
                    byteArrayOutputStream.write(bytes, 0, n);
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Closing a ByteArrayOutputStream has no effect on its contents, so toByteArray below
            // still returns the bytes read.
            closeStream(inputStream, byteArrayOutputStream);
        }
        // An existing empty file yields an empty array, not null; null means no file exists for
        // the tag or it could not be read.
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * 关闭流
     *
     * @param in
     * @param out
     */
    public void closeStream(InputStream in, OutputStream out) {
        // The output is flushed and closed first, then the input, each in its own try. A failure
        // on one still lets the other close, and null arguments are skipped.
        try {
            if (out != null) {
                out.flush();
                out.close();
            }
        } catch (Exception e) {
            MLog.i(TAG, "close Stream Exception：" + e.toString());
            e.printStackTrace();
        }
        try {
            if (in != null) {
                in.close();
            }
        } catch (Exception e) {
            MLog.i(TAG, "close Stream Exception：" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * 删除指定的文件
     *
     * @param tag
     * @return
     */
    public boolean deleteFile(String tag) {
        boolean isSuccess = false;
        try {
            String fileName;
            if (appendSuffix) {
                fileName = cacheDirPath + CACHE_PATH + FileNameGeneratorType.getFileNameGeneratored(tag, this.mFileNameGeneratorType) + ".0";
            } else {
                fileName = cacheDirPath + CACHE_PATH + FileNameGeneratorType.getFileNameGeneratored(tag, this.mFileNameGeneratorType);
            }
            File file = new File(fileName);
            if (file.exists()) {
                // isSuccess means a file existed at the path; the boolean that delete returns is
                // not checked.
                file.delete();
                isSuccess = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    /**
     * 根据传入的tag返回指定文件的全路径
     *
     * @param tag
     * @return
     */
    public String getFilePath(String tag) {
        // Builds the path even when no file exists; it can be paired with isExistsFile.
        String fileName;
        if (appendSuffix) {
            fileName = cacheDirPath + CACHE_PATH + FileNameGeneratorType.getFileNameGeneratored(tag, this.mFileNameGeneratorType) + ".0";
        } else {
            fileName = cacheDirPath + CACHE_PATH + FileNameGeneratorType.getFileNameGeneratored(tag, this.mFileNameGeneratorType);
        }
        return fileName;

    }

    /**
     * 根据传入的tag判断指定文件是否存在
     *
     * @param tag
     * @return
     */
    public boolean isExistsFile(String tag) {
        String fileName;
        if (appendSuffix) {
            fileName = cacheDirPath + CACHE_PATH + FileNameGeneratorType.getFileNameGeneratored(tag, this.mFileNameGeneratorType) + ".0";
        } else {
            fileName = cacheDirPath + CACHE_PATH + FileNameGeneratorType.getFileNameGeneratored(tag, this.mFileNameGeneratorType);
        }
        if (new File(fileName).exists()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 根据传入的tag保存指定的文件
     *
     * @param tag
     * @param pic 字节数组，需要保存的图片字节数组
     */
    public void saveFile(String tag, byte[] pic) {
        this.writeFileBytes(cacheDirPath + CACHE_PATH, tag, pic);
    }

    /**
     * 根据传入的tag保存指定的文件
     *
     * @param tag
     * @param inputStream 需要保存的inputStream
     */
    public void saveFile(String tag, InputStream inputStream) {
        // Writes to the shared cache folder and closes the caller's stream when done.
        this.saveFile(cacheDirPath + CACHE_PATH, tag, inputStream);
    }

    /**
     * 根据传入的tag保存指定的文件
     *
     * @param fileDir 自定义的指定路径
     * @param tag
     * @param inputStream 需要保存的inputStream
     */
    public void saveFile(String fileDir, String tag, InputStream inputStream) {
        // fileDir must end with a separator, because the name is joined to it directly.
        FileOutputStream outputStream = null;
        File file = null;
        try {
            if (appendSuffix) {
                file = new File(fileDir + FileNameGeneratorType.getFileNameGeneratored(tag, this.mFileNameGeneratorType) + ".0");
            } else {
                file = new File(fileDir + FileNameGeneratorType.getFileNameGeneratored(tag, this.mFileNameGeneratorType));
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            outputStream = new FileOutputStream(file);
            byte[] bytes = new byte[10 * 1024];

            int n;
            while ((n = inputStream.read(bytes)) != -1) {
                outputStream.write(bytes, 0, n);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (file != null) {
                file.delete();
            }
        } finally {
            // The caller's input stream is closed here too, whether or not the copy succeeded.
            closeStream(inputStream, outputStream);
        }
    }

    /**
     * 从指定的目录读取文件并返回文件的字节流
     *
     * @param tag
     * @return
     */
    public byte[] readFileData(String tag) {
        // Returns null when no file exists for the tag or it cannot be read.
        return this.readFileBytes(cacheDirPath + CACHE_PATH, tag);
    }

}
