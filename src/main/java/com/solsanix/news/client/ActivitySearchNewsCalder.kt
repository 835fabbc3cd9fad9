/*
 * Shows a paged list of news articles filtered by day, where a date picker popup picks the day and
 * the list loads more as the user scrolls. Each load goes through getData, which sends keyword,
 * selectedDay and filterType to SearchNewsHelper and either replaces the list or appends to it.
 * keyword acts as the paging cursor: after every successful load it becomes the short time of the
 * last article's pub_time. DayBottomPopup hands the picked date back through the shared "day_key"
 * preference, which the dismiss callback reads, clears and turns into a fresh query.
 * BottomMonthPopup works the same way through "month_key".
 */
package com.solsanix.news.client

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.solsanix.news.client.adapter.news.AdapterCommonListNews
import com.solsanix.news.client.adapter.viewpagerm.AdapterMonth
import com.solsanix.news.client.article.ActivityArticleContent
import com.solsanix.news.client.article.ActivityArticleContentLive
import com.solsanix.news.client.http.SearchNewsHelper
import com.solsanix.news.client.main.ActivityMain
import com.solsanix.news.client.model.bean.BenaMonth
import com.solsanix.news.client.model.bean.NewsArticle
import com.solsanix.news.client.util.ListDataSave
import com.solsanix.news.client.util.SPUtils
import com.solsanix.news.client.util.date.DateUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.lxj.xpopup.util.XPopupUtils
import com.lzy.okgo.OkGo

import java.util.ArrayList
import java.util.Calendar

class ActivitySearchNewsCalder : BaseActivity() {
    companion object {
        val REQUESTCODE_ACTIVITY_SEARCHNEWS : Int = 33
    }

    private var searchHelper: SearchNewsHelper? = null
    /**
     * 0 means the unfiltered list started from rl_all, 1 means a day picked in DayBottomPopup.
     */
    var filterType = 0
    var adapter: AdapterCommonListNews? = null
    private var layoutManager: LinearLayoutManager? = null
    private var lastVisiblePosition = 0
    var mDataListSave: ListDataSave? = null
    private var firstVisiblePosition = 0
    lateinit var mList: List<NewsArticle>
    /**
     * Empty for a first query, then set after each load to the short time of the last loaded
     * article, so the next page continues from there.
     */
    var keyword = ""
    /**
     * Starts as "0", then holds today's day from rl_all or the picked date in "year-month-day"
     * form.
     */
    var selectedDay = "0"


    override fun initData() {

        // Resets to the unfiltered list anchored at the current day and restarts paging from the
        // first page.
        findViewById<RelativeLayout>(R.id.rl_all).setOnClickListener {
            this.keyword = ""
            this.filterType = 0
            this.selectedDay = "0"
            findViewById<TextView>(R.id.tv_day).text = "选择日期"

            this.selectedDay = DateUtil.getCurrentTimeDay()

            findViewById<ImageView>(R.id.iv_divider_all).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_divider_day).visibility = View.GONE


            getData(0)
        }
        findViewById<RelativeLayout>(R.id.rl_date).setOnClickListener {

            // The popup writes the picked date to "day_key", and onDismiss below turns it into a
            // new query.
            XPopup.Builder(this)
                .atView(findViewById<RelativeLayout>(R.id.rl_date))

                .dismissOnTouchOutside(true)
                .setPopupCallback(object : SimpleCallback() {

                    override fun onDismiss(popupView: BasePopupView?) {
                        super.onDismiss(popupView)
                        // "day_key" is only non-empty when a date was picked, so dismissing by
                        // tapping outside leaves the list as it is.
                        if ((SPUtils.get(this@ActivitySearchNewsCalder, "day_key", "") as String) != "") {
                            findViewById<ImageView>(R.id.iv_divider_all).visibility = View.GONE
                            findViewById<ImageView>(R.id.iv_divider_day).visibility = View.VISIBLE
                            this@ActivitySearchNewsCalder.keyword = ""
                            this@ActivitySearchNewsCalder.filterType = 1
                            this@ActivitySearchNewsCalder.selectedDay =
                                SPUtils.get(this@ActivitySearchNewsCalder, "day_key", "") as String
                            // Clearing the key here keeps a later dismissal without a pick from
                            // reloading the same day.
                            SPUtils.put(this@ActivitySearchNewsCalder, "day_key", "")
                            getData(0)
                            findViewById<TextView>(R.id.tv_day).text = this@ActivitySearchNewsCalder.selectedDay
                        }
                    }

                    override fun onShow(popupView: BasePopupView?) {
                        super.onShow(popupView)

                    }
                })
                .asCustom(DayBottomPopup(this))
                .show()
        }
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.ic_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.center_title).visibility = View.VISIBLE
        findViewById<TextView>(R.id.center_title).text = "文章日历"
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_cale_news
    }

    override fun initView() {
        layoutManager = LinearLayoutManager(this)
        searchHelper = SearchNewsHelper()
        findViewById<RecyclerView>(R.id.mRecycleview)?.layoutManager = layoutManager
        (findViewById<RecyclerView>(R.id.mRecycleview)?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        findViewById<RecyclerView>(R.id.mRecycleview)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            // Pages only when scrolling stops. For example, with 20 items and item 19 as the last
            // visible one, 19 + 1 == 20 triggers loadNextPage after 200 ms.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    lastVisiblePosition = layoutManager!!.findLastVisibleItemPosition() //获取最后一个可见view的位置
                    firstVisiblePosition = layoutManager!!.findFirstVisibleItemPosition() //获取第一个可见view的位置.
                    // A single item is not treated as reaching the end, so it does not trigger
                    // paging.
                    if (layoutManager!!.getItemCount() == 1) {
                        return
                    }
                    if (lastVisiblePosition + 1 == layoutManager!!.getItemCount()) {
                        Handler().postDelayed({ loadNextPage() }, 200)
                    }
                }
            }
        })
        getData(0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels every request held by the shared OkGo instance when the screen goes away.
        OkGo.getInstance().cancelAll()
    }

    private fun loadNextPage() {
        getData(1)
    }

    /**
     * i == 0 starts a new list and installs a new adapter; any other value appends the next page
     * to mList.
     */
    fun getData(i: Int) {
        searchHelper?.getSearchCalederNews(
            keyword.toString(), this.selectedDay,
            this.filterType, this, object : SearchNewsHelper.GetSearchNews {
                override fun onSuccess(
                    pStatusCode: Int,
                    pResponseCode: Int,
                    pResponseMsg: String,
                    pNewsArticleList: List<NewsArticle>
                ) {
                    if (pStatusCode == 200) { //请求成功
                        if (i == 0) {
                            mList = pNewsArticleList
                            // The last article's time becomes the cursor for the next getData(1)
                            // call.
                            keyword =
                                DateUtil.getShortTime(mList!![mList!!.size - 1].pub_time)
                            // A new adapter replaces the old one on a fresh query, so the click
                            // listener has to be attached again.
                            adapter = AdapterCommonListNews(mList!!)
                            findViewById<RecyclerView>(R.id.mRecycleview)?.adapter = adapter
                            onItemClick(adapter!!)
                        } else {
                            (mList as MutableList<NewsArticle>).addAll(pNewsArticleList)

                            keyword =
                                DateUtil.getShortTime(mList!![mList!!.size - 1].pub_time)


                            // The adapter sees the appended items because it was built on the same
                            // mList object.
                            adapter?.notifyDataSetChanged()
                        }
                    } else { //请求失败
                        showToast(pResponseMsg)
                    }
                }

                override fun onFailure(pStatusCode: Int) {

                    // A status of 100 means there are no more pages; any other failure shows the
                    // network error text.
                    if (pStatusCode == 100) {
                        showToast("没有更多了！")
                    } else {
                        showToast(resources.getString(R.string.net_err_desc))
                    }
                }
            })
    }

    /**
     * Opens the tapped article with a request code of REQUESTCODE_ACTIVITY_SEARCHNEWS. Articles
     * with islive == 1 open ActivityArticleContentLive and the rest open ActivityArticleContent,
     * both marked as started from Search.
     */
    fun onItemClick(adapter: AdapterCommonListNews) {
        adapter.setOnItemClickListener(
            OnItemClickListener { baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int ->

                val newsArticle = mList?.get(position)
                if (newsArticle?.islive == 1) {
                    val intent = Intent(
                        this@ActivitySearchNewsCalder,
                        ActivityArticleContentLive::class.java
                    )
                    intent.putExtra(ActivityMain.KEY_NEWSARTICLE, newsArticle)
                    intent.putExtra(
                        "START_FROM",
                        ActivityArticleContent.StartFrom.Search.code
                    )
                    startActivityForResult(intent, REQUESTCODE_ACTIVITY_SEARCHNEWS)
                } else {
                    val intent =
                        Intent(this@ActivitySearchNewsCalder, ActivityArticleContent::class.java)
                    intent.putExtra(ActivityMain.KEY_NEWSARTICLE, newsArticle)
                    intent.putExtra(
                        "START_FROM",
                        ActivityArticleContent.StartFrom.Search.code
                    )
                    startActivityForResult(intent, REQUESTCODE_ACTIVITY_SEARCHNEWS)
                }
            })
    }


    /**
     * Bottom sheet holding a DatePicker whose chosen day is passed back only through the "day_key"
     * preference.
     */
    class DayBottomPopup(context: Context?) : BottomPopupView(context!!) {

        var recyclerView: RecyclerView? = null


        var layout: RelativeLayout? = null

        var c: Calendar? = null
        var date_picker: DatePicker? = null


        override fun getImplLayoutId(): Int {
            return R.layout.custom_bottom_day_popup
        }

        override fun onCreate() {
            super.onCreate()


            layout = findViewById<RelativeLayout>(com.lxj.xpopup.R.id.layout)
            date_picker = findViewById<DatePicker>(R.id.date_picker)

            val picker = date_picker?.getChildAt(0) as ViewGroup
            // Hides the first child view inside the DatePicker's first child view group.
            picker.getChildAt(0).visibility = View.GONE

            c = Calendar.getInstance()
            val day = SPUtils.get(context, "day_key", "") as String

            // If a date is stored, it is parsed from "year-month-day", and 1 is subtracted from
            // the month because Calendar months start at 0. For example, "x-3-5" sets month index
            // 2, day 5.
            if (day != "") {
                val list: List<String> = day.split("-")
                c?.set(list[0].toInt(), list[1].toInt() - 1, list[2].toInt())
            }
            layout?.setOnClickListener {
                dismiss()
            }
            // The picker starts on the stored date, or on today when "day_key" is empty.
            date_picker?.init(
                c!!.get(Calendar.YEAR),
                c!!.get(Calendar.MONTH),
                c!!.get(Calendar.DAY_OF_MONTH), { view, year, monthOfYear, dayOfMonth ->
                    val yearNum: Int = year
                    val monthOfYearNum: Int = monthOfYear
                    val dayOfMonthNum: Int = dayOfMonth
                    c!!.set(yearNum, monthOfYearNum, dayOfMonthNum)

                    // dismiss() runs before the preference write below. The dismiss callbacks then
                    // read "day_key" once the popup has finished dismissing.
                    dismiss()

                    // Stores the month as 1-based and without zero padding. For example,
                    // monthOfYear 2 and day 5 give "year-3-5".
                    SPUtils.put(context, "day_key", "$yearNum-${monthOfYearNum + 1}-$dayOfMonthNum")

                }
            )

        }

        override fun getMaxHeight(): Int {

            // Caps the sheet at 85% of the app height. For example, 2000 px gives 1700.
            return (XPopupUtils.getAppHeight(context) * .85f).toInt()
        }
    }


    /**
     * Bottom sheet showing a 4-column grid of twelve months, which puts them in three rows. The
     * tapped month's value is stored under "month_key".
     */
    class BottomMonthPopup(context: Context?) : BottomPopupView(context!!) {

        var recyclerView: RecyclerView? = null


        var layout: RelativeLayout? = null


        var listMonth: MutableList<BenaMonth> = ArrayList()

        override fun getImplLayoutId(): Int {
            return R.layout.custom_bottom_month_popup
        }

        /**
         * Each call appends the twelve entries to listMonth and returns that same list object.
         */
        fun getMonthData(): MutableList<BenaMonth> {
            listMonth.add(BenaMonth("一月", "2022-01"))
            listMonth.add(BenaMonth("二月", "2022-02"))
            listMonth.add(BenaMonth("三月", "2022-03"))
            listMonth.add(BenaMonth("四月", "2022-04"))
            listMonth.add(BenaMonth("五月", "2022-05"))
            listMonth.add(BenaMonth("六月", "2022-06"))
            listMonth.add(BenaMonth("七月", "2022-07"))
            listMonth.add(BenaMonth("八月", "2022-08"))
            listMonth.add(BenaMonth("九月", "2022-09"))
            listMonth.add(BenaMonth("十月", "2022-10"))
            listMonth.add(BenaMonth("十一月", "2022-11"))
            listMonth.add(BenaMonth("十二月", "2022-12"))
            return listMonth
        }

        override fun onCreate() {
            super.onCreate()

            recyclerView = findViewById<RecyclerView>(R.id.ry_month)
            layout = findViewById<RelativeLayout>(com.lxj.xpopup.R.id.layout)
            layout?.setOnClickListener {
                dismiss()
            }
            recyclerView?.layoutManager = GridLayoutManager(context, 4)


            var adapterMonth: BaseQuickAdapter<*, *> =
                AdapterMonth(R.layout.item_month_select, getMonthData())
            adapterMonth.setOnItemClickListener { baseQuickAdapter, view, position ->
                dismiss()

                // Positions 0 to 11 map to the twelve months in the order they were added.
                SPUtils.put(context, "month_key", getMonthData()[position].value)
            }
            recyclerView?.adapter = adapterMonth

        }

        override fun getMaxHeight(): Int {

            return (XPopupUtils.getAppHeight(context) * .85f).toInt()
        }
    }
}
