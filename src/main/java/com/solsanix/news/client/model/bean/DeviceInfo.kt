/*
 * Mutable holder of an Int sign and a Long udid, both zero until set.
 */
package com.solsanix.news.client.model.bean

class DeviceInfo() {
    var sign = 0
    var udid:Long = 0L
}
