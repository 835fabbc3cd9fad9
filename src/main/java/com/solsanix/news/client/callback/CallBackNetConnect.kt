/*
 * Two no-argument callbacks, one for the Wi-Fi case, one otherwise.
 */
package com.solsanix.news.client.callback

interface CallBackNetConnect {
    fun OnIsWifi();
    fun OnNoWifi()
}
