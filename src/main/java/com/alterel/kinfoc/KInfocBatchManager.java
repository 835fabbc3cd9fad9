/*
 * Decides when cached report files are sent as a batch, using one shared instance. requestReport
 * checks that the client is initialised, that no batch is running and that WiFi is active. It then
 * either starts a BatchReportThread at once or arms a one-shot timer for the rest of the interval.
 * The batchReporting flag, guarded by reportLock, stops requestReport from starting a second
 * thread while it is true. The static accessors hand the values stored by setReportData to the
 * timer task and the thread, so setReportData should run before a report is requested.
 */
package com.alterel.kinfoc;

import android.content.Context;
import android.util.Log;

import com.alterel.common.ServiceConfigManager;
import com.solsanix.news.client.app.NewsApplication;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.BatchReportThread;
import unnamed.BatchTimerTask;

/**
 * 批量上报管理类
 */
public class KInfocBatchManager {
	private static KInfocBatchManager instance=null;
	/**
	 * Minimum gap in milliseconds between two batches, here 180000 (3 minutes); it is public and
	 * non-final, so it can be changed at runtime.
	 */
	public static int REPORT_INTERVAL = 3*60*1000;
	/**
	 * Extra 5000 ms added to the timer delay so the timer fires just after the interval has
	 * passed, not just before it.
	 */
	public static int ADD_INTERVAL = 5*1000;
	/**
	 * A priority folder holding this many cached files or more triggers a batch before the
	 * interval is up.
	 */
	public static int MIN_BATCH_REPORT_FILE_COUNT = 60;
	private KInfocBatchReporter reporter = new KInfocBatchReporter();
	/**
	 * Stays -1 until setReportData is called.
	 */
	private int priority = -1;
	private int reportFlag = 0;
	private String tableName = null;
	private String reportTag = null;
	private KInfoControl control = null;
	/**
	 * Set to true in startBatchThread and cleared only through setBatchReporting; inside this
	 * class it is read and written under reportLock.
	 */
	private boolean batchReporting = false;
	private final Object reportLock = new Object();
	//定时器等待发送余下的批量数据
	private Timer timer = null;
	private TimerTask timerTask = null;
	private final Object timerLock = new Object();

	// 供批量定时任务与上报线程访问内部状态
	public static int getPriority(KInfocBatchManager manager) {
		return manager.priority;
	}

	public static KInfoControl getControl(KInfocBatchManager manager) {
		return manager.control;
	}

	public static KInfocBatchReporter getReporter(KInfocBatchManager manager) {
		return manager.reporter;
	}

	public static Object getReportLock(KInfocBatchManager manager) {
		return manager.reportLock;
	}

	public static String getReportTag(KInfocBatchManager manager) {
		return manager.reportTag;
	}

	public static void setBatchReporting(KInfocBatchManager manager, boolean batchReporting) {
		manager.batchReporting = batchReporting;
	}

	public static int getReportFlag(KInfocBatchManager manager) {
		return manager.reportFlag;
	}

	public static String getTableName(KInfocBatchManager manager) {
		return manager.tableName;
	}
	
	/**
	 * Uses a check without the lock as a fast exit, then checks again under timerLock, so two
	 * callers that race here still arm only one timer.
	 */
	private void startTimer(){
		if( null != timer){
			return;
		}
		if( KInfocUtil.debugLog ){
			Log.d("KInfoc", "set batch timer");
		}
		Context appContext = NewsApplication.sAppContext;
		
		synchronized( timerLock ){
			if( null != timer){
				return;
			}
			timer = new Timer();
			timerTask = new BatchTimerTask(this);
			
			// Delay equals the time left in the interval plus ADD_INTERVAL; for example, 60000 ms
			// after the last batch this gives 180000 - 60000 + 5000 = 125000 ms.
			long timeout = REPORT_INTERVAL - (System.currentTimeMillis() - ServiceConfigManager.getInstanse(appContext).getLastBatchReportTime());
			timeout += ADD_INTERVAL;
			// If the interval has already passed by 5000 ms or more (for example 200000 ms elapsed
			// gives -15000), the timer waits a full interval instead.
			if( timeout <= 0 ){
				timeout = REPORT_INTERVAL;
			}
			timer.schedule(timerTask, timeout);
		}
		
	}
	/**
	 * Stops the pending task and then the Timer's thread, and clears both fields so a later
	 * startTimer can create new ones.
	 */
	private void cancelTimer(){
		if( KInfocUtil.debugLog ){
			Log.d("KInfoc", "clear batch timer");
		}
		synchronized (timerLock) {
			if (null != timerTask) {
				timerTask.cancel();
				timerTask = null;
			}

			if (null != timer) {
				timer.purge();
				timer.cancel();
				timer = null;
			}
		}
		
	}
	
	private void startBatchThread(){
		synchronized(reportLock){
			// The flag is raised under the lock before the thread starts, so a concurrent
			// requestReport already sees a batch as running.
			batchReporting = true;
		}
		BatchReportThread batchReportThread = new BatchReportThread( this );
		batchReportThread.start();
	}
	
	public void setReportData(KInfoControl control, String reportTag, int priority, int reportFlag, String tableName ){
		this.control = control;
		this.priority = priority;
		this.reportFlag = reportFlag; 
		this.tableName = tableName;
		this.reportTag = reportTag;
	}
	
	
	/**
	 * 根据时间，文件个数上报
	 */
	public void requestReport(){
		if( !KInfocClient.isInited() ){
			return;
		}

		// Returns early while a batch thread runs, so that thread is not joined by a second one.
		synchronized (reportLock) {
			if( batchReporting ){
				return;
			}
		}
		
		Context appContext = NewsApplication.sAppContext;
		// Batches are only sent over WiFi; without it nothing is started or scheduled.
		if( !KInfocCommon.isWiFiActive(appContext) ){
			return;
		}
		
		boolean reportNow = false;
		// Reports at once when the full interval has passed since the last recorded batch time.
		if( System.currentTimeMillis() - ServiceConfigManager.getInstanse(appContext).getLastBatchReportTime() >= REPORT_INTERVAL ){
			reportNow = true;
		}else{
			File cacheDir = appContext.getCacheDir();
			String path = null;
			if( null != cacheDir ){
				path = cacheDir.getAbsolutePath() + File.separatorChar;
				int MAX_PRIORITY = 3;
				// Otherwise checks the folders for priorities 0, 1 and 2 and stops at the first
				// one with at least MIN_BATCH_REPORT_FILE_COUNT files.
				for( int i = 0; i < MAX_PRIORITY; i++ ){
					String subPath = KInfocUtil.getCacheFolder(false, false, i);
					if( KFileUtil.pathFileCount(path + subPath) >= MIN_BATCH_REPORT_FILE_COUNT ){
						reportNow = true;	
						break;
					}
				}
			}
		}
		
		if( reportNow ){
			synchronized( reportLock ){
				// Checks the flag again under the lock, because another caller may have started a
				// batch since the first check; the time is stored before the thread starts, so the
				// next interval counts from now.
				if( !batchReporting ){
					ServiceConfigManager.getInstanse(appContext).setLastBatchReportTime( System.currentTimeMillis() );
					startBatchThread();
				}
			}
			// The timer is cancelled even when another caller started the batch, since a batch is
			// running either way.
			cancelTimer();
		}else{
			// Not yet due: arms the timer, or keeps one that is already pending.
			startTimer();
		}
		
	}

	/**
	 * Creates the single instance on the first call and returns that same instance afterwards.
	 */
	public static KInfocBatchManager getInstance() {
		if( null == instance ){
			instance = new KInfocBatchManager();
		}
		return instance;
	}


}
