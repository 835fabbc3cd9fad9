/*
 * Two callbacks, neither taking arguments nor returning a value.
 */
package com.solsanix.news.client.ui.callback

public interface CallBackThemeSetting {
    public fun themeSetting()
    public fun themeAutoSetting()
}
