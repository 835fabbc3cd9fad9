/*
 * Parcelable holder for RAM totals in bytes plus DDR type, channel and frequency text, with empty
 * defaults.
 */
package com.module.commonutil.hardware.memory

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MemoryInfo(
    var totalSpace: Long = 0L,
    var freeSpace: Long = 0L,
    var usedSpace: Long = 0L,
    var ddr: String? = "",           // DDR type
    var ddrChannel: String? = "",    // DDR channel
    var ddrFrequency: String? = "",  // DDR frequency
): Parcelable
