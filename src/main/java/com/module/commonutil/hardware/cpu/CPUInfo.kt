package com.module.commonutil.hardware.cpu

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * CPU 信息，由 CPUUtils.getCPUInfo 填写；没有读到的项保持默认值（空字符串、0、false）
 */
@Parcelize
data class CPUInfo(
    var id: String? = "",
    var model: String? = "",
    var vendor: String? = "",
    // 核心组成（厂商与型号）
    var cores: String? = "",
    var cache: String? = "",
    var supportedAbis: String? = "",
    var currentAbi: String? = "",
    var features: String? = "",
    // 32 位或 64 位
    var architecture: String? = "",
    var numberOfCores: Int = 0,
    var frequency: String? = "",
    var governor: String? = "",
    var load: String? = "",
    var temp: String? = "",
    var revision: String? = "",
    var socFamily: String? = "",
    var socId: Int = 0,
    // 制程（nm）
    var craft: String? = "",
    var isp: String? = "",
    var dsp: String? = "",
    var publicDate: String? = "",
    var aes: Boolean = false,
    var bti: Boolean = false,
    var pmull: Boolean = false,
    var sha1: Boolean = false,
    var sha2: Boolean = false,
    var sha3: Boolean = false,
    var sha512: Boolean = false,
    var sm3: Boolean = false,
    var sm4: Boolean = false,
    var i8mm: Boolean = false,
    var bf16: Boolean = false
) : Parcelable
