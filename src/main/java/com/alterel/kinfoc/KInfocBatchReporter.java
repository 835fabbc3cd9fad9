/*
 * Packs cached report files into batches of at most 3072 bytes and posts them. startReport builds
 * one shared table head, then reads the save time from each file name, deletes files that are
 * malformed or expired, and appends each file's content after its own head copy to the buffer.
 * Whenever the next record would not fit, it flushes the buffer through sendBatch. sendBatch posts
 * the data with KHttpPoster and deletes a batch's files only if the post succeeds. A native link
 * failure is reported once through reportSoLoadFailure, which throws a RuntimeException carrying
 * library paths, file sizes and a matching memory-map line.
 */
package com.alterel.kinfoc;

import android.content.Context;
import android.util.Log;

import com.alterel.common.LibLoadUtils;
import com.alterel.common.ServiceConfigManager;
import com.solsanix.news.client.app.NewsApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * 信息中心批量上报类
 */
public class KInfocBatchReporter {
	private KHttpPoster poster;
	/**
	 * startReport returns this when WiFi is lost before a batch is sent, REPORT_RESULT_FAIL_DATA
	 * when input or the head is unusable, and 0 otherwise.
	 */
	public static final int REPORT_RESULT_FAIL_NETWORK = -1;
	public static final int REPORT_RESULT_FAIL_DATA = -2;

	public KInfocBatchReporter(){
		poster = new KHttpPoster();
	}
	
	/**
	 * Calls a.c only to find out whether an UnsatisfiedLinkError occurs; the stored flag makes
	 * sure the failure is reported at most once, across runs too.
	 */
	public static void testUnit( Context appContext ){
		try{
			a.c(null, 0, "");
		}catch(java.lang.UnsatisfiedLinkError e2){
			if( !ServiceConfigManager.getInstanse(appContext).getSoFailedCrashReported() ){
				ServiceConfigManager.getInstanse(appContext).setSoFailedCrashReported( true );
				reportSoLoadFailure();
			}
		}
	}
	/**
	 * Sizes stay 0 when a library file is missing or is not a regular file.
	 */
	private static void reportSoLoadFailure(){
		long sizeOwn = 0;
		long sizeSys = 0;
		LibLoadUtils libLoadUtils = new LibLoadUtils("kcmutil");
		String pathOwn = libLoadUtils.GetOwnCopySoPath();
		String pathSys = libLoadUtils.GetSystemCopySoPath();
		File fileOwn = new File(pathOwn);
		if( fileOwn.exists() && fileOwn.isFile() ){
			sizeOwn = fileOwn.length();
		}
		File fileSys = new File(pathSys);
		if( fileSys.exists() && fileSys.isFile() ){
			sizeSys = fileSys.length();
		}
		String map = "";
		String exp = "";
		BufferedReader reader = null;
		try{
			// Reads the process's own memory map in /proc/self/maps, skips its first line, and
			// keeps the first later line that mentions kcmutil; any error message goes into exp.
			reader = new BufferedReader(new FileReader("/proc/self/maps"));
			reader.readLine();
			String line = "";
			while( null != (line = reader.readLine()) ){
				if( line.contains("kcmutil") ){
					map = line;
					break;
				}
			}
		}catch(Exception e){
			exp = e.getMessage();
		}finally{
			if( null != reader ){
				try{
					reader.close();
				}catch(IOException e){
					e.printStackTrace();
				}
			}
		}
		String content = "";
		content += pathOwn + ":" + sizeOwn + "--" + pathSys + ":" + sizeSys + "--mem: " + map + "--exp:" + exp;
		// Throws on purpose, so the collected paths, sizes, map line and error text travel in the
		// exception message.
		throw new RuntimeException(content);
	}
	
	/**
	 * 批量上报缓存的报表数据
	 * url、files、tableName、key有一个为空或contentIndex为-1时失败
	 */
	public int startReport( String url, File[] files, String tableName, int contentIndex, String key, int maxOutDateDays ){
		// The key is checked for null only; an empty key passes this check.
		if( null == url || null == files || null == tableName || -1 == contentIndex || null == key ){
			return REPORT_RESULT_FAIL_DATA;
		}
		if( !KInfocClient.isInited() ){
			return REPORT_RESULT_FAIL_DATA;
		}

		Context appContext = NewsApplication.sAppContext;
		ArrayList<File> needDeleteFiles = new ArrayList<File>();
		// Upper bound for one packed batch, head included; files of this size or larger are
		// skipped.
		int batchSize = 3072;
		ByteBuffer byteBuffer = ByteBuffer.allocate(batchSize);
		//表格头
		byte[] bytesTableHead = null;
		try {
			bytesTableHead = a.c(tableName, contentIndex, key);
		}catch(java.lang.UnsatisfiedLinkError e2){
			if( !ServiceConfigManager.getInstanse(appContext).getSoFailedCrashReported() ){
				ServiceConfigManager.getInstanse(appContext).setSoFailedCrashReported( true );
				reportSoLoadFailure();
			}
		}
		// The head must be non-empty and must leave room in the buffer for at least one record,
		// otherwise no batch can be built.
		if(null == bytesTableHead || bytesTableHead.length <= 0 || byteBuffer.remaining() <= bytesTableHead.length){
			return REPORT_RESULT_FAIL_DATA;
		}
		//将head放入byteBuffer
		int pickSize = bytesTableHead.length;
		int filledSize = pickSize;
		byteBuffer.put(bytesTableHead);
		// recordCount counts the head as 1, so a batch holding n files has recordCount n+1.
		int recordCount = 1;
		
		for(int i = 0; i < files.length; i++){
			String cacheFileName = files[i].getName();
			if( !files[i].isFile() ){
				continue;
			}
			int splitterPos = cacheFileName.lastIndexOf('_');//-1说明未找到
			if( splitterPos != -1 ){
				cacheFileName.substring(0, splitterPos);
				// Takes the text between the last underscore and the first dot as the save time;
				// for example, "x_12345.dat" gives 12345.
				String tempStr = cacheFileName.substring(splitterPos+1, cacheFileName.indexOf("."));
				long saveTime = 0;
				try{
					saveTime = Long.parseLong(tempStr);
				}catch(NumberFormatException e){
					e.printStackTrace();
					// A file whose time does not parse is deleted, because it would never become
					// valid.
					files[i].delete();//本身数据有问题，应删除
					continue;
				}
				// With maxOutDateDays of 0 or less, no file is treated as expired.
				if(maxOutDateDays > 0){
					int diffDays = KInfocUtil.getDayDiff(saveTime);
					if(diffDays >= maxOutDateDays){//数据过期
						files[i].delete();//未上报时删除
						continue;
					}					
				}
				//读取文件
				byte[] bufFileCont = null;
				try {
					bufFileCont = KFile.readBuffer(files[i]);
				} catch (IOException e) {
					e.printStackTrace();
					continue;
				}				
				if(null == bufFileCont || bufFileCont.length <= 0 || bufFileCont.length>=batchSize){//过大也不上传
					continue;
				}
				// Each cached file starts with its own copy of the head, so only the bytes after
				// it are packed; for example, a 200-byte file with a 40-byte head adds 160 bytes.
				pickSize = bufFileCont.length - bytesTableHead.length;
				if(pickSize <= 0){
					continue;
				}
				// Flushes before the record would fill the buffer; for example, with 2950 bytes
				// filled and a 160-byte record, 3110 >= 3072 triggers a send, and the buffer then
				// restarts with only the head.
				if( filledSize+pickSize >= batchSize || byteBuffer.remaining() <= pickSize ){//放不下时先将已存的数据打包上报，再重新开始存数据
					byte[] batchBytes = a.d(byteBuffer.array(), filledSize,recordCount, contentIndex);
					if( null != batchBytes && batchBytes.length > 0 ){
						if( !KInfocCommon.isWiFiActive(appContext) ){
							// Returning here leaves the files of the current batch on disk, so
							// they are sent again on a later run.
							return REPORT_RESULT_FAIL_NETWORK;
						}
						sendBatch(url, batchBytes, recordCount, needDeleteFiles);		
					}
					// The list is cleared whether or not the post worked; files from a failed post
					// stay on disk for a later run.
					needDeleteFiles.clear();
					byteBuffer.clear();
					filledSize = bytesTableHead.length;//重用未舍弃的head
					byteBuffer.put(bytesTableHead);//重用
					recordCount = 1;
				}
				//将剩下数据放入byteBuffer
				if( byteBuffer.remaining() > pickSize ){
					filledSize += pickSize;
					recordCount ++;
					byteBuffer.put(bufFileCont, bytesTableHead.length, pickSize);//跳过文件内容中的表格head，批量上报使用统一的head
					if( KInfocUtil.debugLog ){
						Log.d("KInfoc", "get file for batch: " + cacheFileName);
					}
					needDeleteFiles.add(files[i]);
				}
			}
		}
		// recordCount > 1 means at least one file was added after the head, so a buffer holding
		// only the head is never sent.
		if( filledSize > 0 && recordCount > 1 ){//存了数据，且不只head的信息时才进行打包并上报
			byte[] bytesNoUse = byteBuffer.array();
			if( bytesNoUse.length > 0 ){
				byte[] batchBytes = a.d(byteBuffer.array(), filledSize,recordCount, contentIndex);
				if( !KInfocCommon.isWiFiActive(appContext) ){
					return REPORT_RESULT_FAIL_NETWORK;
				}
				sendBatch(url, batchBytes, recordCount, needDeleteFiles);
			}
		}
		// Returns 0 even if some posts failed; failed files simply stay cached.
		return 0;
	}
	
	private void sendBatch( String url, byte[] batchBytes, int recordCount, ArrayList<File> needDeleteFiles ){
		if( null == poster || null == batchBytes || null == needDeleteFiles ){
			return;
		}
		KHttpData httpData = new KHttpData();
		httpData.setData(batchBytes);
		// The table name carries recordCount; for example, a batch of three files is named
		// "batchdata_table_4".
		httpData.setTableName("batchdata_table_" + Integer.toString(recordCount));
		httpData.setForce(false);
		httpData.setCacheTime(0);//缓存时间
		boolean success = poster.httpPost(httpData, url, null);
		// Deletes files only after a successful post, so a failed batch can be sent again later.
		if (success) {
			if( KInfocUtil.debugLog ){
				Log.d("KInfoc", "batchreport-" + Integer.toString(httpData.getServerPriority()) + " success.Start delete "+Integer.toString(needDeleteFiles.size())+" cache.");
			}
			//删除文件
			Iterator<File> ite = needDeleteFiles.iterator();
			while( ite.hasNext() ){
				File currentFile = ite.next();
				if( currentFile.exists() && currentFile.isFile() ){
					currentFile.delete();
				}
			}
		} else {
			if( KInfocUtil.debugLog ){
				Log.d("KInfoc", "batchreport-" + Integer.toString(httpData.getServerPriority()) + " failed!");
			}
		}
		try {			
		     // Pauses 2 seconds after every send, whether it worked or not, so batches from one
		     // startReport call go out at least 2 seconds apart.
		     Thread.sleep(2000);
		} catch (InterruptedException e) {
		     e.printStackTrace();
		}		
	}

}
