/*
 * Reads a JSON string of top columns saved under "top_key" in shared preferences and parses its
 * "outSide" array into mTopCloumnList. It then drives a ViewPager and TabLayout whose pages come
 * from one of four AdapterNormalTop instances, one per column index 0 to 3. A RadioGroup picks the
 * column: each pick creates that column's adapter on first use, enlarges the chosen label and
 * rebinds the pager and tabs. A popup grid lists every column header with its sub-columns.
 * Clicking an entry clicks the matching radio button, then moves the pager to that sub-column's
 * page. initData must run first, because every later step reads mTopCloumnList.
 */
package com.solsanix.news.client.main.fragment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solsanix.news.client.R
import com.solsanix.news.client.fragment.FragmentBase
import com.solsanix.news.client.model.bean.SnameBean
import com.solsanix.news.client.model.bean.TopCloumn
import com.solsanix.news.client.top.adapter.AdapterNormalTop
import com.solsanix.news.client.top.adapter.AdapterTopColumn
import com.solsanix.news.client.util.SPUtils
import com.solsanix.news.client.util.ScreenUtil
import com.solsanix.news.client.view.dialog.CustomPopWindow
import org.json.JSONObject

class FragmentMainTop : FragmentBase() {

    /**
     * Set only by initData, and only when a non-empty string is stored; onActivityCreated checks
     * isInitialized before anything else reads it. The popup and radio handlers index entries 0 to
     * 3, so the list needs at least four columns.
     */
    lateinit var mTopCloumnList: ArrayList<TopCloumn>
    /**
     * Kept so the popup's item-click handler can dismiss it; it is replaced each time the popup is
     * shown.
     */
    private var mPopWindow: CustomPopWindow? = null
    /**
     * Per-column adapters, created on demand by the radio handler and reused on later switches;
     * initViewPager also creates adapter 0.
     */
    var mAdapterNormalTop0: AdapterNormalTop? = null
    var mAdapterNormalTop1: AdapterNormalTop? = null
    var mAdapterNormalTop2: AdapterNormalTop? = null
    var mAdapterNormalTop3: AdapterNormalTop? = null
    /**
     * Index of the column chosen in the RadioGroup (0 hot, 1 pc, 2 phone, 3 car); set by the radio
     * handler or setType and passed to showCoreChangePopupWindow.
     */
    private var isType: Int = 0


    companion object {
        @JvmStatic
        fun newInstance(): FragmentMainTop {
            return FragmentMainTop()
        }
    }

    /**
     * Shows column 0 when the fragment starts; it needs the inflated view and an initialized
     * mTopCloumnList.
     */
    private fun initViewPager() {
        val pager = requireView().findViewById<ViewPager>(R.id.mydriverespager)
        if (pager != null) {
            // Old page views are cleared before the new adapter is set.
            pager.removeAllViews()
            if (activity != null) {
                mAdapterNormalTop0 = AdapterNormalTop(mTopCloumnList,0,childFragmentManager)
                pager.adapter = mAdapterNormalTop0

                pager.currentItem = 0
            }

        }
        //为TabLayout，ViewPager 关联起来
        requireView().findViewById<TabLayout>(R.id.tablayout).setupWithViewPager(requireView().findViewById<ViewPager>(R.id.mydriverespager))
        // Keeps one page on each side of the current page alive.
        requireView().findViewById<ViewPager>(R.id.mydriverespager).offscreenPageLimit = 1
        val tabCount = requireView().findViewById<TabLayout>(R.id.tablayout).tabCount
        // Turns off long-click on every tab and clears the tooltip so a long press shows nothing;
        // tooltipText only exists from API 26 (O), hence the version check.
        for (i in 0 until tabCount) {
            val tabAt = requireView().findViewById<TabLayout>(R.id.tablayout).getTabAt(i)
            tabAt?.let{
                it.view.isLongClickable = false
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    it.view.tooltipText = null
                }
            }
        }
    }

    private fun showCoreChangePopupWindow(type: Int) {
        // Builds one flat list for the grid: for each of the four columns, a header followed by
        // its sub-columns, all tagged with the column's type string. Example: if hot has 3
        // sub-columns and pc has 2, hot's header is at 0, its items at 1 to 3, pc's header at 4
        // and its items at 5 and 6.
        val list = ArrayList<SnameBean>()
        val contentView =  LayoutInflater.from(activity).inflate(R.layout.popwindow_top_coloum_change, null)
        val rvTop = contentView.findViewById<RecyclerView>(R.id.rv_top)
        // Each column contributes a header item (last argument 1) followed by its sub-columns (0)
        list.add(SnameBean(mTopCloumnList[0].bname,"hot",0,"",1))
        for (i in 0 until mTopCloumnList[0].sname.size){
            val sname = mTopCloumnList[0].sname[i]
            list.add(SnameBean(sname.name,"hot",sname.id,sname.url,0))
        }
        list.add(SnameBean(mTopCloumnList[1].bname,"pc",0,"",1))
        for (i in 0 until mTopCloumnList[1].sname.size){
            val sname = mTopCloumnList[1].sname[i]
            list.add(SnameBean(sname.name,"pc",sname.id,sname.url,0))
        }
        list.add(SnameBean(mTopCloumnList[2].bname,"phone",0,"",1))
        for (i in 0 until mTopCloumnList[2].sname.size){
            val sname = mTopCloumnList[2].sname[i]
            list.add(SnameBean(sname.name,"phone",sname.id,sname.url,0))
        }
        list.add(SnameBean(mTopCloumnList[3].bname,"car",0,"",1))
        for (i in 0 until mTopCloumnList[3].sname.size){
            val sname = mTopCloumnList[3].sname[i]
            list.add(SnameBean(sname.name,"car",sname.id,sname.url,0))
        }
        val column = AdapterTopColumn(list)
        column.changePostion(0)
        val mGridLayoutManager = GridLayoutManager(context, 3)
        // Items with view type 1 take all 3 spans, so each header fills its own row; other items
        // sit three to a row.
        mGridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (column.getItemViewType(position) == 1) {
                    3
                } else {
                    1
                }
            }
        }
        rvTop.layoutManager = mGridLayoutManager
        rvTop.adapter = column
        // Turns a flat list position into a page index inside its column. It subtracts the
        // sub-columns of all earlier columns plus one header for each column up to and including
        // its own. With the sizes above, position 5 (the first pc item) gives 5 - 3 - 2 = 0.
        column.setOnItemClickListener { _, _, position ->
            list[position].type?.let {
                when (it) {
                    "hot"->{
                        // The click has to come before setting currentItem: the radio listener
                        // swaps the adapter and resets currentItem to 0, which would overwrite the
                        // chosen page.
                        requireView().findViewById<RadioButton>(R.id.radio_hot).performClick()
                        val viewPager = requireView().findViewById<ViewPager>(R.id.mydriverespager)
                        viewPager?.currentItem =
                            position-1
                        column.changePostion(position-1)
                    }
                    "pc"->{
                        // Same steps as hot; the offset skips hot's items plus two headers.
                        requireView().findViewById<RadioButton>(R.id.radio_pc).performClick()
                        val viewPager = requireView().findViewById<ViewPager>(R.id.mydriverespager)
                        viewPager?.currentItem =
                            position-mTopCloumnList[0].sname.size-2
                        column.changePostion(position-mTopCloumnList[0].sname.size-2)
                    }
                    "phone"->{
                        // The offset skips hot and pc items plus three headers. Example: phone's
                        // first item at 8 gives 8 - 3 - 2 - 3 = 0.
                        requireView().findViewById<RadioButton>(R.id.radio_phone).performClick()
                        val viewPager = requireView().findViewById<ViewPager>(R.id.mydriverespager)
                        viewPager?.currentItem =
                            position-mTopCloumnList[0].sname.size-mTopCloumnList[1].sname.size-3
                        column.changePostion(position-mTopCloumnList[0].sname.size-mTopCloumnList[1].sname.size-3)
                    }
                    "car"->{
                        // The offset skips the items of the three earlier columns plus four
                        // headers.
                        requireView().findViewById<RadioButton>(R.id.radio_car).performClick()
                        val viewPager = requireView().findViewById<ViewPager>(R.id.mydriverespager)
                        viewPager?.currentItem =
                            position-mTopCloumnList[0].sname.size-mTopCloumnList[1].sname.size-mTopCloumnList[2].sname.size-4
                        column.changePostion(position-mTopCloumnList[0].sname.size-mTopCloumnList[1].sname.size-mTopCloumnList[2].sname.size-4)
                    }
                }
            }

            // Every click closes the popup, including a click on a header.
            mPopWindow?.dissmiss()
        }
        // The popup is full width and 5/6 of the screen height. It is anchored right below
        // toolbar_background with no offset.
        mPopWindow = CustomPopWindow.PopupWindowBuilder(activity).setView(contentView)
            .size(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getScreenHeight(activity) * 5 / 6)
            .enableBackgroundDark(false)
            .setBgDarkAlpha(0.8f)
            .setOnDissmissListener {
                // Hides the overlay again; the load-more click raised its alpha to 0.3.
                requireView().findViewById<LinearLayout>(R.id.covered_layout).alpha = 0f
            }
            .create()
            .showAsDropDown(requireView().findViewById<RelativeLayout>(R.id.toolbar_background), 0, 0)
    }

    /**
     * Makes the overlay visible but fully transparent so its alpha can later dim the page. It
     * returns before parsing when nothing is stored, which leaves mTopCloumnList uninitialized.
     * JSONObject throws on malformed text, and getJSONArray throws when "outSide" is absent.
     */
    fun initData() {
        requireView().findViewById<LinearLayout>(R.id.covered_layout).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.covered_layout).alpha = 0f
        val topKeyText = SPUtils.get(activity, "top_key", "")
        if (topKeyText.toString().isEmpty()) return
        val json = JSONObject(topKeyText.toString())
        val jsonArray = json.getJSONArray("outSide")
        val gson=Gson()
        // The TypeToken captures the generic ArrayList<TopCloumn> type, so Gson builds TopCloumn
        // elements rather than untyped maps.
        val listType=object : TypeToken<ArrayList<TopCloumn>>(){}.type
        mTopCloumnList  = gson.fromJson<ArrayList<TopCloumn>>(jsonArray.toString(),listType)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates fragment_top and keeps it in mRootView; requireView() in the other methods
        // returns this view after onCreateView.
        mRootView = inflater.inflate(R.layout.fragment_top, container, false)
        return mRootView
    }

    /**
     * Read and write access to the chosen column index.
     */
    fun isType() = isType

    fun setType(isType:Int) {
        this.isType = isType
    }

    /**
     * Order matters here: data is parsed first, and with no data the method returns, so no pager,
     * popup or radio listeners are set up.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initData()
        if (!::mTopCloumnList.isInitialized) return
        initViewPager()

        // Opens the column picker and dims the overlay to 0.3; the popup's dismiss listener sets
        // it back to 0.
        requireView().findViewById<ImageView>(R.id.top_load_more).setOnClickListener {
            showCoreChangePopupWindow(isType)
            requireView().findViewById<LinearLayout>(R.id.covered_layout).alpha = 0.3f
        }
        activity?.let {
            // Each case does the same steps for one column index: record the index, create its
            // adapter once, make its label 18 and the others 15, clear the pager, set the adapter
            // at page 0, rebuild the tabs from it and refresh it.
            requireView().findViewById<RadioGroup>(R.id.rg_layout).setOnCheckedChangeListener { group, checkedId ->
                when(checkedId){
                    R.id.radio_hot   ->{
                        isType = 0
                        if(mAdapterNormalTop0 == null){
                            mAdapterNormalTop0 = AdapterNormalTop(mTopCloumnList,0,childFragmentManager)
                        }
                        requireView().findViewById<RadioButton>(R.id.radio_hot).textSize = 18f
                        requireView().findViewById<RadioButton>(R.id.radio_pc).textSize = 15f
                        requireView().findViewById<RadioButton>(R.id.radio_phone).textSize = 15f
                        requireView().findViewById<RadioButton>(R.id.radio_car).textSize = 15f

                        val viewPager = requireView().findViewById<ViewPager>(R.id.mydriverespager)
                        viewPager?.removeAllViews()
                        activity?.let{
                            viewPager.adapter = mAdapterNormalTop0
                            viewPager.currentItem = 0
                        }
                        // Tabs are rebuilt from the newly set adapter, so this has to follow the
                        // adapter change.
                        requireView().findViewById<TabLayout>(R.id.tablayout).setupWithViewPager(viewPager)
                        viewPager.offscreenPageLimit = 1
                        mAdapterNormalTop0?.notifyDataSetChanged()

                    }
                    R.id.radio_pc    ->{
                        // Same steps as the hot case, using index 1.
                        isType = 1
                        if(mAdapterNormalTop1 == null){
                            mAdapterNormalTop1 = AdapterNormalTop(mTopCloumnList,1,childFragmentManager)
                        }
                        requireView().findViewById<RadioButton>(R.id.radio_hot).textSize = 15f
                        requireView().findViewById<RadioButton>(R.id.radio_pc).textSize = 18f
                        requireView().findViewById<RadioButton>(R.id.radio_phone).textSize = 15f
                        requireView().findViewById<RadioButton>(R.id.radio_car).textSize = 15f
                        val viewPager = requireView().findViewById<ViewPager>(R.id.mydriverespager)
                        viewPager?.removeAllViews()
                        activity?.let{
                            viewPager.adapter = mAdapterNormalTop1
                            viewPager.currentItem = 0
                        }
                        requireView().findViewById<TabLayout>(R.id.tablayout).setupWithViewPager(viewPager)
                        viewPager.offscreenPageLimit = 1
                        mAdapterNormalTop1?.notifyDataSetChanged()
                    }
                    R.id.radio_phone ->{
                        // Same steps as the hot case, using index 2.
                        isType = 2
                        if(mAdapterNormalTop2 == null){
                            mAdapterNormalTop2 = AdapterNormalTop(mTopCloumnList,2,childFragmentManager)
                        }
                        requireView().findViewById<RadioButton>(R.id.radio_hot).textSize = 15f
                        requireView().findViewById<RadioButton>(R.id.radio_pc).textSize = 15f
                        requireView().findViewById<RadioButton>(R.id.radio_phone).textSize = 18f
                        requireView().findViewById<RadioButton>(R.id.radio_car).textSize = 15f
                        val viewPager = requireView().findViewById<ViewPager>(R.id.mydriverespager)
                        viewPager?.removeAllViews()
                        activity?.let{
                            viewPager.adapter = mAdapterNormalTop2
                            viewPager.currentItem = 0
                        }
                        requireView().findViewById<TabLayout>(R.id.tablayout).setupWithViewPager(viewPager)
                        viewPager.offscreenPageLimit = 1
                        mAdapterNormalTop2?.notifyDataSetChanged()
                    }
                    R.id.radio_car   ->{
                        // Same steps as the hot case, using index 3.
                        isType = 3
                        if(mAdapterNormalTop3 == null){
                            mAdapterNormalTop3 = AdapterNormalTop(mTopCloumnList,3,childFragmentManager)
                        }
                        requireView().findViewById<RadioButton>(R.id.radio_hot).textSize = 15f
                        requireView().findViewById<RadioButton>(R.id.radio_pc).textSize = 15f
                        requireView().findViewById<RadioButton>(R.id.radio_phone).textSize = 15f
                        requireView().findViewById<RadioButton>(R.id.radio_car).textSize = 18f
                        val viewPager = requireView().findViewById<ViewPager>(R.id.mydriverespager)
                        viewPager?.removeAllViews()
                        activity?.let{
                            viewPager.adapter = mAdapterNormalTop3
                            viewPager.currentItem = 0
                        }
                        requireView().findViewById<TabLayout>(R.id.tablayout).setupWithViewPager(viewPager)
                        viewPager.offscreenPageLimit = 1
                        mAdapterNormalTop3?.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Adds nothing beyond the base class.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
