/*
 * Records DRM vendor, security, HDCP and session details in a Parcelable data class.
 */
package com.module.commonutil.hardware.system

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Text fields default to empty strings and the two session counts to zero.
 */
@Parcelize
data class MediaDrmInfo(
    var vendor: String? = "",
    var version: String? = "",
    var description: String? = "",
    var algorithms: String? = "",
    var maxSecurityLevel: String? = "",
    var maxHdcpLevel: String? = "",
    var connectedHdcpLevel: String? = "",
    var deviceUniqueId: String? = "",
    var maxSessionCount: Int = 0,
    var openSessionCount: Int = 0,
) : Parcelable
