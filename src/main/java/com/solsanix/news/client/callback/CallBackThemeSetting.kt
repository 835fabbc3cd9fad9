/*
 * Two no-argument callbacks for manual and automatic theme setting.
 */
package com.solsanix.news.client.callback

interface CallBackThemeSetting {
    fun themeSetting();
    fun themeAutoSetting();
}
