/*
 * An ICastVideo for one video. uri returns the private url, and durationMillSeconds reads
 * duration, which stays 0 until it is set.
 */
package com.solsanix.news.client.util

import com.android.cast.dlna.core.ICast

data class CastVideo(
    private val url: String,
    override val id: String,
    override val name: String,
    override val size: Long = 0,
    override val bitrate: Long = 0
) : ICast.ICastVideo {
    /**
     * Declared in the body rather than the constructor, so it is left out of equals, hashCode,
     * copy and toString.
     */
    var duration: Long = 0

    override val uri: String
        get() = url

    override val durationMillSeconds: Long
        get() = duration
}
