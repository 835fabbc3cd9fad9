/*
 * Bundles a code and message with an optional NewComment and the raw response text.
 */
package com.solsanix.news.client.comment.repository

import com.solsanix.news.client.model.bean.NewComment
import kotlin.jvm.JvmField

data class PostCommentResult(
    @JvmField val code: Int,
    @JvmField val msg: String,
    @JvmField val comment: NewComment?,
    @JvmField val rawResponse: String
)
