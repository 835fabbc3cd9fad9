/*
 * Declares a package-level log tag constant with the value JZVD.
 */
package com.solsanix.news.client.view.tikplayer.jzvideo

const val TAG:String = "JZVD"
