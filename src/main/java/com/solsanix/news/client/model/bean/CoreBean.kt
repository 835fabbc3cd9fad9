/*
 * Mutable holder of an id, zero by default, and a nullable corename.
 */
package com.solsanix.news.client.model.bean

class CoreBean() {
    var id = 0
    var corename: String? = null
}
