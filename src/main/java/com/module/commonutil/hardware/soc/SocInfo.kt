package com.module.commonutil.hardware.soc

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Fields left out keep their defaults: empty strings for the text fields and -1 for socId, which
 * id lookup never matches.
 */
@Parcelize
data class SocInfo(
    var cpuModelList: ArrayList<String>? = null,
    var socId: Int = -1,
    // CPU process in nanometers(nm)
    var craft: String? = "",
    // Image signal processor
    var isp: String? = "",
    // Digital signal processor
    var dsp: String? = "",
    // Double Data Rate Type
    var ddr: String? = "",
    // Single-Channel,DUAL-Channel
    var ddrChannel: String? = "",
    //DDR base frequency
    var ddrFrequency: String? = "",
    // Public date
    var publicDate: String? = ""
) : Parcelable
