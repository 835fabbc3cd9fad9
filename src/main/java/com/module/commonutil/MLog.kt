/*
 * Wraps android.util.Log behind one process-wide switch, showLog, so every logcat and stdout call
 * becomes a no-op when it is false. Overloads without a tag log under the object's simple class
 * name, and write appends timestamped lines to a per-tag text file.
 */
package com.module.commonutil

import android.content.Context
import android.text.format.DateFormat
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter

object MLog {

	private val TAG : String = MLog::class.java.simpleName
	/**
	 * Read by every logging method and on by default until setShowLog(false) runs.
	 */
	private var showLog = true

	/**
	 * 로그창 보여주고 싶은 경우 호출
	 */
	@JvmStatic fun setShowLog(isShowLog: Boolean) {
		showLog = isShowLog
	}

	@JvmStatic fun d(pMsg: String) {
		if (showLog) Log.d(TAG, pMsg)
	}

	@JvmStatic fun e(pMsg: String) {
		if (showLog) Log.e(TAG, pMsg)
	}

	@JvmStatic fun i(pMsg: String) {
		if (showLog) Log.i(TAG, pMsg)
	}

	@JvmStatic fun isLoggable(pTag: String, plevel: Int) {
		if (showLog) Log.isLoggable(pTag, plevel)
	}

	@JvmStatic fun sysout(pTag: String, pString: String) {
		if (showLog) {
			System.out.println("$pTag  $pString")
		}
	}

	@JvmStatic fun v(pMsg: String) {
		if (showLog) Log.v(TAG, pMsg)
	}

	@JvmStatic fun w(pString: String) {
		if (showLog) Log.w(TAG, pString)
	}

	@JvmStatic fun write(context: Context, pTag: String, pString: String) {
		try {
			// Prefers the app-specific external files directory and falls back to internal
			// filesDir when getExternalFilesDir returns null.
			val path = context.getExternalFilesDir(null)?.absolutePath ?: context.filesDir.absolutePath
			// A tag of "net" gives <dir>/net_log.txt, so each tag keeps its own file.
			val filePath :String = "${path}${File.separator}${pTag}_log.txt"
			// Passing true opens in append mode, so earlier lines are kept; use later closes the
			// writer and this stream.
			val fileOutputStream = FileOutputStream(filePath, true)
			OutputStreamWriter(fileOutputStream).use { outputStreamWriter ->
				outputStreamWriter.write("${DateFormat.format("[MM/dd kk:mm:ss]   ", System.currentTimeMillis())}$pString" + "\n")
				outputStreamWriter.flush()
			}
			// The file write ignores showLog; only this logcat echo depends on it.
			i(pString)
		} catch (e: Exception) {
			// Any failure, such as an unwritable directory, goes to logcat under TAG instead of
			// propagating.
			e(e.toString())
		}
	}

	@JvmStatic fun wtf(pTag: String, pString: String) {
		if (showLog) Log.wtf(pTag, pString)
	}

	@JvmStatic fun d(pTag: String, pMsg: String) {
		if (showLog) Log.d(pTag, pMsg)
	}

	@JvmStatic fun e(pTag: String, pMsg: String) {
		if (showLog) Log.e(pTag, pMsg)
	}

	@JvmStatic fun i(pTag: String, pMsg: String) {
		if (showLog) Log.i(pTag, pMsg)
	}

	@JvmStatic fun v(pTag: String, pMsg: String) {
		if (showLog) Log.v(pTag, pMsg)
	}

	@JvmStatic fun w(pTag: String, pString: String) {
		if (showLog) Log.w(pTag, pString)
	}

	@JvmStatic fun wtf(pTag: String, pMsg: String, pThrowable: Throwable) {
		if (showLog) Log.wtf(pTag, pMsg, pThrowable)
	}

	@JvmStatic fun d(pTag: String, pMsg: String, pThrowable: Throwable) {
		if (showLog) Log.d(pTag, pMsg, pThrowable)
	}

	@JvmStatic fun e(pTag: String, pMsg: String, pThrowable: Throwable) {
		if (showLog) Log.e(pTag, pMsg, pThrowable)
	}

	@JvmStatic fun i(pTag: String, pMsg: String, pThrowable: Throwable) {
		if (showLog) Log.i(pTag, pMsg, pThrowable)
	}

	@JvmStatic fun v(pTag: String, pMsg: String, pThrowable: Throwable) {
		if (showLog) Log.v(pTag, pMsg, pThrowable)
	}

	@JvmStatic fun w(pTag: String, pMsg: String, pThrowable: Throwable) {
		if (showLog) Log.w(pTag, pMsg, pThrowable)
	}

	@JvmStatic fun wtf(pTag: String, pThrowable: Throwable) {
		if (showLog) Log.wtf(pTag, pThrowable)
	}

	@JvmStatic fun w(pTag: String, pThrowable: Throwable) {
		if (showLog) Log.w(pTag, pThrowable)
	}
}
