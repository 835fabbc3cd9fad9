/*
 * Shows a month calendar that marks each day with a count of live items and lists the selected
 * day's items below it. `initView` binds the views, creates the two shared day maps, sets
 * `selectedMonth` to the current month and wires the arrow buttons and the calendar listener. Each
 * month request reads `data.current` as one count per day, writes the count text and, for nonzero
 * days, a highlight color into the maps, and hands both maps to the `InnerPainter`. A date change
 * resets `selectedMonth`, refetches that month's counts and loads the day's list from `data.ds`
 * into the RecyclerView. All requests are asynchronous, and their callbacks write into the same
 * maps.
 */
package com.solsanix.news.client.news.fragment

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solsanix.news.client.FragmentBase
import com.solsanix.news.client.R
import com.solsanix.news.client.model.bean.DataLiveBean
import com.solsanix.news.client.model.bean.NewsLive
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.news.adapter.AdapterNewLiveListShow
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.necer.calendar.BaseCalendar
import com.necer.calendar.Miui10Calendar
import com.necer.enumeration.DateChangeBehavior
import com.necer.painter.InnerPainter

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import org.joda.time.LocalDate
import org.json.JSONException
import org.json.JSONObject

class FragmentCalendar : FragmentBase() {
    private lateinit var miui10Calendar: Miui10Calendar
    private lateinit var ry_live: RecyclerView
    private lateinit var tv_result: TextView
    /**
     * Day keys in "yyyy-MM-dd" form mapped to a highlight color. An entry is added only for days
     * whose count is above zero. It is created in `initView`, and the callbacks' `!!` depends on
     * that having run first.
     */
    private var colorMap: MutableMap<String, Int>? = null
    /**
     * Day keys mapped to the display text, which is the count followed by a suffix. Every day in
     * the response gets an entry, including days with a zero count.
     */
    private var strMap: MutableMap<String, String>? = null
    private var innerPainter: InnerPainter? = null
    /**
     * Month in "yyyy-MM" form. Month requests and the title are built from it, and
     * `LocalDate.parse` in the arrow handlers needs it in exactly this shape.
     */
    private var selectedMonth: String? = null
    private lateinit var last_month: ImageView
    private lateinit var next_month: ImageView
    private lateinit var ic_back: ImageView
    /**
     * Replaced with a fresh list on each successful day fetch, so rows from the previous day are
     * never mixed in.
     */
    private var dayLiveList: MutableList<DataLiveBean> = ArrayList()

    /**
     * Requests counts for `selectedMonth` without clearing the maps. Entries from earlier months
     * stay in the maps, but their keys carry their own month prefix. `month` is copied at call
     * time, so the keys match the month that was requested even if `selectedMonth` changes before
     * the reply.
     */
    private fun initChange() {
        val month = selectedMonth
        OkGo.get<String>("https://live-api.example/api4/contents/liveDatelist.ashx")
                .params("time", "$month-01")
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        try {
                            val json = JSONObject(response.body())
                            val ds = json.getJSONObject("data")
                            val ja = ds.getJSONArray("current")
                            val len = ja.length()
                            // days 1-9 get a zero-padded key so they match the calendar's "yyyy-MM-dd" dates
                            for (i in 0 until len) {
                                val temp = ja.getInt(i)
                                // Index `i` stands for day `i + 1`. For example, `i = 8` gives the
                                // key "-09" through the else branch, and `i = 9` gives "-10" here.
                                if (i > 8) {
                                    strMap!!["$month-" + (i + 1)] = "${temp}场"
                                    if (temp > 0) colorMap!!["$month-" + (i + 1)] = Color.parseColor("#E87B11")
                                } else {
                                    strMap!!["$month-0" + (i + 1)] = "${temp}场"
                                    if (temp > 0) colorMap!!["$month-0" + (i + 1)] = Color.parseColor("#E87B11")
                                }
                            }
                        } catch (e: JSONException) {
                            // On malformed JSON the callback returns before reaching the painter.
                            // Any keys written before the failure stay in the maps but are not
                            // pushed to the painter by this call.
                            e.printStackTrace()
                            return
                        }
                        // Any exception from the painter update is caught and ignored, so the
                        // callback ends without an error.
                        try {
                            innerPainter?.setReplaceLunarStrMap(strMap)
                            innerPainter?.setReplaceLunarColorMap(colorMap)
                        } catch (e: Exception) {
                        }
                    }
                })
    }

    companion object {
        /**
         * Creates the fragment with an empty argument Bundle. Nothing in this class reads the
         * arguments.
         */
        fun newInstance(): FragmentCalendar {
            val fragment = FragmentCalendar()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Clears both shared maps, then requests the month before `selectedMonth`. Unlike
     * `initChange`, the painter update sits inside the same try, so a JSON error skips it.
     */
    private fun initLastMonth() {
        strMap?.clear()
        colorMap?.clear()
        // Shows the selectedMonth held when the click arrives; the calendar change listener sets it again
        // from the new date.
        tv_result.text = selectedMonth
        // Works through a date so that year rollover is handled. A January month becomes December
        // of the year before. `parse` throws if `selectedMonth` is null or not in "yyyy-MM" form.
        val month = LocalDate.parse("$selectedMonth-01").minusMonths(1).toString("yyyy-MM")
        OkGo.get<String>("https://live-api.example/api4/contents/liveDatelist.ashx")
                .params("time", "$month-01")
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        try {
                            val json = JSONObject(response.body())
                            val ds = json.getJSONObject("data")
                            val ja = ds.getJSONArray("current")
                            val len = ja.length()
                            for (i in 0 until len) {
                                val temp = ja.getInt(i)
                                if (i > 8) {
                                    strMap!!["$month-" + (i + 1)] = "${temp}场"
                                    if (temp > 0) colorMap!!["$month-" + (i + 1)] = Color.parseColor("#E87B11")
                                } else {
                                    strMap!!["$month-0" + (i + 1)] = "${temp}场"
                                    if (temp > 0) colorMap!!["$month-0" + (i + 1)] = Color.parseColor("#E87B11")
                                }
                            }
                            innerPainter?.setReplaceLunarStrMap(strMap)
                            innerPainter?.setReplaceLunarColorMap(colorMap)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                })
    }

    /**
     * Mirror of `initLastMonth` for the following month, with each computed key logged. It leaves
     * the title to the change listener.
     */
    private fun initNextMonth() {
        strMap?.clear()
        colorMap?.clear()
        // A December month becomes January of the next year.
        val month = LocalDate.parse("$selectedMonth-01").plusMonths(1).toString("yyyy-MM")
        OkGo.get<String>("https://live-api.example/api4/contents/liveDatelist.ashx")
                .params("time", "$month-01")
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        try {
                            val json = JSONObject(response.body())
                            val ds = json.getJSONObject("data")
                            val ja = ds.getJSONArray("current")
                            val len = ja.length()
                            for (i in 0 until len) {
                                val temp = ja.getInt(i)
                                if (i > 8) {
                                    strMap!!["$month-" + (i + 1)] = "${temp}场"
                                    if (temp > 0) colorMap!!["$month-" + (i + 1)] = Color.parseColor("#E87B11")
                                    Log.e("helperhelper", "$month-" + (i + 1))
                                } else {
                                    Log.e("helperhelper", "$month-0" + (i + 1))
                                    strMap!!["$month-0" + (i + 1)] = "${temp}场"
                                    if (temp > 0) colorMap!!["$month-0" + (i + 1)] = Color.parseColor("#E87B11")
                                }
                            }
                            innerPainter?.setReplaceLunarStrMap(strMap)
                            innerPainter?.setReplaceLunarColorMap(colorMap)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                })
    }

    /**
     * Binds the views and sets up state in an order the callbacks rely on. `innerPainter` and both
     * maps must exist before `initChange` sends its first request.
     */
    private fun initView() {
        miui10Calendar = mRootView!!.findViewById(R.id.miui10Calendar)
        ry_live = mRootView!!.findViewById(R.id.ry_live)
        tv_result = mRootView!!.findViewById(R.id.tv_result)
        last_month = mRootView!!.findViewById(R.id.last_month)
        next_month = mRootView!!.findViewById(R.id.next_month)
        ic_back = mRootView!!.findViewById(R.id.ic_back)

        val mLayoutManager = LinearLayoutManager(mActivity)
        ry_live.layoutManager = mLayoutManager
        // The cast throws `ClassCastException` if the calendar's painter is not an `InnerPainter`.
        innerPainter = miui10Calendar.calendarPainter as InnerPainter
        strMap = HashMap()
        colorMap = HashMap()
        // "yyyy-MM" matches the prefix the day keys and the "$selectedMonth-01" query are built from.
        val format = SimpleDateFormat("yyyy-MM", Locale.getDefault())
        val currentDate = format.format(Calendar.getInstance().time)
        selectedMonth = currentDate
        tv_result.text = selectedMonth
        // Initial load of the current month's counts.
        initChange()
        last_month.setOnClickListener {
            // The request is computed from `selectedMonth` before the calendar pages. At that
            // point the listener has not yet moved `selectedMonth` to the new month.
            initLastMonth()
            miui10Calendar.toLastPager()
        }
        next_month.setOnClickListener {
            initNextMonth()
            miui10Calendar.toNextPager()
        }
        miui10Calendar.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {
            }

            override fun onViewDetachedFromWindow(view: View) {
            }
        })
        // Runs on every date change. It refetches the counts even when `localDate` is null, using
        // the previous `selectedMonth`, and only then returns early, so no day fetch happens
        // without a date.
        miui10Calendar.setOnCalendarChangedListener { baseCalendar: BaseCalendar?, year: Int, month: Int, localDate: LocalDate?, dateChangeBehavior: DateChangeBehavior? ->
            if (localDate != null) {
                // selectedMonth is kept in step with the calendar so the month fetch and the title use
                // the page being shown.
                selectedMonth = localDate.toString("yyyy-MM")
                tv_result.text = "" + localDate.toString("yyyy-MM")
            }
            initChange()
            if (localDate == null) return@setOnCalendarChangedListener
            // Sends 0 as the user id when nobody is logged in.
            var user_id = 0
            if (UserInfoDBHelper.isLogined()) {
                user_id = UserInfoDBHelper.getUser().user_id
            }
            OkGo.get<String>("https://live-api.example/api4/contents/liveDatelist.ashx")
                    .params("state", "1")
                    .params("time", localDate.toString())
                    .params("userid", user_id.toString() + "")
                    .execute(object : StringCallback() {
                        override fun onSuccess(response: Response<String>) {
                            try {
                                val json = JSONObject(response.body())
                                val ds = json.getJSONObject("data")
                                val ja = ds.getJSONArray("ds")
                                // The `TypeToken` keeps the generic element type, so Gson builds a
                                // list of `NewsLive` rather than of raw maps.
                                val listtype = object : TypeToken<ArrayList<NewsLive>>() {}.type
                                val _list: List<NewsLive> = Gson().fromJson(ja.toString(), listtype)
                                // `code` is read only after `data.ds` parsed. If that array is
                                // missing, the `JSONException` leaves the list view as it was.
                                val code = json.getInt("code")
                                // Code 2 only hides the list. The previous adapter and its rows
                                // remain attached.
                                if (code == 2) ry_live.visibility = View.INVISIBLE else {
                                    ry_live.visibility = View.VISIBLE
                                    dayLiveList = ArrayList()
                                    val ls = _list.size
                                    for (i in 0 until ls) {
                                        // Wraps each item together with its `fabuhui_start` value.
                                        // The item type taken from `appshowtype` selects the row
                                        // layout the adapter uses.
                                        val temp: DataLiveBean = DataLiveBean(_list[i], false, _list[i].fabuhui_start)
                                        temp.setItemType(temp.article.appshowtype)
                                        dayLiveList.add(temp)
                                    }
                                    Log.e("helperhelper", "_list=" + _list.firstOrNull()?.title)
                                    // A new adapter is built for every fetched day instead of
                                    // updating the existing one.
                                    val adapter = AdapterNewLiveListShow(dayLiveList)
                                    adapter.setNewInstance(dayLiveList)
                                    ry_live.adapter = adapter
                                }
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        }
                    })
        }
    }

    /**
     * Inflates the layout into `mRootView` and calls `initView` before returning, so every
     * `lateinit` view is set by the time the fragment's view exists.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRootView = inflater.inflate(R.layout.fragment_news_calendar, container, false)
        initView()
        return mRootView
    }
}
