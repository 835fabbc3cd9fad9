/*
 * Dismiss callback that turns a date stored under "day_key" into a day-filtered reload of the list
 * in calder. It then shows that date in tv_day and resets tv_month. calder has to be assigned
 * before the popup is dismissed.
 */
package com.solsanix.news.client

import android.widget.TextView

import com.solsanix.news.client.util.SPUtils
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

class DayDismissCallback() : SimpleCallback() {
     lateinit var calder: ActivitySearchNewsCalder
    override fun onDismiss(popupView: BasePopupView?) {
        super.onDismiss(popupView)
        // Does nothing unless the date popup left a non-empty "day_key".
        if ((SPUtils.get(calder, "day_key", "") as String) != "") {

            calder.keyword = ""
            calder.filterType = 1
            calder.selectedDay =
                SPUtils.get(calder, "day_key", "") as String
            // Clears the key so a later dismissal without a new pick does not reload again.
            SPUtils.put(calder, "day_key", "")
            calder?.getData(0)
            calder.findViewById<TextView>(
                R.id.tv_day)
                .text = calder.selectedDay
            calder.findViewById<TextView>(R.id.tv_month).text = "月份"
        }
    }

    override fun onShow(popupView: BasePopupView?) {
        super.onShow(popupView)

    }
}
