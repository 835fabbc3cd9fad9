/*
 * A Parcelable pair of an Int, defaulting to zero, and a nullable path.
 */
package com.module.commonutil.hardware.system

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SystemFile(var fileNameByResId: Int = 0, var filePath: String?="") : Parcelable
