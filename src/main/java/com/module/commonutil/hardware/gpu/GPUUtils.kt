/*
 * Collects GPU facts from two kinds of source: live values such as clock, utilization, voltage and
 * governor come from per-vendor sysfs and debugfs nodes, tried one after another, and descriptive
 * values such as renderer, vendor, version, extension lists and Vulkan data come from a
 * "_Graphics" preference store. Each setter writes its value both to an in-memory field and to the
 * store. Each getter falls back to the store when its field is empty, so stored values carry over
 * to later processes, but a getter returns empty or default results until the matching setter has
 * run at least once. The clock, utilization and voltage readers probe their nodes on the first
 * call and remember which node answered, so later calls read only that node. getGPUInfo gathers
 * all of these into one GPUInfo.
 */
package com.module.commonutil.hardware.gpu

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import com.module.commonutil.R
import com.module.commonutil.SPreferenceUtil
import com.module.commonutil.file.IoUtils
import com.module.commonutil.string.StringHelper
import com.module.jni.Vulkan
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Holds all state in process-wide fields that no lock guards, so concurrent first calls may each
 * run the node probe before the chosen source is stored.
 */
object GPUUtils {
    const val GL_AEP = "GL_ANDROID_extension_pack_es31a"
    const val GL_EXT_TESS_SHADER = "GL_EXT_tessellation_shader"
    /**
     * Empty here means "not loaded yet": getters then consult the preference store instead of
     * trusting the field.
     */
    private var renderer: String? = ""
    private var vendor: String? = ""
    private var version: String? = ""
    /**
     * Holds the GL ES version packed as major in the upper 16 bits and minor in the lower 16, so
     * 0x30002 stands for 3.2; 0 or less means unknown and triggers a preference read.
     */
    private var glEsVersion = 0
    /**
     * Holds 0 until the first probe, then the number of the node that answered, or 7 when none
     * did; the clock and voltage source fields below use the same scheme with their own numbers.
     */
    private var utilizationSource= 0
    private var clockSource = 0
    private var voltageSource = 0
    /**
     * Only a false value sends isAEPSupported back to the preference store, so once true it stays
     * true for the life of the process.
     */
    private var aepSupported = false
    private var glEsExtensions: String? = ""
    /**
     * Works like aepSupported: after it turns true, the store is no longer read.
     */
    private var vulkanSupported = false

    @JvmStatic
    private fun readMaxFromFile(filename: String, defValue: Long): Long {
        // Stays null when the read or split throws, which makes the method return defValue.
        var parts: List<String>? = null
        try {
            // A null file content makes the non-null assertion throw inside the try, so a missing
            // node ends as defValue as well.
            parts = IoUtils.readFileAsString(filename, false)!!.trim()
                .split("\\s+".toRegex())
        } catch (ignored: Exception) {
        }
        if (parts != null) {
            // Because the running maximum starts at defValue, a file whose tokens are all
            // unparsable or below defValue yields defValue.
            var maxValue = defValue
            for (part in parts) {
                var value: Long
                try {
                    value = part.toLong()
                } catch (e: NumberFormatException) {
                    // Gives an unparsable token the default, which cannot raise the maximum above
                    // defValue.
                    value = defValue
                }
                // Example: "710000000 585000000 257000000" with defValue -1 returns 710000000.
                if (maxValue < value) {
                    maxValue = value
                }
            }
            return maxValue
        }
        return defValue
    }

    @JvmStatic
    private fun readMinFromFile(filename: String, defValue: Long): Long {
        // Uses safe calls instead of a non-null assertion, so a null read simply leaves parts null
        // and returns defValue.
        var parts: List<String>? = null
        try {
            parts = IoUtils.readFileAsString(filename, false)
                ?.trim()
                ?.split("\\s+".toRegex())
        } catch (ignored: Exception) {
        }
        if (parts != null) {
            // Since the minimum starts at defValue, the first parsed value replaces it regardless
            // of size; after that only smaller values win.
            var minValue = defValue
            for (part in parts) {
                var value: Long
                try {
                    value = part.toLong()
                } catch (e: NumberFormatException) {
                    value = defValue
                }
                // Example: "710000000 585000000 257000000" with defValue -1 takes 710000000 first,
                // then ends at 257000000.
                if (minValue == defValue || minValue > value) {
                    minValue = value
                }
            }
            return minValue
        }
        return defValue
    }

    /**
     * Reads the first token of a line as a busy count and the second as a total, and returns a
     * rounded percentage, or -1 when the line is null, has fewer than two tokens, has a zero
     * total, or gives a result outside 0..100.
     */
    private fun parsePercentage(line: String?): Int {
        val parts: Array<String>? = try {
            line?.split("\\s+".toRegex())
                ?.dropLastWhile { it.isEmpty() }
                ?.toTypedArray()
        } catch (ignored: Exception) {
            null
        }

        // Example: "0 0" has two tokens but a zero total, so the result is -1 and the kgsl node is
        // not chosen as the utilization source.
        if (parts != null && parts.size > 1) {
            val busy = try {
                parts[0].toLong()

            } catch (e: NumberFormatException) {
                // Treats an unparsable token as 0, so a bad busy count reads as idle and a bad
                // total ends as -1.
                0L
            }

            val total = try {
                parts[1].toLong()
            } catch (e: NumberFormatException) {
                0L
            }

            // A busy count of 0 yields 0, so the probe in utilization keeps an idle kgsl node.
            // Example: "1234 5678" gives round(21.73) = 22.
            val percent = if (total != 0L) {
                Math.round(busy * 100.0f / total)
            } else -1

            return if (percent < 0 || percent > 100) -1
            else percent
        }
        return -1
    }

    @JvmStatic
    fun checkGlEsExtension(pContext: Context, extension: String?): Boolean {
        if (TextUtils.isEmpty(glEsExtensions)) {
            val prefs = SPreferenceUtil.getInstance(pContext, "_Graphics")
            glEsExtensions = prefs.getString("KEY_GlEs_Extensions", null)
        }

        if (glEsExtensions != null && extension != null) {
            // Splits on one space only, so a token padded by a second space is empty and never
            // equals a real extension name.
            for (e in glEsExtensions!!.split(" ".toRegex())
                .dropLastWhile { it.isEmpty() }.toTypedArray()) {
                if (e == extension) {
                    return true
                }
            }
        }
        return false
    }

    @JvmStatic
    val currentGPUClock: Long
        get() {
            // Probe the known nodes once and remember which one answered.
            when (clockSource) {
                // In the probe, a node counts only when its read gives a value above -1; probing
                // stops at the first such node, whose value is returned and whose number is stored
                // in clockSource.
                0 -> {
                    // Example: a cur_freq of 585000000 selects source 1 and returns 585.
                    var clockFreq = IoUtils.readFileAsLong("/sys/class/kgsl/kgsl-3d0/devfreq/cur_freq", -1L)
                    if (clockFreq > -1L) {
                        clockSource = 1
                        return clockFreq / 1000000L
                    }
                    clockFreq = IoUtils.readFileAsLong("/sys/class/kgsl/kgsl-3d0/gpuclk", -1L)
                    if (clockFreq > -1L) {
                        clockSource = 2
                        return clockFreq / 1000000L
                    }
                    clockFreq = IoUtils.readFileAsLong("/sys/class/misc/mali0/device/clock", -1L)
                    if (clockFreq > -1L) {
                        clockSource = 3
                        // Mali GPU's.
                        return clockFreq
                    }
                    clockFreq = IoUtils.readFileAsLong("/sys/kernel/debug/clock/virt_38400000_ck/sys_clkin_ck/dpll_per_ck/dpll_per_x2_ck/dpll_per_m7x2_ck/gpu_fck/rate", -1L)
                    if (clockFreq > -1L) {
                        clockSource = 4
                        return clockFreq / 1000000L
                    }
                    clockFreq = IoUtils.readFileAsLong("/sys/class/devfreq/dfrgx/cur_freq", -1L)
                    if (clockFreq > -1L) {
                        clockSource = 5
                        return clockFreq / 1000L
                    }
                    clockFreq = IoUtils.readFileAsLong("/sys/devices/platform/omap/pvrsrvkm.0/sgxfreq/frequency", -1L)
                    if (clockFreq > -1L) {
                        clockSource = 6
                        return clockFreq / 1000000L
                    }
                    clockFreq = IoUtils.readFileAsLong("/sys/kernel/tegra_gpu/gpu_rate", -1L)
                    if (clockFreq > -1L) {
                        clockSource = 7
                        return clockFreq / 1000000L
                    }
                    clockFreq =
                        IoUtils.readFileAsLong("/sys/class/devfreq/gr3d/cur_freq", -1L)
                    if (clockFreq > -1L) {
                        clockSource = 8
                        return clockFreq / 1000000L
                    }
                    clockFreq =
                        IoUtils.readFileAsLong("/sys/class/devfreq/gk20a.0/cur_freq", -1L)
                    if (clockFreq > -1L) {
                        clockSource = 9
                        return clockFreq / 1000000L
                    }
                    clockFreq =
                        IoUtils.readFileAsLong("/sys/class/devfreq/devfreq-vpu.0/cur_freq", -1L)
                    if (clockFreq > -1L) {
                        clockSource = 10
                        return clockFreq / 1000L
                    }
                    clockFreq = IoUtils.readFileAsLong("/sys/class/drm/card0/gt_cur_freq_mhz", -1L)
                    if (clockFreq > -1L) {
                        clockSource = 11
                        return clockFreq
                    }
                    clockFreq = IoUtils.readFileAsLong("/sys/devices/platform/gpusysfs/gpu_clock", -1L)
                    if (clockFreq > -1L) {
                        clockSource = 12
                        return clockFreq
                    }

                    // Update cache and immediately return value.
                    clockSource = 13
                    return minGPUClock
                }

                // Once a source is stored, a failed read defaults to 0 instead of -1, so the
                // result becomes 0 and the probe is never run again.
                1 -> return (IoUtils.readFileAsLong("/sys/class/kgsl/kgsl-3d0/devfreq/cur_freq", 0L)
                        / 1000000L)

                2 -> return (IoUtils.readFileAsLong("/sys/class/kgsl/kgsl-3d0/gpuclk", 0L)
                        / 1000000L)

                3 -> return IoUtils.readFileAsLong("/sys/class/misc/mali0/device/clock", 0L)

                4 -> return (IoUtils.readFileAsLong(
                    "/sys/kernel/debug/clock/virt_38400000_ck/sys_clkin_ck/dpll_per_ck/dpll_per_x2_ck/dpll_per_m7x2_ck/gpu_fck/rate",
                    0L
                ) / 1000000L)

                5 -> return (IoUtils.readFileAsLong("/sys/class/devfreq/dfrgx/cur_freq", 0L)
                        / 1000L)

                6 -> return (IoUtils.readFileAsLong("/sys/devices/platform/omap/pvrsrvkm.0/sgxfreq/frequency", 0L)
                        / 1000000L)

                7 -> return (IoUtils.readFileAsLong("/sys/kernel/tegra_gpu/gpu_rate", 0L)
                        / 1000000L)

                8 -> return (IoUtils.readFileAsLong("/sys/class/devfreq/gr3d/cur_freq", 0L)
                        / 1000000L)

                9 -> return (IoUtils.readFileAsLong("/sys/class/devfreq/gk20a.0/cur_freq", 0L)
                        / 1000000L)

                10 -> return (IoUtils.readFileAsLong("/sys/class/devfreq/devfreq-vpu.0/cur_freq", 0L)
                        / 1000L)

                11 -> return IoUtils.readFileAsLong("/sys/class/drm/card0/gt_cur_freq_mhz", 0L)

                12 -> return IoUtils.readFileAsLong("/sys/devices/platform/gpusysfs/gpu_clock", 0L)

                13 -> return minGPUClock
            }
            // Reached only for source numbers the branches above do not list.
            return minGPUClock
        }

    @JvmStatic
    fun getGPUFrequency(): String {
        return if (maxGPUClock == 0L) {
            ""
        } else {
            "%sMHz~%sMHz".format(minGPUClock, maxGPUClock)
        }
    }

    @JvmStatic
    fun getGPUFrequencyStr(context: Context): String {
        // Unlike getGPUFrequency, shows the stored vendor name instead of an empty string when no
        // maximum clock is known.
        return if (maxGPUClock == 0L) {
            getGPUVendor(context)
        } else {
            "%sMHz~%sMHz".format(minGPUClock, maxGPUClock)
        }
    }

    @JvmStatic
    fun getGPURenderer(context: Context?): String {
        val result = if (context != null) {
            if (renderer.isNullOrEmpty()) {
                val prefs = SPreferenceUtil.getInstance(context, "_Graphics")
                prefs.getString("KEY_GPU_Renderer", null)
            } else {
                renderer
            }
        } else {
            ""
        }

        return result ?: ""
    }

    @JvmStatic
    fun getGPUVendor(pContext: Context): String {
        // Checks for blank rather than empty, so a vendor made only of spaces is reloaded from the
        // store, with "" as the stored default.
        if (vendor.isNullOrBlank()) {
            val prefs = SPreferenceUtil.getInstance(pContext, "_Graphics")
            vendor = prefs.getString("KEY_GPU_Vendor", "")
        }
        return vendor ?: ""
    }

    @JvmStatic
    fun getGPUVersion(pContext: Context): String {
        // The loaded value is written back to the field; a missing stored value leaves the field
        // null, so the next call asks the store again.
        if (version.isNullOrEmpty()) {
            val prefs = SPreferenceUtil.getInstance(pContext, "_Graphics")
            version = prefs.getString("KEY_GPU_Version", null)
        }

        return version ?: ""
    }

    @JvmStatic
    fun getGlEsExtensions(pContext: Context): String {
        if (glEsExtensions.isNullOrEmpty()) {
            val prefs = SPreferenceUtil.getInstance(pContext, "_Graphics")
            // Defaults to "" in the store, so an unset list keeps the field empty and the lookup
            // repeats on later calls.
            glEsExtensions = prefs.getString("KEY_GlEs_Extensions", "")
        }
        return glEsExtensions ?: ""
    }

    @Suppress("unused")
    @JvmStatic
    fun getGlEsVersion(pContext: Context): String {
        // A stored value of 0 leaves the field at 0, so the store is read again on each call until
        // a setter raises it.
        if (glEsVersion <= 0) {
            val prefs = SPreferenceUtil.getInstance(pContext, "_Graphics")
            glEsVersion = prefs.getInt("KEY_GlEs_Version", 0)
        }

        // Kotlin applies the infix calls from left to right, so this masks the upper half and then
        // shifts it down: 0x30001 gives "OpenGL ES 3.1", and an unknown version gives "OpenGL ES
        // 0.0".
        return  "OpenGL ES " + (-0x10000 and glEsVersion shr 16) + "." + (0xffff and glEsVersion)
    }

    val independentDisplayChip: String?
        @JvmStatic get() = IoUtils.readFileAsString("/proc/dspinfo", false)

    @JvmStatic
    val maxGPUClock: Long
        get() {
            // Tries the two kgsl max nodes and then the largest listed kgsl frequency, and divides
            // whichever answers by 1,000,000; example: max_freq 710000000 gives 710.
            var clockFreq = IoUtils.readFileAsLong("/sys/class/kgsl/kgsl-3d0/devfreq/max_freq", -1L)
            if (clockFreq < 0) {
                clockFreq = IoUtils.readFileAsLong("/sys/class/kgsl/kgsl-3d0/max_gpuclk", -1L)
                if (clockFreq < 0) {
                    // Last resort measure! Parse available clocks.
                    clockFreq = readMaxFromFile("/sys/class/kgsl/kgsl-3d0/gpu_available_frequencies", -1L)
                }
            }

            // Most nodes must report more than 0 to be used; only the final drm and gpusysfs
            // values may be 0 and still be returned.
            if (clockFreq > 0) {
                return clockFreq / 1000000L
            }
            // Takes the largest number anywhere in the Mali table, with no scaling.
            clockFreq = readMaxFromFile("/sys/class/misc/mali0/device/dvfs_table", -1L)
            if (clockFreq > 0) {
                // Mali GPU's.
                return clockFreq
            }
            clockFreq = IoUtils.readFileAsLong("/sys/class/devfreq/dfrgx/max_freq", -1L)
            if (clockFreq > 0) {
                return clockFreq / 1000L
            }
            clockFreq = readMaxFromFile("/sys/devices/platform/omap/pvrsrvkm.0/sgxfreq/frequency_list", -1L)
            if (clockFreq > 0) {
                return clockFreq / 1000000L
            }
            clockFreq = readMaxFromFile("/sys/kernel/tegra_gpu/gpu_available_rates", -1L)
            if (clockFreq > 0) {
                return clockFreq / 1000000L
            }
            clockFreq = IoUtils.readFileAsLong("/sys/class/devfreq/gr3d/max_freq", -1L)
            if (clockFreq > 0) {
                return clockFreq / 1000000L
            }
            clockFreq = IoUtils.readFileAsLong("/sys/class/devfreq/gk20a.0/max_freq", -1L)
            if (clockFreq > 0) {
                return clockFreq / 1000000L
            }
            clockFreq = IoUtils.readFileAsLong("/sys/class/devfreq/devfreq-vpu.0/max_freq", -1L)
            if (clockFreq > 0) {
                return clockFreq / 1000L
            }
            clockFreq = IoUtils.readFileAsLong("/sys/class/drm/card0/gt_max_freq_mhz", -1L)
            // The drm node is used when it reads 0 or more; only when it reads -1 is the gpusysfs
            // maximum parsed instead.
            if (clockFreq < 0) {
                clockFreq = readMaxFromFile("/sys/devices/platform/gpusysfs/gpu_max_clock", -1L)
            }
            if (clockFreq >= 0) {
                return clockFreq
            }
            return 0
        }

    @JvmStatic
    val minGPUClock: Long
        get() {
            // Example: min_freq 257000000 gives 257.
            var clockFreq =
                IoUtils.readFileAsLong("/sys/class/kgsl/kgsl-3d0/devfreq/min_freq", -1L)
            if (clockFreq < 0) {
                clockFreq = IoUtils.readFileAsLong("/sys/class/kgsl/kgsl-3d0/min_gpuclk", -1L)
                if (clockFreq < 0) {
                    // Last resort measure! Parse available clocks.
                    clockFreq = readMinFromFile(
                        "/sys/class/kgsl/kgsl-3d0/gpu_available_frequencies",
                        -1L
                    )
                }
            }

            if (clockFreq > 0) {
                return clockFreq / 1000000L
            }
            // Takes the smallest parsed number in the Mali table, with no scaling.
            clockFreq = readMinFromFile("/sys/class/misc/mali0/device/dvfs_table", -1L)
            if (clockFreq > 0) {
                // Mali GPU's.
                return clockFreq
            }
            clockFreq = IoUtils.readFileAsLong("/sys/class/devfreq/dfrgx/min_freq", -1L)
            if (clockFreq > 0) {
                return clockFreq / 1000L
            }
            clockFreq = readMinFromFile("/sys/devices/platform/omap/pvrsrvkm.0/sgxfreq/frequency_list", -1L)
            if (clockFreq > 0) {
                return clockFreq / 1000000L
            }
            clockFreq = readMinFromFile("/sys/kernel/tegra_gpu/gpu_available_rates", -1L)
            if (clockFreq > 0) {
                return clockFreq / 1000000L
            }
            clockFreq = IoUtils.readFileAsLong("/sys/class/devfreq/gr3d/min_freq", -1L)
            if (clockFreq > 0) {
                return clockFreq / 1000000L
            }
            clockFreq = IoUtils.readFileAsLong("/sys/class/devfreq/gk20a.0/min_freq", -1L)
            if (clockFreq > 0) {
                return clockFreq / 1000000L
            }
            clockFreq = IoUtils.readFileAsLong("/sys/class/devfreq/devfreq-vpu.0/min_freq", -1L)
            if (clockFreq > 0) {
                return clockFreq / 1000L
            }
            // As in maxGPUClock, the drm node wins whenever it reads 0 or more.
            clockFreq = IoUtils.readFileAsLong("/sys/class/drm/card0/gt_min_freq_mhz", -1L)
            if (clockFreq < 0) {
                clockFreq = readMaxFromFile("/sys/devices/platform/gpusysfs/gpu_min_clock", -1L)
            }
            if (clockFreq >= 0) {
                return clockFreq
            }
            return 0
        }

    @JvmStatic
    val scalingGovernor: String?
        get() {
            var value: String? =
                IoUtils.readFileAtFirstLine("/sys/class/kgsl/kgsl-3d0/devfreq/governor")
            if (value.isNullOrEmpty()) {
                value = IoUtils.readFileAtFirstLine("/sys/class/kgsl/kgsl-3d0/pwrscale/trustzone/governor")
            }
            if (value.isNullOrEmpty()) {
                // Mali GPU's: governors follow a "[List]" line, the active index
                // is given by "[Current Governor] ".
                val lines =
                    IoUtils.readFileAsStringList("/sys/class/misc/mali0/device/dvfs_governor")
                var currently = -1
                val values: MutableList<String> = ArrayList()
                var found = false
                // Example: the lines "[List]", "[0]coarse_demand", "[1]adaptive", "[Current
                // Governor] 1" give index 1, and the scan below then returns "adaptive".
                for (line in lines) {
                    val data = line.trim { it <= ' ' }
                    if (found) {
                        // Lines after "[List]" that do not start with a bracket are skipped.
                        if (data.startsWith("[")) {
                            if (data.startsWith("[Current Governor] ")) {
                                val index: String = data.substring("[Current Governor] ".length)
                                // An index that fails to parse stays -1, and no Mali governor is
                                // chosen.
                                currently = StringHelper.stringTo(index, -1)
                            } else {
                                // Otherwise, collect the entry.
                                values.add(data)
                            }
                        }
                    } else if (data.startsWith("[List]")) {
                        found = true
                    }
                }
                if (found && currently != -1 && values.isNotEmpty()) {
                    // Now that the list has been created and the index of the
                    // current Mali GPU governor has been found, we can finally set
                    // the proper string representation of the currently set governor.
                    val currentput = "[$currently]"
                    for (vals in values) {
                        // Matching the full "[n]" prefix keeps index 1 from matching an entry such
                        // as "[10]..."; the length check skips entries with almost nothing after
                        // the index.
                        if (vals.length > 4 && vals.startsWith(currentput)) {
                            value = vals.substring(currentput.length)
                            break
                        }
                    }
                }
            }

            if (value.isNullOrEmpty()) {
                value = IoUtils.readFileAtFirstLine("/sys/class/devfreq/dfrgx/governor")
                if (value.isNullOrEmpty()) {
                    value = IoUtils.readFileAtFirstLine("/sys/devices/platform/omap/pvrsrvkm.0/sgxfreq/governor")
                    if (value.isNullOrEmpty()) {
                        value = IoUtils.readFileAtFirstLine("/sys/class/devfreq/gr3d/governor")
                        if (value.isNullOrEmpty()) {
                            value = IoUtils.readFileAtFirstLine("/sys/class/devfreq/gk20a.0/governor")
                            if (value.isNullOrEmpty()) {
                                value = IoUtils.readFileAtFirstLine("/sys/class/devfreq/devfreq-vpu.0/governor")
                                if (value.isNullOrEmpty()) {
                                    value = IoUtils.readFileAtFirstLine("/sys/devices/platform/gpusysfs/gpu_governor")
                                    // Treats a gpusysfs value of "-1" as no governor, like an
                                    // empty read.
                                    if (value.isNullOrEmpty() || value == "-1") {
                                        value = null
                                    }
                                }
                            }
                        }
                    }
                }
            }

            return value
        }

    @JvmStatic
    val voltage: Int
        get() {
            var voltageFreq = 0
            when (voltageSource) {
                0 -> {
                    // Example: a reading of 800000 selects source 1 and returns 800.
                    voltageFreq = IoUtils.readFileAsInt("/sys/class/misc/mali0/device/vol", -1)
                    if (voltageFreq > -1) {
                        voltageSource = 1
                        voltageFreq /= 1000
                    } else {
                        voltageFreq = IoUtils.readFileAsInt("/sys/devices/platform/gpusysfs/gpu_voltage", -1)
                        if (voltageFreq > -1) {
                            voltageSource = 2
                            voltageFreq /= 1000
                        } else {
                            // Source 3 matches no branch of the when, so every later call returns
                            // 0 without reading a file.
                            voltageSource = 3
                            voltageFreq = 0
                        }
                    }
                }
                1 -> {
                    // Mali GPU's.
                    voltageFreq = IoUtils.readFileAsInt("/sys/class/misc/mali0/device/vol", 0)
                    voltageFreq /= 1000
                }
                2 -> voltageFreq = IoUtils.readFileAsInt("/sys/devices/platform/gpusysfs/gpu_voltage", 0)
                    .let {
                        it / 1000
                    }

            }
            return voltageFreq
        }

    @JvmStatic
    fun getVulkanVersion(pContext: Context?): String {
        return  if (pContext != null) {
            val prefs = SPreferenceUtil.getInstance(pContext, "_Graphics")
            prefs.getString("KEY_VulkanVersion", "") ?: ""
        } else ""
    }

    @JvmStatic
    fun isAEPSupported(pContext: Context): Boolean {
        // Only a false field triggers a store read, so a stored false costs one read on every
        // call.
        if (!aepSupported) {
            val prefs = SPreferenceUtil.getInstance(pContext, "_Graphics")
            aepSupported = prefs.getBoolean("KEY_Is_AEP_Supported", false)
        }

        return aepSupported
    }

    @Suppress("unused")
    @JvmStatic
    fun isSupportedGlEs(pContext: Context, major: Int, minor: Int): Boolean {
        // Loads the packed version from the store when unknown, with the same layout as
        // getGlEsVersion.
        if (glEsVersion <= 0) {
            val prefs = SPreferenceUtil.getInstance(pContext, "_Graphics")
            glEsVersion = prefs.getInt("KEY_GlEs_Version", 0)
        }

        val currentMajor = -0x10000 and glEsVersion shr 16
        val currentMinor = 0xffff and glEsVersion
        // Example: with 0x30001 stored, asking for 3.2 is false, 3.1 is true and 2.0 is true
        // because the major is higher; with nothing stored, any request above 0.0 is false.
        return (currentMajor > major) || (currentMajor == major && currentMinor >= minor)
    }

    @JvmStatic
    fun isVulkanSupported(pContext: Context): Boolean {
        // Like isAEPSupported, only false re-reads the store.
        if(!vulkanSupported) {
            val prefs = SPreferenceUtil.getInstance(pContext, "_Graphics")
            vulkanSupported = prefs.getBoolean("KEY_IsVulkanSupported", false)
        }

        return vulkanSupported
    }

    @JvmStatic
    fun needUpdate(pContext: Context): Boolean {
        if (vendor.isNullOrEmpty()) {
            val prefs = SPreferenceUtil.getInstance(pContext, "_Graphics")
            vendor = prefs.getString("KEY_GPU_Vendor", null)
        }
        if (renderer.isNullOrEmpty()) {
            val prefs = SPreferenceUtil.getInstance(pContext, "_Graphics")
            renderer = prefs.getString("KEY_GPU_Renderer", null)
        }

        return vendor.isNullOrEmpty() && renderer.isNullOrEmpty()
    }

    @JvmStatic
    fun setAEPSupported(pContext: Context?) {
        if (pContext != null) {
            val pm = pContext.packageManager
            if (pm != null) {
                aepSupported = pm.hasSystemFeature(PackageManager.FEATURE_OPENGLES_EXTENSION_PACK)
                val prefs = SPreferenceUtil.getInstance(pContext, "_Graphics")
                prefs.putBoolean("KEY_Is_AEP_Supported", aepSupported)
            }
        }
    }

    @JvmStatic
    fun setGPURenderer(pContext: Context, renderer: String) {
        this.renderer = renderer
        val prefs = SPreferenceUtil.getInstance(pContext, "_Graphics")
        prefs.putString("KEY_GPU_Renderer", this.renderer)
    }

    @JvmStatic
    fun setGPUVendor(pContext: Context, vendor: String) {
        this.vendor = vendor
        val prefs = SPreferenceUtil.getInstance(pContext, "_Graphics")
        prefs.putString("KEY_GPU_Vendor", this.vendor)
    }

    @JvmStatic
    fun setGPUVersion(pContext: Context, version: String) {
        this.version = version
        // Trims characters at or below the space character and lowercases using the default
        // locale.
        val value: String = version.trim { it <= ' ' }.lowercase(Locale.getDefault())
        // A blank string returns before anything is stored, but the in-memory field already holds
        // it.
        if (value.isEmpty()) return
        if (value.startsWith("opengl es 3.0")) {
            glEsVersion = if (0x30000 > glEsVersion) 0x30000 else glEsVersion
        } else if (value.startsWith("opengl es 3.1")) {
            glEsVersion = if (0x30001 > glEsVersion) 0x30001 else glEsVersion
        } else if (value.startsWith("opengl es 3.2")) {
            glEsVersion = if (0x30002 > glEsVersion) 0x30002 else glEsVersion
        } else if (value.startsWith("opengl es 3.3")) {
            glEsVersion = if (0x30003 > glEsVersion) 0x30003 else glEsVersion
        }

        var prefs = SPreferenceUtil.getInstance(pContext, "_Graphics")
        prefs.putString("KEY_GPU_Version", this.version)

        prefs = SPreferenceUtil.getInstance(pContext, "_Graphics")
        // Stores the packed version even when this call did not change it.
        prefs.putInt("KEY_GlEs_Version", glEsVersion)
    }

    @JvmStatic
    fun setGlEsExtensions(pContext: Context, extensions: String) {
        glEsExtensions = extensions
        val prefs = SPreferenceUtil.getInstance(pContext, "_Graphics")
        prefs.putString("KEY_GlEs_Extensions", glEsExtensions)
    }

    @Suppress("unused")
    @JvmStatic
    fun setGlEsVersion(pContext: Context) {
        // reqGlEsVersion uses the same packing as glEsVersion, major in the upper 16 bits and
        // minor in the lower 16, so it can be stored as it is.
        val activityManager = pContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        glEsVersion = activityManager.deviceConfigurationInfo.reqGlEsVersion
        val prefs = SPreferenceUtil.getInstance(pContext, "_Graphics")
        prefs.putInt("KEY_GlEs_Version", glEsVersion)
    }

    @JvmStatic
    fun setGlEsVersion(version: Int) {
        glEsVersion = version
    }

    @JvmStatic
    fun setVulkanSupported(pContext: Context?) {
        if (pContext != null) {
            // On Android 6.0 or older the method returns before touching the field or the store.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) return

            val pm = pContext.packageManager
            if (pm != null) {
                vulkanSupported =
                    pm.hasSystemFeature(PackageManager.FEATURE_VULKAN_HARDWARE_VERSION)

                val prefs = SPreferenceUtil.getInstance(pContext, "_Graphics")
                prefs.putBoolean("KEY_IsVulkanSupported", vulkanSupported)
            }
        }
    }

    @JvmStatic
    fun setVulkanVersion(pContext: Context?) {
        if (pContext != null) {
            var value = ""
            val pm = pContext.packageManager
            // hasSystemFeature with a version returns true when the device declares at least that
            // version, so counting each field down from its largest value stops at the highest one
            // the device supports.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && pm != null) {
                // Each part is probed from its highest value down; an unmatched part becomes 0.
                var major = 243
                while (major > -1) {
                    if (pm.hasSystemFeature(
                            PackageManager.FEATURE_VULKAN_HARDWARE_VERSION,
                            (major shl 22)
                        )
                    ) break
                    major--
                }
                if (major == -1) major = 0

                // Example: a declared 0x401000 stops major at 1, because 2 shl 22 is already
                // larger; minor stops at 1 and patch at 0, giving "1.1.0".
                var minor = 0x3ff
                while (minor > -1) {
                    if (pm.hasSystemFeature(
                            PackageManager.FEATURE_VULKAN_HARDWARE_VERSION,
                            (major shl 22) + (minor shl 12)
                        )
                    ) break
                    minor--
                }
                if (minor == -1) minor = 0

                var patch = 0xfff
                while (patch > -1) {
                    if (pm.hasSystemFeature(
                            PackageManager.FEATURE_VULKAN_HARDWARE_VERSION,
                            (major shl 22) + (minor shl 12) + patch
                        )
                    ) break
                    patch--
                }
                if (patch == -1) patch = 0

                // The dEQP level is probed the same way, with fields at bit 16 and up, bits 8 to
                // 15 and bits 0 to 7.
                var deqpVariant = 0xfff
                while (deqpVariant > -1) {
                    if (pm.hasSystemFeature(
                            PackageManager.FEATURE_VULKAN_DEQP_LEVEL,
                            (deqpVariant shl 16)
                        )
                    ) break
                    deqpVariant--
                }
                if (deqpVariant == -1) deqpVariant = 0

                // In the worst case the six loops call hasSystemFeature about 10,000 times, so
                // this belongs off the main thread.
                var deqpMajor = 0xff
                while (deqpMajor > -1) {
                    if (pm.hasSystemFeature(
                            PackageManager.FEATURE_VULKAN_DEQP_LEVEL,
                            (deqpVariant shl 16) + (deqpMajor shl 8)
                        )
                    ) break
                    deqpMajor--
                }
                if (deqpMajor == -1) deqpMajor = 0

                var deqpMinor = 0xff
                while (deqpMinor > -1) {
                    if (pm.hasSystemFeature(
                            PackageManager.FEATURE_VULKAN_DEQP_LEVEL,
                            (deqpVariant shl 16) + (deqpMajor shl 8) + deqpMinor
                        )
                    ) break
                    deqpMinor--
                }
                if (deqpMinor == -1) deqpMinor = 0

                // Pads both dEQP parts to two digits: 3 and 1 become "03" and "01".
                val dMajor = if (deqpMajor > 9) deqpMajor.toString() else "0$deqpMajor"
                val dMinor = if (deqpMinor > 9) deqpMinor.toString() else "0$deqpMinor"

                value = "$major.$minor.$patch (dEQP:$deqpVariant-$dMajor-$dMinor)"
            }

            val prefs = SPreferenceUtil.getInstance(pContext, "_Graphics")
            // Overwrites any earlier stored value, including with "" when nothing was probed.
            prefs.putString("KEY_VulkanVersion", value)
        }
    }

    @JvmStatic
    fun utilization(): Int {
        var result: Int
        when (utilizationSource) {
            0 -> {
                result = parsePercentage(IoUtils.readFileAtFirstLine("/sys/class/kgsl/kgsl-3d0/gpubusy"))
                if (result > -1) {
                    utilizationSource = 1
                    return result
                }
                result = IoUtils.readFileAsInt("/sys/class/misc/mali0/device/utilization", -1)
                // Mali, GED and gpusysfs nodes must already read 0..100 to be accepted.
                if (result in 0..100) {
                    // Mali GPU's.
                    utilizationSource = 2
                    return result
                }
                result = IoUtils.readFileAsInt("/d/ged/hal/gpu_utilization", -1)
                if (result in 0..100) {
                    utilizationSource = 3
                    return result
                }
                result = IoUtils.readFileAsInt("/sys/devices/platform/host1x/gk20a.0/load", -1)
                // The host1x load nodes read 0..1000 and are scaled by integer division before the
                // float conversion, so 857 gives 85.
                if (result in 0..1000) {
                    utilizationSource = 4
                    return (result / 10).toFloat().roundToInt()
                }
                result = IoUtils.readFileAsInt("/sys/devices/platform/host1x/gm20b.0/load", -1)
                if (result in 0..1000) {
                    utilizationSource = 5
                    return (result / 10).toFloat().roundToInt()
                }
                result = IoUtils.readFileAsInt("/sys/devices/platform/gpusysfs/gpu_busy", -1)
                if (result in 0..100) {
                    utilizationSource = 6
                    return result
                }

                // Update cache and immediately return value.
                utilizationSource = 7
                return 0
            }

            // After the source is fixed, a reading that fails or falls out of range returns 0
            // instead of starting a new probe.
            1 -> return parsePercentage(IoUtils.readFileAtFirstLine("/sys/class/kgsl/kgsl-3d0/gpubusy"))
                .let { if (it in 0..100) it else 0 }


            2 -> return IoUtils.readFileAsInt("/sys/class/misc/mali0/device/utilization", -1).let {
                if (it in 0..100) it else 0
            }

            3 -> return IoUtils.readFileAsInt("/d/ged/hal/gpu_utilization", -1).let {
                if (it in 0..100) it else 0
            }

            4 -> return IoUtils.readFileAsInt("/sys/devices/platform/host1x/gk20a.0/load", -1).let {
                if (it in 0..1000) Math.round((it / 10).toFloat()) else 0
            }

            5 -> return IoUtils.readFileAsInt("/sys/devices/platform/host1x/gm20b.0/load", -1).let {
                if (it in 0..1000) Math.round((it / 10).toFloat()) else 0
            }

            6 -> return IoUtils.readFileAsInt("/sys/devices/platform/gpusysfs/gpu_busy", -1).let {
                if (it in 0..100) it else 0
            }

            7 -> return 0
        }

        return 0
    }

    /**
     * Builds a GPUInfo from the stored strings and live sysfs values; current frequency and
     * utilization become "" when their readers return 0, and reading them here also runs their
     * first-call node probes.
     */
    fun getGPUInfo(context: Context): GPUInfo {
        return GPUInfo().apply {
            renderer = getGPURenderer(context)
            vendor = getGPUVendor(context)
            version = getGPUVersion(context)
            frequency = getGPUFrequency()

            currentFrequency = currentGPUClock.let {
                if (it != 0L)
                    context.getString(R.string.unit_Mhz_with_int, it)
                    else ""
            }
            // utilization is evaluated for the check and evaluated again for the text, so the two
            // reads may differ.
            utilization = if (GPUUtils.utilization() != 0)
                context.getString(R.string.unit_percent_with_int, GPUUtils.utilization())
            else ""
            gles = getGlEsVersion(context)
            vulkan = getVulkanVersion(context)
            glExtensions = getGlEsExtensions(context)
            // Reads the extension list through the native Vulkan bridge instead of the preference
            // store.
            vulkanExtensions = Vulkan.getVulkanExtension()
        }
    }
}
