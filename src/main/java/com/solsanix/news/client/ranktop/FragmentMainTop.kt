/*
 * Shows a ranking screen built from a category tree cached as JSON in shared preferences: a
 * horizontal strip of top-level columns, and a tabbed pager of sub-rankings for the selected
 * column. initView sets the order: initData parses the cache into mTopCloumnList and wires the
 * strip, initViewPager builds the pager adapter for column 0, and a button opens a grid popup
 * covering the first six columns. Selecting a column, from the strip or the popup, clears every
 * isCheck flag, marks the chosen one, passes the column to the pager adapter with setType and
 * rebinds the pager and tabs. After parsing, a preload limited to once per 30 minutes fetches data
 * for every sub-ranking that has an id and no url.
 */
package com.solsanix.news.client.ranktop

import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solsanix.news.client.FragmentBase0
import com.solsanix.news.client.R
import com.solsanix.news.client.databinding.FragmentTopBinding
import com.solsanix.news.client.http.TopDataHelper
import com.solsanix.news.client.model.bean.SnameBean
import com.solsanix.news.client.model.bean.TopCloumn
import com.solsanix.news.client.ranktop.adapter.AdapterNormalTop
import com.solsanix.news.client.ranktop.adapter.AdapterTopBigType
import com.solsanix.news.client.ranktop.adapter.AdapterTopColumn
import com.solsanix.news.client.util.SPUtils
import com.solsanix.news.client.util.ScreenUtils
import com.solsanix.news.client.view.dialog.CustomPopWindow
import org.json.JSONObject

/**
 * 排行榜 Fragment
 */
class FragmentMainTop : FragmentBase0<FragmentTopBinding>() {

    // ─────────────────────────────────────────────────────────────────────────
    // 数据
    // ─────────────────────────────────────────────────────────────────────────

    var mTopCloumnList: ArrayList<TopCloumn>? = null
    /**
     * Adapter for the horizontal column strip; it stays null when the cache is empty, unreadable
     * or holds no columns.
     */
    var mAdapterTopBigType: AdapterTopBigType? = null

    // ─────────────────────────────────────────────────────────────────────────
    // 初始化
    // ─────────────────────────────────────────────────────────────────────────

    override fun initBinding(layoutInflater: LayoutInflater, container: ViewGroup?): FragmentTopBinding =
        FragmentTopBinding.inflate(layoutInflater, container, false)

    @SuppressLint("NotifyDataSetChanged")
    override fun initData() {
        // The overlay starts visible but fully transparent, so dimming the page later only needs
        // an alpha change.
        binding.coveredLayout.visibility = View.VISIBLE
        binding.coveredLayout.alpha = 0f

        // 分类缓存
        val jsonTop = SPUtils.get(requireActivity(), "top_key", "")
        // An empty cache returns before any list or layout manager is set, leaving mTopCloumnList
        // null; initViewPager, performClick and the popup then all return early.
        if (jsonTop.toString().isEmpty()) return
        val outerJson: String
        try {
            val jsonObject = JSONObject(jsonTop.toString())
            val jsonArray = jsonObject.getJSONArray("outSide")
            outerJson = jsonArray.toString()
        } catch (e: Exception) {
            val bad = jsonTop.toString()
            // Pulls the offset from a message such as "... at character 57 of ..." to get 57; a
            // missing or non-numeric match gives -1.
            val pos = Regex("character (\\d+)").find(e.message ?: "")?.groupValues?.get(1)?.toIntOrNull() ?: -1
            // Only an offset inside the string logs a window of up to 40 characters around it,
            // e.g. pos 57 logs characters 37 to 76; otherwise only length and pos are logged.
            if (pos in 0 until bad.length) {
                val start = maxOf(0, pos - 20)
                val end = minOf(bad.length, pos + 20)
                Log.e("rank_debug", "解析失败 length=${bad.length} pos=$pos char='${bad[pos]}' code=${bad[pos].code} 窗口=${bad.substring(start, end)}", e)
            } else {
                Log.e("rank_debug", "解析失败 length=${bad.length} pos=$pos", e)
            }
            // The unreadable cache is cleared so later launches do not parse the same bad string
            // again.
            SPUtils.put(requireActivity(), "top_key", "")
            return
        }
        // The TypeToken keeps the generic element type for Gson, which a plain class literal would
        // lose.
        val type = object : TypeToken<ArrayList<TopCloumn?>?>() {}.type
        mTopCloumnList = Gson().fromJson(outerJson, type) ?: return
        binding.ryType.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)

        // The first column is preselected to match the pager, which starts on column 0; the click
        // handler repeats the steps of performClick without scrolling the strip.
        mTopCloumnList?.takeIf { it.isNotEmpty() }?.also { list ->
            list[0].isCheck = true
            mAdapterTopBigType = AdapterTopBigType(R.layout.item_big_type, list)
            binding.ryType.adapter = mAdapterTopBigType
            mAdapterTopBigType?.setOnItemClickListener { _, _, position ->
                list.forEach { it.isCheck = false }
                list[position].isCheck = true
                mAdapterTopBigType?.notifyDataSetChanged()
                // mAdapterNormalTop is only created later in initViewPager; the ?. call does
                // nothing while it is still null.
                mAdapterNormalTop?.setType(position)
                // The pager is emptied and the same adapter reassigned so its pages are rebuilt
                // for the new column from tab 0; setupWithViewPager then regenerates the tabs.
                binding.mydriverespager?.apply {
                    removeAllViews()
                    adapter = mAdapterNormalTop
                    currentItem = 0
                }
                binding.tablayout.setupWithViewPager(binding.mydriverespager)
                binding.mydriverespager.offscreenPageLimit = 1
                mAdapterNormalTop?.notifyDataSetChanged()
            }
        }
        preloadAllRankCategories()
    }

    /**
     * 距上次预加载超过 30 分钟时，预加载所有排行榜缓存，不触发 UI 操作
     */
    private fun preloadAllRankCategories() {
        // The default of 0L makes the first run always pass the time check.
        val last = SPUtils.get(requireActivity(), "rank_cache_last_time", 0L) as Long
        // 30 * 60 * 1000 = 1,800,000 ms, so a call made 10 minutes after the last preload returns
        // here.
        if (System.currentTimeMillis() - last < 30 * 60 * 1000L) return
        // Flattens every column's sname entries; e.g. entries (id 3, url ""), (id 0, url "") and
        // (id 7, url "x") yield [3].
        val ids = mTopCloumnList?.flatMap { it.sname }
            ?.filter { it.url.isEmpty() && it.id > 0 }
            ?.map { it.id }
            ?: return
        // The timestamp is written only when there are ids to preload, so an empty result does not
        // block the next attempt.
        if (ids.isNotEmpty()) {
            SPUtils.put(requireActivity(), "rank_cache_last_time", System.currentTimeMillis())
            TopDataHelper(requireActivity()).preloadAllRankData(ids)
        }
    }

    // ────────────────────────────────────────────────────────────────────
    // ViewPager 初始化
    // ────────────────────────────────────────────────────────────────────

    private fun initViewPager() {
        // Returns when initData left no column list.
        val list = mTopCloumnList ?: return
        binding.mydriverespager?.apply {
            removeAllViews()
            // Column 0 is passed to match the preselected strip item, along with this fragment's
            // childFragmentManager.
            mAdapterNormalTop = AdapterNormalTop(list, 0, childFragmentManager)
            adapter = mAdapterNormalTop
            currentItem = 0
        }
        binding.tablayout.setupWithViewPager(binding.mydriverespager)
        binding.mydriverespager.offscreenPageLimit = 1
    }

    /**
     * Built only in initViewPager; column changes reuse it through setType instead of creating a
     * new adapter.
     */
    var mAdapterNormalTop: AdapterNormalTop? = null

    // ────────────────────────────────────────────────────────────────────
    // 视图初始化
    // ────────────────────────────────────────────────────────────────────

    override fun initView() {
        super.initView()
        // Any exception during setup is printed and swallowed, so the screen may be left partly
        // built instead of crashing.
        try {
            // initData must run first because initViewPager reads the mTopCloumnList it fills.
            initData()
            initViewPager()
            binding.topLoadMore.setOnClickListener {
                showCoreChangePopupWindow()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // ────────────────────────────────────────────────────────────────────
    // 手动触发大分类点击（从弹窗选择器调用）
    // ────────────────────────────────────────────────────────────────────

    fun performClick(pos: Int) {
        // pos must index mTopCloumnList, since list[pos] throws otherwise; the popup only passes 0
        // to 5 after checking that six columns exist.
        val list = mTopCloumnList ?: return
        binding.ryType.smoothScrollToPosition(pos)

        list.forEach { it.isCheck = false }
        list[pos].isCheck = true
        mAdapterTopBigType?.notifyDataSetChanged()

        mAdapterNormalTop?.setType(pos)
        binding.mydriverespager?.apply {
            removeAllViews()
            adapter = mAdapterNormalTop
            currentItem = 0
        }
        binding.tablayout.setupWithViewPager(binding.mydriverespager)
        binding.mydriverespager.offscreenPageLimit = 1
        mAdapterNormalTop?.notifyDataSetChanged()
    }

    // ────────────────────────────────────────────────────────────────────
    // 弹窗选择器
    // ────────────────────────────────────────────────────────────────────

    private var mPopWindow: CustomPopWindow? = null

    private fun showCoreChangePopupWindow() {
        val list = mTopCloumnList ?: return
        // The popup always lays out six groups, so fewer than six columns means no popup, and
        // columns after the sixth are not shown in it.
        if (list.size < 6) return

        val items = ArrayList<SnameBean>()
        val contentView = LayoutInflater.from(requireActivity()).inflate(R.layout.popwindow_top_coloum_change, null)
        val recyclerView = contentView.findViewById<RecyclerView>(R.id.recyclerView)

        // Each group gets a header entry built from bname, with id 0, empty url and last argument
        // 1, followed by one entry per sname item with last argument 0.
        fun addGroup(type: String, index: Int) {
            items.add(SnameBean(list[index].bname, type, 0, "", 1))
            list[index].sname.forEach { items.add(SnameBean(it.name, type, it.id, it.url, 0)) }
        }
        // With group sizes 4 and 3, header 0 sits at position 0, its items at 1 to 4, header 1 at
        // 5, its items at 6 to 8 and header 2 at 9.
        for (i in 0 until 6) addGroup("type$i", i)

        val adapter = AdapterTopColumn(items)
        adapter.changePostion(0)

        val gridLayoutManager = GridLayoutManager(requireContext(), 3)
        // 分组标题占满一行，条目每行 3 个
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Entries whose view type is 1 take the full 3-cell row; all others take one cell.
            override fun getSpanSize(position: Int) = if (adapter.getItemViewType(position) == 1) 3 else 1
        }
        recyclerView.layoutManager = gridLayoutManager
        recyclerView.adapter = adapter

        adapter.setOnItemClickListener { _, _, pos ->
            val type = items[pos].type
            // performClick runs first because it resets the pager to tab 0; the tab index is then
            // pos minus the sizes of the earlier groups minus k+1 headers for group k, so with 4
            // items in group 0, position 6 maps to 6 - 4 - 2 = 0.
            when (type) {
                "type0" -> { performClick(0); binding.mydriverespager?.currentItem = pos - 1; adapter.changePostion(pos - 1) }
                "type1" -> { performClick(1); binding.mydriverespager?.currentItem = pos - list[0].sname.size - 2; adapter.changePostion(pos - list[0].sname.size - 2) }
                "type2" -> { performClick(2); binding.mydriverespager?.currentItem = pos - list[0].sname.size - list[1].sname.size - 3; adapter.changePostion(pos - list[0].sname.size - list[1].sname.size - 3) }
                "type3" -> { performClick(3); binding.mydriverespager?.currentItem = pos - list[0].sname.size - list[1].sname.size - list[2].sname.size - 4; adapter.changePostion(pos - list[0].sname.size - list[1].sname.size - list[2].sname.size - 4) }
                "type4" -> { performClick(4); binding.mydriverespager?.currentItem = pos - list[0].sname.size - list[1].sname.size - list[2].sname.size - list[3].sname.size - 5; adapter.changePostion(pos - list[0].sname.size - list[1].sname.size - list[2].sname.size - list[3].sname.size - 5) }
                "type5" -> { performClick(5); binding.mydriverespager?.currentItem = pos - list[0].sname.size - list[1].sname.size - list[2].sname.size - list[3].sname.size - list[4].sname.size - 6; adapter.changePostion(pos - list[0].sname.size - list[1].sname.size - list[2].sname.size - list[3].sname.size - list[4].sname.size - 6) }
            }
            // mPopWindow is assigned below before the popup is shown, so it is set by the time any
            // item can be clicked.
            mPopWindow?.dissmiss()
        }

        // The height is five sixths of the screen, e.g. 1800 px on a 2160 px screen, and the popup
        // opens directly under the column strip.
        mPopWindow = CustomPopWindow.PopupWindowBuilder(requireActivity())
            .setView(contentView)
            .size(-1, ScreenUtils.getScreenHeight(requireActivity()) * 5 / 6)
            .enableBackgroundDark(false)
            .setBgDarkAlpha(.8f)
            .setOnDissmissListener { binding.coveredLayout.alpha = 0f }
            .create()
            .showAsDropDown(binding.ryType, 0, 0)
        // Dims the page only once the popup is shown; its dismiss listener clears it again.
        binding.coveredLayout.alpha = 0.3f
    }

    // ────────────────────────────────────────────────────────────────────
    // 伴生对象
    // ────────────────────────────────────────────────────────────────────

    companion object {
        @JvmStatic
        fun newInstance(): FragmentMainTop = FragmentMainTop()
    }

    var isType: Int = 0
}
