/*
 * Holds nineteen mutable Double values, one per hardware state, each defaulting to 0.0 so callers
 * can set only some by name.
 */
package com.module.commonutil.hardware.battery

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties, so instances can travel
 * in an Intent or Bundle.
 */
@Parcelize
data class HardwarePower(
    var cpuIdle:Double=0.0,
    var cpuAwake:Double=0.0,
    var cpuActive:Double=0.0,
    var wifiScan:Double=0.0,
    var wifiOn:Double=0.0,
    var wifiActive:Double=0.0,
    var wifiBatchedScan:Double=0.0,
    var gpsOn:Double=0.0,
    var bluetoothOn:Double=0.0,
    var bluetoothActive:Double=0.0,
    var bluetoothAt:Double=0.0,
    var screenOn:Double=0.0,
    var screenFull:Double=0.0,
    var radioOn:Double=0.0,
    var radioScanning:Double=0.0,
    var radioActive:Double=0.0,
    var dspAudio:Double=0.0,
    var dspVideo:Double=0.0,
    var cpuSpeeds:Double =0.0
) : Parcelable
