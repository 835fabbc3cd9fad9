/*
 * Loads text files bundled in the app's assets into strings, with fixed-path helpers for the
 * reader's CSS, JavaScript and JSON. It also writes raw bytes to a named file under the external
 * storage path from FileFinal.
 */
package com.solsanix.news.client.util.file;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 用于保存处理assets目录下文件
 */

public class FileAssetsUtil {
    public static final String  READ_JS_FILEPATH = "js/reader.js";
    public static final String READ_HTML_FILEPATH = "testhtml.html";
    public static final String READ_CSS_FILEPATH = "css/reader.css";
    public static final String READ_JSON_FILEPATH = "js/json.txt";


    public static String getReadCSSData(Context context) {
        return getStringFromAssert(context, READ_CSS_FILEPATH);

    }

    public static String getReadJSData(Context context) {
        return getStringFromAssert(context, READ_JS_FILEPATH);

    }

    public static String getReadJsonData(Context context) {
        return getStringFromAssert(context, READ_JSON_FILEPATH);

    }

    /**
     * 获取assets目录下文本
     */
    public static String getStringFromAssert(Context context, String readJsonFilepath) {
        String result = "";

        InputStream in = null;
        try {
            in = context.getResources().getAssets().open(
                    readJsonFilepath);

            // Reads one byte at a time into memory, then decodes with the platform default
            // charset, which is UTF-8 on Android. Any failure is printed, and the initial empty
            // result is returned.
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            int b;
            while ((b = in.read()) != -1) {
                bos.write(b);
            }
            byte[] data = bos.toByteArray();
           result = new String(data);
            bos.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally, so it is released even when opening succeeds but
            // reading fails.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
        return result;

    }

    public static void saveData(byte[] data,String fileName){
        FileOutputStream outstram = null;
        try {
            File f=new File(FileFinal.getSDCardPath()+ File.separator+fileName);
            if(!f.exists()){
                 f.createNewFile();
            }
            // Opening the stream truncates the file, so data replaces any earlier contents. Errors
            // are printed and not rethrown.
            outstram=new FileOutputStream(f);
            outstram.write(data);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (outstram != null) {
                try {
                    outstram.close();
                } catch (Exception ignored) {
                }
            }
        }



    }

}
