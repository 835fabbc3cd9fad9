/*
 * Shows one ranking page: a RecyclerView of ranked entries with a header and footer, a horizontal
 * row of filter columns, and an optional WebView chart that the user can switch to. onCreate reads
 * the page arguments, onCreateView binds the views in initView and then runs initData, which
 * clears the eight stored filter keys in SPUtils and loads the page unfiltered through getData.
 * Each pick in a filter popup writes its value to SPUtils, and refreshData is then called with all
 * eight values read back through getSpData, so SPUtils acts as the shared filter state. Each
 * server answer replaces the list, the filter columns and the footer texts, and reloads the chart
 * URL, adding a night-colour parameter when the night theme is on.
 */
package com.solsanix.news.client.ranktop

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.solsanix.news.client.FragmentBase
import com.solsanix.news.client.R
import com.solsanix.news.client.http.TopDataHelper
import com.solsanix.news.client.model.bean.BeanTopCommon
import com.solsanix.news.client.model.bean.ColumnValue
import com.solsanix.news.client.model.bean.TopNormalCloumn
import com.solsanix.news.client.model.database.SettingDBHelper
import com.solsanix.news.client.ranktop.adapter.AdapterListNormal
import com.solsanix.news.client.ranktop.adapter.AdapterTopColumn0
import com.solsanix.news.client.util.DeviceInfoUtils
import com.solsanix.news.client.util.SPUtils
import com.solsanix.news.client.view.dialog.CustomPopWindow
import com.solsanix.news.client.view.dialog.TopBottomDialog
import com.solsanix.news.client.view.flowlayout.FlowLayout
import com.solsanix.news.client.view.flowlayout.TagAdapter
import com.solsanix.news.client.view.flowlayout.TagFlowLayout
import com.pelsaria.cutomwiget.MyRadioButton
import com.pelsaria.cutomwiget.webview.MsWebView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.lzy.okgo.OkGo

/**
 * Implements View.OnClickListener only to dismiss the open popup. Build it through newInstance so
 * that onCreate finds its arguments.
 */
class FragmentNormalTop : FragmentBase(), View.OnClickListener{

    /**
     * Filter columns from the latest answer. It starts empty so that mAdapterTopColumn can be
     * built in initView, and each answer replaces it with the list the helper returned.
     */
    private var mCloumnList = java.util.ArrayList<TopNormalCloumn>()
    /**
     * Adapter of the filter-column popup built in showNormalPopupWindow; modelTagAdapter below
     * serves the product popup built in showModelPopupWindow.
     */
    var tagAdapter: TagAdapter<ColumnValue>? = null
    var modelTagAdapter: TagAdapter<ColumnValue>? = null

    /**
     * Overlays that dim the page while a popup is open: covered_layout for column popups and
     * covered_layout0 for the product popup. Each is set to alpha 0.3 when its popup opens and
     * back to 0 when it closes.
     */
    lateinit var covered_layout: LinearLayout
    lateinit var covered_layout0: LinearLayout
    lateinit var recyclerView: RecyclerView
    lateinit var ry_column: RecyclerView
    lateinit var ll_rb_list: LinearLayout
    var helper: TopDataHelper? = null
    var mName: String? = null
    /**
     * Set from each answer before initWebView or changeUrl reads it, so calling either of those
     * before the first successful answer throws UninitializedPropertyAccessException.
     */
    lateinit var mTopUrl: String
    lateinit var updatetime: TextView
    lateinit var tv_top_detail_name0 : TextView
    lateinit var tv_top_detail_name : TextView
    var mLongName: String? = null

    /**
     * Refreshed by the list's scroll listener together with firstVisibleItem.
     */
    private var lastVisibleItem: Int = 0   // 当前界面最后一项位置
    private lateinit var mAdapter: AdapterListNormal

    /**
     * First bound to a view in the root layout, then rebound in initView to the view inside the
     * adapter's empty view. All later visibility changes act on that second view.
     */
    lateinit var emptyViewLayout: RelativeLayout

    /**
     * View mode: 1 while the web chart is shown and 0 while the list is shown. onResume sends it
     * as the tid parameter.
     */
    var type: Int = 0

    lateinit var tv_data_from: TextView

    lateinit var webview_layout: LinearLayout

    /**
     * Entries from the latest answer. It stays null until the first answer arrives, and the share
     * button checks it before opening the share dialog.
     */
    private var mList: List<BeanTopCommon>? = null
    lateinit var ic_to_top: ImageView
    lateinit var ic_share_top: ImageView
    lateinit var ic_search_top: ImageView
    lateinit var rbTopPic: LinearLayout
    lateinit var rbTopList: LinearLayout
    /**
     * Adapter position of the first visible row, counting the header as position 0. The
     * back-to-top button stays hidden while this is below 15.
     */
    private var firstVisibleItem: Int = 0 // 当前界面第一个可见



    lateinit var webView : MsWebView

    /**
     * Page type from the "type" argument. It is passed to every getNormalData call, and when it is
     * 76, picking an option also clears the stored sortname.
     */
    var mType = 0

    private var linearLayoutManager: LinearLayoutManager? = null

    /**
     * The popup opened most recently by either popup builder. onClick and both tag-click handlers
     * dismiss it through !!, so they need a popup to have been shown first.
     */
    private var mPopWindow: CustomPopWindow? = null

    private lateinit var top_count_time: TextView
    private lateinit var view_footer: View
    private lateinit var ll_product: RelativeLayout
    private lateinit var tv_product: TextView

    private lateinit var tv_data_desc: TextView

    private lateinit var tv_unit: TextView

    private lateinit var mAdapterTopColumn: AdapterTopColumn0

    /**
     * Reloads the chart from mTopUrl. In night theme the extra parameter is joined with "&", so
     * mTopUrl is expected to carry a query part already.
     */
    private fun changeUrl(){
        if (SettingDBHelper.getIsNightTheme()){
            webView.loadUrl("$mTopUrl&color=night")
        }else{
            webView.loadUrl(mTopUrl)
        }
    }

    /**
     * Runs on each successful getData answer whose topUrl is not empty. It sets up the WebView's
     * settings, clients and listeners, loads the page the same way changeUrl does, and exposes
     * BaseFunc to page script as the object "abc".
     */
    private fun initWebView() {
        val webSettings = webView.settings

        webSettings.setJavaScriptEnabled(true)
        webSettings.setAllowContentAccess(true)

        // 设置出现缩放工具 是否可缩放
        webSettings.builtInZoomControls = false
        webSettings.setSupportZoom(false)

        webView.setBackgroundColor(resources.getColor(R.color.transparent))
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.pluginState = WebSettings.PluginState.ON
        webSettings.setGeolocationEnabled(true)
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.defaultTextEncodingName = "utf-8"

        // 开启 DOM storage API 功能
        webSettings.domStorageEnabled = true
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        // A process-wide WebView switch that makes WebViews draw the whole document instead of
        // only its visible part.
        WebView.enableSlowWholeDocumentDraw()

        webView.webChromeClient = NormalTopWebChromeClient()
        webView.webViewClient = NormalTopWebViewClient()

        // Shows the back-to-top button as soon as the web content is scrolled down at all, and
        // hides it again at the very top.
        webView.setOnScrollChangedCallback { dx: Int, dy: Int ->
            if (webView.getScrollY() > 0) {
                ic_to_top.setVisibility(View.VISIBLE)
            } else {
                ic_to_top.setVisibility(View.GONE)
            }
        }

        // Hands any download link to an ACTION_VIEW intent instead of downloading it inside the
        // WebView.
        webView.setDownloadListener { url: String?, userAgent: String?, contentDisposition: String?, mimeType: String?, contentLength: Long -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
        Log.e("urlurlurlurl", "onCreate: $mTopUrl")
        if (SettingDBHelper.getIsNightTheme()){
            webView.loadUrl("$mTopUrl&color=night")
        }else{
            webView.loadUrl(mTopUrl)
        }
        webView.addJavascriptInterface(BaseFunc(), "abc")
    }

    inner class BaseFunc {
        @JavascriptInterface
        fun resize(height: Float) {
            // Page script calls abc.resize(height) on a WebView worker thread, so the resize is
            // handed to the UI thread; a report that comes once the fragment has left its activity
            // is dropped.
            activity?.runOnUiThread(ResizeRunnable(this@FragmentNormalTop,height))
        }
    }

    /**
     * First load of the page, called from initData. The answer fills the list, the header and
     * footer texts and the filter columns, and sets up the WebView when a chart URL comes back.
     * Unlike refreshData, it does not apply the stored filter values to the column labels.
     */
    fun getData(sortname: String, option: String, times: String, year: String, month: String, day: String, quarter: String, companyid: String) {
        helper!!.getNormalData(mType, sortname, option, times, year, month, day, quarter, companyid, "", object : TopDataHelper.GetNormalData {
            @RequiresApi(Build.VERSION_CODES.HONEYCOMB)
            override fun onSuccess(pStatusCode: Int, pList: List<BeanTopCommon>?, pColoumnList: List<TopNormalCloumn>?, time: String, strtime: String, datafrom: String, topUrl: String, desc: String, unit: String) {
                mList = pList
                // A status code of 0 is the case where the empty view is shown. The list is still
                // replaced, with an empty list when pList is null.
                if (pStatusCode == 0) {
                    emptyViewLayout.setVisibility(View.VISIBLE)
                } else {
                    emptyViewLayout.setVisibility(View.GONE)
                }
                // Passes a new mutable copy of mList, so the adapter does not hold mList itself.
                mAdapter.setNewInstance(mList?.toMutableList() ?: mutableListOf())
                mTopUrl = topUrl
                tv_top_detail_name0.setText(mName)
                tv_top_detail_name.setText(mName)
                // "|||" in the description marks a line break. For example, "a|||b" becomes "a",
                // then CR LF LF, then "b".
                tv_data_desc.setText(desc.replace("|||", "\r\n\n"))
                // An empty topUrl hides the chart and list toggles and skips WebView setup. The
                // page then shows only the list.
                if (topUrl != "") {
                    rbTopPic.setVisibility(View.VISIBLE)
                    ll_rb_list.setVisibility(View.VISIBLE)
                    rbTopList.setVisibility(View.VISIBLE)
                    initWebView()
                } else {
                    rbTopPic.setVisibility(View.GONE)
                    rbTopList.setVisibility(View.GONE)
                    ll_rb_list.setVisibility(View.GONE)
                }
                updatetime.setText("更新时间：$time")
                if (strtime == "") {
                    top_count_time.setText("")
                } else {
                    top_count_time.setText(strtime)
                }
                if (datafrom == "") {
                    tv_data_from.setVisibility(View.GONE)
                } else {
                    tv_data_from.setVisibility(View.VISIBLE)
                    tv_data_from.setText("数据来源：$datafrom")
                }
                // Throws if the answer carries no column list.
                val cloumnList: List<TopNormalCloumn?> = pColoumnList!!
                // The cast needs the helper to return a java.util.ArrayList; any other List type
                // throws ClassCastException here.
                mCloumnList = cloumnList as java.util.ArrayList<TopNormalCloumn>
                var i = 0
                val l = mCloumnList.size
                while (i < l) {
                    // The label shown for a column defaults to its boption. It is then replaced by
                    // the specific label of the last value whose typeindex is "1". For values with
                    // typeindex "0", "1", "1", the third value's label wins.
                    mCloumnList[i].setBoption0(mCloumnList[i].getBoption())
                    var j = 0
                    val k = mCloumnList[i].getBvalue().size
                    while (j < k) {
                        if (mCloumnList[i].getBvalue()[j]!!.getTypeindex() == "1") {
                            mCloumnList[i].setBoption0(mCloumnList[i].getBvalue()[j]!!.getSpecific())
                        }
                        j++
                    }
                    // The product box in the header shows the label of the "companyid" column.
                    if (mCloumnList[i].getKey() == "companyid") {
                        tv_product.setText(mCloumnList[i].getBoption0())
                    }
                    // Set inside the loop, so the unit is updated only when the answer has at
                    // least one column.
                    tv_unit.text = unit
                    i++
                }
                mAdapterTopColumn.setNewInstance(mCloumnList)
                mAdapterTopColumn.addChildClickViewIds(R.id.change_all_layout, R.id.options_select)
                // Tapping a column dims the page and opens that column's value popup, anchored
                // below the column row. The column's radio button is passed along so that the
                // popup can relabel and uncheck it.
                mAdapterTopColumn.setOnItemChildClickListener { adapter, view: View, position: Int ->
                    covered_layout!!.setAlpha(0.3f)
                    val options_select = view.findViewById<View>(R.id.options_select) as MyRadioButton
                    showNormalPopupWindow(pColoumnList, position, options_select)
                }
            }

            override fun onFailure() {
                showToast("网络异常，请稍后再试")
            }
        })
    }

    /**
     * Reads a stored filter value, asking SPUtils with "0" as the default. Because initData writes
     * "" for all eight keys, the checks against "" elsewhere depend on initData having run first.
     */
    fun getSpData(key: String): String {
        return SPUtils.get(activity, key, "0") as String
    }


    /**
     * The helper must exist before getData, which calls it through !!. The stored filter keys
     * carry no page id, so they are cleared here and each new page starts unfiltered.
     */
    fun initData() {
        helper = TopDataHelper(activity)
        SPUtils.put(activity, "sortname", "")
        SPUtils.put(activity, "option", "")
        SPUtils.put(activity, "ptime", "")
        SPUtils.put(activity, "year", "")
        SPUtils.put(activity, "month", "")
        SPUtils.put(activity, "day", "")
        SPUtils.put(activity, "quarter", "")
        SPUtils.put(activity, "companyid", "")
        // Empty strings mean "no filter" for all eight parameters, and the company name is also
        // sent empty.
        getData("", "", "", "", "", "", "", "")
    }

    /**
     * Both toggles live in the list header, so this must run after initView has bound rbTopPic and
     * rbTopList from the header view.
     */
    fun initEvent() {
        rbTopPic.setOnClickListener { view: View? ->
            webview_layout.setVisibility(View.VISIBLE)
            recyclerView.setVisibility(View.GONE)
            ic_search_top.setVisibility(View.GONE)
            type = 1
        }
        rbTopList.setOnClickListener { view: View? ->
            webview_layout.setVisibility(View.GONE)
            recyclerView.setVisibility(View.VISIBLE)
            ic_search_top.setVisibility(View.VISIBLE)
            type = 0
        }
    }

    @SuppressLint("MissingInflatedId")
    fun initView() {
        // Runs before initData because the getData callback writes to the views and adapters bound
        // here.
        recyclerView = mRootView.findViewById<View>(R.id.recyclerView) as RecyclerView
        ry_column = mRootView.findViewById<View>(R.id.ry_column) as RecyclerView
        covered_layout = mRootView.findViewById(R.id.covered_layout)
        covered_layout0 = mRootView.findViewById(R.id.covered_layout0)
        webView = mRootView.findViewById<View>(R.id.webView) as MsWebView
        webview_layout = mRootView.findViewById(R.id.webview_layout)
        ic_to_top = mRootView.findViewById(R.id.ic_back_to_top)
        ic_share_top = mRootView.findViewById(R.id.ic_share_top)
        ic_search_top = mRootView.findViewById(R.id.ic_search_top)
        emptyViewLayout = mRootView.findViewById(R.id.emptyView_layout)
        tv_top_detail_name = mRootView.findViewById(R.id.tv_top_detail_name)
        rbTopList = mRootView.findViewById(R.id.rb_top_list)
        // The overlays stay visible but fully transparent, and only their alpha changes while
        // popups are open.
        covered_layout!!.setVisibility(View.VISIBLE)
        covered_layout!!.setAlpha(0f)
        covered_layout0!!.setVisibility(View.VISIBLE)
        covered_layout0!!.setAlpha(0f)

        linearLayoutManager = LinearLayoutManager(activity)

        recyclerView.setLayoutManager(linearLayoutManager)
        ry_column.setLayoutManager(LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false))

        // mList is still null here, so the adapter starts with no entries until the first answer
        // arrives.
        mAdapter = AdapterListNormal(R.layout.item_phone_photo_list, mList as MutableList<BeanTopCommon>?)

        //列表头部
        val viewHeader = LayoutInflater.from(activity).inflate(R.layout.item_header_top_title, null)
        // The chart toggle, the product selector and the unit label come from the header view, not
        // from the root layout.
        rbTopPic = viewHeader.findViewById(R.id.rb_top_pic)
        ll_rb_list = viewHeader.findViewById(R.id.ll_rb_list)
        tv_top_detail_name0 = viewHeader.findViewById(R.id.tv_top_detail_name)
        tv_top_detail_name0.setText(mName)
        // The same page name is shown in the root layout's title and in the header's title.
        tv_top_detail_name.setText(mName)
        tv_product = viewHeader.findViewById(R.id.tv_product)
        ll_product = viewHeader.findViewById(R.id.layout_product)
        tv_unit = viewHeader.findViewById(R.id.tv_unit)
        // Dims the page through covered_layout0 and opens the product popup; the dismiss listener
        // of that popup resets the alpha.
        ll_product.setOnClickListener { view: View? ->
            covered_layout0!!.setAlpha(0.3f)
            this.showModelPopupWindow()
        }
        mAdapter.addHeaderView(viewHeader)
        initEvent()

        //列表底部
        view_footer = LayoutInflater.from(activity).inflate(R.layout.item_header_rank_top, null)
        updatetime = view_footer.findViewById(R.id.tv_update_time)
        tv_data_from = view_footer.findViewById(R.id.tv_data_from)
        tv_data_desc = view_footer.findViewById(R.id.tv_data_desc)
        top_count_time = view_footer.findViewById(R.id.top_count_time)
        mAdapter.addFooterView(view_footer)
        recyclerView.setAdapter(mAdapter)
        (recyclerView.getItemAnimator() as SimpleItemAnimator?)!!.supportsChangeAnimations = false

        //空页面配置
        val view = LayoutInflater.from(activity).inflate(R.layout.emptyview_computer_graphicscard, null)
        // Rebinds emptyViewLayout to the view inside the adapter's empty view. getData and
        // refreshData show and hide this view.
        emptyViewLayout = view.findViewById(R.id.emptyView_layout)
        emptyViewLayout.setVisibility(View.GONE)
        mAdapter.setEmptyView(view)

        //顶部筛选栏
        mAdapterTopColumn = AdapterTopColumn0(R.layout.item_top_column, mCloumnList)
        ry_column.setAdapter(mAdapterTopColumn)

        //列表滚动
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                lastVisibleItem = linearLayoutManager!!.findLastVisibleItemPosition()
                firstVisibleItem = linearLayoutManager!!.findFirstVisibleItemPosition()
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                lastVisibleItem = linearLayoutManager!!.findLastVisibleItemPosition()
                firstVisibleItem = linearLayoutManager!!.findFirstVisibleItemPosition()
                if (firstVisibleItem < 15) {
                    ic_to_top.setVisibility(View.GONE)
                } else if (dy > 15) {
                    ic_to_top.setVisibility(View.GONE)
                } else if (dy < -10) {
                    ic_to_top.setVisibility(View.VISIBLE)
                }
            }
        })
        // Scrolls the list to the top at once, and scrolls the WebView to the top in a posted
        // Runnable that runs after the click handling returns.
        ic_to_top.setOnClickListener {
            recyclerView.scrollToPosition(0)
            Handler().post(object : Runnable {
                override fun run() {
                    webView.scrollTo(0, 0)
                }
            })
        }
        ic_search_top.setOnClickListener {
            XPopup.Builder(context).asCustom(CustomPopup(requireActivity())).show()
        }
        // Opens the share dialog only when the latest answer had entries. The dialog receives the
        // list view and the current page name, update time, count time, product and unit texts.
        ic_share_top.setOnClickListener {
            if (mList != null) {
                if (mList!!.size > 0) {
                    XPopup.Builder(activity).hasShadowBg(true).isLightStatusBar(false).asCustom(TopBottomDialog(requireActivity(), recyclerView, null, 0, mLongName, updatetime.getText().toString(), top_count_time.getText().toString(), tv_product.getText().toString(), tv_unit.getText().toString())).show()
                } else {
                    showToast("没有数据哦")
                }
            } else {
                showToast("没有数据哦")
            }
        }
    }

    /**
     * Search dialog. Confirming reruns refreshData with the stored filter values and with the
     * typed text as companyName. No other caller of refreshData passes a non-empty company name.
     */
    inner class CustomPopup(context: Context) : CenterPopupView(context) {
        override fun onCreate() {
            super.onCreate()
            val bt_cancle = findViewById<TextView>(R.id.bt_cancle)
            val bt_sure = findViewById<TextView>(R.id.bt_sure)
            val mEditText_search = findViewById<EditText>(R.id.mEditText_search)
            bt_cancle.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    dismiss()
                }
            })
            // Inside the popup, this refers to the popup itself, so the fragment is captured here
            // to reach refreshData and getSpData.
            val this_ = this@FragmentNormalTop
            bt_sure.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    dismiss()
                    this_!!.refreshData(this_.getSpData("sortname"), this_.getSpData("option"), this_.getSpData("ptime"), this_.getSpData("year"), this_.getSpData("month"), this_.getSpData("day"), this_.getSpData("quarter"), this_.getSpData("companyid"), mEditText_search.getText().toString())
                }
            })
        }

        override fun getImplLayoutId(): Int {
            return R.layout.dialog_search
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels this page's requests, which its TopDataHelper tags with itself, so that no answer
        // reaches the page after its view is gone.
        OkGo.getInstance().cancelTag(helper)
        // After destroy, this WebView cannot be used again. Only a fresh onCreateView, which
        // rebinds webView in initView, makes the chart usable again.
        webView.stopLoading()
        webView.destroy()
    }

    override fun onResume() {
        super.onResume()
        // Sent on each resume with tid set to the current view mode, type "2" and the device id.
        // It is not tagged with helper, so the cancelTag call in onDestroyView does not cancel it.
        OkGo.get<String>("https://rank.example/UpdateHitsUTF8.aspx")
                .params("tid", type)
                .params("type", "2")
                .params("uuid", DeviceInfoUtils.getDevId())
                .execute(ResumeRequestCallback())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the keys written by newInstance. Without arguments, the page falls back to type 0
        // and empty names.
        if (arguments != null) {
            mType = requireArguments().getInt("type")
            mName = requireArguments().getString("name")
            mLongName = requireArguments().getString("longName")
        } else {
            mType = 0
            mName = ""
            mLongName = ""
        }
    }

    override fun onClick(v: View) {
        // Throws if no popup has been shown yet, because mPopWindow is still null then.
        mPopWindow!!.dissmiss()
    }

    /**
     * Reload after a filter change. Unlike getData, it clears the adapter with null when the
     * status is 0, leaves the header title, description, update time and data source as they are,
     * and reloads the existing WebView through changeUrl instead of setting it up again. A second
     * pass over the columns then replaces the default labels with the values stored in SPUtils, so
     * each column shows the user's current pick.
     */
    fun refreshData(sortname: String, option: String, times: String, year: String, month: String, day: String, quarter: String, companyid: String, companyName: String) {
        helper!!.getNormalData(mType, sortname, option, times, year, month, day, quarter, companyid, companyName, object : TopDataHelper.GetNormalData {
            override fun onSuccess(pStatusCode: Int, pList: List<BeanTopCommon>?, list: List<TopNormalCloumn>?, time: String, strtime: String, datafrom: String, topUrl: String, desc: String, unit: String) {
                mList = pList
                if (pStatusCode == 0) {
                    emptyViewLayout!!.setVisibility(View.VISIBLE)
                    mAdapter.setNewInstance(null)
                } else {
                    emptyViewLayout!!.setVisibility(View.GONE)
                    mAdapter.setNewInstance(mList?.toMutableList() ?: mutableListOf())
                }
                //更新LIST
                mCloumnList = list as java.util.ArrayList<TopNormalCloumn>
                var index = 0
                val count = mCloumnList.size
                while (index < count) {
                    mCloumnList[index].setBoption0(mCloumnList[index].getBoption())
                    var j = 0
                    val k = mCloumnList[index].getBvalue().size
                    while (j < k) {
                        if (mCloumnList[index].getBvalue()[j]!!.getTypeindex() == "1") {
                            mCloumnList[index].setBoption0(mCloumnList[index].getBvalue()[j]!!.getSpecific())
                        }
                        j++
                    }
                    if (mCloumnList[index].getKey() == "companyid") {
                        tv_product.setText(mCloumnList[index].getBoption0())
                    }
                    index++
                }
                if (strtime == "") {
                    top_count_time.setText("")
                } else {
                    top_count_time.setText(strtime)
                }
                tv_unit.setText(unit)
                var i = 0
                val l = mCloumnList.size
                while (i < l) {
                    val key = mCloumnList[i].getKey()
                    // Stored values are matched according to the key. companyid is matched by
                    // company id and sortname by sortname, while option and the date keys are
                    // shown as stored. Keys whose stored value is "" keep the default label from
                    // the first pass.
                    if (key != null) when (key) {
                        "companyid" -> {
                            if (getSpData("companyid") == "") {
                            } else {
                                var j = 0
                                val k = mCloumnList[i].getBvalue().size
                                while (j < k) {
                                    if (mCloumnList[i].getBvalue()[j]!!.getCompamyID() == getSpData("companyid")) {
                                        mCloumnList[i].setBoption0(mCloumnList[i].getBvalue()[j]!!.getSpecific())
                                        // The product box ends up showing the picked value's
                                        // label, or the column's boption when the picked value is
                                        // the "全部" entry.
                                        tv_product.setText(mCloumnList[i].getBvalue()[j]!!.getSpecific())
                                        if (mCloumnList[i].getBvalue()[j]!!.getSpecific() == "全部") {
                                            tv_product.setText(mCloumnList[i].getBoption())
                                        } else {
                                            tv_product.setText(mCloumnList[i].getBvalue()[j]!!.getSpecific())
                                        }
                                    }
                                    j++
                                }
                            }
                        }
                        "option" -> {
                            if (getSpData("option") == "") {
                            } else {
                                mCloumnList[i].setBoption0(getSpData("option"))
                            }
                        }
                        "sortname" -> {
                            if (getSpData("sortname") == "") {
                            } else {
                                var j = 0
                                val k = mCloumnList[i].getBvalue().size
                                while (j < k) {
                                    if (mCloumnList[i].getBvalue()[j]!!.getSortname() == getSpData("sortname")) {
                                        mCloumnList[i].setBoption0(mCloumnList[i].getBvalue()[j]!!.getSpecific())
                                        // On the two pages named by these two titles, the chosen
                                        // sort label also replaces the page title in both title
                                        // views.
                                        if (mName == "操作系统份额" || mName == "浏览器份额") {
                                            tv_top_detail_name0.setText(mCloumnList[i].getBvalue()[j]!!.getSpecific())
                                            tv_top_detail_name.setText(mCloumnList[i].getBvalue()[j]!!.getSpecific())
                                        }
                                    }
                                    j++
                                }
                            }
                        }
                        "day", "year", "month", "ptime", "quarter" -> {
                            // The stored text is shown directly as the column label. For example,
                            // a stored month value becomes that column's label.
                            if (getSpData(key) == "") {
                            } else {
                                mCloumnList[i].setBoption0(getSpData(key))
                            }
                        }
                    }
                    i++
                }
                // Loads the new chart URL into the existing WebView, in night colours if the theme
                // asks for them.
                mTopUrl = topUrl
                changeUrl()
                mAdapterTopColumn.setNewInstance(mCloumnList)
                mAdapterTopColumn.addChildClickViewIds(R.id.change_all_layout, R.id.options_select)
                mAdapterTopColumn.setOnItemChildClickListener { adapter, view: View, position: Int ->
                    covered_layout!!.setAlpha(0.3f)
                    val options_select = view.findViewById<View>(R.id.options_select) as MyRadioButton
                    showNormalPopupWindow(list, position, options_select)
                }
            }

            override fun onFailure() {
                showToast("网络异常，请稍后再试")
            }
        })
    }

    /**
     * Product picker opened from the header. It lists the values of the "companyid" column and
     * does nothing when there are no columns. A pick stores the value's company id, updates the
     * product text, reloads through refreshData and closes the popup.
     */
    fun showModelPopupWindow() {
        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(R.layout.popwindow_desk_cpu_tools_change, null)
        val mFlowlayout = view.findViewById<TagFlowLayout>(R.id.mFlowlayout)
        // If several columns have the "companyid" key, the last one is used. If none has it, the
        // popup falls back to the first column's values.
        var mPosition = 0
        if (mCloumnList.size > 0) {
            for (i in mCloumnList.indices) {
                if (mCloumnList[i].getKey() == "companyid") {
                    mPosition = i
                }
            }
            val mList = mCloumnList[mPosition].getBvalue()
            modelTagAdapter = ModelPopupTagAdapter(mList, this, mFlowlayout)
            // Preselects the value whose company id equals the stored one, or the first value when
            // the stored id is "". A stored "0" (an absent key) matches nothing and preselects no
            // value.
            for (i in mList.indices) {
                if (getSpData("companyid") == mList[i]!!.getCompamyID()) {
                    modelTagAdapter!!.setSelectedList(i)
                } else if (getSpData("companyid") == "") {
                    modelTagAdapter!!.setSelectedList(0)
                }
            }
            mFlowlayout.adapter = modelTagAdapter
            mFlowlayout.setOnTagClickListener(TagFlowLayout.OnTagClickListener { tagView: View?, position: Int, parent: FlowLayout? ->
                SPUtils.put(activity, "companyid", "" + mList[position]!!.getCompamyID())
                tv_product.setText(mList[position]!!.getSpecific())
                refreshData(getSpData("sortname"), getSpData("option"), getSpData("ptime"), getSpData("year"), getSpData("month"), getSpData("day"), getSpData("quarter"), getSpData("companyid"), "")
                mPopWindow!!.dissmiss()
                false
            })
            // Anchored below the product text with no dark background. Closing it resets the
            // product overlay to transparent.
            mPopWindow = CustomPopWindow.PopupWindowBuilder(activity)
                    .setView(view)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .enableBackgroundDark(false)
                    .setOnDissmissListener { covered_layout0!!.setAlpha(0f) }
                    .setBgDarkAlpha(0.8f)
                    .create().showAsDropDown(tv_product, 0, 0)
        }
    }

    /**
     * Value picker for one filter column: list holds the columns, pos is the tapped column, and
     * radioButton is that column's toggle. A pick relabels the toggle, stores the new filter value
     * under the column's key, reloads with all stored values and closes the popup.
     */
    fun showNormalPopupWindow(list: List<TopNormalCloumn>, pos: Int, radioButton: MyRadioButton) {
        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(R.layout.popwindow_desk_cpu_tools_change, null)
        val mFlowlayout = view.findViewById<TagFlowLayout>(R.id.mFlowlayout)
        val mList = list[pos].getBvalue()
        tagAdapter = NormalPopupTagAdapter(mList, this, mFlowlayout)
        val key = list[pos].getKey()
        // Which field is compared with the stored value depends on the key: company id for
        // "companyid", sortname for "sortname" and the label for all other keys. A stored ""
        // selects the first value.
        for (i in mList.indices) {
            if (key == "companyid") {
                if (getSpData(key) == mList[i]!!.getCompamyID()) {
                    tagAdapter!!.setSelectedList(i)
                } else if (getSpData(key) == "") {
                    tagAdapter!!.setSelectedList(0)
                }
            } else if (key == "sortname") {
                if (getSpData(key) == mList[i]!!.getSortname()) {
                    tagAdapter!!.setSelectedList(i)
                } else if (getSpData(key) == "") {
                    tagAdapter!!.setSelectedList(0)
                }
            } else {
                if (getSpData(key) == mList[i]!!.getSpecific()) {
                    tagAdapter!!.setSelectedList(i)
                } else if (getSpData(key) == "") {
                    tagAdapter!!.setSelectedList(0)
                }
            }
        }
        mFlowlayout.adapter = tagAdapter
        mFlowlayout.setOnTagClickListener(TagFlowLayout.OnTagClickListener { tagView: View?, position: Int, parent: FlowLayout? ->
            val cv = mList[position]!!
            // The "全部" entry shows the column's default boption on the toggle instead of its own
            // label.
            if (cv.getSpecific() == "全部") {
                radioButton.setText(list[pos].getBoption())
            } else {
                radioButton.setText(cv.getSpecific())
            }
            when (key) {
                "sortname" -> {
                    if (cv.getSpecific() == "全部") {
                        SPUtils.put(activity, key, "")
                    } else {
                        // Picking a sort whose label contains 月度 or 年度 also clears the stored
                        // year, month and day. A label of exactly "special" also clears the stored
                        // option.
                        if (cv.getSpecific().contains("月度") || cv.getSpecific().contains("年度")) {
                            SPUtils.put(activity, key, cv.getSortname())
                            SPUtils.put(activity, "year", "")
                            SPUtils.put(activity, "month", "")
                            SPUtils.put(activity, "day", "")
                        } else {
                            SPUtils.put(activity, key, cv.getSortname())
                        }
                    }
                    if (cv.getSpecific() == "special") {
                        SPUtils.put(activity, "option", "")
                    }
                }
                "companyid" -> if (cv.getSpecific() == "全部") {
                    SPUtils.put(activity, "companyid", "")
                } else {
                    SPUtils.put(activity, "companyid", "" + cv.getCompamyID())
                }
                "option" -> {
                    if (cv.getSpecific() == "全部") {
                        SPUtils.put(activity, key, "")
                    } else {
                        SPUtils.put(activity, key, cv.getSpecific())
                    }
                    // On page type 76, an option pick also clears the stored sortname.
                    if (mType == 76) {
                        SPUtils.put(activity, "sortname", "")
                    }
                }
                else -> if (cv.getSpecific() == "全部") {
                    SPUtils.put(activity, key, "")
                } else {
                    SPUtils.put(activity, key, cv.getSpecific())
                }
            }
            refreshData(getSpData("sortname"), getSpData("option"), getSpData("ptime"), getSpData("year"), getSpData("month"), getSpData("day"), getSpData("quarter"), getSpData("companyid"), "")
            mPopWindow!!.dissmiss()
            false
        })
        // Anchored below the column row. Dismissing it removes the dimming and unchecks the
        // column's toggle.
        mPopWindow = CustomPopWindow.PopupWindowBuilder(activity)
            .setView(view)
            .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .enableBackgroundDark(false)
            .setOnDissmissListener {
                covered_layout!!.setAlpha(0f)
                radioButton.setChecked(false)
            }
            .setBgDarkAlpha(0.8f)
            .create().showAsDropDown(ry_column, 0, 0)
    }

    /**
     * 初始化布局
     */
    @SuppressLint("MissingInflatedId")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // mRootView must be set before initView reads views from it, and initView must finish
        // before initData starts the first load.
        mRootView = inflater.inflate(R.layout.fragment_normal_top, container, false)
        initView()
        initData()
        return mRootView
    }

    companion object {
        /**
         * Bundle keys must match the ones onCreate reads: "type", "name" and "longName".
         */
        fun newInstance(type: Int, name: String, longName: String): FragmentNormalTop {
            val fragment = FragmentNormalTop()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putString("name", name)
            bundle.putString("longName", longName)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
