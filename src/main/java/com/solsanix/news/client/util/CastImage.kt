/*
 * An immutable ICastImage for one image that exposes the private url through uri. Size defaults to
 * 0.
 */
package com.solsanix.news.client.util

import com.android.cast.dlna.core.ICast

data class CastImage(
    private val url: String,
    override val id: String,
    override val name: String,
    override val size: Long = 0
) : ICast.ICastImage {
    override val uri: String
        get() = url
}
