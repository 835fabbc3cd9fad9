/*
 * Collects Android device identity and hardware capability information. Most capability checks
 * share one shape: if the Context is null, the PackageManager is missing or the API level is too
 * low they return false, otherwise they return PackageManager.hasSystemFeature for one feature
 * constant. Identity values come from Build constants, except getNFCModel and marketName, which
 * run "getprop" through CommandUtil.commandAsString to read system properties. getDeviceInfo calls
 * these helpers and RadioUtils to fill one DeviceInfo.
 */
package com.module.commonutil.hardware.device

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.nfc.NfcManager
import android.os.Build
import android.provider.Settings

import com.module.commonutil.cmd.CommandUtil
import com.module.commonutil.hardware.radio.RadioUtils

object DeviceUtils {

    @JvmStatic
    fun getNFCModel(pContext: Context?): String {
        val manufacturer = manufacturer
        // The match ignores case and looks for a substring, so "Samsung" and "SAMSUNG" both count.
        val isSamsung = manufacturer.contains("samsung", true)
        if (isSamsung) {
            val versionString = CommandUtil.commandAsString("getprop", arrayOf("nfc.fw.ver"))
            if (versionString.isNotBlank()) {
                if (versionString.startsWith("S.LSI")) return "sec-nfc"
                if (versionString.startsWith("NXP")) return "pn5xx"
            }
        }
        return ""
    }

    @JvmStatic
    fun supportedBiometricsFace(pContext: Context?): Boolean {
        // FEATURE_FACE and FEATURE_IRIS were added in API 29, so older devices report false
        // without querying.
        if (pContext != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val packageManager = pContext.packageManager
            if (packageManager != null) {
                return packageManager.hasSystemFeature(PackageManager.FEATURE_FACE)
            }
        }
        return false
    }

    @JvmStatic
    fun supportedBiometricsIris(pContext: Context?): Boolean {
        if (pContext != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val packageManager = pContext.packageManager
            if (packageManager != null) {
                return packageManager.hasSystemFeature(PackageManager.FEATURE_IRIS)
            }
        }
        return false
    }

    @JvmStatic
    fun supportedFingerprint(pContext: Context?): Boolean {
        // FEATURE_FINGERPRINT exists from API 23, hence the M gate.
        if (pContext != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val packageManager = pContext.packageManager
            if (packageManager != null) {
                return packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)
            }
        }
        return false
    }


    @JvmStatic
    fun supportedNFC(pContext: Context?): Boolean {
        if (pContext != null) {
            // An enabled adapter counts as support; otherwise fall back to the declared feature
            val nfcManager = pContext.getSystemService(Context.NFC_SERVICE) as? NfcManager
            val nfcAdapter = nfcManager?.defaultAdapter
            // A device whose NFC is switched off in settings has a non-null but disabled adapter,
            // so it still returns true if it declares FEATURE_NFC.
            if ((nfcAdapter == null) || !nfcAdapter.isEnabled) {
                val packageManager = pContext?.packageManager
                if (packageManager != null) {
                    return packageManager.hasSystemFeature(PackageManager.FEATURE_NFC)
                }
            } else return true
        }

        return false
    }


    @SuppressLint("HardwareIds")
    fun getAndroidId(pContext: Context): String {
        // Any exception from the settings lookup is turned into an empty string.
        return try {
            Settings.Secure.getString(pContext.contentResolver, Settings.Secure.ANDROID_ID)
        } catch (e: Exception) {
            ""
        }
    }


    /**
     * Marked suspend, so it can only be called from a coroutine. Each field is read once at call
     * time, and the result is a fresh DeviceInfo.
     */
    suspend fun getDeviceInfo(context: Context): DeviceInfo {
        return DeviceInfo().apply {
            this.brand = Build.BRAND
            this.model = Build.MODEL
            this.device = Build.DEVICE
            this.product = Build.PRODUCT
            this.hardware = Build.HARDWARE
            this.manufacturer = Build.MANUFACTURER
            // The this@DeviceUtils qualifier picks this object's property; inside apply the bare
            // name would refer to DeviceInfo's own field of the same name.
            this.board = this@DeviceUtils.board
            this.bootloader = Build.BOOTLOADER
            this.marketName = this@DeviceUtils.marketName
            this.marketName = this@DeviceUtils.marketName
            this.fingerprint = this@DeviceUtils.fingerprint
            // SIM and radio identifiers come from RadioUtils, so their values and failure
            // behaviour depend on that class.
            this.sim = RadioUtils.getMultiSim(context)
            this.androidId = getAndroidId(context)
            this.imei = RadioUtils.imei
            this.imei1 = RadioUtils.imei1
            this.imei2 = RadioUtils.imei2
            this.meid = RadioUtils.meid
            this.supportedNFC = supportedNFC(context)
            // Fine location is mapped to the GPS feature and coarse location to the
            // network-location feature.
            this.supportedFineLocation = supportedLocationGPS(context)
            this.supportedCoarseLocation = supportedLocationNetwork(context)
            this.supportedConsumerIr = supportedConsumerIr(context)
            this.supportedFingerprint = supportedFingerprint(context)
            this.supportedBiometricsFace = supportedBiometricsFace(context)
            this.supportedBiometricsIris = supportedBiometricsIris(context)
            this.supportedBluetooth = supportedBluetooth(context)
            this.supportedBluetoothLe = supportedBluetoothLe(context)

        }
    }

    fun getPhoneName(context: Context) {
    }

    /**
     * Computed on every read, so each access runs a getprop command. For example, Build.BRAND
     * "Xiaomi" is lowercased to "xiaomi" and the property ro.product.vendor.marketname is read.
     */
    val marketName: String
        get() {
            val brand = Build.BRAND.lowercase()
            // Every branch of the when below assigns key, so this initial value is always
            // replaced.
            var key = "ro.product.marketname"
            var marketName = ""

            when (brand) {
                "huawei" -> key = "ro.config.marketing_name"
                "xiaomi" -> key = "ro.product.vendor.marketname"
                "redmi" -> key = "ro.product.marketname"
                "vivo" -> key = "ro.vivo.market.name"
                "oppo" -> key = "ro.vendor.oppo.market.name"
                "oneplus" -> key = "ro.vendor.oplus.market.name"
                "zte" -> key = "ro.vendor.product.ztename"
                "asus" -> key = "ro.vendor.asus.product.mkt_name"
                "blackshark" -> key = "ro.product.marketname"
                else -> key = ""
            }

            // Brands not in the table leave key blank, and the property returns "" without running
            // any command.
            if(key.isNotBlank()){
                marketName = CommandUtil.commandAsString("getprop", arrayOf(key))
            }
            return marketName
        }


    @JvmStatic
    fun supportedBluetooth(pContext: Context?): Boolean {
        if (pContext != null) {
            val packageManager = pContext.packageManager
            if (packageManager != null) {
                return packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH)
            }
        }
        return false
    }

    @JvmStatic
    fun supportedBluetoothLe(pContext: Context?): Boolean {
        if (pContext != null) {
            val packageManager = pContext.packageManager
            if (packageManager != null) {
                return packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
            }
        }
        return false
    }

    @JvmStatic
    fun supportedConsumerIr(pContext: Context?): Boolean {
        if (pContext != null) {
            val packageManager = pContext.packageManager
            if (packageManager != null) {
                return packageManager.hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR)
            }
        }
        return false
    }

    @JvmStatic
    fun supportedLocation(pContext: Context?): Boolean {
        if (pContext != null) {
            val packageManager = pContext.packageManager
            if (packageManager != null) {
                return packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION)
            }
        }
        return false
    }

    @JvmStatic
    fun supportedLocationGPS(pContext: Context?): Boolean {
        if (pContext != null) {
            val packageManager = pContext.packageManager
            if (packageManager != null) {
                return packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS)
            }
        }
        return false
    }

    @JvmStatic
    fun supportedLocationNetwork(pContext: Context?): Boolean {
        if (pContext != null) {
            val packageManager = pContext.packageManager
            if (packageManager != null) {
                return packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION_NETWORK)
            }
        }
        return false
    }

    /**
     * These pass-through properties return the Build value for the running device and never change
     * within a process.
     */
    val brand: String
        get() = Build.BRAND

    val model: String
        get() = Build.MODEL

    val device: String
        get() = Build.DEVICE

    val product: String
        get() = Build.PRODUCT

    val hardware: String
        get() = Build.HARDWARE

    val manufacturer: String
        get() = Build.MANUFACTURER

    val board: String
        get() = Build.BOARD

    val bootLoader: String
        get() = Build.BOOTLOADER

    val fingerprint: String
        get() = Build.FINGERPRINT
}
