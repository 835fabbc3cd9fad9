/*
 * Declares AdapterTvDevice, which takes a layout id in its constructor and has no body.
 */
package com.solsanix.news.client.adapter

class AdapterTvDevice(layoutId: Int)
