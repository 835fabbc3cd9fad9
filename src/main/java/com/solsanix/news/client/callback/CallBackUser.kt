/*
 * Callbacks for navigation-bar hiding, theme and list-picture changes, a remind icon and the
 * floating action button.
 */
package com.solsanix.news.client.callback

interface CallBackUser {
    fun hideNavationBar(i:Int);
    fun themeChanged();
    fun hideRemindIcon(Istop: Boolean);

    fun listPicChanged();

    fun hideFloatingActionButton();
    fun changeFloatingActionButton(isShow: Boolean);
}
