/*
 * Pairs a numeric code with a message that may be null.
 */
package com.solsanix.news.client.comment.repository

import kotlin.jvm.JvmField

data class PermitResult(@JvmField val code: Int, @JvmField val msg: String?)
