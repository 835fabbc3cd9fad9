// Stand-in for the DLNA cast library (com.android.cast.dlna.core, not served by any registry): what
// a cast item tells the player. Kotlin, because the app's Kotlin classes override these as
// properties, which a Java getter does not allow.
package com.android.cast.dlna.core

interface ICast {
    val id: String
    val uri: String
    val name: String

    interface ICastImage : ICast {
        val size: Long
    }

    interface ICastVideo : ICast {
        val size: Long
        val bitrate: Long
        val durationMillSeconds: Long
    }
}
