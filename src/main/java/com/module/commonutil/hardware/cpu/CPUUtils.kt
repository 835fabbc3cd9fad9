/*
 * Gathers CPU details on Android from /proc/cpuinfo, /proc/stat, the cpufreq, cache and thermal
 * sysfs trees and the soc0 files, and turns them into display strings and a CPUInfo record. The
 * object's init block chooses the x86 or ARM parser from os.arch and Build.SUPPORTED_ABIS, fills
 * the ARM or X86 holder once, and fixes sIPVendor and isSupported64Bit. update owns a shared list
 * of CPUCoreInfo, guarded by a lock, and refreshes each core's frequencies, cache sizes and
 * CPUCycles load. Most public getters call update directly or through getCoreInfo or getHardware,
 * so per-core data is read on first use and refreshed on every later call. The widest frequency
 * range seen and the hardware name and soc id are also kept in SPreferenceUtil, the latter two
 * keyed by Build.FINGERPRINT.
 */
package com.module.commonutil.hardware.cpu

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.module.commonutil.R
import com.module.commonutil.SPreferenceUtil
import com.module.commonutil.cmd.CommandUtil
import com.module.commonutil.file.IoUtils
import com.module.commonutil.battery.BatteryUtil
import com.module.commonutil.hardware.gpu.GPUUtils
import com.module.commonutil.hardware.soc.SocUtils
import com.module.commonutil.string.StringHelper
import com.module.commonutil.temperature.TemperatureUtil
import java.io.File
import java.util.Locale
import java.util.regex.Pattern

/**
 * CPUUtils - Provides cpu information, e.g. core count, temperature and frequency
 */
object CPUUtils {
    private val tag: String = CPUUtils::class.java.simpleName
    /**
     * Lowest core frequency seen so far, in Hz. Zero means not yet known, and updateFrequencyRange
     * relies on that to take the first core's minimum as it is.
     */
    private var minFrequency: Long = 0
    /**
     * Highest core frequency seen so far, in Hz. It is raised by updateFrequencyRange, by
     * getMaxFrequency from preferences, and set directly by parseX86CpuInfo.
     */
    private var maxFrequency: Long = 0
    /**
     * Ten sample slots used by getCPUTemp for vendor proc readings. A slot holding 0 counts as
     * free.
     */
    private val tempSamples = FloatArray(10)
    /**
     * Totals from the aggregate "cpu " line of /proc/stat, fed by update. getLoad returns its
     * load.
     */
    private val aggregateCycles = CPUCycles()
    /**
     * Shared per-core list, filled on the first successful update and refreshed in place
     * afterwards. Writers hold lock. getCoreInfo hands out sorted copies that reference the same
     * objects.
     */
    private val coreInfoList: MutableList<CPUCoreInfo> = ArrayList()
    /**
     * Zero-length array used only as a monitor for update.
     */
    private val lock = ByteArray(0)
    @JvmField
    val cpuCoreCount: Int = countCpuCores()
    /**
     * Instruction-set codes. The init block assigns one of them to a local and uses it to choose
     * sIPVendor.
     */
    const val INSTRUCTION_SET_ARMV5 = 1
    const val INSTRUCTION_SET_ARMV7 = 2
    const val INSTRUCTION_SET_ARMV8 = 3
    const val INSTRUCTION_SET_X86 = 4
    const val INSTRUCTION_SET_X86_64 = 5
    const val INSTRUCTION_SET_MIPS = 6
    const val INSTRUCTION_SET_MIPS64 = 7

    /**
     * Vendor codes stored in sIPVendor. Callers compare against them to pick the ARM or x86
     * branch.
     */
    const val IP_VENDOR_ARM = 1
    const val IP_VENDOR_X86 = 2
    const val IP_VENDOR_INTEL = 3
    const val IP_VENDOR_AMD = 4
    const val IP_VENDOR_VIA = 5
    const val IP_VENDOR_MTK = 6

    /**
     * Part codes named as constants because getARMPartNumber and the 64-bit check in init compare
     * against them.
     */
    const val ARM_PART_A7 = 0xc07
    const val ARM_PART_A53 = 0xd03
    @JvmField
    val sIPVendor: Int
    @JvmField
    var isSupported64Bit:Boolean = false
    /**
     * Pattern.matches needs the whole name to match, so cpu0 or cpu12 pass, while cpufreq and
     * cpuidle in the same directory fail.
     */
    private fun isCpuFile(file: File): Boolean {
        return Pattern.matches("cpu[0-9]+", file.name)
    }

    private fun isCpuEntry(file: File): Boolean {
        return Pattern.matches("cpu[0-9]+", file.name)
    }

    /**
     * Widens the shared range with one core's bounds and persists each bound that changed. With
     * cores whose minimums are 300 MHz and then 500 MHz, the first sets the field from 0 to 300
     * MHz and the second is ignored. A core whose own minimum is 0 lowers the field to 0.
     */
    private fun updateFrequencyRange(pContext: Context, core: CPUCoreInfo) {
        if (core.maxFrequency > maxFrequency) {
            maxFrequency = core.maxFrequency
            SPreferenceUtil.getInstance(pContext).putLong("Max_Frequency", maxFrequency)
        }
        if (minFrequency == 0L) {
            minFrequency = core.minFrequency
            SPreferenceUtil.getInstance(pContext).putLong("Min_Frequency", minFrequency)
        } else if (core.minFrequency < minFrequency) {
            minFrequency = core.minFrequency
            SPreferenceUtil.getInstance(pContext).putLong("Min_Frequency", minFrequency)
        }
    }

    @JvmStatic
    fun getMaxFrequency(pContext: Context): Long {
        val md = SPreferenceUtil.getInstance(pContext).getLong("Max_Frequency", maxFrequency)
        if (md > maxFrequency) {
            maxFrequency = md
        }
        return maxFrequency
    }

    @JvmStatic
    fun getMinFrequency(pContext: Context): Long {
        val md = SPreferenceUtil.getInstance(pContext).getLong("Min_Frequency", minFrequency)
        if (md < minFrequency) {
            minFrequency = md
        }
        return minFrequency
    }

    /**
     * Converts the Hz bounds to MHz floats. For example, 300000000 and 2400000000 give "300.0 ~
     * 2400.0 MHz". When the max is not above the min, only the max is shown, so two zeros give
     * "0.0 MHz".
     */
    fun getCpuFreq(pContext: Context):String{
        val minFreq = getMinFrequency(pContext).toFloat() / 1000000.0F
        val maxFreq = getMaxFrequency(pContext).toFloat() / 1000000.0F
        var freq = ""
        if(maxFreq > minFreq){
            freq = minFreq.toString() + " ~ " + maxFreq.toString() + " MHz"
        } else {
            freq = maxFreq.toString() + " MHz"
        }
        return freq
    }

    private fun isThermalZoneFile(file: File): Boolean {
        return Pattern.matches("thermal_zone[0-9]+", file.name)
    }

    /**
     * The /proc/stat key is normalized the same way CPUCoreInfo's init normalizes names, so "CPU3
     * " finds the core named cpu3. Returns null when no listed core has that name, and update then
     * skips the line.
     */
    private fun findCoreInfoByName(name: String): CPUCoreInfo? {
        val xName = name.lowercase(Locale.getDefault()).trim { it <= ' ' }
        for (core in coreInfoList) {
            if (core.name == xName) {
                return core
            }
        }
        return null
    }

    /**
     * Maps a part number from /proc/cpuinfo to a core name. An unknown part gives an empty string,
     * and getVendorAndPartNumber prints the core group's frequency in MHz in its place.
     */
    private fun getArmPartName(part: Int):String{
        return when (part) {
            0x920 -> { "ARM920" }
            0x922 -> { "ARM922" }
            0x926 -> { "ARM926" }
            0x940 -> { "ARM940" }
            0x946 -> { "ARM946" }
            0x966 -> { "ARM966" }
            0x968 -> { "ARM968" }
            0xa26 -> { "ARM1026" }
            0xb02 -> { "ARM11" }
            0xb36 -> { "ARM1136" }
            0xb56 -> { "ARM1156" }
            0xb76 -> { "ARM1176" }
            0xc05 -> { "Cortex-A5" }
            ARM_PART_A7 -> { "Cortex-A7" }
            0xc08 -> { "Cortex-A8" }
            0xc09 -> { "Cortex-A9" }
            0xc0c -> { "Cortex-A12" }
            0xc0d, 0xc0e -> { "Cortex-A17" }
            0xc0f -> { "Cortex-A15" }
            0xc14 -> { "Cortex-R4" }
            0xc15 -> { "Cortex-R5" }
            0xc20 -> { "Cortex-M0" }
            0xc21 -> { "Cortex-M1" }
            0xc23 -> { "Cortex-M3" }
            0xc24 -> { "Cortex-M4" }
            0xc60 -> { "Cortex-M0+" }
            0xd03 -> { "Cortex-A53" }
            0xd05 -> { "Cortex-A55" }
            0xd07 -> { "Cortex-A57" }
            0xd08 -> { "Cortex-A72" }
            0xd09 -> { "Cortex-A73" }
            0xd0a -> { "Cortex-A75" }
            0xd0b -> { "Cortex-A76" }
            0xd0d -> { "Cortex-A77" }
            0xd41 -> { "Cortex-A78" }
            0xd44 -> { "Cortex-X1" }
            0xd46 -> { "Cortex-A510" }
            0xd47 -> { "Cortex-A710" }
            0xd48 -> { "Cortex-X2" }
            0xd4d -> { "Cortex-A715" }
            0xd4e -> { "Cortex-X3" }
            0xd80 -> { "Cortex-A520" }
            0xd81 -> { "Cortex-A720" }
            0xd82 -> { "Cortex-X4" }
            else -> { "" }
        }
    }

    @JvmStatic
    fun getARMImplementer(pContext: Context, implementer:Int):String{
        return when (implementer) {
            0x41 -> {
                val hardware = getHardware(pContext)
                val socFeatureCode = getSocFamily()
                if(hardware.contains("Qualcomm", true)
                    || hardware.contains("Snapdragon", true)
                    || socFeatureCode.contains("Qualcomm", true)
                    || socFeatureCode.contains("Snapdragon", true)){
                    "Qualcomm®"
                } else if (hardware.contains("Samsung", true)
                    || hardware.contains("Exynos", true)
                    || socFeatureCode.contains("Samsung", true)
                    || socFeatureCode.contains("Exynos", true)){
                    "Samsung"
                } else "ARM"
            }
            0x44 -> "DEC"
            0x48 -> "HiSilicon"
            0x4d -> "Freescale"
            0x4e -> "NVIDIA"
            0x51 -> "Qualcomm®"
            0x53 -> "Samsung"
            0x56 -> "Marvell"
            0x69 -> "Intel"
            else -> ""
        }
    }

    @JvmStatic
    fun getARMPartNumber(pContext: Context, implementer:Int, part:Int, variant:Int, coreType:Int, coreTypeCount:Int):String {
        var implementerCode = implementer
        val gpuRenderer = GPUUtils.getGPURenderer(pContext)
        val hardware = getHardware(pContext)
        // The keyword override takes priority over /proc/cpuinfo. A core that reports 0x41 on
        // hardware whose name carries the first keyword pair is looked up in the 0x51 table, where
        // for example part 0xd05 gives "Cortex-A55" from that table's own entry.
        if(hardware.contains("Qualcomm", true)
            || hardware.contains("Snapdragon", true)){
            implementerCode = 0x51
        } else if (hardware.contains("Samsung", true)
            || hardware.contains("Exynos", true)){
            implementerCode = 0x53
        }
        var partName = when {
            implementerCode == 0x41 -> getArmPartName(part)
            implementerCode == 0x44 -> if(part == 0xa11) "StrongARM SA-1100" else getArmPartName(part)
            implementerCode == 0x4e -> {
                if(part == 0) "Denver" else getArmPartName(part)
            }
            // For 0x51, several small part numbers are told apart by the exact GPU renderer
            // string. For example, part 0x6f paired with the second renderer listed under it gives
            // "Krait 400". An unlisted renderer falls back to getArmPartName.
            implementerCode == 0x51 -> {
                when (part) {
                    0x0f -> {
                        when (gpuRenderer) {
                            "Adreno (TM) 205" -> "Scorpion"
                            else -> getArmPartName(part)
                        }
                    }
                    0x2d -> {
                        when (gpuRenderer) {
                            "Adreno (TM) 220" -> "Scorpion"
                            else -> getArmPartName(part)
                        }
                    }
                    0x4d -> {
                        when (gpuRenderer) {
                            "Adreno (TM) 305" -> "Krait 300"
                            "Adreno (TM) 320" -> "Krait 300"
                            "Adreno (TM) 225" -> "Krait"
                            else -> getArmPartName(part)
                        }
                    }
                    0x6f -> {
                        when (gpuRenderer) {
                            "Adreno (TM) 320" -> "Krait 300"
                            "Adreno (TM) 330" -> "Krait 400"
                            "Adreno (TM) 420" -> "Krait 450"
                            else -> getArmPartName(part)
                        }
                    }
                    0x201-> {
                        "Kryo"
                    }
                    0x205-> {
                        "Kryo HP"
                    }
                    0x211-> {
                        "Kryo LP"
                    }
                    0x800, 0x801 -> { "Cortex-A73" }
                    0xd05, 0x803, 0x805 -> { "Cortex-A55" }
                    0x802 -> "Cortex-A75"
                    0x804 -> "Cortex-A76"
                    0xd0d -> "Cortex-A77"
                    0xd41 -> "Cortex-A78"
                    0xd44 -> "Cortex-X1"
                    0xc00 -> "falkor"
                    0xc01 -> "saphira"
                    else -> {
                        getArmPartName(part)
                    }
                }
            }
            implementerCode == 0x53 -> {
                when (part) {
                    // Part 0x01 is split by variant: 0x01 and 0x04 get their own names, and any
                    // other variant falls back to the generic table.
                    0x01 -> {
                        when (variant) {
                            0x01 -> "Exynos M1"
                            0x04 -> "Exynos M2"
                            else -> getArmPartName(part)
                        }
                    }
                    0x02 -> { "Exynos M3" }
                    0x03 -> { "Exynos M4" }
                    0x04 -> { "Exynos M5" }
                    else -> getArmPartName(part)
                }
            }
            implementerCode == 0x48 -> {
                when (part) {
                    0xd01-> {
                        "tsv110"
                    }
                    0xd40-> {
                        "Cortex-A76"
                    }
                    0xd02-> {
                        "tsv120"
                    }
                    0xd03-> {
                        "HIP10"
                    }
                    // This part maps to an empty name, so the caller prints the core group's
                    // frequency instead of a core name.
                    0xd42-> {
                        ""
                    }
                    else -> {
                        getArmPartName(part)
                    }
                }
            }
            implementerCode == 0x56 -> {
                when (part) {
                    0x131 -> "Feroceon"
                    0x581, 0x584 -> "PJ4/PJ4b"
                    else -> getArmPartName(part)
                }
            }
            // Every part under this implementer gets the same fixed label.
            implementerCode == 0x69 -> {
                "Intel"
            }
            else -> getArmPartName(part)
        }

        // Big.LITTLE SoCs report part numbers that don't name the core pair;
        // GPU renderer and hardware name are used to refine the result.
        if (part != ARM_PART_A7 && part != 0xc0f) {
            // ARM.hardware is the cpuinfo Hardware value, which is empty when the x86 parser ran.
            // In that case the override below is skipped. Parts ARM_PART_A7 and 0xc0f never reach
            // it.
            val armHardware = ARM.hardware
            if (!armHardware.isNullOrBlank()) {
                when (gpuRenderer) {
                    "PowerVR Rogue Han" -> {
                        if (armHardware == "MT6595") {
                            partName = "Cortex-A17&A7"
                        } else if (armHardware == "MT8135") {
                            partName = "Cortex-A15&A7"
                        }
                    }
                    "Mali-T624" -> {
                        if (armHardware == "UNIVERSAL5260") {
                            partName = "Cortex-A15&A7"
                        }
                    }
                    "Mali-T628" -> {
                        if (armHardware == "UNIVERSAL5420"
                            || armHardware == "UNIVERSAL5422"
                            || armHardware == "UNIVERSAL5430") {
                            partName = "Cortex-A15&A7"
                        }
                    }
                    "Mali-T760" -> {
                        if (armHardware == "UNIVERSAL5433" || armHardware == "Samsung EXYNOS5433") {
                            partName = "Cortex-A57&A53"
                        }
                    }
                    "PowerVR Rogue G6430" -> {
                        if (armHardware == "Odin") {
                            partName = "Cortex-A15&A7"
                        }
                    }
                    "PowerVR SGX 544MP" -> {
                        if (armHardware == "MX3" || armHardware == "UNIVERSAL5410") {
                            partName = "Cortex-A15&A7"
                        }
                    }
                }
            }
        }
        // A second override compares ARM.hardware against fixed names. Some of those names are
        // also GPU renderer strings in the block above, and this step only applies to ARM_PART_A53
        // or 0xd07 and to ARM_PART_A7 or 0xc0e.
        return when {
            part == ARM_PART_A53 || part == 0xd07 -> {
                when (ARM.hardware) {
                    "Mali-T760",
                    "UNIVERSAL5433" -> {
                        "Cortex-A57&A53"
                    }
                    else -> partName
                }
            }
            part == ARM_PART_A7 || part == 0xc0e -> {
                when (ARM.hardware) {
                    "PowerVR Rogue Han",
                    "MT6595" -> {
                        "Cortex-A17&A7"
                    }
                    else -> partName
                }
            }
            else -> partName
        }
    }

    @JvmStatic
    fun getCPUCache(context: Context):String{
        val sb = StringBuilder()
        if (sIPVendor == IP_VENDOR_ARM) {
            val coreInfo = getCoreInfo(context)
            var groupL3: String? = ""
            var groupL1: String? = ""
            var groupL2: String? = ""
            var l3Count = 0
            var groupCount = 0
            var idx = 0
            // Cores are sorted by name, descending, as strings, so cpu7 comes before cpu10. A
            // group is a run of consecutive cores with equal L1 and L2. It is flushed when a core
            // differs or when the last core is reached.
            coreInfo.sortedWith { o1, o2 -> compareValues(o2.name, o1.name) }.forEach { core ->
                if((!groupL1.equals(core.l1, true) || !groupL2.equals(core.l2, true) || coreInfo.size == idx + 1)){
                    // At the last core, the group is flushed unless nothing was written yet and no
                    // cache size is known.
                    if (coreInfo.size == idx + 1) {
                        // When no text has been written and the group's L1 and L2 are blank,
                        // nothing is emitted. A device without cache files therefore gets an empty
                        // string.
                        if (sb.isBlank() && groupL1.isNullOrBlank() && groupL2.isNullOrBlank()) {
                            return@forEach
                        } else {
                            groupCount += 1
                        }
                    }
                    // groupCount is 0 only on the first core, whose comparison with the initial
                    // empty group always differs when sizes exist. That is what keeps a "0 x"
                    // prefix out of the text.
                    if(groupCount > 0){
                        sb.append(groupCount).append(" x ")
                        sb.append("(")
                        if(!groupL1.isNullOrBlank()){
                            sb.append("L1=").append(groupL1)
                        }
                        if(!groupL2.isNullOrBlank()){
                            if(!groupL1.isNullOrBlank()){
                                sb.append(",")
                            }
                            sb.append("L2=").append(groupL2)
                        }
                        // A newline is added only when more cores follow, so the text never ends
                        // with one.
                        sb.append(")").append(if(coreInfo.size > idx + 1) "\n" else "")
                        groupCount = 0
                    }
                    groupL1 = core.l1
                    groupL2 = core.l2
                }
                groupCount += 1
                idx += 1
            } // 格式化CPU缓存数据

            // 格式化共享三级缓存数
            idx = 0
            l3Count = 0
            // The L3 pass walks the list in getCoreInfo's order, ascending by max frequency. It
            // emits one "L3=" line per run of equal L3 values. At the last core it emits only if
            // the L1/L2 pass wrote something.
            coreInfo.forEach { core ->
                if(!groupL3.equals(core.l3, true) || coreInfo.size == idx + 1){
                    if (coreInfo.size == idx + 1) {
                        if (sb.isBlank()) {
                            return@forEach
                        } else {
                            l3Count += 1
                        }
                    }
                    if(l3Count > 0){
                        if(!groupL3.isNullOrBlank()){
                            sb.append("\n").append("L3=").append(groupL3)
                        }
                        l3Count = 0
                    }
                    groupL3 = core.l3
                }
                l3Count += 1
                idx += 1
            }

        }

        return sb.toString()
    }

    @JvmField
    val ARM = ARMCPUInfo()
    @JvmField
    val X86 = X86CPUInfo()

    /**
     * Walks /proc/cpuinfo bottom-up, so each list holds values in reverse file order. Index i of
     * every list still refers to the same processor block as long as each block has the same keys.
     * Each line is tested against the keys in turn, and the first match is stored.
     */
    private fun parseX86CpuInfo(){
        val strList: MutableList<String> = IoUtils.readFileAsStringList("/proc/cpuinfo")
        strList.reverse()

        try {
            strList.forEach { line ->
                var value:String?

                value = matchInfoValue("processor", line)
                if(value != null){
                    X86.processorList.add(value.trim())
                    // Counts one logical CPU per "processor" line. For example, eight blocks give
                    // logicalCPUs 8.
                    if(X86.processorList.size > X86.logicalCPUs){
                        X86.logicalCPUs = X86.processorList.size
                    }
                    return@forEach
                }

                value = matchInfoValue("vendor_id", line)
                if(value != null){
                    X86.vendorIdList.add(value.trim())
                    return@forEach
                }

                // "model name" is tested before "model". The model pattern would not match these
                // lines anyway, because the key must be followed only by tabs and a colon.
                value = matchInfoValue("model name", line)
                if(value != null){
                    X86.modelNameList.add(value.trim())
                    return@forEach
                }

                value = matchInfoValue("cpu family", line)
                if(value != null){
                    X86.familyList.add(value.trim())
                    return@forEach
                }

                value = matchInfoValue("model", line)
                if(value != null){
                    X86.modelList.add(value.trim())
                    return@forEach
                }

                value = matchInfoValue("stepping", line)
                if(value != null){
                    X86.steppingList.add(value.trim())
                    return@forEach
                }

                value = matchInfoValue("cpu cores", line)
                if(value != null){
                    X86.coresList.add(value.trim())
                    return@forEach
                }

                value = matchInfoValue("core id", line)
                if(value != null){
                    X86.coreIdList.add(value.trim())
                    return@forEach
                }

                value = matchInfoValue("bogomips", line)
                if(value != null){
                    X86.bogoMIPSList.add(value.trim())
                    return@forEach
                }

                value = matchInfoValue("flags", line)
                if(value != null){
                    X86.flagsList.add(value.trim())
                    return@forEach
                }

                value = matchInfoValue("siblings", line)
                if(value != null){
                    X86.siblingsList.add(value.trim())
                    return@forEach
                }

                value = matchInfoValue("cpu MHz", line)
                if(value != null){
                    X86.frequencyList.add(value.trim())
                    return@forEach
                }

                value = matchInfoValue("cache size", line)
                if(value != null){
                    X86.cacheSizeList.add(value.trim())
                    return@forEach
                }
            }

            // CPU info handle
            if(X86.siblingsList.isEmpty()) {
                X86.coresList.forEach {
                    X86.cores  += StringHelper.stringTo(it, 0)
                }
            } else {
                X86.siblingsList.forEach {
                    X86.cores = StringHelper.stringTo(it, 0).coerceAtLeast(X86.cores)
                }
            }
            // Builds the hardware text from model names, skipping any name equal to the text built
            // so far. Identical names on every processor therefore collapse to a single line.
            X86.modelNameList.forEachIndexed{ index, item ->
                if(index == 0){
                    X86.hardware  = item
                }else {
                    if(X86.hardware != item){
                        X86.hardware += "\n"+ item
                    }
                }
            }

            // The last value processed wins, which is the first block in file order. MHz becomes
            // Hz, so "2400.000" sets 2400000000.
            X86.frequencyList.forEach {
                maxFrequency = (it.toDouble() * 1000000).toLong()
            }

        }catch (e:Exception){
        }

    }

    /**
     * Internal method | Parse /proc/cpuinfo
     */
    private fun parseArmCpuInfo() {
        val strList: MutableList<String> = IoUtils.readFileAsStringList("/proc/cpuinfo")
        strList.reverse()
        try {
            strList.forEach { line ->
                var value:String?
                value = matchInfoValue("Processor", line)
                // With (?i), the lowercase "processor" key also matches a "Processor" line. The
                // startsWith test separates that line, which holds the processor name, from
                // per-core lines.
                if(value != null && line.startsWith("Processor")){
                    ARM.processorName = value.trim()
                    return@forEach
                }

                value = matchInfoValue("processor", line)
                if(value != null){
                    ARM.processorList.add(value.trim())
                    // Cores grows to the number of "processor" lines read.
                    if(ARM.processorList.size > ARM.cores){
                        ARM.cores = ARM.processorList.size
                    }
                    return@forEach
                }

                value = matchInfoValue("Chip name", line)
                if(value != null){
                    ARM.chipNameList.add(value.trim())
                    return@forEach
                }

                value = matchInfoValue("bogomips", line)
                if(value != null){
                    ARM.bogoMIPSList.add(value.trim())
                    return@forEach
                }

                value = matchInfoValue("Features", line)
                if(value != null){
                    ARM.featuresList.add(value.trim())
                    return@forEach
                }

                value = matchInfoValue("CPU implementer", line)
                if(value != null){
                    ARM.implementerList.add(value.trim())
                    return@forEach
                }

                value = matchInfoValue("CPU architecture", line)
                if(value != null){
                    ARM.architectureList.add(value.trim())
                    return@forEach
                }

                value = matchInfoValue("CPU variant", line)
                if(value != null){
                    ARM.variantList.add(value.trim())
                    return@forEach
                }

                value = matchInfoValue("CPU part", line)
                if(value != null){
                    ARM.partNumberList.add(value.trim())
                    return@forEach
                }

                value = matchInfoValue("CPU revision", line)
                if(value != null){
                    ARM.revisionStrList.add(value.trim())
                    return@forEach
                }

                // Single-value fields are overwritten on each match. Since lines are walked
                // bottom-up, they end up holding the first matching line in the file.
                value = matchInfoValue("Hardware", line)
                if(value != null){
                    ARM.hardware = value.trim()
                    return@forEach
                }

                value = matchInfoValue("MSM Hardware", line)
                if(value != null){
                    ARM.msmHardware = value.trim()
                    return@forEach
                }
            }
        }catch (e:Exception){
        }
        // When sysfs lists more cpuN entries than cpuinfo has processor blocks, the sysfs count
        // wins.
        if(cpuCoreCount > ARM.cores){
            ARM.cores = cpuCoreCount
        }

    }
    
    @JvmStatic
    fun getHardware(context: Context?):String {
        var hardware:String = ""
        if (context != null) {
            hardware = SPreferenceUtil.getInstance(context).getString(
                "CPU_hardware"+ Build.FINGERPRINT, "") ?: ""
            if(hardware.isNullOrBlank()){
                update(context) // first
                // Above S, the Build SoC fields are used. With both empty the joined text is a
                // single space, which isBlank treats as blank, so the cpuinfo, model-name and
                // Build.HARDWARE fallbacks take over.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S){
                    hardware = Build.SOC_MANUFACTURER + " " + Build.SOC_MODEL
                    if(hardware.isBlank()){
                        hardware = if (!ARM.hardware.isNullOrBlank()){
                            ARM.hardware!!
                        } else if (!X86.hardware.isNullOrBlank()) {
                            X86.hardware!!
                        } else {
                            Build.HARDWARE.ifBlank {  "" }
                        }
                    }
                } else {
                    hardware = if (!ARM.hardware.isNullOrBlank()){
                        ARM.hardware!!
                    } else if (!X86.hardware.isNullOrBlank()) {
                        X86.hardware!!
                    } else if (!Build.HARDWARE.isNullOrBlank()) {
                        // Below that level, after cpuinfo and x86 model names, the getprop SoC
                        // properties are tried. Build.HARDWARE is used when the model property is
                        // blank.
                        val socModel = CommandUtil.commandAsString("getprop", arrayOf("ro.soc.model"))
                        if(socModel.isBlank()) {
                            Build.HARDWARE
                        } else {
                            CommandUtil.commandAsString("getprop", arrayOf("ro.soc.manufacturer")) + " " + socModel
                        }
                    } else {
                        ""
                    }
                }

                // A fixed rename table is applied. A trailing "kirin" is replaced by
                // Build.HARDWARE, one model string is renamed according to getSocFeatureCode, and
                // a few exact device or hardware strings map to fixed descriptions. Anything else
                // passes through.
                if (!hardware.isNullOrBlank()){
                    hardware = if(hardware.endsWith("kirin", true)){
                        hardware.replace("kirin", Build.HARDWARE, true)
                    } else if(hardware.contains("SM6225", false)){
                        val socFeatureCode = getSocFeatureCode()
                        when {
                            socFeatureCode.equals("AB", true) -> {
                                hardware.replace("SM6225","Snapdragon 680", true)
                            }
                            socFeatureCode.equals("AD", true) -> {
                                hardware.replace("SM6225","Snapdragon 685", true)
                            }
                            else -> hardware
                        }
                    } else if("pyramid".equals(hardware, true)
                        && "pyramid".equals(Build.DEVICE, true)
                        && "HTC".equals(Build.MANUFACTURER, true)
                        && "htc_pyramid".equals(Build.PRODUCT, true)){
                        "Snapdragon MSM8260(Cortex A8)"
                    } else if(hardware.contains("Tegra 2 Development System", true)){
                        "NVIDIA Tegra 2(Dual-Core Cortex A9)"
                    } else if(hardware.contains("OMAP4430", true)){
                        "TI OMAP4430(Cortex A9)"
                    } else if(hardware.contains("OMAP4460", true)){
                        "TI OMAP4460(Cortex A9)"
                    } else {
                        hardware
                    }
                    // Only a non-blank name is stored, so a device where every source is empty
                    // repeats the whole lookup on each call.
                    SPreferenceUtil.getInstance(context).putString(
                        "CPU_hardware"+ Build.FINGERPRINT, hardware)
                }

            }
        }
        return hardware
    }

    @JvmStatic
    fun getRevision():String? {
        val value: String? = IoUtils.readFileAtFirstLine("/sys/devices/soc0/revision")
        return  if(value  != null) {
            "#"+"$"+ value +"$"+"#"
        } else null
    }

    @JvmStatic
    fun getSocFamily():String {
        return IoUtils.readFileAtFirstLine("/sys/devices/soc0/family") ?: ""
    }

    @JvmStatic
    fun getSocFeatureCode():String {
        return IoUtils.readFileAtFirstLine("/sys/devices/soc0/feature_code") ?: ""
    }

    @JvmStatic
    fun getSocId(context: Context?):Int {
        var socId = 0
        if (context != null) {
            socId = SPreferenceUtil.getInstance(context).getInt(
                "SOC_ID_"+ Build.FINGERPRINT, 0)
            if (socId < 1){
                socId = IoUtils.readFileAsInt("/sys/devices/soc0/soc_id", 0)
                SPreferenceUtil.getInstance(context).putInt(
                    "SOC_ID_"+ Build.FINGERPRINT, socId)
            }
        }
        return socId
    }

    /**
     * Get CPU temperature; a negative value is an estimate from battery temperature and core usage
     */
    @JvmStatic
    fun getCPUTemp(pContext: Context):Float {
        // Sources are tried in order: the vendor proc node, thermal zones, and then battery-based
        // estimates. A later source can replace an earlier reading.
        var temp:Float = 0f
        val  hardware = getHardware(pContext)
        // The vendor proc node is read only when the hardware name carries one of these model
        // prefixes. Elsewhere temp stays 0 at this point.
        if(hardware.contains("mt2", true)
            || hardware.contains("mt3", true)
            || hardware.contains("mt5", true)
            || hardware.contains("mt6", true)
            || hardware.contains("M7", true)
            || hardware.contains("mt8", true)
            || hardware.contains("mt9", true)
            || hardware.contains("Dimensity", true)
            || hardware.contains("MediaTek Helio", true)){
            temp = IoUtils.readFileAsInt("/proc/mtktz/mtktscpu", 0).toFloat()
        }
        // The first ten positive readings fill the free slots. Once all slots are taken and all
        // ten are equal, the maximum is found at index 0, so slot 0 is rewritten and the reading
        // is dropped to 0. A flat reading then leaves temp to the thermal zones or the estimate.
        if (temp > 0){
            try{
                val sampleIndex:Int = tempSamples.indexOfFirst { it == 0f }
                if(sampleIndex != -1) {
                    tempSamples[sampleIndex] = temp
                } else if (tempSamples.minOrNull() == tempSamples.maxOrNull()) {
                    val index = tempSamples.indexOfFirst { it == tempSamples.maxOrNull() } // max
                    if(index == 0) {
                        tempSamples[index] = temp
                        temp = 0f
                    }
                }

            } catch (ex:Exception) {
                temp = 0f
            }
        }

        // The thermal zones are collected from /sys/class/thermal. /sys/devices/virtual/thermal is
        // used only when the first directory gives none.
        var thermalFiles = File("/sys/class/thermal/").listFiles { file ->
            isThermalZoneFile(file)
        } // search 'thermal_zone[0-9]+'
        if(thermalFiles.isNullOrEmpty()) {
            thermalFiles = File("/sys/devices/virtual/thermal/").listFiles { file ->
                isThermalZoneEntry(file)
            } // search 'thermal_zone[0-9]+'
        }
        if(!thermalFiles.isNullOrEmpty()) {
            if (thermalFiles.size > 1) {
                // Sorting by name is string order, so thermal_zone10 comes before thermal_zone2.
                // The temperature sort below decides the final order anyway.
                thermalFiles.sortWith { o1, o2 -> compareValues(o1.name, o2.name) }
            }
            val thermal = mutableListOf<ThermalZoneType>()
            for (i in thermalFiles.indices) {
                val tzFile = thermalFiles[i]
                thermal.add(ThermalZoneType(
                    parentPath = tzFile.absolutePath,
                    path = tzFile.absolutePath + "/type",
                    value = IoUtils.readFileAsString(tzFile.absolutePath + "/type", false),
                    temp = IoUtils.readFileAsInt(tzFile.absolutePath + "/temp", 0)
                ))
            }
            if(thermal.isNotEmpty()) {
                if (thermal.size > 1) {
                    // Zones are sorted by temperature, ascending, so the first zone whose type
                    // matches the regex is the coolest CPU-like zone. Its value replaces any
                    // vendor reading. When no type matches, temp is left as it was.
                    thermal.sortWith { o1, o2 -> compareValues(o1.temp, o2.temp) }
                }

                for (i in thermal.indices) {
                    val t = thermal[i]
                    if (Regex("cpu.*|tsens_tz_sensor[0-9]+|mtktscpu[0-9]+|exynos[0-9]+").containsMatchIn(t.value)) {
                        temp = t.temp.toFloat()
                        break
                    }
                }

            }
        } // read temp "/sys/class/thermal/thermal_zone{id}/type" or temp "/sys/devices/virtual/thermal/thermal_zone{id}/type"

        // Divides by ten until the value is at most 100. For example, a millidegree reading of
        // 45000 becomes 4500, then 450, then 45. A reading of exactly 100 is kept.
        while (temp > 100){
            // Attempting to adjust the temperature, if read, to degrees.
            temp *= 0.1f
        }

        if (temp < 0 || temp.isNaN()) {
            temp = 0f
        }

        // The battery reports tenths of a degree. The offset is scaled by the aggregate load as a
        // fraction, and this result is negated to mark it as an estimate.
        if (temp <= 0 && getLoad() > 0) {
            // For example, a battery reading of 320 gives 32.0. With a load of 60 the fraction is
            // 0.6, and the 30-to-35 band with usage above half draws from -5..10. An offset of 4.0
            // gives 32 + 4.0 × 0.6 = 34.4, returned as -34.4.
            val batteryTemp = BatteryUtil.getInstance(pContext.applicationContext).temperature * 0.1F
            temp = batteryTemp + estimateTempOffset(batteryTemp, getLoad() / 100f).times(getLoad() / 100f)
            if (temp < 0 || temp.isNaN()) {
                temp = 0f
            }
            temp *= -1
        }

        // When the load is 0, usage is estimated as the mean of current/max frequency over the
        // cores. The division is in Float, so a zero max gives NaN or Infinity instead of an
        // exception. An empty list gives 0/0. A NaN temperature is then reset to 0.
        if (temp == 0f){
            val threadList = getCoreInfo(pContext)
            // Not the most precise way to calculate
            var usage = 0F
            for (i in threadList.indices){
                val t = threadList[i]
                try {
                    val work = t.currentFrequency * 1.0F / t.maxFrequency
                    usage += work

                } catch (ex:Exception){
                    usage += 0f
                }
            }
            try {
                usage /= threadList.size
            } catch (ex:Exception){
                usage = 0f
            }

            val batteryTemp = BatteryUtil.getInstance(pContext.applicationContext).temperature * 0.1F
            temp = batteryTemp + estimateTempOffset(batteryTemp, usage).times(usage)
            if (temp < 0 || temp.isNaN()) {
                temp = 0f
            }
            temp *= -1
        }

        return temp
    }

    private fun isThermalZoneEntry(file: File): Boolean {
        return Pattern.matches("thermal_zone[0-9]+", file.name)
    }

    // Randomised temperature offset picked from battery temperature and usage
    private fun estimateTempOffset(batteryTemp:Float, usage:Float):Float {
        // Uses the mean of three distinct integers drawn from a range picked by battery band and
        // by whether usage is above 0.5. For example, a battery at 36 °C with usage 0.2 draws from
        // 0..5, and drawing 1, 4 and 5 gives 3.33.
        val tempOffset = if (batteryTemp > 40f) {
            if (usage > 0.5f) {
                (10..30).shuffled().take(3).average()
            } else {
                (0..10).shuffled().take(3).average()
            }
        } else if (batteryTemp > 35f) {
            if (usage > 0.5f) {
                (5..20).shuffled().take(3).average()
            } else {
                (0..5).shuffled().take(3).average()
            }
        } else if (batteryTemp > 30f) {
            if (usage > 0.5f) {
                (-5..10).shuffled().take(3).average()
            } else {
                (-5..5).shuffled().take(3).average()
            }
        } else {
            if (usage > 0.5f) {
                (0..5).shuffled().take(3).average()
            } else {
                (-5..0).shuffled().take(3).average()
            }
        }
        return tempOffset.toFloat()
    }

    @JvmStatic
    fun getLoad() = aggregateCycles.load

    @JvmStatic
    fun getAvgCurrentFrequency(context: Context?): Long {
        var currentFrequency: Long = 0
        if (context != null) {
            val coreInfoList = getCoreInfo(context)
            if (coreInfoList.isNotEmpty()) {
                for (i in coreInfoList.indices) {
                    currentFrequency += coreInfoList[i].currentFrequency
                }
                currentFrequency = currentFrequency / 1000000 / coreInfoList.size
            }
        }
        return currentFrequency
    }

    @JvmStatic
    fun getCoreInfo(pContext: Context): List<CPUCoreInfo> {
        update(pContext)
        return coreInfoList.sortedWith { o1, o2 -> compareValues(o1.maxFrequency, o2.maxFrequency)
        }
    }

    /**
     * The key is inserted into a case-insensitive regex without escaping, and the whole line must
     * match. The key may be followed by tabs, then ": ", then the value. "CPU part\t: 0xd05" gives
     * "0xd05". A colon with nothing after it does not match, and the result is null.
     */
    private fun matchInfoValue(key:String, line: String):String?{
        val pattern = Pattern.compile("(?i)$key\t*: (.*)")
        val matcher = pattern.matcher(line)
        var value: String? = null
        if (matcher.matches()) {
            value = matcher.group(1)
        }
        return value
    }

    /**
     * Update information about cores
     */
    @JvmStatic
    fun update(context: Context?) {
        if(context != null) {
            // The whole refresh runs under lock, so concurrent callers don't add cores twice or
            // interleave counter updates.
            synchronized(lock) {
                // The first successful call discovers cores from sysfs. A failed or empty listing
                // leaves the list empty, and the next call tries again.
                if (coreInfoList.isEmpty()) {
                    try {
                        val cpuFiles = File("/sys/devices/system/cpu/").listFiles { file ->
                            isCpuEntry(file)
                        }
                        if (cpuFiles != null) {
                            for (i in cpuFiles.indices) {
                                val core = CPUCoreInfo(
                                    cpuFiles[i].name,
                                    cpuFiles[i].absolutePath
                                )
                                core.update()
                                coreInfoList.add(core)
                                updateFrequencyRange(context, core)
                            }
                        }
                    } catch (e: Exception) {
                    }
                } else {
                    coreInfoList.forEach {
                        it.update()
                        updateFrequencyRange(context, it)
                    }
                }

                // Ranks cores by distinct max frequency, lowest first. For example, maxima 1.8,
                // 1.8, 2.4 and 3.0 GHz get types 1, 1, 2, 3, and typeCount becomes 3 on every
                // core.
                var type = 0
                var frequencyCompared = 0L
                coreInfoList.sortedWith { o1, o2 -> compareValues(o1.maxFrequency, o2.maxFrequency) }.forEach {
                    if(it.maxFrequency > frequencyCompared){
                        type ++
                        it.type  = type
                        frequencyCompared = it.maxFrequency
                        it.typeFrequency = it.maxFrequency
                    } else {
                        it.type  = type
                        it.typeFrequency = it.maxFrequency
                    }
                }

                coreInfoList.forEach {
                    it.typeCount = type
                }

                try {
                    coreInfoList.forEach {
                        // Loads are reset to -1 first, so a core that has no line in /proc/stat
                        // this time shows -1 instead of a stale value.
                        it.cpuCycles.load = -1
                    } // reset
                    val statFile = IoUtils.readFileAsStringList("/proc/stat")
                    for (i in statFile.indices) {
                        val line = statFile[i]
                        // The trailing space separates the aggregate line from per-core lines such
                        // as "cpu0". Only the numbers after "cpu" go to aggregateCycles.
                        if (line.startsWith("cpu ")) {
                            aggregateCycles.update(
                                line.substring("cpu".length).trim()
                            )
                        } else if (line.startsWith("cpu")) {
                            // For per-core lines, the key up to the first space picks the core,
                            // and only the text after that space is parsed, so the core number is
                            // never read as a counter. A line without a space is skipped.
                            var iSep = line.indexOf(" ")
                            if(iSep < 0) continue
                            val key = line.substring(0, iSep)
                            val core = findCoreInfoByName(key)
                            if (core != null) {
                                iSep ++
                                core.cpuCycles.update(line.substring(iSep))
                            }
                        }
                    }
                } catch (e: Exception) {
                }

            }
        }
    }

    /**
     * Raw per-processor /proc/cpuinfo values as strings, in reverse file order.
     * getVendorAndPartNumber and generateID pair the lists by index.
     */
    class ARMCPUInfo {
        @JvmField
        var cores:Int = 0

        @JvmField
        var processorName:String? = ""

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
        var hardware:String? = ""

        @JvmField
        var msmHardware:String = ""
    }

    /**
     * Raw per-processor x86 /proc/cpuinfo values, in reverse file order. cores, logicalCPUs and
     * hardware are derived from the lists after parsing.
     */
    class X86CPUInfo {
        @JvmField
        var cores:Int = 0

        @JvmField
        var logicalCPUs:Int = 0

        @JvmField
        var processorList = ArrayList<String>()

        @JvmField
        var vendorIdList = ArrayList<String>()

        @JvmField
        var modelList = ArrayList<String>()

        @JvmField
        var modelNameList = ArrayList<String>()

        @JvmField
        var familyList = ArrayList<String>()

        @JvmField
        var steppingList = ArrayList<String>()

        @JvmField
        var coreIdList = ArrayList<String>()

        @JvmField
        var coresList = ArrayList<String>()

        @JvmField
        var siblingsList = ArrayList<String>()

        @JvmField
        var cacheSizeList = ArrayList<String>()

        @JvmField
        var frequencyList = ArrayList<String>()

        @JvmField
        var bogoMIPSList = ArrayList<String>()

        @JvmField
        var flagsList = ArrayList<String>()

        @JvmField
        var hardware:String? = ""
    }

    /**
     * One sysfs cpuN entry with frequencies in Hz. type is the rank of its max-frequency group, 1
     * for the lowest, and typeCount is the number of groups. typeFrequency is the core's own max.
     * The cache fields hold the raw size text from the cache index files.
     */
    class CPUCoreInfo(
        var name: String = "",
        var dirPath: String = "",
        var cpuCycles: CPUCycles = CPUCycles(),
        var currentFrequency: Long = 0,
        var minFrequency: Long = 0,
        var maxFrequency: Long = 0,
        var governor: String? = "",
        var type: Int = 0, // Ranking
        var typeCount:Int = 0,
        var typeFrequency: Long = 0,
        var dataCache: String? = "",
        var l1: String? = "",
        var l2: String? = "",
        var l3: String? = "",
        var load: Int = cpuCycles.load
    ) {
        /**
         * Lower-casing here is what lets findCoreInfoByName match /proc/stat keys.
         */
        init{
            name = name.lowercase(Locale.getDefault()).trim { it <= ' ' }
        }

        /**
         * Reads a file, splits it by the regex, sorts the values and parses the first one
         *
         * @param filename name of the file to read
         * @return the parsed value, or the param value if the file can't be read or parsed
         */
        private fun readFirstLongFromFile(filename: String, regex: String, defValue: Long):Long {
            var value = defValue
            var values: Array<String>? = null
            try {
                // For scaling_available_frequencies, "300000 1200000 2400000" splits on
                // whitespace. For time_in_state, "300000 1234\n576000 567" splits on the residency
                // columns into "300000" and "576000". The trailing empty token is dropped.
                values = IoUtils.readFileAsString(filename, true).trim { it <= ' ' }.split(Regex(regex))
                    .dropLastWhile { it.isEmpty() }.toTypedArray()
            } catch (ignored: Exception) {
            }
            values?.let {
                try {
                    // Tokens are sorted by numeric value, descending, and the first one is parsed.
                    // An empty or unparsable token yields defValue.
                    if(values.size > 1){
                        // Sorting descending and taking the first gives the largest value. A
                        // non-numeric token throws inside the sort, and defValue is returned.
                        values.sortWith { o1, o2 -> compareValues(o2.toLong(), o1.toLong()) }
                    }
                    value = values[0].toLong()
                } catch (ignored: Exception) {
                    // Ignore
                    value = defValue
                }
            }
            return value
        }

        private fun readLastLongFromFile(filename: String, regex: String, defValue: Long):Long {
            var value = defValue
            var values: Array<String>? = null
            try {
                values = IoUtils.readFileAsString(filename, true).trim { it <= ' ' }.split(Regex(regex))
                    .dropLastWhile { it.isEmpty() }.toTypedArray()
            } catch (ignored: Exception) {
                // Ignore
            }
            values?.let {
                try {
                    // Same as readFirstLongFromFile, but the numeric sort is ascending.
                    if(values.size > 1){
                        // Ascending order makes values[0] the smallest frequency listed.
                        values.sortWith { o1, o2 -> compareValues(o1.toLong(), o2.toLong()) }
                    }
                    value = values[0].toLong()
                } catch (ignored: Exception) {
                    // Ignore
                    value = defValue
                }
            }
            return value
        }

        /**
         * Largest OP value (> 100) from the MediaTek big core DVFS table
         * path= /proc/cpufreq/MT_CPU_DVFS_BIG/cpufreq_oppidx
         **/
        private fun readMtkBigCoreOpp(defValue: Long):Long {
            var value = defValue
            val values: MutableList<String> =
                IoUtils.readFileAsStringList("/proc/cpufreq/MT_CPU_DVFS_BIG/cpufreq_oppidx")
            // Only lines that start with whitespace and then "OP(number, number)" count. The first
            // number is kept when above 100, and the largest such number is returned, or defValue
            // when none qualify.
            val pattern = Pattern.compile("^\\s+OP\\((\\d+),\\s+\\d+\\)")
            for (i in values.indices) {
                val v = values[i]
                val matcher = pattern.matcher(v)
                if (matcher.find()) {
                    try {
                        val oppStr = matcher.group(1)
                        if (!oppStr.isNullOrBlank()) {
                            val opp = oppStr.toInt()
                            if (opp > 100) {
                                if (value == defValue) {
                                    value = opp.toLong()
                                } else if (value < opp) {
                                    value = opp.toLong()
                                }
                            }
                        }
                    } catch (ex: Exception) {
                        // Ignore
                    }

                }
            }
            return value
        }

        /**
         * Smallest OP value (> 100) from the MediaTek little core DVFS table
         * path= /proc/cpufreq/MT_CPU_DVFS_LITTLE/cpufreq_oppidx
         **/
        private fun readMtkLittleCoreOpp(defValue: Long):Long {
            var value = defValue
            val values: MutableList<String> =
                IoUtils.readFileAsStringList("/proc/cpufreq/MT_CPU_DVFS_LITTLE/cpufreq_oppidx")
            // Same line format as the big-core table, but the smallest qualifying number is kept.
            val pattern = Pattern.compile("^\\s+OP\\((\\d+),\\s+\\d+\\)")
            for (i in values.indices) {
                val v = values[i]
                val matcher = pattern.matcher(v)
                if (matcher.find()) {
                    try {
                        val oppStr = matcher.group(1)
                        if (!oppStr.isNullOrBlank()) {
                            val opp = oppStr.toInt()
                            if (opp > 100) {
                                if (value == defValue) {
                                    value = opp.toLong()
                                } else if (value > opp) {
                                    value = opp.toLong()
                                }
                            }
                        }
                    } catch (ex: Exception) {
                        // Ignore
                    }

                }
            }
            return value
        }

        /**
         * Update information about core (current frequency e.g.)
         */
        fun update() {

            // Cpufreq files report kHz, so they are multiplied by 1000 to get Hz. The first
            // readable file wins. When neither file can be read, the value from the previous
            // update is kept.
            val curFreqFiles:Array<String> = arrayOf(
                this.dirPath + "/cpufreq/scaling_cur_freq",
                this.dirPath + "/cpufreq/cpuinfo_cur_freq"
            )
            for (i in curFreqFiles.indices) {
                val freqStr = curFreqFiles[i]
                val maxFrequencyFile: Long = IoUtils.readFileAsLong(freqStr, -1L)
                if(maxFrequencyFile > -1){
                    currentFrequency = maxFrequencyFile * 1000
                    break
                }
            }
            // A value in (100000, 1000000] after scaling is taken as a MHz reading and scaled once
            // more. For example, a file holding 800 gives 800000 and then 800000000.
            if (currentFrequency <= 1000000L && currentFrequency > 100000L) {
                currentFrequency *= 1000
            }

            val freq = this.readMtkLittleCoreOpp(-1L)
            // The little-core table only lowers a minimum that is already known. On a fresh core
            // the minimum is 0 and nothing is below it.
            this.minFrequency = if(freq < this.minFrequency && freq > -1) freq else this.minFrequency

            val minFreqFiles:Array<String> = arrayOf(
                this.dirPath + "/cpufreq/scaling_min_freq",
                this.dirPath + "/cpufreq/cpuinfo_min_freq"
            )
            // Both files are read, and the second readable one wins. The clamp uses the max from
            // the previous update, so on the first call the max is still 0 and the minimum becomes
            // 0 until the steps below replace it.
            for (i in minFreqFiles.indices) {
                val freqStr = minFreqFiles[i]
                val minFrequencyFile: Long = IoUtils.readFileAsLong(freqStr, -1L)
                if(minFrequencyFile > -1){
                    this.minFrequency = minFrequencyFile * 1000
                    if(this.minFrequency > this.maxFrequency){
                        this.minFrequency = this.maxFrequency
                    }
                }
            }
            // The smallest available frequency is used when the file exists. Otherwise the
            // smallest time_in_state frequency is used, and otherwise the value from above is
            // kept.
            val minFreq: Long = readLastLongFromFile(this.dirPath + "/cpufreq/scaling_available_frequencies", "\\s+", -1L)
            this.minFrequency = if (minFreq > -1) {
                minFreq * 1000
            } else {
                val freq: Long = readLastLongFromFile("/sys/devices/system/cpu/cpufreq/stats/" + this.name + "/time_in_state", "\\s+\\d+\\s*", -1L)
                if (freq > -1) freq * 1000 else this.minFrequency
            }
            if (minFrequency <= 1000000L && minFrequency > 100000L) {
                minFrequency *= 1000
            }

            // coerceAtLeast keeps the maximum from falling across updates. A big-core table value
            // is taken only when it exceeds the current max.
            this.maxFrequency = this.readMtkBigCoreOpp(-1L).coerceAtLeast(this.maxFrequency)

            val freqFiles:Array<String> = arrayOf(
                this.dirPath + "/cpufreq/scaling_max_freq",
                this.dirPath + "/cpufreq/cpuinfo_max_freq",
                this.dirPath + "/cpufreq/scaling_boost_frequencies",
            )
            // Each readable file can only raise the maximum, so the largest of the three wins.
            for (i in freqFiles.indices) {
                val freqStr = freqFiles[i]
                val maxFrequencyFile: Long = IoUtils.readFileAsLong(freqStr, -1L)
                if(maxFrequencyFile > -1){
                    this.maxFrequency = (maxFrequencyFile * 1000).coerceAtLeast(this.maxFrequency)
                }
            }

            val maxFreq: Long = readFirstLongFromFile(this.dirPath + "/cpufreq/scaling_available_frequencies", "\\s+", -1L)
            // The available-frequencies maximum can only raise the value. The time_in_state
            // fallback, however, replaces it whenever it is positive.
            this.maxFrequency =  if (maxFreq > -1) (maxFreq * 1000).coerceAtLeast(this.maxFrequency) else {
                val freq: Long = readFirstLongFromFile("/sys/devices/system/cpu/cpufreq/stats/" + this.name + "/time_in_state", "\\s+\\d+\\s*", -1L)
                if (freq > 0) freq * 1000 else this.maxFrequency
            }
            // The threshold here is ten times the one used for min and current. For example,
            // 2400000 reaching this point unscaled becomes 2400000000, while a value already above
            // 10000000 is left alone.
            if (maxFrequency <= 10000000L && maxFrequency > 100000L) maxFrequency *= 1000

            this.governor = IoUtils.readFileAsString(this.dirPath + "/cpufreq/scaling_governor", false)

            // Index0 is kept as dataCache. Indexes 1 to 3 become l1, l2 and l3, which getCPUCache
            // groups and prints.
            this.dataCache = IoUtils.readFileAsString(this.dirPath + "/cache/index0/size", false)
            this.l1 = IoUtils.readFileAsString(this.dirPath + "/cache/index1/size", false)
            this.l2 = IoUtils.readFileAsString(this.dirPath + "/cache/index2/size", false)
            this.l3 = IoUtils.readFileAsString(this.dirPath + "/cache/index3/size", false)
        }
    }

    /**
     * Running counters from one /proc/stat line. load is the busy percentage between the previous
     * update and the current one.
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
         * Update information about cycles in line from reading '/proc/stat'
         *
         * 7 cycles:
         *  0:user
         *  1:nice
         *  2:system
         *  3:idle
         *  4:io-wait
         *  5:irq
         *  6:softirq
         *
         * @param line one line with cpu load info from  '/proc/stat' file
         */
        fun update(line: String):Unit {
            // Each digit run, with optional tabs around it, is one counter, and only the first
            // seven are read. A line with fewer numbers leaves the rest at 0. Since the "cpu" key
            // is stripped by the caller, the first number is user time.
            val sep = Pattern.compile("\t*\\d+\t*")
            val matcher = sep.matcher(line)
            var user = 0f
            var nice = 0f
            var system = 0f
            var idle = 0f
            var ioWait = 0f
            var irq = 0f
            var softIrq = 0f
            var i = 0
            while (matcher.find() && i < 7) {
                when (i) {
                    0 -> user = matcher.group().toFloat()
                    1 -> nice = matcher.group().toFloat()
                    2 -> system = matcher.group().toFloat()
                    3 -> idle = matcher.group().toFloat()
                    4 -> ioWait = matcher.group().toFloat()
                    5 -> irq = matcher.group().toFloat()
                    6 -> softIrq = matcher.group().toFloat()
                    else -> {}
                }
                i++
            }
            update(user, nice, system, idle, ioWait, irq, softIrq)
        }

        /**
         * - Update information about cycles.
         * - Load in % is also computed as (all - idle) / all
         */
        fun update(userCycles: Float, niceCycles: Float, systemCycles: Float, idleCycles: Float, ioWaitCycles: Float, irqCycles: Float, softIRQCycles: Float):Unit {
            // I/O wait counts as busy. For example, going from 1000 busy and 4000 idle to 1300
            // busy and 4100 idle gives 300 / (100 + 300), or 75%.
            val lastUsed: Float = this.userCycles + this.niceCycles + this.systemCycles + this.ioWaitCycles + this.irqCycles + this.softIRQCycles
            val nowUsed: Float = userCycles + niceCycles + systemCycles + ioWaitCycles + irqCycles + softIRQCycles

            val idleCyc = idleCycles - this.idleCycles
            val totalCyc = idleCyc + (nowUsed - lastUsed)

            // When the counters did not advance, or went backwards, load is 0 rather than a
            // division by zero or a negative value.
            if (totalCyc > 0) {
                this.load = Math.round((nowUsed - lastUsed) / totalCyc * 100f)
                if(load > 100){
                    load = 100
                }
            } else {
                this.load = 0
            }
            // The new totals become the baseline for the next interval.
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
     * Counts cpuN entries in sysfs. It stays 1 when the directory can't be listed or throws.
     */
    private fun countCpuCores():Int {
        var cores = 1
        try {
            val cpuFiles = File("/sys/devices/system/cpu/").listFiles { file ->
                isCpuFile(file)
            }
            if (cpuFiles != null) {
                cores = cpuFiles.size
            }
        } catch (e: Exception) {
        }
        return cores
    }

    /**
     * Runs after the property initializers above, so ARM, X86 and cpuCoreCount already exist. x86
     * is checked before ARM, first by os.arch and then by ABI, and only one parser runs.
     */
    init {
        var sIPVersion = INSTRUCTION_SET_ARMV7
        val supportedAbis = Build.SUPPORTED_ABIS
        val arch = System.getProperty("os.arch")?.lowercase(Locale.ENGLISH) ?: ""
        if (arch == "i686" || arch == "x86_64") {
            sIPVersion = INSTRUCTION_SET_X86
            parseX86CpuInfo()
        } else if (supportedAbis.any {
                it.lowercase(Locale.ENGLISH).startsWith("x86")
            }) {
            sIPVersion = INSTRUCTION_SET_X86
            parseX86CpuInfo()
        } else if (arch == "aarch64" || arch.startsWith("arm")) {
            parseArmCpuInfo()
        } else if (supportedAbis.any {
                it.lowercase(Locale.ENGLISH).startsWith("arm")
            }) {
            parseArmCpuInfo()
        }

        // On x86, each vendor_id entry in turn overwrites the vendor, so the last entry in the
        // reversed list, the first block in the file, decides. An unknown string resets it to
        // IP_VENDOR_X86.
        var vendor = 0
        if (sIPVersion == INSTRUCTION_SET_ARMV5 || sIPVersion == INSTRUCTION_SET_ARMV7) {
            vendor = IP_VENDOR_ARM
        } else if (sIPVersion == INSTRUCTION_SET_X86) {
            vendor = IP_VENDOR_X86
            X86.vendorIdList.forEach {
                if (it.equals("AuthenticAMD", true)) {
                    vendor = IP_VENDOR_AMD
                } else if (it.equals("GenuineIntel", true)) {
                    vendor = IP_VENDOR_INTEL
                } else if (it.equals("CentaurHauls", true)) {
                    vendor = IP_VENDOR_VIA
                } else {
                    vendor = IP_VENDOR_X86
                }
            }
        }
        sIPVendor = vendor
        // It counts as 64-bit when any of these hold: an arm64 ABI, aarch64 or x86_64 arch, a
        // cpuinfo architecture entry containing "arch64" or "8", or an x86 flag "lm" surrounded by
        // whitespace. Failing all of them, a part equal to either named constant still sets it.
        if (!supportedAbis.any {
                it.lowercase(Locale.ENGLISH).startsWith("arm64")
            }
            && !arch.equals("aarch64")
            && !arch.equals("x86_64")
            && !ARM.architectureList.any {
                it.lowercase(Locale.getDefault()).contains("arch64") || it.lowercase(Locale.getDefault()).contains("8")
            }
            && (!X86.flagsList.any {
                Pattern.matches(".*\\slm\\s.*", it)
            })
        ) {
            isSupported64Bit = false
            ARM.partNumberList.forEach { partNumber ->
                val part = StringHelper.stringTo(partNumber, 0)
                if (part == ARM_PART_A7 || part == ARM_PART_A53) {
                    isSupported64Bit = true
                }
            }
        } else {
            isSupported64Bit = true
        }
    }

    @JvmStatic
    fun generateID():String{
        val strBuild = java.lang.StringBuilder()

        var idx = 0
        if (sIPVendor == IP_VENDOR_ARM) {
            ARM.implementerList.forEach {
                strBuild.append(it).append("-")
                    .append(if (ARM.architectureList.size > idx) ARM.architectureList[idx] else "").append("-")
                    .append(if (ARM.variantList.size > idx) ARM.variantList[idx] else "")
                    .append("-")
                    .append(if (ARM.partNumberList.size > idx) ARM.partNumberList[idx] else "")
                    .append("-")
                    .append(if (ARM.revisionStrList.size > idx) ARM.revisionStrList[idx] else "")
                if(ARM.implementerList.size > idx + 1){
                    strBuild.append("+")
                }
                idx++
            }

        } else {
            X86.familyList.forEach {
                strBuild.append(if (X86.vendorIdList.size > idx) X86.vendorIdList[idx] else "").append("-")
                    .append(if (X86.modelNameList.size > idx) X86.modelNameList[idx] else "").append("-")
                    .append(it)
                    .append("-")
                    .append(if (X86.modelList.size > idx) X86.modelList[idx] else "")
                    .append("-")
                    .append(if (X86.steppingList.size > idx) X86.steppingList[idx] else "")
                if(X86.familyList.size > idx + 1){
                    strBuild.append(" ")
                }
                idx++
            }
        }
        return if (TextUtils.isEmpty(strBuild.toString().replace("-", "").trim())) "0000000000000000" else strBuild.toString()
    }

    @JvmStatic
    fun getVendorAndPartNumber(pContext:Context):String{
        val sb = java.lang.StringBuilder()
        val coreInfoList = getCoreInfo(pContext)
        if (sIPVendor == IP_VENDOR_ARM) {
            var coreType = coreInfoList[coreInfoList.size - 1].type  // SoC field 'Cores' ==> Group by CorTex Type.
            val coreTypeCount = coreInfoList[coreInfoList.size - 1].typeCount
            var implementerBlank = ""
            var implementerCompared = ""
            var partNumberBlank = ""
            var partNumberCompared = ""
            var count = 0
            ARM.implementerList.forEachIndexed { index, implementerNow ->
                val coreTypeNow = coreInfoList[if (coreInfoList.size > index) coreInfoList.size - index - 1 else 0].type // SoC field 'Cores' ==> Group by CorTex Type.
                val coreTypeFrequency = coreInfoList[if (coreInfoList.size > index) coreInfoList.size - index - 1 else 0].typeFrequency
                // Cores equal to the previous one only add to the count
                if(!(implementerCompared.equals(implementerNow, true)
                            && partNumberCompared.equals(if (ARM.partNumberList.size > index) ARM.partNumberList[index] else "", true)
                            && ARM.implementerList.size != index + 1 && coreType == coreTypeNow)
                ) {
                    if (ARM.implementerList.size == index + 1) {
                        count += 1
                    }
                    // With a single processor entry there is no grouping, and one line is written
                    // without a count.
                    if (ARM.implementerList.size == 1) {
                        implementerBlank = getARMImplementer(pContext, StringHelper.stringTo(implementerNow, 0))
                        partNumberCompared = if (ARM.partNumberList.size > index) ARM.partNumberList[index] else ""
                        partNumberBlank = getARMPartNumber(
                            pContext,
                            StringHelper.stringTo(implementerNow, 0),
                            StringHelper.stringTo(partNumberCompared, 0),
                            StringHelper.stringTo(if (ARM.variantList.size > index) ARM.variantList[index] else "", 0),
                            coreTypeNow,
                            coreTypeCount
                        )
                        if (partNumberBlank.isBlank()){

                            sb.append(implementerBlank).append(" ")
                                .append(coreTypeFrequency / 1000000)
                                .append(" ")
                                .append("MHz")
                        } else {
                            sb.append(implementerBlank).append(" ")
                                .append(partNumberBlank)
                        }
                    } else {
                        // The group printed here uses the labels computed for the previous group,
                        // which are still held in implementerBlank and partNumberBlank. Only then
                        // are the labels for the new group computed below.
                        if(count > 0 || coreType != coreTypeNow
                        ) {
                            if (partNumberBlank.isBlank()) {
                                sb.append(count)
                                    .append(" x ")
                                    .append(implementerBlank).append(" ")
                                    .append(coreTypeFrequency / 1000000).append(" ")
                                    .append("MHz")
                                    .append(if(ARM.implementerList.size > index + 1){
                                        // For implementer 0x48 with part 0xd02 or 0xd42, and
                                        // Build.HARDWARE ending in "9000s", the line gets an
                                        // "(HT)" suffix before its newline.
                                        if(StringHelper.stringTo(implementerCompared, 0) == 0x48
                                            && (StringHelper.stringTo(partNumberCompared, 0) == 0xd02
                                                    || StringHelper.stringTo(partNumberCompared, 0) == 0xd42)
                                            && Build.HARDWARE.endsWith("9000s", true)
                                        ){"(HT)\n"}else "\n"
                                    } else "")
                            } else {
                                sb.append(count).append(" x ")
                                    .append(implementerBlank).append(" ")
                                    .append(partNumberBlank)
                                    .append(if(ARM.implementerList.size > index + 1){
                                        if(StringHelper.stringTo(implementerCompared, 0) == 0x48
                                            && (StringHelper.stringTo(partNumberCompared, 0) == 0xd02
                                                    || StringHelper.stringTo(partNumberCompared, 0) == 0xd42)
                                            && Build.HARDWARE.endsWith("9000s", true)
                                        ){"(HT)\n"}else "\n"
                                    } else "")
                            }
                            coreType = coreTypeNow
                            count = 0
                        }

                        implementerBlank = getARMImplementer(pContext, StringHelper.stringTo(implementerNow, 0))
                        partNumberCompared = if (ARM.partNumberList.size > index) ARM.partNumberList[index] else ""
                        partNumberBlank = getARMPartNumber(
                            pContext,
                            StringHelper.stringTo(implementerNow, 0),
                            StringHelper.stringTo(partNumberCompared, 0),
                            StringHelper.stringTo(if (ARM.variantList.size > index) ARM.variantList[index] else "", 0),
                            coreTypeNow,
                            coreTypeCount
                        )
                    }

                    implementerCompared = implementerNow
                }
                count++
            }

            // Any part that parses to 0, together with the listed GPU renderer string, discards
            // the text built so far and returns a fixed label.
            ARM.partNumberList.forEach {
                if (StringHelper.stringTo(it, -1) == 0x00 && "NVIDIA Tegra".equals(GPUUtils.getGPURenderer(pContext), true)) {
                    return "NVIDIA Denver"
                }
            }

        } else {
            // On non-ARM vendors the result is just "x86_64" when any flags line contains "lm"
            // surrounded by whitespace, and "x86_32" otherwise.
            sb.append("x86")
            for (flags in X86.flagsList) {
                if (Pattern.matches(".*\\slm\\s.*", flags)) {
                    sb.append("_64")
                    break
                }
            }
            if(!sb.contains("_64")){
                sb.append("_32")
            }
        }

        return sb.toString()
    }

    /**
     * Fills one CPUInfo from the other getters. Several of them run update, so per-core data is
     * refreshed more than once per call.
     */
    fun getCPUInfo(context: Context):CPUInfo {
        val info = CPUInfo()
        info.apply {
            this.id = generateID()
            this.model = getHardware(context)

            // On ARM, the first code in this chain present on any core decides the vendor: 0x51,
            // 0x53, 0x69, 0x4e, 0x44, 0x4d, 0x56, and then 0x41 with keyword search. Codes outside
            // the chain, 0x48 among them, fall through to "ARM".
            val vendor:String = if (sIPVendor == IP_VENDOR_ARM) {
                if (ARM.implementerList.any {
                        StringHelper.stringTo(it, 0) == 0x51
                    }) { // 0x51
                    "Qualcomm®"
                } else if (ARM.implementerList.any {
                        StringHelper.stringTo(it, 0) == 0x53
                    }) { // 0x53
                    "Samsung"
                } else if (ARM.implementerList.any {
                        StringHelper.stringTo(it, 0) == 0x69
                    }) { // 0x69
                    "Intel"
                } else if (ARM.implementerList.any {
                        StringHelper.stringTo(it, 0) == 0x4e
                    }) { // 0x4e
                    "NVIDIA"
                } else if (ARM.implementerList.any {
                        StringHelper.stringTo(it, 0) == 0x44
                    }) { // 0x44
                    "DEC"
                } else if (ARM.implementerList.any {
                        StringHelper.stringTo(it, 0) == 0x4d
                    }) { // 0x4d
                    "Freescale"
                } else if (ARM.implementerList.any {
                        StringHelper.stringTo(it, 0) == 0x56
                    }) { // 0x56
                    "Marvell"
                } else if (ARM.implementerList.any {
                        StringHelper.stringTo(it, 0) == 0x41
                    }) { // 0x41
                    // Build.HARDWARE is appended so that keywords absent from the cached hardware
                    // name can still match.
                    val hw = getHardware(context) + " " + Build.HARDWARE
                    if (hw.contains("qualcomm", true)
                        || hw.contains("snapdragon", true)
                        || hw.contains("qcom", true)
                    ) {

                        "Qualcomm®"
                    } else if (hw.contains("kirin", true)) {

                        "HiSilicon"
                    } else if (hw.contains("samsung", true)
                        || hw.contains("exynos", true)
                        || hw.contains("s5e9815", true)
                        || hw.contains("s5e8825", true)
                    ) {

                        "Samsung"
                    } else if (hw.contains("mt2", true)
                        || hw.contains("mt3", true)
                        || hw.contains("mt5", true)
                        || hw.contains("mt6", true)
                        || hw.contains("M7", true)
                        || hw.contains("mt8", true)
                        || hw.contains("mt9", true)
                        || hw.contains("MediaTek Helio", true)
                        || hw.contains("Dimensity", true)
                    ) {

                        "MTK"
                    } else if (hw.contains("NVIDIA", true) || GPUUtils.getGPUVendor(context).contains("NVIDIA", true)) {

                        "NVIDIA"
                    } else {

                        "ARM"
                    }
                } else {

                    "ARM"
                }
            } else  if (sIPVendor == IP_VENDOR_X86 || sIPVendor == IP_VENDOR_INTEL) {

                "Intel"
            } else if (sIPVendor == IP_VENDOR_AMD) {

                "AMD"
            } else if (sIPVendor == IP_VENDOR_VIA) {

                "VIA"
            } else {

                "ARM"
            }
            this.vendor = vendor

            this.cores = getVendorAndPartNumber(context)

            this.cache = getCPUCache(context)

            var abis:String = ""
            // Build.SUPPORTED_ABIS is an array, so contains compares whole entries. "arm64-v9a" is
            // put first when no v9 entry exists and a Features line mentions bf16.
            if( !Build.SUPPORTED_ABIS.contains("arm64-v9")
                && !Build.SUPPORTED_ABIS.contains("arm64-v9a")
                && sIPVendor == IP_VENDOR_ARM
            ){
                ARM.featuresList.any { it.contains("bf16") }.also {
                    if (it) abis += "arm64-v9a\n"
                }
            }
            Build.SUPPORTED_ABIS.forEachIndexed { index, s ->
                abis += s
                if(index < Build.SUPPORTED_ABIS.size - 1){
                    abis += "\n"
                }
            }
            this.supportedAbis = abis
            // The first 64-bit ABI is used when there is one, and otherwise the first 32-bit ABI.
            this.currentAbi = if (Build.SUPPORTED_64_BIT_ABIS.isNotEmpty()) Build.SUPPORTED_64_BIT_ABIS[0] ?: "" else Build.SUPPORTED_32_BIT_ABIS[0] ?: ""
            this.features = if (sIPVendor == IP_VENDOR_ARM && ARM.featuresList.isNotEmpty()) ARM.featuresList[0] else ""
            this.architecture =  if(isSupported64Bit) context.getString(R.string.bit64) else context.getString(R.string.bit32)
            this.numberOfCores = cpuCoreCount

            val minFreq = getMinFrequency(context).toFloat() / 1000000.0F
            val maxFreq = getMaxFrequency(context).toFloat() / 1000000.0F
            this.frequency = if(maxFreq > minFreq){
                minFreq.toString() + " ~ " + maxFreq.toString() + " MHz"
            } else {
                maxFreq.toString() + " MHz"
            }
            // Reads the object's own list in discovery order, not a sorted copy, so this is the
            // governor of the first sysfs cpu entry found.
            this.governor = if(coreInfoList.isEmpty()) "" else coreInfoList[0].governor

            val load = getLoad()
            // A zero load gives an empty string instead of "0%".
            this.load = if(load > 0) "$load%" else ""

            // A negative value from getCPUTemp marks an estimate, and it is passed to the
            // formatter as is.
            val temp = getCPUTemp(context)
            this.temp = TemperatureUtil.formatTempToCAndF(temp)
            this.revision = getRevision()
            // When the soc0 family file is empty, the Build SoC manufacturer is used above R, and
            // an empty string otherwise.
            this.socFamily = getSocFamily().ifBlank { if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) Build.SOC_MANUFACTURER else "" }
            this.socId = getSocId(context)

            // When no entry matches the model and socId, craft, isp, dsp and publicDate keep
            // CPUInfo's defaults.
            val soc = SocUtils.getSocBySnapdragon(this.model?:"", this.socId)
            if(soc != null){
                this.craft = soc.craft
                this.isp = soc.isp
                this.dsp = soc.dsp
                this.publicDate = soc.publicDate
            }

            if (sIPVendor == IP_VENDOR_ARM) {
                // Each flag is a plain substring search over the whole Features lines, so a
                // feature name that is part of a longer word also counts.
                this.aes = ARM.featuresList.any { it.contains("aes") }
                this.bti = ARM.featuresList.any { it.contains("bti") }
                this.pmull = ARM.featuresList.any { it.contains("pmull") }
                this.sha1 = ARM.featuresList.any { it.contains("sha1") }
                this.sha2 = ARM.featuresList.any { it.contains("sha2") }
                this.sha3 = ARM.featuresList.any { it.contains("sha3") }
                this.sha512 = ARM.featuresList.any { it.contains("sha512") }
                this.sm3 = ARM.featuresList.any { it.contains("sm3") }
                this.sm4 = ARM.featuresList.any { it.contains("sm4") }
                this.i8mm = ARM.featuresList.any { it.contains("i8mm") }
                this.bf16 = ARM.featuresList.any { it.contains("bf16") }

            } else {
                this.aes = false
                this.bti = false
                this.pmull = false
                this.sha1 = false
                this.sha2 = false
                this.sha3 = false
                this.sha512 = false
                this.sm3 = false
                this.sm4 = false
                this.i8mm = false
                this.bf16 = false
            }
        }

        return info
    }

    /**
     * One thermal zone: its directory, the path of its type file, the type text and the raw value
     * of its temp file.
     */
    data class ThermalZoneType(
        var parentPath: String = "",
        var path: String = "",
        var value: String = "",
        var temp: Int,
    )
}
