/*
 * Holds a GPU description as nullable strings that default to empty, and is Parcelable so the
 * whole set can be written into a Bundle or Intent.
 */
package com.module.commonutil.hardware.gpu

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class GPUInfo(
    var renderer: String? = "", //渲染器
    var vendor: String? = "", //交付商
    var version: String? = "", //版本
    var frequency: String? = "",
    var currentFrequency: String? = "",
    var utilization: String? = "",
    var gles: String? = "",
    var vulkan: String? = "",
    var glExtensions: String? = "",
    var vulkanExtensions: String? = ""
) : Parcelable
