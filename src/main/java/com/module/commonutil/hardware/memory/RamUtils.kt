/*
 * Reports device RAM sizes and DDR details. getMemoryInfo reads the total first and the available
 * amount second, and takes used memory as their difference. It then fills in DDR fields from a
 * Snapdragon SoC lookup. Both size readers ask ActivityManager. Only the total reader falls back
 * to parsing /proc/meminfo, and only when that query throws. Both return 0 when no context is
 * given.
 */
package com.module.commonutil.hardware.memory

import android.app.ActivityManager
import android.content.Context
import com.module.commonutil.file.IoUtils
import com.module.commonutil.hardware.cpu.CPUUtils
import com.module.commonutil.hardware.soc.SocUtils
import com.module.commonutil.string.StringHelper
import java.util.Locale
import java.util.regex.Pattern

object RamUtils {
    const val sDivisor = 1000000000f

    private fun findInfoValue(key: String, line: String): String? {
        // Case-insensitive match on the key, optional tabs, then ": " and the rest of the line;
        // for "MemTotal:     3809456 kB" it captures "    3809456 kB".
        val pattern = Pattern.compile("(?i)$key\t*: (.*)")
        val matcher = pattern.matcher(line)
        return if (matcher.matches()) matcher.group(1) else null
    }

    @JvmStatic
    fun getAvailableMemory(context: Context?): Long {
        // first step to use ActivityManager.getMemoryInfo
        if (context != null) {
            val manager =
                context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            if (manager != null) {
                val info = ActivityManager.MemoryInfo()
                manager.getMemoryInfo(info)
                return info.availMem
            }
        }
        // Reached when context is null or the service is not an ActivityManager.
        return 0
    }

    //total ram
    @JvmStatic
    fun getTotalMemory(pContext: Context?): Long {
        // first step to use ActivityManager.getMemoryInfo
        if (pContext != null) {
            // If the manager is null, no exception is thrown, so the /proc/meminfo fallback is
            // skipped and 0 is returned.
            try {
                val manager =
                    pContext.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
                if (manager != null) {
                    val info = ActivityManager.MemoryInfo()
                    manager.getMemoryInfo(info)
                    return info.totalMem
                }
            } catch (e: Exception) {
                // if ActivityManager fails, parse /proc/meminfo
                try {
                    val info: List<String> = IoUtils.readFileAsStringList("/proc/meminfo")
                    var total = 0L
                    for (line in info) {
                        val value = findInfoValue("MemTotal", line)
                        total = if (value != null) {
                            val trimmed =
                                value.trim { it <= ' ' } // remove surrounding whitespace before looking for the unit
                            // Example: "3809456 kB" gives index 7, so 3809456 is parsed and
                            // multiplied by 1024. A value without " KB", or with it at position 0,
                            // yields 0.
                            val index = trimmed.uppercase(Locale.ENGLISH).indexOf(" KB", 0)
                            (if (index > 0) StringHelper.stringTo(trimmed.substring(0, index), 0) * 1024L else 0L)
                        } else {
                            0L
                        }
                        // The first line that gives a positive total ends the scan; if none does,
                        // 0 is returned.
                        if (total > 0) {
                            break
                        }
                    }
                    return total
                } catch (e: Exception) {
                }
            }
        }

        //return 0 when no enough information is provided
        return 0
    }

    fun getMemoryInfo(context: Context): MemoryInfo {
        val info = MemoryInfo()

        info.totalSpace = getTotalMemory(context)
        info.freeSpace = getAvailableMemory(context)
        // Example: total 8000000000 and available 3000000000 give used 5000000000.
        info.usedSpace = info.totalSpace - info.freeSpace


        //snapdragon chip
        val hardware = CPUUtils.getHardware(context)
        val soc_id = CPUUtils.getSocId(context)
        var soc = SocUtils.getSocBySnapdragon(hardware, soc_id)

        // With no SoC match, the DDR fields keep their empty-string defaults.
        if (soc != null) {
            info.ddr = soc.ddr
            info.ddrChannel = soc.ddrChannel
            info.ddrFrequency = soc.ddrFrequency
        }
        return info
    }
}
