/*
 * Hosts a tabbed ViewPager of review-column news lists, with a tab strip, a search entry, a
 * message button and a floating button that scrolls the current list back to the top. The list
 * fragment on screen is tracked through three events: tab clicks, page selection and the first
 * settled scroll after setup. The floating button, forwarded activity results and list refreshes
 * all act on that tracked list. initView loads the columns, wires the clicks and builds the pager.
 * For a logged-in user it then asks the server whether the user may write, and keeps the answer
 * both in a field and in preferences. onResume restyles the system bars for the current theme, and
 * onHiddenChanged replays it whenever the fragment is shown again.
 */
package com.solsanix.news.client.news.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.gyf.immersionbar.ImmersionBar
import com.solsanix.news.client.FragmentBase0
import com.solsanix.news.client.R
import com.solsanix.news.client.databinding.FragmentMainReviewBinding
import com.solsanix.news.client.http.ColumnOtherHelper
import com.solsanix.news.client.login.ActivityUserLogin
import com.solsanix.news.client.model.bean.NewsColumn
import com.solsanix.news.client.model.database.SettingDBHelper
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.news.ActivitySearchNews
import com.solsanix.news.client.news.adapter.AdapterNewsMainPager
import com.solsanix.news.client.user.message.ActivityMyMessage
import com.solsanix.news.client.util.SPUtils
import com.pelsaria.cutomwiget.PagerSlidingTabStrip
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import org.json.JSONObject

class FragmentMainReview : FragmentBase0<FragmentMainReviewBinding>(), ViewPager.OnPageChangeListener, PagerSlidingTabStrip.OnClickTabListener {
    /**
     * Rebuilt by every initViewPager call. Its getFragment is how page positions are turned into
     * list fragments.
     */
    private var mMainPagerAdapter: AdapterNewsMainPager? = null

    //记录初次创建，下面的pagescrolled才起作用
    private var mIsFirstCreate = false

    //标记当前要显示某个Fragment
    private var mPostion = 0
    /**
     * Null until a tab click, a page selection or the first settled scroll sets it. While it is
     * null, the floating button and forwarded results do nothing.
     */
    private var mFragmentMainNewsList: FragmentMainNewsList? = null
    /**
     * Read in initView before initViewPager runs, because the adapter is built from this list.
     */
    private var mReviewColumns: List<NewsColumn>? = null
    /**
     * Starts true, the same as the stored default, and is changed only by the server reply in
     * initView.
     */
    var isUserWrite = true

    companion object {


        @JvmStatic
        fun newInstance(): FragmentMainReview {
            val fragment = FragmentMainReview()

            return fragment
        }
    }

    private fun initViewPager() {
        // Each call creates a fresh adapter. The pager's child views are cleared before the new
        // adapter is attached.
        mMainPagerAdapter = AdapterNewsMainPager(childFragmentManager, 2, mReviewColumns)
        binding.reviewPager.removeAllViews()
        binding.reviewPager.setAdapter(mMainPagerAdapter)
        // One-shot flags choose the opening page. "is_write_exprenice" opens page 1, otherwise
        // "is_write_exprenice1" opens page 2, and with neither set it opens page 0. If both are
        // set, the first one wins. The flag that was used is reset to false, so it only applies
        // once.
        var isWriteExprenice = SPUtils.get(requireActivity(), "is_write_exprenice", false) as Boolean
        if (isWriteExprenice) {
            binding.reviewPager.setCurrentItem(1)
            SPUtils.put(requireActivity(), "is_write_exprenice", false)
        } else {
            isWriteExprenice = SPUtils.get(requireActivity(), "is_write_exprenice1", false) as Boolean
            if (isWriteExprenice) {
                binding.reviewPager.setCurrentItem(2)
                SPUtils.put(requireActivity(), "is_write_exprenice1", false)
            } else {
                binding.reviewPager.setCurrentItem(0)
            }
        }
        // Keeps fragments within two pages of the current one attached, including the neighbours
        // that refreshAdapterNewsList notifies.
        binding.reviewPager.setOffscreenPageLimit(2)
        // The page listener is registered on the tab strip rather than on the pager. Page events
        // reach this fragment through the strip.
        binding.reviewPsts.setViewPager(binding.reviewPager)
        binding.reviewPsts.setOnPageChangeListener(this)
        binding.reviewPsts.setOnClickTabListener(this)
        // onPageScrolled uses this flag to record the starting page's fragment once, on the first settled
        // scroll callback after setup.
        mIsFirstCreate = true
    }

    @SuppressLint("RestrictedApi")
    fun changeFloatingActionButton(isTop: Boolean) {
        try {
            if (isTop) {
                binding.fab.visibility = View.VISIBLE
            } else {

                binding.fab.visibility = View.INVISIBLE
            }
        } catch (e: IllegalStateException) {
        }
    }

    @SuppressLint("RestrictedApi")
    override fun initEvent() {
        binding.reviewPsts.setTypeface(null, Typeface.NORMAL);
        binding.fragmentnewsSearch.setOnClickListener {
            startActivity(
                Intent(
                    requireActivity(),
                    ActivitySearchNews::class.java
                ).apply {
                    // Search opens with an empty key and a "from" value of 0.
                    this.putExtra("search_key", "")
                    this.putExtra("from", 0)
                })
        }
        binding.ivReviewMsg.setOnClickListener {

            // Logged-in users go to their messages. Everyone else is sent to the login screen.
            if (UserInfoDBHelper.isLogined()) {
                startActivity(Intent(requireActivity(), ActivityMyMessage::class.java))
            } else {
                startActivity(Intent(requireActivity(), ActivityUserLogin::class.java))
            }
        }
        binding.fab.setOnClickListener {
            // Does nothing until a list fragment has been tracked.
            mFragmentMainNewsList?.backToTop()
        }
    }

    override fun initView() {
        super.initView()
        // Columns must be loaded before initViewPager, which passes them to the adapter.
        mReviewColumns = ColumnOtherHelper.getReviewColumns()
        initEvent()
        initViewPager()
        val act = requireActivity()
        // The stored default is true before the request runs. It stays true when the user is
        // logged out, when the body is null or not JSON with a code, or until the reply arrives.
        SPUtils.put(act, "isUserWrite", true)
        if (UserInfoDBHelper.isLogined()) {
            OkGo.get<String>("https://passport.newsapp.example/V2/appfaxian/getIsuerArticle.ashx")
                .params(
                    "uid",
                    UserInfoDBHelper.getUser().user_id
                ).execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        // A null body returns with nothing changed. Code 1 sets both the field and
                        // the preference to true, and any other code sets both to false. A missing
                        // "code" or a body that is not JSON throws, is caught, and leaves the
                        // earlier values in place.
                        var json = response?.body() ?: return
                        try {
                            var result = JSONObject(json)
                            var code = result.getInt("code")
                            if (code == 1) {
                                isUserWrite = true
                                SPUtils.put(act, "isUserWrite", true)
                            } else {
                                SPUtils.put(act, "isUserWrite", false)
                                isUserWrite = false
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 17 refreshes the visible list and its neighbours whatever the result code is. 2 is
        // forwarded to the tracked list only on RESULT_OK.
        when (requestCode) {
            17 -> refreshAdapterNewsList()
            2 -> if (mFragmentMainNewsList != null && resultCode == Activity.RESULT_OK) {
                mFragmentMainNewsList?.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onClickTab(pPosition: Int) {
        mPostion = pPosition
        // A tab click updates the same tracking that onPageSelected does.
        mFragmentMainNewsList = mMainPagerAdapter?.getFragment(pPosition) as FragmentMainNewsList?
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Showing a fragment with show/hide does not trigger the lifecycle onResume, so it is
            // called here to reapply the bar styling.
            onResume()
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // A zero offset means the pager rests exactly on a page. The first such callback after
        // setup records the starting page, and later ones are ignored because the flag is cleared.
        if (positionOffset == 0f && positionOffsetPixels == 0) {
            if (mIsFirstCreate) {
                mPostion = position
                mFragmentMainNewsList = mMainPagerAdapter?.getFragment(position) as FragmentMainNewsList?
                mIsFirstCreate = false
            }
        }
    }

    override fun onPageSelected(position: Int) {
        mPostion = position
        mFragmentMainNewsList = mMainPagerAdapter?.getFragment(position) as FragmentMainNewsList?
    }

    override fun onPageScrollStateChanged(state: Int) {}
    override fun onResume() {
        super.onResume()
        // A hidden fragment leaves the bars to whichever screen is visible.
        if (isHidden) {
            return
        }
        // The night theme uses light status-bar text and the day theme dark text, both over the
        // primary color. Calling reset first stops an earlier configuration from carrying over.
        if (SettingDBHelper.getIsNightTheme()) {
            ImmersionBar.with(this)
                .reset()
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.color_primary)
                .statusBarColor(R.color.color_primary)
                .statusBarDarkFont(false)
                .init()
        } else {
            ImmersionBar.with(this)
                .reset()
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.color_primary)
                .statusBarColor(R.color.color_primary)
                .statusBarDarkFont(true)
                .init()
        }
    }

    /**
     * 刷新适配器列表数据
     */
    @SuppressLint("NotifyDataSetChanged")
    fun refreshAdapterNewsList() {
        try {
            // Position 4 is skipped entirely. Otherwise the current list, its left neighbour (only
            // when the position is above 0) and its right neighbour are notified. For example, at
            // position 0 pages 0 and 1 refresh, and at position 2 pages 2, 1 and 3 refresh.
            if (mPostion != 4) {
                if (null != mFragmentMainNewsList && null != mFragmentMainNewsList?.mAdapter) {
                    mFragmentMainNewsList!!.mAdapter?.notifyDataSetChanged()
                }
                if (mPostion > 0) {
                    // The safe cast yields null for pages that are not news lists, which skips
                    // them.
                    var fragmentMainNewsList = mMainPagerAdapter?.getFragment(mPostion - 1) as? FragmentMainNewsList
                    if (null != fragmentMainNewsList && null != fragmentMainNewsList?.mAdapter) {
                        fragmentMainNewsList?.mAdapter?.notifyDataSetChanged()
                    }
                }

                val fragment = mMainPagerAdapter?.getFragment(mPostion + 1)
                if (fragment is FragmentMainNewsList && fragment?.mAdapter != null) {
                    fragment.mAdapter?.notifyDataSetChanged()
                }
            }
        } catch (e: Exception) {
            // Exceptions from any of the lookups above are printed and otherwise ignored.
            e.printStackTrace()
        }
    }

    fun showRedPoint(isShow: Boolean) {
        try {
            if (isShow) {
                // GONE, unlike INVISIBLE for the floating button, frees the dot's layout space
                // when it is hidden.
                binding.redPoint1?.visibility = View.VISIBLE
            } else {
                binding.redPoint1?.visibility = View.GONE
            }
        } catch (e: IllegalStateException) {
        }
    }

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMainReviewBinding {
        // Inflated without being attached to the container.
        return FragmentMainReviewBinding.inflate(inflater, container, false)
    }

    @SuppressLint("RestrictedApi")
    fun hideFloatingActionBT() {
        try {
            // Same swallowing of IllegalStateException as changeFloatingActionButton.
            binding.fab?.visibility = View.INVISIBLE
        } catch (e: IllegalStateException) {
        }
    }
}
