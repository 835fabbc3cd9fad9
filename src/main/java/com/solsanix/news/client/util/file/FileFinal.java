/*
 * Holds shared file constants and builds storage directory paths that end in a separator. It also
 * builds a file name from an MD5 of a device value.
 */
package com.solsanix.news.client.util.file;

import android.os.Environment;

import com.solsanix.news.client.util.DeviceInfoUtils;
import com.pelsaria.commonutils.encrypt.MD5Util;

import java.io.File;

/**
 * 文件保存路径
 * 
 */
public class FileFinal {
	/**
	 * 2 * 1024 * 1024 = 2,097,152 bytes.
	 */
	public static final int BUFF_SIZE = 2*1024*1024;
	/* 照片上传至服务器*/
	public static final String POST_FILE = "http://files.example/upload/getmobilepic.aspx";  
	/**
	 * Zero bytes; DeleteCacheUtil compares the total cache size against it before the age sweep.
	 */
	public static final long CLEAR_CATCH_SIZE = 0*1024*1024;
	public static final String CACHE_PATH = "kkj/temp_pic/";

	/**
	 * 获得SD卡目录
	 * @return SD卡目录
	 */
	public static final String getSDCardPath(){
		// When storage is mounted, creates CACHE_PATH under the external root if missing, then
		// returns that root with a trailing separator.
		if (DeviceInfoUtils.isSDCardMounted()) {
		    if(!(Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator).equals("")){
		        File f = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator + CACHE_PATH);
		        if (!f.exists()) {
		            f.mkdirs();
		        }
		    }
			return Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator; 
		}
		return "";
	}
	/**
	 * 获得机身存储目录
	 */
	public static final String getMobileCardPath(){
		return Environment.getDataDirectory().getAbsolutePath() + File.separator;
	}
	/**
	 * 获得根目录
	 */
	public static final String getMobileRootPath() {
        return Environment.getRootDirectory().getAbsolutePath() + File.separator;
    }
	/**
     * 获得压缩文件的名称
     */
	public static final String getSdFileZipFileName() {
		// Hashes the value from DeviceInfoUtils.getIMEI with MD5Util.
		return MD5Util.getMD5String(DeviceInfoUtils.getIMEI());
	}
}
