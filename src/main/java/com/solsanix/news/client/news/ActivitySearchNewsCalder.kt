/*
 * Shows news in five tabbed FragmentSearchNewsCalendar pages that share a keyword and a day, and a
 * bottom date picker can narrow all five to a chosen day. The picker and the activity pass the
 * date through the SPUtils key "day_key" and not through a direct call. The popup stores the
 * picked day there as year-month-day, and the activity reads it back when the popup is dismissed.
 * If the key is non-empty, every fragment reloads with dateFilter 1 and the day label is updated.
 * initView clears the key before anything else, so a date left over from an earlier visit is not
 * used.
 */
package com.solsanix.news.client.news

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.R
import com.solsanix.news.client.databinding.ActivityCaleNews0Binding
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
import java.util.Calendar

class ActivitySearchNewsCalder : ActivityBase<ActivityCaleNews0Binding>() {

    /**
     * Stays 0 until the user picks a date, then becomes 1 and is passed to each fragment's
     * getData.
     */
    private var dateFilter: Int = 0
    var pNewsArticleList: List<NewsArticle>? = null
    var mAdapterTopPager: AdapterTopPager? = null
    var mFragmentSearchNews2: FragmentSearchNewsCalendar? = null
    var mFragmentSearchNews1: FragmentSearchNewsCalendar? = null
    var mFragmentSearchNews3: FragmentSearchNewsCalendar? = null
    var mFragmentSearchNews4: FragmentSearchNewsCalendar? = null
    var mFragmentSearchNews5: FragmentSearchNewsCalendar? = null
    /**
     * This is the day given to each fragment at creation and shown in tvDay after a pick.
     */
    private var currentDay = DateUtil.getCurrentTimeDay2()
     val titles = mutableListOf("资讯", "评测", "图赏", "视频", "全部")
     val fragmentList = ArrayList<Fragment>()

   private fun initFragments(keyString: String, item: Dataitem) {
        // The list is cleared only while ryLayout is visible; otherwise the new fragments are
        // appended to what it already holds.
        if (binding.ryLayout.visibility == View.VISIBLE) {
            fragmentList.clear()
        }
        binding.viewpager.run {
            setPageTransformer(true, AccordionTransformer())
        }
        // Every fragment is given its type index, the keyword and the currentDay value at the
        // moment it is created.
        mFragmentSearchNews1 = FragmentSearchNewsCalendar.newInstance(0, keyString, currentDay)
        mFragmentSearchNews2 = FragmentSearchNewsCalendar.newInstance(1, keyString, currentDay)
        mFragmentSearchNews3 = FragmentSearchNewsCalendar.newInstance(2, keyString, currentDay)
        mFragmentSearchNews4 = FragmentSearchNewsCalendar.newInstance(3, keyString, currentDay)
        mFragmentSearchNews5 = FragmentSearchNewsCalendar.newInstance(4, keyString, currentDay)
        // The add order is types 1, 2, 3, 4 and then 0, so type 0 takes the last position,
        // matching the fifth title.
        mFragmentSearchNews2?.run { fragmentList.add(this) }
        mFragmentSearchNews3?.run { fragmentList.add(this) }
        mFragmentSearchNews4?.run { fragmentList.add(this) }
        mFragmentSearchNews5?.run { fragmentList.add(this) }
        mFragmentSearchNews1?.run { fragmentList.add(this) }

        mAdapterTopPager = AdapterTopPager(supportFragmentManager, fragmentList, titles)
        binding.viewpager?.run {
            setAdapter(mAdapterTopPager)
            setCurrentItem(0)
        }
        binding.tablayout.setupWithViewPager(binding.viewpager)
        // A transparent ripple and an indicator that only spans the tab text change how the tabs
        // look.
        binding.tablayout.setTabRippleColorResource(R.color.transparent)
        binding.tablayout.setTabIndicatorFullWidth(false)
        InputUtils.hideCommentSoftInput(this)
    }

    override fun initView() {
        // Resetting the key means the picker opens on today's date and the popup's dismiss handler
        // skips reloading until a date is chosen.
        SPUtils.put(this, "day_key", "")
        initFragments("", Dataitem())
        binding.rlDate.setOnClickListener { view ->
            showDatePopup(view)
        }
    }

    private fun showDatePopup(view: View) {
        XPopup.Builder(this).atView(binding.rlDate).dismissOnTouchOutside(true).setPopupCallback(object : SimpleCallback() {
            override fun onShow(popupView: BasePopupView?) {
                super.onShow(popupView)
            }

            override fun onDismiss(popupView: BasePopupView?) {
                super.onDismiss(popupView)
                // The key is never cleared after a pick, so closing the popup later without
                // choosing still reloads all pages with the last picked day.
                var day_key = SPUtils.get(this@ActivitySearchNewsCalder, "day_key", "") as String
                if (day_key != "") {
                    dateFilter = 1
                    // The null-safe calls skip any fragment field that was never assigned.
                    mFragmentSearchNews1?.getData(dateFilter)
                    mFragmentSearchNews2?.getData(dateFilter)
                    mFragmentSearchNews3?.getData(dateFilter)
                    mFragmentSearchNews4?.getData(dateFilter)
                    mFragmentSearchNews5?.getData(dateFilter)
                    // This reads the same key as day_key above and keeps it for the label.
                    currentDay = SPUtils.get(this@ActivitySearchNewsCalder, "day_key", "") as String
                    binding.tvDay.text = currentDay
                }
            }
        }).asCustom(DayBottomPopup(this@ActivitySearchNewsCalder)).show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // cancelAll cancels every pending OkGo request, which includes the ones the fragments
        // started.
        OkGo.getInstance().cancelAll()
    }

    override fun initData() {
    }

    override fun initBinding(): ActivityCaleNews0Binding {
        return ActivityCaleNews0Binding.inflate(layoutInflater)
    }

    override fun initEvent() {
        binding.icBack.setOnClickListener { view ->
            finishOnClick(view)
        }

    }

    private fun finishOnClick(view: View) {
        this.finish()
    }

    /**
     * The context!! throws at construction if a null context is passed.
     */
    class DayBottomPopup(context: Context?) : BottomPopupView(context!!) {
        override fun getImplLayoutId(): Int {
            return R.layout.custom_bottom_day_popup
        }

        override fun getMaxHeight(): Int {
            // The popup is capped at 85% of the app height; an app height of 2000 px gives 1700.
            return (XPopupUtils.getAppHeight(context) * .85f).toInt()
        }

        var recyclerView: RecyclerView? = null
        var layout: RelativeLayout? = null
        var date_picker: DatePicker? = null
        var c: Calendar? = null
        override fun onCreate() {
            super.onCreate()
            layout = findViewById(R.id.layout)
           // The next line hides the first child of the picker's first child; the cast throws if
           // that view is not a ViewGroup.
           date_picker =  findViewById<DatePicker>(R.id.date_picker)
            ((date_picker?.getChildAt(0)) as ViewGroup).getChildAt(0).visibility = View.GONE

            // The Calendar starts at the current time and is overwritten only when a stored day
            // exists.
            c = Calendar.getInstance()

            var day_key = SPUtils.get(context, "day_key", "") as String
            if (day_key != "") {
                // The stored month is 1-based, so a month part of 3 becomes Calendar month 2 after
                // the -1 below.
                var dates = day_key.split("-")
                c?.set(dates[0].toInt(), dates[1].toInt() - 1, dates[2].toInt())
            }
            // Tapping the outer layout closes the popup without storing anything.
            layout?.setOnClickListener {
                dismiss()
            }
            // The picker starts at the calendar's date, and the listener runs each time the user
            // changes the date.
            date_picker?.init(c!!.get(Calendar.YEAR), c!!.get(Calendar.MONTH), c!!.get(Calendar.DAY_OF_MONTH)) { view, year, monthOfYear, dayOfMonth ->
                // Calendar.MONTH 是从 0 开始计算的，这里我们需要加 1 来得到实际的月份
                c!!.set(year, monthOfYear, dayOfMonth)
                dismiss()
                // Adding 1 to the month keeps the stored string 1-based, which the parse above
                // relies on; parts are not zero-padded, so month index 2 and day 5 give "-3-5".
                SPUtils.put(context, "day_key", "${year}-${monthOfYear + 1}-${dayOfMonth}")
            }

        }


    }
}
