package com.module.commonutil.hardware.sensor

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * <pre>
 *     desc  : 传感器信息
 * </pre>
 */
@Parcelize
data class SensorInfo(
    var id: Int = 0,
    var type: Int = 0,
    var name: String = "",
    var displayName: String = "",
    var stringType: String = "",
    var vendor: String = "",
    var version: Int = 0,
    var resolution: Float = 0f,
    var power: Float = 0f,
    var handle: Int = 0,
    var reportingMode: Int = 0,
    var reportingModeName: String = "",
    var maxRange: Float = 0f,
    var minDelay: Int = 0,
    var maxDelay: Int = 0,
    var fifoReservedEventCount: Int = 0,
    var fifoMaxEventCount: Int = 0,
    var requiredPermission: String = "",
    var isWakeUpSensor: Boolean = false,
    var isDynamicSensor: Boolean = false,
    var isAdditionalInfoSupported: Boolean = false
) : Parcelable
