/*
 * Formats a Celsius reading for display next to its Fahrenheit value, one decimal each, with the
 * US locale so the decimal separator stays a dot.
 */
package com.module.commonutil.temperature

import java.util.Locale

/**
 * 温度显示
 */
object TemperatureUtil {

    /**
     * 摄氏度转成“摄氏 / 华氏”两种写法，如 36.5 -> "36.5°C / 97.7°F"；0 及以下视为没有读到，返回空字符串
     */
    fun formatTempToCAndF(tempC: Float): String {
        if (tempC <= 0f) return ""
        val tempF = tempC * 9f / 5f + 32f
        return String.format(Locale.US, "%.1f°C / %.1f°F", tempC, tempF)
    }
}
