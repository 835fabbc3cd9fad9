/*
 * Declares two callbacks with no arguments and no return value.
 */
package com.solsanix.news.client.ui.callback

public interface CallBackNetConnect {
    public fun OnIsWifi()
    public fun OnNoWifi()
}
