/*
 * Reads Linux sysfs and procfs to report per-core CPU frequencies, governor, cache sizes and load,
 * plus a load figure for the whole CPU. update(context) is the central step: under a lock it
 * builds the core list from numbered cpu directories on the first call and refreshes the same
 * objects afterwards. It then ranks cores into types by max frequency and parses /proc/stat, where
 * each CPUCycles turns the change since its previous sample into a load percentage. Frequency
 * extremes seen across cores are kept in this object and persisted to preferences, and the min/max
 * getters merge them with the stored values. The first update compares counters against zeros, so
 * load only reflects a recent interval from the second update on.
 */
package com.pelsaria.commonutils.hardware

import android.content.Context
import android.os.Build

import com.pelsaria.commonutil.file.IoUtils
import com.pelsaria.database.preference.SPreferenceUtil

import java.io.File
import java.util.Locale
import java.util.regex.Pattern

object CPUUtil {

    /**
     * Holds the last raw counters read from one /proc/stat line and the load derived from the
     * change since the previous sample; load stays 0 until update has run.
     */
    class CPUCycles(
            var userCycles: Float = 0.0f,
            var niceCycles: Float = 0.0f,
            var systemCycles: Float = 0.0f,
            var idleCycles: Float = 0.0f,
            var ioWaitCycles: Float = 0.0f,
            var irqCycles: Float = 0.0f,
            var softIRQCycles: Float = 0.0f,
            var load: Int = 0) {

        fun update(line: String) {
            // Each match is a run of digits with optional tabs around it.
            val regex = "\t*\\d+\t*"
            val pattern = Pattern.compile(regex)
            val matcher = pattern.matcher(line)
            var index = 0
            var user = 0.0f
            var nice = 0.0f
            var system = 0.0f
            var idle = 0.0f
            var ioWait = 0.0f
            var irq = 0.0f
            var softIrq = 0.0f
            // The caller must strip the "cpu"/"cpuN" prefix first, or the core number would be
            // read as the user counter. Only the first seven numbers are used, in /proc/stat
            // column order; later columns are ignored and missing ones stay 0.
            while (matcher.find()) {
                if (index >= 7)
                    break

                val value = matcher.group()
                when (index) {
                    0 -> user = value.toFloat()
                    1 -> nice = value.toFloat()
                    2 -> system = value.toFloat()
                    3 -> idle = value.toFloat()
                    4 -> ioWait = value.toFloat()
                    5 -> irq = value.toFloat()
                    6 -> softIrq = value.toFloat()
                }

                index += 1
            }
            update(user, nice, system, idle, ioWait, irq, softIrq)
        }

        fun update(
                userCycles: Float,
                niceCycles: Float,
                systemCycles: Float,
                idleCycles: Float,
                ioWaitCycles: Float,
                irqCycles: Float,
                softIRQCycles: Float) {
            // Busy delta is the sum of all non-idle counters now minus the same sum from the
            // previous sample; total adds the idle delta. Example: previous busy 1000 and idle
            // 3000, now busy 1300 and idle 3700, so cycles = 300, total = 1000 and load = 30.
            val cycles: Float =
                    ((userCycles + niceCycles + systemCycles + ioWaitCycles + irqCycles + softIRQCycles) -
                            (this.userCycles + this.niceCycles + this.systemCycles + this.ioWaitCycles + this.irqCycles + this.softIRQCycles))
            val total = (idleCycles - this.idleCycles).plus(cycles)
            // A total of 0 or less (no change between samples) gives load 0 instead of dividing by
            // zero; the result is capped at 100.
            load = if (total > 0f) {
                Math.min(100, Math.round(100.0f * (cycles / total)))
            } else 0

            // Stored only after load is computed, so the next call diffs against this sample.
            this.userCycles = userCycles
            this.niceCycles = niceCycles
            this.systemCycles = systemCycles
            this.idleCycles = idleCycles
            this.ioWaitCycles = ioWaitCycles
            this.irqCycles = irqCycles
            this.softIRQCycles = softIRQCycles
        }
    }

    /**
     * Computed once when the object is first used; only names with a single digit count, so the
     * result is between 1 and 10.
     */
    @JvmField
    val cpuCoreCount: Int = getCPUCoreCount()

    /**
     * Tracks the aggregate "cpu " line of /proc/stat; its load is what getLoad returns.
     */
    private var totalCycles: CPUCycles = CPUCycles()

    /**
     * Running extremes across all cores, in the units CPUCoreInfo stores after scaling; 0 means
     * none seen yet.
     */
    private var minFrequency: Long = 0L

    private var maxFrequency: Long = 0L

    /**
     * An empty array used only as the monitor that serializes update.
     */
    private var lock = byteArrayOf()

    /**
     * Filled on the first update and refreshed in place afterwards; entries are never removed.
     */
    private var coreInfoList: ArrayList<CPUCoreInfo> = ArrayList()

    /**
     * Within this file only its hardware field is read, by getHardware.
     */
    @JvmField
    val ARM: ARMCPUInfo = ARMCPUInfo()

    /**
     * Returns the value from the last update without sampling; call update first for a fresh
     * figure.
     */
    @JvmStatic
    fun getLoad(): Int {
        return totalCycles.load
    }

    /**
     * sortedBy returns a new list ordered by ascending max frequency, so callers cannot reorder
     * the internal list, though the core objects are shared. The sort is stable, so cores with
     * equal max frequency keep directory order.
     */
    @JvmStatic
    fun getCoreInfo(pContext: Context): List<CPUCoreInfo> {
        update(pContext)
        return coreInfoList.sortedBy { it.maxFrequency }
    }

    /**
     * The stored "Min_Frequency" value wins only when it is lower than the in-memory one, and is
     * then adopted. Example: memory 300000 and stored 250000 returns 250000; stored 400000 returns
     * 300000.
     */
    @JvmStatic
    fun getMinFrequency(pContext: Context): Long {
        var defFrequency = minFrequency
        defFrequency = SPreferenceUtil.getInstance(pContext).getLong("Min_Frequency", defFrequency)
        if (defFrequency < minFrequency) {
            minFrequency = defFrequency
        } else {
            defFrequency = minFrequency
        }
        return defFrequency
    }

    /**
     * Mirror of getMinFrequency: a stored higher peak is adopted, so a maximum seen in an earlier
     * process is kept.
     */
    @JvmStatic
    fun getMaxFrequency(pContext: Context): Long {
        var defFrequency = maxFrequency
        defFrequency = SPreferenceUtil.getInstance(pContext).getLong("Max_Frequency", defFrequency)
        if (defFrequency > maxFrequency) {
            maxFrequency = defFrequency
        } else {
            defFrequency = maxFrequency
        }
        return defFrequency
    }

    @JvmStatic
    fun getHardware(context: Context?): String {
        var ret: String? = ""
        if (context != null) {
            ret = SPreferenceUtil.getInstance(context).getString("CPU_hardware" + Build.FINGERPRINT, "")
            if (ret.isNullOrBlank()) {
                update(context)
                ret = if (!ARM.hardware.isNullOrBlank()) {
                    ARM.hardware
                } else {
                    if (Build.HARDWARE.isNullOrBlank()) "" else Build.HARDWARE
                }
                if (!ret.isNullOrBlank()) {
                    SPreferenceUtil.getInstance(context).putString("CPU_hardware" + Build.FINGERPRINT, ret)
                }
            }
        }

        return ret ?: ""
    }

    @JvmStatic
    fun getCPUCoreCount(): Int {
        var count = 1
        try {
            val child = File("/sys/devices/system/cpu/").listFiles { file: File ->
                return@listFiles isCpuDirectory(file)
            }
            if (child != null)
                count = child.size
        } catch (ex: Exception) {
        }
        return count
    }


    /**
     * Lowercases and trims the name the same way CPUCoreInfo's init does, so "CPU0" from any
     * source matches "cpu0". Returns null for names in /proc/stat that have no matching directory.
     */
    private fun findCoreByName(name: String): CPUCoreInfo? {
        val key = name.lowercase(Locale.getDefault()).trim()
        for (coreInfo in coreInfoList) {
            if (coreInfo.name == key) {
                return coreInfo
            }
        }
        return null
    }

    private fun isCpuDirectory(dir: File): Boolean {
        //Check if filename is "cpu", followed by a single digit number
        return Pattern.matches("cpu[0-9]", dir.name)
    }

    /**
     * Used by update, so cores numbered cpu10 and above are tracked even though cpuCoreCount does
     * not count them.
     */
    private fun isCpuCoreDirectory(dir: File): Boolean {
        //Check if filename is "cpu", followed by one or more digits
        return Pattern.matches("cpu[0-9]+", dir.name)
    }

    /**
     * The max only rises. A min of 0 counts as unset, so the first core's min is taken as-is and
     * later cores can only lower it. Each change is written to preferences at once.
     */
    private fun saveFrequencyExtremes(pContext: Context, coreInfo: CPUCoreInfo) {
        if (coreInfo.maxFrequency > maxFrequency) {
            maxFrequency = coreInfo.maxFrequency
            SPreferenceUtil.getInstance(pContext).putLong("Max_Frequency", maxFrequency)
        }
        if (minFrequency == 0L) {
            minFrequency = coreInfo.minFrequency
            SPreferenceUtil.getInstance(pContext).putLong("Min_Frequency", minFrequency)
        } else {
            if (coreInfo.minFrequency < minFrequency) {
                minFrequency = coreInfo.minFrequency
                SPreferenceUtil.getInstance(pContext).putLong("Min_Frequency", minFrequency)
            }
        }
    }

    @JvmStatic
    fun update(pContext: Context?) {
        if (pContext != null) {
            synchronized(lock) {
                // On discovery, an exception stops the loop and keeps the cores already added.
                // Since the list is then non-empty, later calls only refresh those cores.
                if (coreInfoList.isEmpty()) {
                    try {
                        val cpuDir = File("/sys/devices/system/cpu/")
                        val cores = cpuDir.listFiles { dir: File ->
                            return@listFiles isCpuCoreDirectory(dir)
                        }
                        if (cores != null) {
                            for (s in 0 until cores.size) {
                                val coreInfo = CPUCoreInfo(cores[s].name, cores[s].absolutePath)
                                coreInfo.update()
                                coreInfoList.add(coreInfo)
                                saveFrequencyExtremes(pContext, coreInfo)
                            }
                        }
                    } catch (e: Exception) {
                    }
                } else {
                    for (coreInfo in coreInfoList) {
                        coreInfo.update()
                        saveFrequencyExtremes(pContext, coreInfo)
                    }
                }

                //set types
                var currentType = 0
                var maxCurrentFrequency: Long = 0
                // Cores are walked by ascending max frequency, and each strictly higher max starts
                // a new type numbered from 1. Example: maxes 1.8, 1.8, 2.4, 2.4, 3.0 GHz give
                // types 1, 1, 2, 2, 3 and a typeCount of 3.
                for (coreInfo in coreInfoList.sortedBy { it.maxFrequency }) {
                    if (coreInfo.maxFrequency > maxCurrentFrequency) {
                        currentType += 1
                        maxCurrentFrequency = coreInfo.maxFrequency
                        coreInfo.type = currentType
                    } else {
                        coreInfo.type = currentType
                    }
                }
                // typeCount is the same for every core: the number of distinct max frequencies.
                for (coreInfo in coreInfoList) {
                    coreInfo.typeCount = currentType
                }

                try {
                    // Each core's load is set to -1 so that cores with no line in /proc/stat, such
                    // as offline ones, read as -1 rather than keeping a stale value.
                    for (coreInfo in coreInfoList) {
                        coreInfo.cpuCycles.load = -1
                    }

                    val procStat = IoUtils.readFileAsStringList("/proc/stat")

                    for (line in procStat) {
                        // The line "cpu " with a space is the aggregate; trim removes the extra
                        // space after the prefix.
                        if (line.startsWith("cpu ")) {
                            totalCycles.update(line.substring("cpu ".length).trim())
                        } else if (line.startsWith("cpu")) {
                            // The core name is the text before the first space. Lines without a
                            // space are skipped, and unknown names fall through the safe calls
                            // without effect.
                            var end = line.indexOf(" ")
                            if (end < 0)
                                continue
                            val name = line.substring(0, end)
                            end += 1
                            val coreInfo = findCoreByName(name)
                            val cpuCycles = coreInfo?.cpuCycles
                            cpuCycles?.update(line.substring(end))
                        }
                    }
                } catch (ex: Exception) {
                }
            }
        }
    }

    class ARMCPUInfo {
        @JvmField
        var cores: Int = 0

        @JvmField
        var processorName: String? = ""

        @JvmField
        var processorList: ArrayList<String> = ArrayList()

        @JvmField
        var bogoMIPSList: ArrayList<String> = ArrayList()

        @JvmField
        var featuresList: ArrayList<String> = ArrayList()

        @JvmField
        var chipNameList: ArrayList<String> = ArrayList()

        @JvmField
        var implementerList: ArrayList<String> = ArrayList()

        @JvmField
        var architectureList: ArrayList<String> = ArrayList()

        @JvmField
        var variantList: ArrayList<String> = ArrayList()

        @JvmField
        var partNumberList: ArrayList<String> = ArrayList()

        @JvmField
        var revisionStrList: ArrayList<String> = ArrayList()

        @JvmField
        var hardware: String? = ""

        @JvmField
        var msmHardware: String = ""
    }

    /**
     * One instance per cpuN directory. update fills it from sysfs, where frequency files are read
     * as kHz and multiplied by 1000, and cpuCycles is filled separately by CPUUtil.update.
     */
    class CPUCoreInfo(
            var name: String = "",
            var dirPath: String = "",
            var cpuCycles: CPUCycles = CPUCycles(),
            var currentFrequency: Long = 0,
            var minFrequency: Long = 0,
            var maxFrequency: Long = 0,
            var governor: String? = "",
            var type: Int = 0,
            var typeCount: Int = 0,
            var dataCache: String? = "",
            var l1: String? = "",
            var l2: String? = "",
            var l3: String? = "",
            var load: Int = cpuCycles.load) {
        init {
            name = name.lowercase(Locale.getDefault()).trim()
        }

        /**
         * Splits the file by regex and parses the first whitespace-separated token of each piece,
         * skipping pieces that fail to parse. On whitespace this reads every entry of
         * scaling_available_frequencies; on "\n" it reads the first column of time_in_state.
         * Example: "300000 50\n1800000 20" gives 1800000. Returns defValue when the file cannot be
         * read.
         */
        private fun readMaxValue(filename: String, regex: String, defValue: Long): Long {
            var maxFrequency = defValue
            var files: Array<String>? = null
            try {
                files = IoUtils.readFileAsString(filename, true).trim().split(Regex(regex))
                        .dropLastWhile { it.isEmpty() }.toTypedArray()
            } catch (exception: Exception) {
            }

            if (files != null) {
                for (file in files) {
                    try {
                        val freq = file.trim().split(Regex("\\s+"))[0].toLong()
                        if (freq > maxFrequency)
                            maxFrequency = freq
                    } catch (exception: Exception) {
                    }
                }
            }
            return maxFrequency
        }

        /**
         * defValue marks "none yet", so the first parsed value replaces it even if larger and
         * later ones only lower it. Example: "1800000 300000" gives 300000.
         */
        private fun readMinValue(filename: String, regex: String, defValue: Long): Long {
            var minFrequency = defValue
            var files: Array<String>? = null
            try {
                files = IoUtils.readFileAsString(filename, true).trim().split(Regex(regex))
                        .dropLastWhile { it.isEmpty() }.toTypedArray()
            } catch (exception: Exception) {
            }

            if (files != null) {
                for (file in files) {
                    try {
                        val freq = file.trim().split(Regex("\\s+"))[0].toLong()
                        if (minFrequency == defValue || freq < minFrequency)
                            minFrequency = freq
                    } catch (exception: Exception) {
                    }
                }
            }
            return minFrequency
        }

        /**
         * Takes the first number of each "OP(a, b)" line that has leading whitespace and keeps the
         * highest. Values of 100 or less are ignored, and defValue is returned when none match.
         */
        private fun readBigClusterOppFrequency(defValue: Long): Long {
            val lines = IoUtils.readFileAsStringList("/proc/cpufreq/MT_CPU_DVFS_BIG/cpufreq_oppidx")
            var maxFrequency: Long = defValue
            val pattern = Pattern.compile("^\\s+OP\\((\\d+),\\s+\\d+\\)")

            for (line in lines) {
                val matcher = pattern.matcher(line)
                if (matcher.find()) {
                    try {
                        val numbers = matcher.group(1)
                        if (!numbers.isNullOrBlank()) {
                            val freq = numbers.toInt()
                            if (freq > 100) {
                                if (maxFrequency == defValue) {
                                    maxFrequency = freq.toLong()
                                } else if (maxFrequency < freq) {
                                    maxFrequency = freq.toLong()
                                }
                            }
                        }
                    } catch (exception: Exception) {
                    }
                }
            }

            return maxFrequency
        }

        /**
         * Same parsing as the big-cluster reader, but keeps the lowest qualifying value.
         */
        private fun readLittleClusterOppFrequency(defValue: Long): Long {
            val lines = IoUtils.readFileAsStringList("/proc/cpufreq/MT_CPU_DVFS_LITTLE/cpufreq_oppidx")
            var minFrequency: Long = defValue
            val pattern = Pattern.compile("^\\s+OP\\((\\d+),\\s+\\d+\\)")

            for (line in lines) {
                val matcher = pattern.matcher(line)
                if (matcher.find()) {
                    try {
                        val numbers = matcher.group(1)
                        if (!numbers.isNullOrBlank()) {
                            val freq = numbers.toInt()
                            if (freq > 100) {
                                if (minFrequency == defValue) {
                                    minFrequency = freq.toLong()
                                } else if (minFrequency > freq) {
                                    minFrequency = freq.toLong()
                                }
                            }
                        }
                    } catch (exception: Exception) {
                    }
                }
            }

            return minFrequency
        }

        /**
         * Reads current, min and max frequency, then governor and cache sizes. A value whose
         * sources all fail keeps the result of the previous call.
         */
        fun update() {
            //current frequency
            for (file in arrayOf("$dirPath/cpufreq/scaling_cur_freq", "$dirPath/cpufreq/cpuinfo_cur_freq")) {
                val freq = IoUtils.readFileAsLong(file, -1)
                if (freq > -1) {
                    currentFrequency = freq * 1000
                    break
                }
            }
            // Values above 100,000 and at most 1,000,000 are multiplied by 1000 again. Example: a
            // raw 800 becomes 800,000 after the first scaling and then 800,000,000; a raw
            // 1,800,000 becomes 1.8e9 and is left as is.
            currentFrequency = if (currentFrequency > 1000000 || currentFrequency <= 100000) currentFrequency else currentFrequency * 1000

            //min frequency
            val clusterOppMin = readLittleClusterOppFrequency(-1)
            // The OPP value can only lower the min, or set it when unset. Any readable min file or
            // table below overwrites it, so it survives only when all those sources fail.
            if (clusterOppMin > -1 && (minFrequency == 0L || clusterOppMin < minFrequency)) {
                minFrequency = clusterOppMin
            }
            var minFound = false
            for (file in arrayOf("$dirPath/cpufreq/scaling_min_freq", "$dirPath/cpufreq/cpuinfo_min_freq")) {
                val freq = IoUtils.readFileAsLong(file, -1)
                if (freq > -1) {
                    minFrequency = freq * 1000
                    minFound = true
                    break
                }
            }

            // fall back to the frequency tables only when no min file could be read
            if (!minFound) {
                val minAvailableFreq = readMinValue("$dirPath/cpufreq/scaling_available_frequencies", "\\s+", -1)
                if (minAvailableFreq > -1) {
                    minFrequency = minAvailableFreq * 1000
                } else {
                    val statsFreq = readMinValue("/sys/devices/system/cpu/cpufreq/stats/$name/time_in_state", "\n", -1)
                    if (statsFreq > -1) {
                        minFrequency = statsFreq * 1000
                    }
                }
            }
            // The same rescaling as for the current frequency, and it is also applied to OPP
            // values, which are not multiplied by 1000 beforehand.
            minFrequency = if (minFrequency > 1000000 || minFrequency <= 100000) minFrequency else minFrequency * 1000

            //max frequency
            val clusterOppMax = readBigClusterOppFrequency(-1)
            // Only raises the max; like the min, it is overwritten by any readable max file or
            // table.
            if (clusterOppMax > maxFrequency) {
                maxFrequency = clusterOppMax
            }
            var maxFound = false
            for (file in arrayOf("$dirPath/cpufreq/scaling_max_freq", "$dirPath/cpufreq/cpuinfo_max_freq")) {
                val freq = IoUtils.readFileAsLong(file, -1)
                if (freq > -1) {
                    maxFrequency = freq * 1000
                    maxFound = true
                    break
                }
            }

            // fall back to the frequency tables only when no max file could be read
            if (!maxFound) {
                val maxAvailableFreq = readMaxValue("$dirPath/cpufreq/scaling_available_frequencies", "\\s+", -1)
                if (maxAvailableFreq > -1) {
                    maxFrequency = maxAvailableFreq * 1000
                } else {
                    val statsFreq = readMaxValue("/sys/devices/system/cpu/cpufreq/stats/$name/time_in_state", "\n", -1)
                    if (statsFreq > -1) {
                        maxFrequency = statsFreq * 1000
                    }
                }
            }

            // The upper bound here is 10,000,000 rather than 1,000,000, so a max of, for example,
            // 5,000,000 is multiplied by 1000 while a current or min value of that size is not.
            maxFrequency = if (maxFrequency > 10000000 || maxFrequency <= 100000) maxFrequency else maxFrequency * 1000

            //governor
            governor = IoUtils.readFileAsString("$dirPath/cpufreq/scaling_governor", false)

            //cache
            dataCache = IoUtils.readFileAsString("$dirPath/cache/index0/size", false)
            l1 = IoUtils.readFileAsString("$dirPath/cache/index1/size", false)
            l2 = IoUtils.readFileAsString("$dirPath/cache/index2/size", false)
            l3 = IoUtils.readFileAsString("$dirPath/cache/index3/size", false)

        }
    }
}
