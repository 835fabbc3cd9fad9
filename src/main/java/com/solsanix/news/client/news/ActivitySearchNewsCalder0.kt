/*
 * Shows five tabbed news lists in a ViewPager, each a FragmentSearchNewsCalendar built with its
 * tab index, a key and a day string. initView clears the stored "day_key" preference, builds the
 * pager and makes the date row open DayBottomPopup. The popup writes the picked day to "day_key"
 * as year-month-day with a 1-based month. When the popup closes, the activity reads that value
 * back and, if it is non-empty, asks every page to reload with state 1 and shows the day in
 * tv_day. The preference key is the only channel between the popup and the activity.
 */
package com.solsanix.news.client.news

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.DatePicker.OnDateChangedListener
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.solsanix.news.client.BaseActivity
import com.solsanix.news.client.R
import com.solsanix.news.client.model.bean.Dataitem
import com.solsanix.news.client.model.bean.NewsArticle
import com.solsanix.news.client.news.fragment.FragmentSearchNewsCalendar
import com.solsanix.news.client.ranktop.adapter.AdapterTopPager
import com.solsanix.news.client.util.SPUtils
import com.pelsaria.commonutils.date.DateUtil
import com.pelsaria.commonutils.input.InputUtils
import com.pelsaria.cutomwiget.pagetransformer.AccordionTransformer
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.lxj.xpopup.util.XPopupUtils
import com.lzy.okgo.OkGo
import java.util.ArrayList
import java.util.Calendar

class ActivitySearchNewsCalder0 : BaseActivity() {
    var pNewsArticleList: MutableList<NewsArticle>? =null
    var mAdapterTopPager: AdapterTopPager? = null
    /**
     * Kept as fields so the popup's dismiss callback can call getData on each page; all five are
     * null until setupPager runs.
     */
    var mFragmentSearchNews1: FragmentSearchNewsCalendar? = null
    var mFragmentSearchNews2: FragmentSearchNewsCalendar? = null
    var mFragmentSearchNews3: FragmentSearchNewsCalendar? = null
    var mFragmentSearchNews4: FragmentSearchNewsCalendar? = null
    var mFragmentSearchNews5: FragmentSearchNewsCalendar? = null

    /**
     * One title per page; the adapter pairs these with fragmentList by position, so their order
     * must match the indices 0 to 4 passed to the fragments.
     */
    val titles: MutableList<String> = mutableListOf("全部","资讯","评测","图赏","视频")
    val fragmentList = ArrayList<Fragment>()
    /**
     * Day handed to each new fragment; it is replaced by the "day_key" value once a day has been
     * picked.
     */
    private var currentDay = DateUtil.getCurrentTimeDay2()
    /**
     * Stays 0 until a day is picked, then becomes 1 and is passed to every fragment's getData.
     */
    private var dayState: Int = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_cale_news0
    }

    override fun initData() {

    }


    override fun initEvent() {
        findViewById<ImageView>(R.id.ic_back).setOnClickListener(View.OnClickListener {
            finish()
        })
    }


    /**
     * Builds the five pages and binds them to the ViewPager and TabLayout. fragmentList is emptied
     * only while ry_layout is visible; otherwise the new fragments are appended after any already
     * in the list.
     */
    private fun setupPager(keyString: String,item: Dataitem) {

        if (findViewById<LinearLayout>(R.id.ry_layout).visibility== View.VISIBLE){
            fragmentList.clear()
        }

        // 设置切换动画
        findViewById<ViewPager>(R.id.viewpager).setPageTransformer(true, AccordionTransformer())

        /**
         * 添加Fragment
         */
        mFragmentSearchNews1 = FragmentSearchNewsCalendar.newInstance(0,keyString,currentDay)
        mFragmentSearchNews2 = FragmentSearchNewsCalendar.newInstance(1,keyString,currentDay)
        mFragmentSearchNews3 = FragmentSearchNewsCalendar.newInstance(2,keyString,currentDay)
        mFragmentSearchNews4 = FragmentSearchNewsCalendar.newInstance(3,keyString,currentDay)
        mFragmentSearchNews5 = FragmentSearchNewsCalendar.newInstance(4,keyString,currentDay)

        // Adding in this order makes the pages appear as indices 0 to 4, lined up with titles.
        mFragmentSearchNews1?.let {
            fragmentList.add(it)
        }
        mFragmentSearchNews2?.let {
            fragmentList.add(it)
        }
        mFragmentSearchNews3?.let {
            fragmentList.add(it)
        }
        mFragmentSearchNews4?.let {
            fragmentList.add(it)
        }
        mFragmentSearchNews5?.let {
            fragmentList.add(it)
        }

        mAdapterTopPager =
                AdapterTopPager(
                    supportFragmentManager,
                    fragmentList,
                    titles
                )
        // Opens on the first page, the index-0 fragment.
        findViewById<ViewPager>(R.id.viewpager)?.apply {
            adapter = mAdapterTopPager
            currentItem = 0
        }
        // The tabs take their labels from the adapter, which gets them from titles.
        findViewById<TabLayout>(R.id.tablayout).setupWithViewPager(findViewById<ViewPager>(R.id.viewpager))
        findViewById<TabLayout>(R.id.tablayout).setTabRippleColorResource(R.color.transparent)
        findViewById<TabLayout>(R.id.tablayout).isTabIndicatorFullWidth = false
        InputUtils.hideCommentSoftInput(this)

    }



    override fun initView() {
        val key = ""
        // Clears any day left from an earlier visit, so the popup starts on the current date and a
        // dismiss without a pick triggers no reload.
        SPUtils.put(this, "day_key", "")
        val item = Dataitem()
        setupPager(key, item)
        // Each click builds a new popup anchored on the date row.
        findViewById<RelativeLayout>(R.id.rl_date).setOnClickListener { view ->

            XPopup.Builder(this)
                .atView(findViewById<RelativeLayout>(R.id.rl_date))
                .dismissOnTouchOutside(true)
                .setPopupCallback(object: SimpleCallback() {
                    override fun onShow(popupView: BasePopupView?) {
                        super.onShow(popupView)
                    }

                    override fun onDismiss(popupView: BasePopupView?) {
                        super.onDismiss(popupView)

                        // An empty value means no day has been picked since initView, so closing
                        // the popup then changes nothing.
                        if ((SPUtils.get(
                                this@ActivitySearchNewsCalder0,
                                "day_key",
                                ""
                            ) as String) != ""){
                            dayState = 1
                            // Each page reloads with state 1; the day itself is not passed here,
                            // and currentDay is only updated after these calls.
                            mFragmentSearchNews1?.getData(dayState)
                            mFragmentSearchNews2?.getData(dayState)
                            mFragmentSearchNews3?.getData(dayState)
                            mFragmentSearchNews4?.getData(dayState)
                            mFragmentSearchNews5?.getData(dayState)

                            currentDay= SPUtils.get(
                                this@ActivitySearchNewsCalder0,
                                "day_key",
                                ""
                            ) as String

                            findViewById<TextView>(R.id.tv_day).text= currentDay
                        }
                    }
                })
                .asCustom(DayBottomPopup(this))
                .show()

        }
    }

    /**
     * Bottom sheet holding a DatePicker that reads and writes the day through the "day_key"
     * preference; a null context throws because of the !! assertion.
     */
    class DayBottomPopup(context: Context?) : BottomPopupView(context!!){

        var recyclerView : RecyclerView? = null
        var layout : RelativeLayout?= null
        var date_picker : DatePicker? = null
        var c: Calendar? = null
        override fun onCreate() {
            super.onCreate()
            layout = findViewById(R.id.layout)
            date_picker = findViewById(R.id.date_picker)

            // Hide the first child of the picker's container
            val view = date_picker?.getChildAt(0);
            (view as ViewGroup).getChildAt(0).visibility = View.GONE

            c = Calendar.getInstance()

            val dayString = SPUtils.get(context, "day_key","") as String
            // The stored form uses a 1-based month while Calendar months are 0-based, so month
            // index 2 is saved as "3" and parsed back as 3 - 1 = 2. With no stored day, the picker
            // starts at the current date.
            if (dayString !=""){
                val strs: List<String> = dayString.split("-")
                c?.set(strs[0].toInt(), strs[1].toInt() - 1, strs[2].toInt())
            }

            // Tapping the outer layout closes the sheet without changing the stored day.
            layout?.setOnClickListener {
                dismiss()
            }
          // Any date change counts as a pick at once: the calendar is updated, the sheet is
          // dismissed and the day is stored for the activity's dismiss callback.
          date_picker?.init(c!!.get(Calendar.YEAR),c!!.get(Calendar.MONTH),c!!.get(Calendar.DAY_OF_MONTH),
              OnDateChangedListener { dp, year, monthOfYear, dayOfMonth ->
                  c!!.set(year, monthOfYear, dayOfMonth)
                  dismiss()

                  SPUtils.put(context, "day_key", "${year}-${monthOfYear+1}-${dayOfMonth}")
              })
        }

        override fun getImplLayoutId(): Int {
            return R.layout.custom_bottom_day_popup
        }

        /**
         * Caps the sheet at 85% of the app height; for example, 2000 px gives 1700.
         */
        override fun getMaxHeight(): Int {
            return (XPopupUtils.getAppHeight(context) * .85f).toInt()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Cancels every request on the shared OkGo instance, not only those started from this
        // screen.
        OkGo.getInstance().cancelAll()

    }
}
