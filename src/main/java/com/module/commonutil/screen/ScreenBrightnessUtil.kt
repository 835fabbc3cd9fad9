/*
 * Reads the system brightness settings and changes brightness and keep-screen-on only on a given
 * Activity's window, never writing system settings. Reads fall back to fixed values when the
 * context is missing or the read fails.
 */
package com.module.commonutil.screen

import android.app.Activity
import android.content.Context
import android.provider.Settings
import android.view.WindowManager
import com.module.commonutil.MLog
import kotlin.jvm.JvmStatic

object ScreenBrightnessUtil {
	private val logTag = ScreenBrightnessUtil::class.java.simpleName

	private fun isAutoBrightness(context: Context): Boolean {
		// Starting at true means a failed read counts as automatic mode, so getScreenBrightness
		// then returns -1.
		var autoBrightness = true
		try {
			autoBrightness = Settings.System.getInt(context.contentResolver,
				Settings.System.SCREEN_BRIGHTNESS_MODE) ==
					Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC
		} catch (e: Exception) {
			MLog.e(logTag, "isAutoBrightness ", e)
		}
		return autoBrightness
	}

	@JvmStatic
	fun getScreenBrightness(context: Context?): Int {
		var nowBrightnessValue = -1
		// -1 signals that no manual value is available, because there is no context or automatic
		// mode is on.
		if (context == null || isAutoBrightness(context)) {
			return nowBrightnessValue
		}
		try {
			nowBrightnessValue = Settings.System.getInt(context.contentResolver,
				Settings.System.SCREEN_BRIGHTNESS)
		} catch (e: Exception) {
			MLog.e(logTag, "getSysScreenBrightness ", e)
		}
		return nowBrightnessValue
	}

	@JvmStatic
	fun keepScreenOn(activity: Activity?, isOpen: Boolean) {
		if (activity == null) return
		if (isOpen) {
			activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
			return
		}
		activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

	}
	/**
	 * 设置当前Activity的屏幕亮度
	 */
	@JvmStatic
	fun setScreenBrightness(activity: Activity?, brightness: Int) {
		// Values below -1 are ignored, and values above 255 are passed through without clamping.
		if (activity == null || brightness < -1) {
			return
		}
		try {
			val mWindow = activity.window
			val attributes = mWindow.attributes
			// Maps the 0 to 255 scale to a window fraction, so 128 gives about 0.502. An input of
			// -1 gives a small negative value, which the window treats as no override.
			attributes.screenBrightness = brightness / 255f
			mWindow.attributes = attributes
		} catch (e: Exception) {
			MLog.e(logTag, "getSysScreenBrightness ", e)
		}
	}


	@JvmStatic
	fun getScreenBrightnessMode(context: Context?): Int {
		// Automatic is the result for a null context or a failed read.
		var nowBrightnessValue = Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC
		if (context == null) {
			return nowBrightnessValue
		}
		try {
			nowBrightnessValue = Settings.System.getInt(context.contentResolver,
				Settings.System.SCREEN_BRIGHTNESS_MODE)
		} catch (e: Exception) {
		}
		return nowBrightnessValue
	}
}
