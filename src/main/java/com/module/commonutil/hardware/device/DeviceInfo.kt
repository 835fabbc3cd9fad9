package com.module.commonutil.hardware.device

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Information about  hardware that is not in a specific component
 */
@Parcelize
data class DeviceInfo(

    var brand: String? = "",
    var model: String? = "",
    var device: String? = "",
    var product: String? = "",
    var hardware: String? = "",
    var manufacturer: String? = "",
    var board: String? = "",
    var bootloader: String? = "",
    var marketName: String? = "",

    var sim: String? = "",
    var androidId: String? = "",
    var fingerprint: String? = "",
    var imei: String? = "",
    var imei1: String? = "",
    var imei2: String? = "",
    var meid: String? = "",

    var supportedNFC: Boolean = false,
    var supportedFineLocation: Boolean = false,
    var supportedCoarseLocation: Boolean = false,
    var supportedConsumerIr: Boolean = false,

    var supportedFingerprint: Boolean = false,
    var supportedBiometricsFace: Boolean = false,
    var supportedBiometricsIris: Boolean = false,

    var supportedBluetooth: Boolean = false,

    var supportedBluetoothLe: Boolean = false,

    ) : Parcelable
