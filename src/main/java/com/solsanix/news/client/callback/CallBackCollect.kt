/*
 * Callback contract reporting an edit-mode flag, optionally with a count.
 */
package com.solsanix.news.client.callback

interface CallBackCollect {
    fun editButton( isedit:Boolean );
    fun editNum( isedit:Boolean ,num:Int);
}
