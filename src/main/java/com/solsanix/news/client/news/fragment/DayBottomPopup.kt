/*
 * Shows a bottom sheet with a date picker that opens on the last chosen day and saves each newly
 * picked day. onCreate finds the views, hides part of the picker's inner layout, and reads the
 * stored "year-month-day" string from shared preferences into a Calendar. It then sets up the
 * picker from that Calendar. Picking a date updates the Calendar, dismisses the popup, and writes
 * the date back under the same key, so the next popup opens on it.
 */
package com.solsanix.news.client.news.fragment

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solsanix.news.client.R
import com.solsanix.news.client.util.SPUtils
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils

import java.util.Calendar
import java.util.Locale

class DayBottomPopup(context: Context) : BottomPopupView(context) {

    private var rootLayout: RelativeLayout? = null
    private var datePicker: DatePicker? = null
    private var titleView: TextView? = null
    private var recyclerView: RecyclerView? = null
    private var calendar: Calendar? = null

    override fun getImplLayoutId(): Int {
        return R.layout.custom_bottom_day_popup
    }

    /**
     * The sheet is at most 85% of the app height, so an app height of 2000 px gives 1700.
     */
    override fun getMaxHeight(): Int {
        return (XPopupUtils.getAppHeight(context) * 0.85f).toInt()
    }

    override fun onCreate() {
        super.onCreate()

        // 找到控件
        rootLayout = findViewById(R.id.layout)
        datePicker = findViewById(R.id.date_picker)
        titleView = findViewById(R.id.tv_title)
        // The title view is found but hidden, so the sheet shows no title.
        titleView?.visibility = View.GONE
        recyclerView = findViewById(R.id.recyclerView)
        // 隐藏 DatePicker 内部布局的第一个子组件
        try {
            (datePicker?.getChildAt(0) as? ViewGroup)?.let { viewGroup ->
                viewGroup.getChildAt(0)?.visibility = View.GONE
            }
        } catch (e: Exception) {
            // 忽略隐藏失败
        }

        // The picker starts on today unless a valid saved date replaces it.
        calendar = Calendar.getInstance()

        // 恢复之前保存的日期（如果有）
        val savedDate: String? = SPUtils.get(context, "quick_day_key", "")?.toString()
        // A missing or empty value, fewer than three parts, or a non-numeric part all leave the
        // Calendar on today.
        if (savedDate != null && savedDate.isNotEmpty()) {
            val dateArr = savedDate.split("-".toRegex()).toTypedArray()
            if (dateArr.size >= 3) {
                try {
                    val year = dateArr[0].toInt()
                    val month = dateArr[1].toInt()
                    val day = dateArr[2].toInt()
                    // Stored months run from 1 and Calendar months from 0, so a stored 3 becomes
                    // 2, and a stored 0 is clamped to 0.
                    calendar?.set(year, Math.max(0, month - 1), day)
                } catch (ignored: NumberFormatException) {
                }
            }
        }

        // A tap on the layout around the picker closes the sheet without saving.
        rootLayout?.setOnClickListener { dismiss() }

        // 使用 init 并添加 OnDateChangedListener 来处理变化事件
        datePicker?.init(
            calendar?.get(Calendar.YEAR) ?: 0,
            calendar?.get(Calendar.MONTH) ?: 0,
            calendar?.get(Calendar.DAY_OF_MONTH) ?: 0,
        ) { view, year, month, dayOfMonth ->
            val newMonth = month + 1
            // Month is zero-based here; newMonth adds 1 only for the saved text, so the stored
            // string round-trips through the parsing above.
            calendar?.set(year, month, dayOfMonth)

            // 关闭弹窗
            dismiss()

            // 保存到 SP
            val dateStr = String.format(java.util.Locale.getDefault(), "%04d-%02d-%02d", year, newMonth, dayOfMonth)
            // The date is saved with zero padding, such as month 3 and day 5 stored as "03" and
            // "05", matching the dash split on load.
            SPUtils.put(context, "quick_day_key", dateStr)
        }
    }

}
