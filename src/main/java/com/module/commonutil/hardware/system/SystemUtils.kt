/*
 * Collects device and runtime facts on Android: root and emulator heuristics, hardware feature
 * checks, kernel and VM strings, DRM properties and OS build details. The only state is
 * kernalVersion, which getKernalVersion caches between calls, and the webView field. isRooted
 * combines four private probes and stops at the first positive. getSystemInfo and getJvmInfo
 * gather the other getters' results into SystemInfo and JvmInfo objects. Most probes swallow
 * exceptions and fall back to false or an empty string, but getMediaDrmInfo lets
 * UnsupportedSchemeException from the MediaDrm constructor reach its caller.
 */
package com.module.commonutil.hardware.system

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.media.MediaDrm
import android.media.UnsupportedSchemeException
import android.nfc.NfcAdapter
import android.nfc.NfcManager
import android.os.Build
import android.os.SystemClock
import android.text.format.DateUtils
import com.module.commonutil.PermissionsUtil
import com.module.commonutil.R
import com.module.commonutil.cmd.CommandUtil
import com.module.commonutil.file.IoUtils
import com.module.commonutil.language.LangUtil
import com.module.commonutil.reflect.SystemProperties
import java.io.BufferedReader
import java.io.InputStreamReader
import java.lang.reflect.Method
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import kotlin.jvm.JvmStatic

object SystemUtils {

    /**
     * Cache shared by every getKernalVersion call. Once it is non-empty, later calls return it
     * without running a command again, unless a new def argument overwrites it.
     */
    var kernalVersion = ""

    /**
     * The negated AND of negations is De Morgan's form of an OR, so the result is true as soon as
     * one listed package is installed, and the remaining lookups are skipped. Any throwable is
     * reported as not rooted.
     */
    private fun checkRootApps(context: Context): Boolean = try {
        !(!isPackageInstalled(context, "cat.dcat.roothide") &&
                !isPackageInstalled(context, "com.koushikdutta.superuser") &&
                !isPackageInstalled(context, "com.loserskater.suhidegui") &&
                !isPackageInstalled(context, "com.noshufou.android.su") &&
                !isPackageInstalled(context, "com.saurik.substrate") &&
                !isPackageInstalled(context, "com.solohsu.android.edxp.manager") &&
                !isPackageInstalled(context, "com.thirdparty.superuser") &&
                !isPackageInstalled(context, "com.topjohnwu.magisk") &&
                !isPackageInstalled(context, "de.robv.android.xposed.installer") &&
                !isPackageInstalled(context, "eu.chainfire.suhide") &&
                !isPackageInstalled(context, "eu.chainfire.supersu") &&
                !isPackageInstalled(context, "eu.chainfire.supersu.pro") &&
                !isPackageInstalled(context, "jp.kbc.ma34.devicefaker") &&
                !isPackageInstalled(context, "me.phh.superuser") &&
                !isPackageInstalled(context, "org.meowcat.edxposed.manager"))
    } catch (err: Throwable) {
        false
    }

    /**
     * A package counts as installed when getApplicationInfo returns. NameNotFoundException, or
     * anything else thrown, means not installed. A null context, name or package manager also
     * gives false.
     */
    private fun isPackageInstalled(pContext: Context?, packageName: String?): Boolean {
        if (pContext == null || packageName == null) return false
        val manager = pContext.packageManager ?: return false
        return try {
            manager.getApplicationInfo(
                packageName,
                PackageManager.GET_META_DATA or PackageManager.GET_SHARED_LIBRARY_FILES
            )
            true
        } catch (err: Throwable) {
            false
        }
    }

    /**
     * If the which process cannot be started, process is null, input stays null and the comparison
     * below evaluates to false.
     */
    private fun checkSuBinary(): Boolean {
        val process: Process? = try {
            Runtime.getRuntime().exec(arrayOf("/system/xbin/which", "su"))
        } catch (err: Throwable) {
            null
        }

        return try {
            //if no line is printed, then su binary not found
            //if a line is printed, then su binary exists
            val input = process?.let { BufferedReader(InputStreamReader(it.inputStream)) }

            // Only the first output line is needed. readLine blocks until the process prints a
            // line or closes its output stream.
            return input?.readLine() != null
        } catch (err: Throwable) {
            false
        } finally {
            // The finally block runs after the early return in the try too, so the child process
            // is destroyed on every path.
            process?.destroy()
        }
    }

    /**
     * True when any one of the fixed paths exists; evaluation stops at the first hit. An exception
     * from IoUtils gives false.
     */
    private fun checkSuFiles(): Boolean = try {
        !(!IoUtils.isFileExist("/system/app/superuser.apk") &&
                !IoUtils.isFileExist("/system/app/Superuser.apk") &&
                !IoUtils.isFileExist("/system/app/SuperUser.apk") &&
                !IoUtils.isFileExist("/system/app/SUPERUSER.apk") &&
                !IoUtils.isFileExist("/system/bin/su") &&
                !IoUtils.isFileExist("/system/xbin/su") &&
                !IoUtils.isFileExist("/system/sbin/su") &&
                !IoUtils.isFileExist("/vendor/sbin/su") &&
                !IoUtils.isFileExist("/sbin/su") &&
                !IoUtils.isFileExist("/system/su") &&
                !IoUtils.isFileExist("/data/local/xbin/su") &&
                !IoUtils.isFileExist("/data/local/bin/su") &&
                !IoUtils.isFileExist("/system/sd/xbin/su") &&
                !IoUtils.isFileExist("/system/bin/failsafe/su") &&
                !IoUtils.isFileExist("/system/bin/.ext/.su") &&
                !IoUtils.isFileExist("/system/usr/we-need-root/su-backup") &&
                !IoUtils.isFileExist("/system/xbin/mu") &&
                !IoUtils.isFileExist("/data/local/su") &&
                !IoUtils.isFileExist("/data/adb/su/suhide") &&
                !IoUtils.isFileExist("/su/suhide"))
    } catch (err: Throwable) {
        false
    }

    /**
     * 判断是否是Root手机
     */
    @JvmStatic
    fun isRooted(context: Context): Boolean {
        // The probes run in rising order of cost: a Build tag compare, then file checks, then
        // spawning a process, then package lookups. Because || stops at the first true, the
        // costlier checks are skipped once a cheap one matches.
        return (isTestKeysBuild() || checkSuFiles() || checkSuBinary() || checkRootApps(context))
    }

    @JvmStatic
    fun isGPSSupported(pContext: Context?): Boolean {
        // A null context or package manager gives false instead of throwing.
        return pContext?.packageManager?.hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS)
            ?: false
    }


    @JvmStatic
    fun isNFCSupported(pContext: Context?): Boolean {
        // The as? cast gives null when the service is absent. Every branch below ends in the same
        // FEATURE_NFC query, so the result equals that feature flag whether or not an adapter is
        // enabled. A null context gives false.
        val nfcManager: NfcManager? = pContext?.getSystemService(Context.NFC_SERVICE) as? NfcManager
        val nfcAdapter = nfcManager?.defaultAdapter
        if ((nfcAdapter?.isEnabled == true)) {
            return pContext?.packageManager?.hasSystemFeature(PackageManager.FEATURE_NFC) ?: false
        }
        if (pContext?.packageManager?.hasSystemFeature(PackageManager.FEATURE_NFC) == true) {
            return true
        }
        return pContext?.packageManager?.hasSystemFeature(PackageManager.FEATURE_NFC) ?: false
    }

    /**
     * 判断设备的nfc模块的型号.
     */
    @JvmStatic
    fun getNFCModel(pContext: Context?): String {
        // Only devices whose manufacturer matches the checked string (ignoring case) read the
        // nfc.fw.ver property. A value with either recognised prefix maps to sec-nfc or pn5xx. Any
        // other value, a blank value or another manufacturer returns an empty string.
        var model = ""
        val isSecNfc: Boolean = Build.MANUFACTURER.contains("samsung", true)
        if (isSecNfc) {
            val nfcVersion = CommandUtil.commandAsString("getprop", arrayOf("nfc.fw.ver"))
            if (nfcVersion.isNotBlank()) {
                if (nfcVersion.startsWith("S.LSI")) {
                    model = "sec-nfc"
                } else if (nfcVersion.startsWith("NXP")) {
                    model = "pn5xx"
                }
            }
        }
        return model
    }

    @JvmStatic
    @SuppressLint("MissingPermission", "HardwareIds")
    fun getSerial(context: Context): String {
        // The serial is read only on API 28 and below, and only when READ_PHONE_STATE is granted.
        // Otherwise the result is empty.
        var serial = ""
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            if (PermissionsUtil.checkPermission(
                    context,
                    Manifest.permission.READ_PHONE_STATE
                )
            ) {
                runCatching {
                    // API 27 and 28 use Build.getSerial(); older releases use the Build.SERIAL
                    // field. runCatching absorbs any SecurityException, which leaves the empty
                    // string.
                    serial =
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) Build.getSerial() else Build.SERIAL
                    // Normalising the "unknown" placeholder to an empty string means callers see
                    // the same value for a missing serial and for a placeholder.
                    if (serial.equals("unknown", true)) {
                        serial = ""
                    }
                }
            }
        }
        return serial
    }

    @JvmStatic
    fun isEmulator(context: Context): Boolean {
        // Returns true when any clause matches. Because && binds tighter than ||, the brand and
        // device tests form a single clause in which both must start with "generic". The last
        // clause also consults the ro.kernel.qemu property through SystemProperties.
        return Build.FINGERPRINT.startsWith("generic") ||
                Build.FINGERPRINT.lowercase(Locale.getDefault()).contains("vbox") ||
                Build.MODEL.contains("google_sdk") ||
                Build.MODEL.contains("Emulator") || getSerial(context).equals("unknown", true)
                || getSerial(context).equals("android", true)
                || Build.MODEL.contains("Android SDK built for x86") ||
                Build.MANUFACTURER.contains("Genymotion") ||
                Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith(
            "generic"
        ) ||
                "google_sdk" == Build.PRODUCT || Build.MANUFACTURER.trim { it <= ' ' }.equals("unknown", true)
                || (Build.HARDWARE.trim { it <= ' ' }.equals("goldfish", true) || SystemProperties.get("ro.kernel.qemu") == "1")
    }

    @JvmStatic
    fun isTablet(context: Context?): Boolean {
        if (context == null) return false
        // Keeps only the size bits of screenLayout and compares them by order. Example:
        // SCREENLAYOUT_SIZE_LARGE (3) and XLARGE (4) count as tablet, while SMALL (1) and NORMAL
        // (2) do not.
        return (context.resources.configuration.screenLayout
                and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    /**
     * A null Build.TAGS counts as not a test-keys build.
     */
    private fun isTestKeysBuild(): Boolean = (Build.TAGS?.contains("test-keys", true) ?: false)

    @JvmStatic
    var webView = ""

    /**
     * 获取内核名称
     */
    @JvmStatic
    fun getKernalVersion(def: String?): String {
        // A null or empty def keeps the cached value. For a longer def: "4.14.186" (8 characters)
        // becomes the cached result and skips the /proc/version read, while "4.14" (4 characters)
        // clears the cache and forces the lookups below.
        if (!def.isNullOrEmpty()) {
            kernalVersion =
                if (def.length > 5) def else ""
        }
        try {
            if (kernalVersion.isEmpty()) {
                // Reached only when the cache is empty, so the command runs once until the cache
                // is cleared again.
                kernalVersion = CommandUtil.commandAsString("cat", arrayOf("/proc/version"),true)
            }
            // The last fallback joins the JVM properties, for example os.name "Linux" and
            // os.version "4.14.186" give "Linux version 4.14.186".
            if (kernalVersion.isEmpty()) {
                kernalVersion = ""
                kernalVersion += System.getProperty("os.name", kernalVersion)
                kernalVersion += " version "
                kernalVersion += System.getProperty("os.version", kernalVersion)
            }
        } catch (err: Exception) {

        }
        // Exceptions are swallowed, so the value returned is whatever was assigned before the
        // failure.
        return kernalVersion
    }

    @JvmStatic
    val osArch: String
        get() = System.getProperty("os.arch", "") ?: ""

    @JvmStatic
    val javaVM: String
        get() {
            // Joins the VM name and version with two spaces. Either part is empty when its
            // property is missing.
            val builder = StringBuilder()
            builder
                .append(System.getProperty("java.vm.name", "") ?: "")
                .append("  ")
                .append(System.getProperty(
                    "java.vm.version",
                    "") ?: "")
            return builder.toString()
        }

    @JvmStatic
    val javaRuntime: String
        get() {
            // getProperty is given "" as its default, so a missing property still yields a
            // non-null value, and the result is then "Android Runtime " with nothing after it.
            return System.getProperty("java.vm.specification.version", "")?.let {
                "Android Runtime $it"
            } ?: ""
        }

    @JvmStatic
    val yunOsVersion: String
        get() {
            // Any exception from the property lookup gives an empty string.
            return try {
                val systemProp = "ro.yunos.version"
                SystemProperties.get(systemProp)
            } catch (err: Exception) {
                ""
            }
        }

    @JvmStatic
    val harmonyOs: Boolean
        get() {
            // Loads the class by name through reflection. If the class is missing,
            // ClassNotFoundException is absorbed by runCatching and the result is false.
            return runCatching {
                val buildClass = Class.forName("com.huawei.system.BuildEx")
                buildClass.methods
                val getOSMethod: Method = buildClass.getMethod("getOsBrand")
                val getDevMethod: Method = buildClass.getMethod("getRadioVersion")
                // The Class object is passed as receiver because these are invoked as static
                // methods. This call must succeed even though its result is discarded, since a
                // throw here also makes the whole check false.
                getDevMethod.invoke(buildClass)
                val osType = getOSMethod.invoke(buildClass)
                // The brand string is compared with "harmony" ignoring case; a null brand compares
                // unequal.
                return@runCatching "harmony".equals(osType?.toString(), true)
            }.getOrDefault(false)
        }

    @JvmStatic
    val baseBandVersion: String
        get() {
            return try {
                // Build.getRadioVersion may return null, in which case the system property is used
                // instead.
                Build.getRadioVersion() ?: SystemProperties.get("gsm.version.baseband", "")
            } catch (err: Exception) {
                ""
            }
        }

    @JvmStatic
    val harmonyOsVersion: String
        get() {
            return try {
                val huaweiVer = SystemProperties.get(
                    "ro.huawei.build.display.id"
                )
                if (huaweiVer.isBlank()) {
                    val harmonyVer = SystemProperties.get("persist.mygote.build.id")
                    if (harmonyVer.isBlank()) {
                        val emuiVer = SystemProperties.get(
                            "ro.build.ver.physical"
                        )
                        emuiVer.split("\\s+".toRegex()).let { it[it.size - 1] }
                    } else {
                        harmonyVer.split("\\s+".toRegex()).let { it[it.size - 1] }
                    }
                } else {
                    huaweiVer.split("\\s+".toRegex()).let { it[it.size - 1] }
                }
            } catch (err: Exception) {
                ""
            }
        }

    /**
     * 获取JVM信息.
     */
    fun getJvmInfo(): JvmInfo {
        // Passing "" to getKernalVersion leaves its cache untouched, so a value cached earlier is
        // reused here. The heap fields hold the raw property strings and are empty when a property
        // is unset.
        val jvmInfo = JvmInfo().also {
            it.javaVM = javaVM
            it.javaRuntime = javaRuntime
            it.kernalVersion = getKernalVersion("")
            it.osArch = osArch
            it.vmHeapSize = SystemProperties.get("dalvik.vm.heapsize", "") ?: ""
            it.vmHeapStartsSize = SystemProperties.get(
                "dalvik.vm.heapstartsize",
                ""
            ) ?: ""
            it.vmHeapMaxFree = SystemProperties.get(
                "dalvik.vm.heapmaxfree",
                ""
            ) ?: ""
            it.vmHeapMinFree = SystemProperties.get(
                "dalvik.vm.heapminfree",
                ""
            ) ?: ""
            it.vmHeapTargetUtilization = SystemProperties.get(
                "dalvik.vm.heaptargetutilization",
                ""
            ) ?: ""
        }
        return jvmInfo

    }


    /**
     * UUID(long, long) takes the most and least significant 64 bits as two separate values, which
     * is why the scheme identifier is stored as two halves.
     */
    private const val schemeUuidMostSigBits = -1301668207276963122L
    private const val schemeUuidLeastSigBits = -6645017420763422227L

    @Throws(UnsupportedSchemeException::class)
    fun getMediaDrmInfo(context: Context): MediaDrmInfo {
        val mediaDrmInfo = MediaDrmInfo()
        // The constructor throws UnsupportedSchemeException before the try block when the device
        // lacks the scheme, so there is nothing to release in that case.
        val mediaDrm = MediaDrm(UUID(schemeUuidMostSigBits, schemeUuidLeastSigBits))
        try {
        mediaDrmInfo.vendor = mediaDrm.getPropertyString("vendor")
        mediaDrmInfo.version = mediaDrm.getPropertyString("version")
        mediaDrmInfo.description = mediaDrm.getPropertyString("description")
        mediaDrmInfo.algorithms = mediaDrm.getPropertyString("algorithms")
        mediaDrmInfo.maxSecurityLevel = mediaDrm.getPropertyString("securityLevel")
        // HDCP levels and session counts are read only on API 28 and above. On older releases
        // these fields keep MediaDrmInfo's defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Maps the integer level to a localised label. Values not listed use the same unknown
            // label as HDCP_LEVEL_UNKNOWN.
            mediaDrmInfo.maxHdcpLevel = when (mediaDrm.maxHdcpLevel) {
                MediaDrm.HDCP_V1 -> {
                    context.getString(R.string.drm_hdcp_v1)
                }

                MediaDrm.HDCP_V2 -> {
                    context.getString(R.string.drm_hdcp_v2)
                }

                MediaDrm.HDCP_V2_1 -> {
                    context.getString(R.string.drm_hdcp_v2_1)
                }

                MediaDrm.HDCP_V2_2 -> {
                    context.getString(R.string.drm_hdcp_v2_2)
                }

                MediaDrm.HDCP_V2_3 -> {
                    context.getString(R.string.drm_hdcp_v2_3)
                }

                MediaDrm.HDCP_LEVEL_UNKNOWN -> {
                    context.getString(R.string.drm_hdcp_unknown)
                }

                MediaDrm.HDCP_NONE -> {
                    context.getString(R.string.drm_hdcp_none)
                }

                MediaDrm.HDCP_NO_DIGITAL_OUTPUT -> {
                    context.getString(R.string.drm_hdcp_no_digital_output)
                }

                else -> {
                    context.getString(R.string.drm_hdcp_unknown)
                }
            }

            // Same mapping as above, applied to the HDCP level of the currently connected output.
            mediaDrmInfo.connectedHdcpLevel = when (mediaDrm.connectedHdcpLevel) {
                MediaDrm.HDCP_V1 -> {
                    context.getString(R.string.drm_hdcp_v1)
                }

                MediaDrm.HDCP_V2 -> {
                    context.getString(R.string.drm_hdcp_v2)
                }

                MediaDrm.HDCP_V2_1 -> {
                    context.getString(R.string.drm_hdcp_v2_1)
                }

                MediaDrm.HDCP_V2_2 -> {
                    context.getString(R.string.drm_hdcp_v2_2)
                }

                MediaDrm.HDCP_V2_3 -> {
                    context.getString(R.string.drm_hdcp_v2_3)
                }

                MediaDrm.HDCP_LEVEL_UNKNOWN -> {
                    context.getString(R.string.drm_hdcp_unknown)
                }

                MediaDrm.HDCP_NONE -> {
                    context.getString(R.string.drm_hdcp_none)
                }

                MediaDrm.HDCP_NO_DIGITAL_OUTPUT -> {
                    context.getString(R.string.drm_hdcp_no_digital_output)
                }

                else -> {
                    context.getString(R.string.drm_hdcp_unknown)
                }
            }
            mediaDrmInfo.maxSessionCount = mediaDrm.maxSessionCount
            mediaDrmInfo.openSessionCount = mediaDrm.openSessionCount
        }
        } finally {
            // release is in finally so the native DRM object is freed even when a property read
            // throws. The suppression is there because release is deprecated from API 28 in favour
            // of close.
            @Suppress("DEPRECATION")
            mediaDrm.release()
        }

        return mediaDrmInfo
    }

    /**
     * 获取系统信息.
     */
    fun getSystemInfo(context: Context): SystemInfo {
        val systemInfo = SystemInfo()
        systemInfo.harmonyOs = harmonyOs
        // Process.is64Bit needs API 23, so bitness appears only there. The two formats differ: the
        // harmonyOs branch gives "Harmony (<bit label>) <version>", while the other gives e.g.
        // "Android 13(<bit label>)".
        systemInfo.osNameAndVersion = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (systemInfo.harmonyOs) "Harmony" + " (" + (if (android.os.Process.is64Bit()) context.getString(
                R.string.bit64
            ) else context.getString(R.string.bit32)) + ") " + harmonyOsVersion
            else "Android" + " " + Build.VERSION.RELEASE + "(" + (if (android.os.Process.is64Bit()) context.getString(
                R.string.bit64
            ) else context.getString(R.string.bit32)) + ")"
        } else {
            if (systemInfo.harmonyOs) "Harmony" + " " + harmonyOsVersion
            else "Android" + " " + Build.VERSION.RELEASE
        }
        systemInfo.buildId = Build.ID
        systemInfo.buildFingerprint = Build.FINGERPRINT
        // Build.TIME is formatted as a date including the year; the time of day is omitted.
        systemInfo.buildTime = DateUtils.formatDateTime(
            context,
            Build.TIME,
            DateUtils.FORMAT_SHOW_YEAR
        ).toString()
        systemInfo.buildUser = Build.USER
        systemInfo.buildHost = Build.HOST
        systemInfo.buildType = Build.TYPE
        systemInfo.buildTags = Build.TAGS
        systemInfo.deviceVersion = Build.BOOTLOADER
        systemInfo.androidSDk = Build.VERSION.SDK_INT
        // Joins the ABIs with commas and no trailing comma. Example: ["arm64-v8a","armeabi-v7a"]
        // gives "arm64-v8a,armeabi-v7a"; an empty array gives "".
        systemInfo.supportedAbis = run {
            var str = ""
            val abis: Array<String> = Build.SUPPORTED_ABIS
            abis.forEachIndexed { i, s ->
                str += "$s"
                if (i < abis.size - 1) {
                    str += ","
                }
            }
            str
        }
        // SECURITY_PATCH and BASE_OS exist only from API 23. On older releases these fields keep
        // SystemInfo's defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            systemInfo.securityPatch = Build.VERSION.SECURITY_PATCH
            systemInfo.baseOS = Build.VERSION.BASE_OS
        }
        systemInfo.baseBandVersion = baseBandVersion
        // isRooted may spawn a process and run package lookups, so this call blocks the calling
        // thread for that time.
        systemInfo.isRoot = isRooted(context)
        systemInfo.isEmulator = isEmulator(context)
        // Boot time is the current wall time minus the time elapsed since boot, including deep
        // sleep, rendered as relative text such as "3 days ago".
        systemInfo.bootTime = DateUtils.getRelativeTimeSpanString(
            System.currentTimeMillis() - SystemClock.elapsedRealtime()
        ).toString()
        systemInfo.lang = LangUtil.getLocale(context)
        TimeZone.getDefault().run {
            // Combines the zone ID with its short standard-time name on a second line, e.g.
            // "Europe/Berlin\n(CET)". Passing false selects the non-daylight name.
            systemInfo.currentTimeZone = "$id\n(${getDisplayName(false, TimeZone.SHORT)})"
        }
        systemInfo.buildIncremental = Build.VERSION.INCREMENTAL
        return systemInfo
    }

}
