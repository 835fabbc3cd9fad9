/*
 * Gathers CPU details on Android from Linux kernel files. initARMCpuInfo parses /proc/cpuinfo into
 * the shared ARM record. update lists the per-core sysfs directories, reads each core's
 * frequencies, governor and cache sizes, groups cores into frequency tiers and computes load from
 * /proc/stat. Per-core state lives in coreInfoList: the first update call builds it, and later
 * calls refresh it in place under lock. totalCycles keeps the previous total counters, so each
 * update gives the load over the time since the call before it, and getLoad returns that last
 * figure.
 */
package com.pelsaria.commonutils.device

import android.content.Context
import com.pelsaria.commonutils.IoUtils
import java.io.File
import java.io.FileFilter
import java.util.Locale
import java.util.regex.Pattern

/**
 * All state lives in this singleton, so every caller shares one core list, one load history and
 * one ARM record.
 */
object CPUUtil {
    /**
     * Previous total counters from the "cpu " line of /proc/stat; getLoad reports the load
     * computed here by the last update.
     */
    private val totalCycles = CPUCycles()
    /**
     * Filled on the first update call whose directory scan finds any cores; later calls refresh
     * these same objects.
     */
    private val coreInfoList = ArrayList<CPUCoreInfo>()
    /**
     * Zero-length array used only as the monitor that serializes update.
     */
    private val lock = ByteArray(0)
    /**
     * Zero here means no minimum has been seen yet; see updateGlobalFrequencies.
     */
    private var globalMinFrequency = 0L
    private var globalMaxFrequency = 0L

    /**
     * Parses /proc/cpuinfo line by line into the shared ARM record and returns that same instance.
     * Single-value keys overwrite their field, and per-core keys append one entry per matching
     * line, so a second call appends to the lists again. A parse error is printed, and whatever
     * was gathered up to that point is kept.
     */
    fun initARMCpuInfo(): ARMCPUInfo {
        val cpuData = IoUtils.readFileAsStringList("/proc/cpuinfo")
        cpuData.reversed()
        try {
            for (line in cpuData) {
                // Keys are matched case-insensitively; the first matching key wins for a line.
                val processorName = parseCpuInfoValue("Processor", line)
                // Matching ignores case, so the "Processor" key also matches per-core lines such
                // as "processor\t: 0"; the startsWith check sends those lines on to the processor
                // branch below.
                if (processorName != null && !line.startsWith("processor")) {
                    ARM.processorName = processorName.trim { it <= ' ' }
                    continue
                }
                val processor = parseCpuInfoValue("processor", line)
                if (processor != null) {
                    ARM.processorList.add(processor.trim { it <= ' ' })
                    // cores follows the number of processor lines seen; for example, eight
                    // "processor" lines give 8.
                    if (ARM.processorList.size > ARM.cores) {
                        ARM.cores = ARM.processorList.size
                    }
                    continue
                }
                val chipName = parseCpuInfoValue("Chip name", line)
                if (chipName != null) {
                    ARM.chipNameList.add(chipName.trim { it <= ' ' })
                    continue
                }
                val bogoMIPS = parseCpuInfoValue("bogomips", line)
                if (bogoMIPS != null) {
                    ARM.bogoMIPSList.add(bogoMIPS.trim { it <= ' ' })
                    continue
                }
                val features = parseCpuInfoValue("Features", line)
                if (features != null) {
                    ARM.featuresList.add(features.trim { it <= ' ' })
                    continue
                }
                val implementer = parseCpuInfoValue("CPU implementer", line)
                if (implementer != null) {
                    ARM.implementerList.add(implementer.trim { it <= ' ' })
                    continue
                }
                val architecture = parseCpuInfoValue("CPU architecture", line)
                if (architecture != null) {
                    ARM.architectureList.add(architecture.trim { it <= ' ' })
                    continue
                }
                val variant = parseCpuInfoValue("CPU variant", line)
                if (variant != null) {
                    ARM.variantList.add(variant.trim { it <= ' ' })
                    continue
                }
                val partNumber = parseCpuInfoValue("CPU part", line)
                if (partNumber != null) {
                    ARM.partNumberList.add(partNumber.trim { it <= ' ' })
                    continue
                }
                val revision = parseCpuInfoValue("CPU revision", line)
                if (revision != null) {
                    ARM.revisionStrList.add(revision.trim { it <= ' ' })
                    continue
                }
                // The key must match from the start of the line, so "MSM Hardware" lines do not
                // match here and fall through to the last branch.
                val hardware = parseCpuInfoValue("Hardware", line)
                if (hardware != null) {
                    ARM.hardware = hardware.trim { it <= ' ' }
                    continue
                }

                parseCpuInfoValue("MSM Hardware", line)?.also {
                    ARM.msmHardware = it.trim { c -> c <= ' ' }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The sysfs directory count wins when it is larger; for example, 4 processor lines but 8
        // cpuN directories give 8.
        val cores = cpuCoreCount
        if (cores > ARM.cores) {
            ARM.cores = cores
        }

        return ARM
    }

    /**
     * Looks up a core by its /proc/stat label. Both sides are lowercased and trimmed, so "CPU0"
     * finds the core created from directory cpu0. Returns null for a label with no matching
     * directory.
     */
    private fun findCoreInfo(name: String): CPUCoreInfo? {
        val coreName = name.lowercase(Locale.getDefault()).trim { it <= ' ' }
        for (core in coreInfoList) {
            if (core.name == coreName) {
                return core
            }
        }
        return null
    }

    /**
     * Matches exactly one digit: cpu0 to cpu9 match, while cpu10 does not.
     */
    private fun isSingleDigitCpuDir(f: File): Boolean {
        return Pattern.matches("cpu[0-9]", f.name)
    }

    /**
     * Matches one or more digits, which keeps cpu0 to cpuN and excludes neighbouring entries such
     * as cpufreq and cpuidle.
     */
    private fun isCpuDir(f: File): Boolean {
        return Pattern.matches("cpu[0-9]+", f.name)
    }

    /**
     * Returns the text after ": " when the whole line is the key, then optional tabs, then ": ",
     * ignoring case. For example, key "bogomips" on "BogoMIPS\t: 38.40" gives "38.40". A line with
     * spaces before the colon does not match. The key goes into the regex unescaped, and the
     * pattern is compiled on every call.
     */
    private fun parseCpuInfoValue(key: String, line: String): String? {
        val matcher = Pattern.compile("(?i)${key}\t*: (.*)").matcher(line)
        if (matcher.matches()) {
            return matcher.group(1)
        }
        return null
    }

    /**
     * Widens the running global range with one core, and the context is not read. The value 0
     * counts as unset, so the first core's minimum is taken as is. For example, cores with
     * minimums of 300 MHz and then 500 MHz leave the global minimum at 300 MHz.
     */
    private fun updateGlobalFrequencies(pContext: Context, core: CPUCoreInfo) {
        if (core.maxFrequency > globalMaxFrequency) {
            globalMaxFrequency = core.maxFrequency
        }
        if (globalMinFrequency == 0L) {
            globalMinFrequency = core.minFrequency
        } else if (core.minFrequency < globalMinFrequency) {
            globalMinFrequency = core.minFrequency
        }
    }

    /**
     * Refreshes all cores, then returns a new list ordered from lowest to highest maximum
     * frequency; the internal list stays in directory order.
     */
    @JvmStatic
    fun getCoreInfo(pContext: Context): List<CPUCoreInfo> {
        update(pContext)
        return coreInfoList.sortedBy { it.maxFrequency }
    }

    /**
     * Does nothing for a null context. Otherwise, while holding lock, it builds or refreshes the
     * core list, assigns frequency tiers and updates the per-core and total load from /proc/stat.
     */
    @JvmStatic
    fun update(context: Context?) {
        if (context != null) {
            synchronized(lock) {
                // If the scan finds nothing, the list stays empty and the next call scans again.
                if (coreInfoList.isEmpty()) {
                    // An exception stops the scan, and cores added before it are kept.
                    try {
                        val dir = File("/sys/devices/system/cpu/")
                        val listFiles = dir.listFiles(FileFilter { isCpuDir(it) })
                        if (listFiles != null) {
                            for (i in listFiles.indices) {
                                val name = listFiles[i].name
                                val dirPath = listFiles[i].absolutePath
                                val coreInfo = CPUCoreInfo(name, dirPath)
                                coreInfo.update()
                                coreInfoList.add(coreInfo)
                                updateGlobalFrequencies(context, coreInfo)
                            }
                        }
                    } catch (ignore: Exception) {

                    }
                } else {
                    for (i in coreInfoList.indices) {
                        val cur = coreInfoList[i]
                        cur.update()
                        updateGlobalFrequencies(context, cur)
                    }
                }

                // Tiers: walk the cores by ascending maximum frequency and raise the tier at each
                // strictly higher value. Maximums of 1.8, 1.8, 2.4 and 3.0 GHz give types 1, 1, 2
                // and 3, with typeCount 3. Cores whose maximum frequency is 0 stay at type 0.
                var maxFreq = 0L
                var index = 0
                for (r in coreInfoList.sortedBy { it.maxFrequency }) {
                    if (r.maxFrequency > maxFreq) {
                        maxFreq = r.maxFrequency
                        index++
                        r.type = index
                    } else {
                        r.type = index
                    }
                }

                // typeCount is the number of distinct nonzero maximum frequencies.
                for (r in coreInfoList) {
                    r.typeCount = index
                }
                try {
                    // A core without a line in /proc/stat this round keeps -1, because
                    // CPUCycles.update overwrites load only for the cores it receives.
                    for (core in coreInfoList) {
                        core.cpuCycles.load = -1
                    }
                    for (line in IoUtils.readFileAsStringList("/proc/stat")) {
                        // The total line starts with "cpu " and feeds totalCycles. Per-core lines
                        // such as "cpu3 ..." have a digit before the space and reach the next
                        // branch.
                        if (line.startsWith("cpu ")) {
                            totalCycles.update(line.substring("cpu ".length).trim { it <= ' ' })
                            continue
                        }
                        if (line.startsWith("cpu")) {
                            // A cpu line without a space is skipped; otherwise the text before the
                            // first space is the core label.
                            val idx = line.indexOf(" ")
                            if (idx < 0) continue
                            val name = line.substring(0, idx)
                            val ci = findCoreInfo(name)
                            ci?.cpuCycles?.update(line.substring(idx + 1))
                        }
                    }
                } catch (ignored: Exception) {

                }
            }
        }

    }

    /**
     * Counts cpuN directories that have a single digit. Returns 1 when the directory cannot be
     * listed or the listing throws, and 0 when the listing is empty.
     */
    @JvmStatic
    fun getCPUCoreCount(): Int {
        var count = 1
        try {
            val dir = File("/sys/devices/system/cpu/")
            val listFiles = dir.listFiles(FileFilter { isSingleDigitCpuDir(it) })
            if (listFiles != null) {
                count = listFiles.size
            }
        } catch (ignore: Exception) {
        }

        return count
    }

    /**
     * Overall load percentage from the last update; 0 before any update has run.
     */
    @JvmStatic
    fun getLoad(): Int {
        return totalCycles.load
    }

    /**
     * Holds the last cumulative /proc/stat counters and the load derived from the change since the
     * previous sample.
     */
    class CPUCycles(
            var userCycles: Float = 0f,
            var niceCycles: Float = 0f,
            var systemCycles: Float = 0f,
            var idleCycles: Float = 0f,
            var ioWaitCycles: Float = 0f,
            var irqCycles: Float = 0f,
            var softIRQCycles: Float = 0f,
            var load: Int = 0
    ) {
        /**
         * Reads the first seven numbers of the numeric part of a /proc/stat cpu line, in kernel
         * column order: user, nice, system, idle, iowait, irq, softirq. Further columns are
         * ignored, and missing ones stay 0. For example, "10 0 5 85 0 0 0" gives user 10, system 5
         * and idle 85.
         */
        fun update(line: String) {
            val matcher = Pattern.compile("\t*\\d+\t*").matcher(line)
            var user = 0f
            var nice = 0f
            var system = 0f
            var idle = 0f
            var ioWait = 0f
            var irq = 0f
            var softIRQ = 0f
            var col = 0
            while (matcher.find() && col < 7) {
                val value = matcher.group().toFloat()
                when (col) {
                    0 -> user = value
                    1 -> nice = value
                    2 -> system = value
                    3 -> idle = value
                    4 -> ioWait = value
                    5 -> irq = value
                    6 -> softIRQ = value
                }
                col++
            }

            update(user, nice, system, idle, ioWait, irq, softIRQ)
        }

        /**
         * On the first call the stored counters are all 0, so the load covers the whole time the
         * counters have been running. A total delta of zero or less, such as unchanged counters,
         * gives 0, and the result is capped at 100. The new counters are stored last, ready for
         * the next sample.
         */
        fun update(userCycles: Float, niceCycles: Float, systemCycles: Float, idleCycles: Float, ioWaitCycles: Float, irqCycles: Float, softIRQCycles: Float) {
            // Idle is left out of the active sum, while ioWait counts as active. If the previous
            // active total was 1000 with idle 3000 and now it is 1100 with idle 3300, then
            // activeDelta = 100, totalDelta = 400 and load = 25.
            val newActiveCycles = userCycles + niceCycles + systemCycles + ioWaitCycles + irqCycles + softIRQCycles
            val activeCycles = this.userCycles + this.niceCycles + this.systemCycles + this.ioWaitCycles + this.irqCycles + this.softIRQCycles


            val activeDelta = newActiveCycles - activeCycles
            val totalDelta = idleCycles - this.idleCycles + activeDelta
            if (totalDelta > 0.0f) {
                load = Math.round(activeDelta / totalDelta * 100.0f)
                if (load > 100) {
                    load = 100
                }
            } else {
                load = 0
            }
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
     * Per-core record built from the path of a sysfs cpuN directory, holding the values that
     * update reads. The load property takes the value of cpuCycles.load when the object is
     * constructed; later samples change cpuCycles.load itself.
     */
    class CPUCoreInfo(
            var name: String = "",
            var dirPath: String = "",
            var cpuCycles: CPUCycles = CPUCycles(),
            var currentFrequency: Long = 0L,
            var minFrequency: Long = 0L,
            var maxFrequency: Long = 0L,
            var governor: String? = "",
            var type: Int = 0,
            var typeCount: Int = 0,
            var dataCache: String? = "",
            var l1: String? = "",
            var l2: String? = "",
            var l3: String? = "",
            var load: Int = cpuCycles.load
    ) {
        /**
         * Lowercased so that findCoreInfo can match /proc/stat labels against it.
         */
        init {
            name = name.lowercase(Locale.getDefault()).trim { it <= ' ' }
        }

        /**
         * Reads the file, splits it by regex and keeps the largest first-column number found,
         * starting from defValue. Tokens that do not parse are skipped, and an unreadable file
         * returns defValue. For example, splitting "300000 1200\n1800000 50" by newline gives
         * 1800000.
         */
        private fun readMaxValueFromFile(filename: String, regex: String, defValue: Long): Long {
            var res = defValue
            var values: Array<String>? = null
            try {
                values = IoUtils.readFileAsString(filename, true).trim { it <= ' ' }.split(regex.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            } catch (ignore: Exception) {
            }

            values?.forEach {
                try {
                    val value = it.trim().split("\\s+".toRegex())[0].toLong()
                    if (value > res) {
                        res = value
                    }
                } catch (e: Exception) {
                }
            }

            return res
        }

        /**
         * Keeps the smallest value instead. The first parsed value always replaces defValue, so -1
         * never wins over real entries. For example, splitting "300000 1200\n1800000 50" by
         * newline gives 300000.
         */
        private fun readMinValueFromFile(filename: String, regex: String, defValue: Long): Long {
            var res = defValue
            var values: Array<String>? = null
            try {
                values = IoUtils.readFileAsString(filename, true).trim { it <= ' ' }.split(regex.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            } catch (ignore: Exception) {
            }

            values?.forEach {
                try {
                    val value = it.trim().split("\\s+".toRegex())[0].toLong()
                    if (res == defValue || value < res) {
                        res = value
                    }
                } catch (e: Exception) {
                }
            }

            return res
        }

        /**
         * Scans the big-cluster OPP table for lines made of whitespace followed by "OP(a, b)" and
         * returns the largest a above 100, or defValue if there is none. The value is returned as
         * read, without scaling.
         */
        private fun readBigClusterOppFrequency(defValue: Long): Long {
            var res = defValue
            val lines = IoUtils.readFileAsStringList("/proc/cpufreq/MT_CPU_DVFS_BIG/cpufreq_oppidx")
            val pattern = Pattern.compile("^\\s+OP\\((\\d+),\\s+\\d+\\)")
            for (line in lines) {
                val m = pattern.matcher(line)
                if (m.find()) {
                    try {
                        m.group(1)?.takeIf { f -> !f.isBlank() }?.let { s ->
                            val f = s.toInt()
                            if (f > 100) {//简单区分是否频率值
                                if (res == defValue || res < f) {
                                    res = f.toLong()
                                }
                            }
                        }
                    } catch (ignore: Exception) {

                    }
                }
            }
            return res
        }

        /**
         * Same scan over the little-cluster table, but keeping the smallest a above 100.
         */
        private fun readLittleClusterOppFrequency(defValue: Long): Long {
            var res = defValue
            val lines = IoUtils.readFileAsStringList("/proc/cpufreq/MT_CPU_DVFS_LITTLE/cpufreq_oppidx")
            val pattern = Pattern.compile("^\\s+OP\\((\\d+),\\s+\\d+\\)")
            for (line in lines) {
                val m = pattern.matcher(line)
                if (m.find()) {
                    try {
                        m.group(1)?.takeIf { f -> !f.isBlank() }?.let { s ->
                            val f = s.toInt()
                            if (f > 100) {//简单区分是否频率值
                                if (res == defValue || res > f) {
                                    res = f.toLong()
                                }
                            }
                        }
                    } catch (ignore: Exception) {

                    }
                }
            }
            return res
        }

        /**
         * Refreshes this core from sysfs. Raw readings are multiplied by 1000, and a result that
         * is still in a low range is multiplied by 1000 again. For current, minimum and maximum
         * frequency, the first readable file in each array wins. If none is readable, the current
         * frequency keeps its previous value, and the minimum and maximum try fallback files.
         */
        fun update() {
            var file = arrayOf(dirPath + "/cpufreq/scaling_cur_freq", dirPath + "/cpufreq/cpuinfo_cur_freq")
            for (name in file) {
                val value = IoUtils.readFileAsLong(name, -1L)
                if (value > -1) {
                    currentFrequency = value * 1000
                    break
                }
            }
            // For example, a reading of 800 gives 800000, which is in range, so it becomes
            // 800000000. A reading of 1800000 gives 1800000000 and is left alone.
            if (currentFrequency <= 1000000L && currentFrequency > 100000L) {
                currentFrequency *= 1000
            }
            // This runs before the sysfs reads, so its value survives only if neither minimum file
            // nor any fallback gives a value.
            val littleClusterFreq = readLittleClusterOppFrequency(-1)
            if (littleClusterFreq > -1 && (minFrequency == 0L || littleClusterFreq < minFrequency)) {
                minFrequency = littleClusterFreq
            }
            file = arrayOf(dirPath + "/cpufreq/scaling_min_freq", dirPath + "/cpufreq/cpuinfo_min_freq")
            var found = false
            for (name in file) {
                val value = IoUtils.readFileAsLong(name, -1L)
                if (value > -1L) {
                    minFrequency = value * 1000
                    found = true
                    break
                }
            }
            if (!found) {
                // Fallbacks: first the smallest entry of the whitespace-separated list of
                // available frequencies, then the first column of the stats time_in_state table
                // found under this core's name.
                val minAvailableFreq = readMinValueFromFile("${dirPath}/cpufreq/scaling_available_frequencies", "\\s+", -1L)
                if (minAvailableFreq > -1L) {
                    minFrequency = minAvailableFreq * 1000
                } else {
                    val minStatsFreq = readMinValueFromFile("/sys/devices/system/cpu/cpufreq/stats/$name/time_in_state", "\n", -1L)
                    if (minStatsFreq > -1L) {
                        minFrequency = minStatsFreq * 1000
                    }
                }
            }
            // Same rescaling as for the current frequency.
            if (minFrequency <= 1000000 && minFrequency > 100000) {
                minFrequency *= 1000
            }
            // As with the little-cluster value, this is overwritten whenever a maximum file or
            // fallback gives a value.
            val bigClusterFreq = readBigClusterOppFrequency(-1)
            if (bigClusterFreq > maxFrequency) {
                maxFrequency = bigClusterFreq
            }
            file = arrayOf(dirPath + "/cpufreq/scaling_max_freq", dirPath + "/cpufreq/cpuinfo_max_freq")
            found = false
            for (name in file) {
                val value = IoUtils.readFileAsLong(name, -1)
                if (value > -1L) {
                    maxFrequency = value * 1000
                    found = true
                    break
                }
            }
            if (!found) {
                val maxAvailableFreq = readMaxValueFromFile("${dirPath}/cpufreq/scaling_available_frequencies", "\\s+", -1)
                if (maxAvailableFreq > -1) {
                    maxFrequency = maxAvailableFreq * 1000
                } else {
                    val maxStatsFreq = readMaxValueFromFile("/sys/devices/system/cpu/cpufreq/stats/$name/time_in_state", "\n", -1L)
                    if (maxStatsFreq > -1L) {
                        maxFrequency = maxStatsFreq * 1000
                    }
                }
            }
            // The upper bound here is ten times the one used for the minimum and current
            // frequency. For example, a reading of 2400 becomes 2400000 and then 2400000000.
            if (maxFrequency <= 10000000 && maxFrequency > 100000) {
                maxFrequency *= 1000
            }

            // These strings are stored as read, without parsing.
            governor = IoUtils.readFileAsString("${dirPath}/cpufreq/scaling_governor", false)
            dataCache = IoUtils.readFileAsString("${dirPath}/cache/index0/size", false)
            l1 = IoUtils.readFileAsString("${dirPath}/cache/index1/size", false)
            l2 = IoUtils.readFileAsString("${dirPath}/cache/index2/size", false)
            l3 = IoUtils.readFileAsString("${dirPath}/cache/index3/size", false)
        }
    }

    /**
     * Plain holder for /proc/cpuinfo fields, exposed to Java as fields. Each list keeps one entry
     * per matching line, in file order, while each single string field keeps its last matching
     * line.
     */
    class ARMCPUInfo {
        @JvmField
        var cores = 0

        @JvmField
        var processorName: String? = ""

        @JvmField
        var processorList = ArrayList<String>()

        @JvmField
        var bogoMIPSList = ArrayList<String>()

        @JvmField
        var featuresList = ArrayList<String>()

        @JvmField
        var chipNameList = ArrayList<String>()

        @JvmField
        var implementerList = ArrayList<String>()

        @JvmField
        var architectureList = ArrayList<String>()

        @JvmField
        var variantList = ArrayList<String>()

        @JvmField
        var partNumberList = ArrayList<String>()

        @JvmField
        var revisionStrList = ArrayList<String>()

        @JvmField
        var hardware: String? = ""

        @JvmField
        var msmHardware: String = ""
    }

    /**
     * Computed once, when the object is first used; initARMCpuInfo compares it with the processor
     * count.
     */
    @JvmField
    val cpuCoreCount = getCPUCoreCount()

    /**
     * The single shared instance that initARMCpuInfo fills and returns.
     */
    @JvmField
    val ARM: ARMCPUInfo = ARMCPUInfo()
}
