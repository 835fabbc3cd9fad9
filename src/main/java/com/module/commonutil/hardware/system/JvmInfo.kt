/*
 * Carries JVM, kernel, architecture and heap details as text, and @Parcelize generates the
 * Parcelable code so one instance can cross Android component boundaries.
 */
package com.module.commonutil.hardware.system

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class JvmInfo(
    var javaVM: String? = "",
    var javaRuntime: String? = "",
    var kernalVersion: String? = "",
    var osArch: String? = "",
    var vmHeapSize: String? = "",
    var vmHeapStartsSize: String? = "",
    var vmHeapMaxFree: String? = "",
    var vmHeapMinFree: String? = "",
    var vmHeapTargetUtilization: String? = "",
) : Parcelable
