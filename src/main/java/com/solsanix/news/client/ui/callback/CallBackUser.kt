/*
 * Five UI callbacks; three take no arguments, one takes a boolean flag and one an integer type.
 */
package com.solsanix.news.client.ui.callback

public interface CallBackUser {
    public fun listPicChanged()
    public fun themeChanged()
    public fun hideRemindIcon(isHideRemindIcon: Boolean)
    public fun hideFloatingActionButton()

    public fun hideNavationBar(type: Int)
}
