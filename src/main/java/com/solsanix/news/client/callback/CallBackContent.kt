/*
 * Single callback delivering a content string to its implementer.
 */
package com.solsanix.news.client.callback

interface CallBackContent {
    fun sendContent(contet:String);
}
