/*
 * Pairs a numeric code with a message that cannot be null.
 */
package com.solsanix.news.client.comment.repository

import kotlin.jvm.JvmField

data class VoteResult(@JvmField val code: Int, @JvmField val msg: String)
