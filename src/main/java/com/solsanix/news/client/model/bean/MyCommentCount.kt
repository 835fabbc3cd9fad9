/*
 * Mutable holder of four Int comment counters, each zero until assigned.
 */
package com.solsanix.news.client.model.bean

class MyCommentCount() {
    var hotCommentCount:Int = 0
    var newCommentCount:Int = 0
    var hotCommentCountV2:Int = 0
    var mycount:Int = 0
}
