/*
 * Holds one codec's descriptive fields and its list of CodecTypeInfo entries as a mutable,
 * parcelable data class whose properties all have defaults, so CodecInfo() is valid.
 */
package com.module.commonutil.hardware.codec

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CodecInfo(
    var name: String = "",
    var videTypeName: String = "",
    var canonicalName: String = "",
    var isHardwareAccelerated: Boolean = false,
    var isSoftwareOnly: Boolean = false,
    var isVendor: Boolean = false,
    var isAlias: Boolean = false,
    var isEncoder: Boolean = false,
    var codecTypeInfoList: ArrayList<CodecTypeInfo> = arrayListOf()
) : Parcelable
