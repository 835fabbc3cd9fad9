/*
 * Two callbacks share an edit flag; the second also carries a number.
 */
package com.solsanix.news.client.ui.callback

interface CallBackCollect {
    fun editButton(isedit: Boolean)
    fun editNum(isedit: Boolean, num: Int)
}
