/*
 * Shows the user's saved items in four swipeable tabs: three FragmentMyCollect pages created with
 * indexes 0, 1 and 2, and a fourth FragmentMyNewsLive page. initView must call initFragments
 * before anything else, because the lateinit fragment fields are read later by the pager, the
 * click listeners and the tab listener. The edit and cancel icons switch edit mode on the three
 * collect fragments only, and leaving edit mode calls deleCollectNews on each of them. The
 * CallBackCollect methods editButton and editNum swap the same two icons and show or hide the
 * selected-count label.
 */
package com.solsanix.news.client.ui.activityUser

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.solsanix.news.client.R
import com.solsanix.news.client.logic.UserActionHelper
import com.solsanix.news.client.ui.BaseActivity1
import com.solsanix.news.client.ui.adapter.viewpager.AdapterTopPager
import com.solsanix.news.client.ui.callback.CallBackCollect
import com.solsanix.news.client.ui.fragment.FragmentMyCollect
import com.solsanix.news.client.ui.fragment.FragmentMyNewsLive
import com.solsanix.news.client.view.pagetransformer.AccordionTransformer

/**
 * 我的收藏列表
 */
class ActivityMyCollectNews : BaseActivity1() ,CallBackCollect{
    /**
     * The pager shows pages in insertion order, so this list must line up index for index with
     * tabTitles.
     */
    private val fragments = ArrayList<Fragment>()
    private val tabTitles = ArrayList<String>()
    /**
     * These four fields are assigned only in initFragments, so reading any of them before initView
     * runs throws UninitializedPropertyAccessException.
     */
    internal lateinit var mFragmentMyCollect1: FragmentMyCollect
    internal lateinit var mFragmentMyCollect2: FragmentMyCollect
    internal lateinit var mFragmentMyCollect3: FragmentMyCollect
    internal lateinit var mFragmentMyNewsLive: FragmentMyNewsLive

    /**
     * 初始化  Fragments
     */
    private fun initFragments() {
        mFragmentMyCollect1 = FragmentMyCollect.newInstance(0)
        mFragmentMyCollect2 = FragmentMyCollect.newInstance(1)
        mFragmentMyCollect3 = FragmentMyCollect.newInstance(2)
        // The live fragment is added as the fourth page, but neither setEditMode nor the tab
        // listener ever touches it.
        mFragmentMyNewsLive = FragmentMyNewsLive.newInstance()
        fragments.add(mFragmentMyCollect1)
        fragments.add(mFragmentMyCollect2)
        fragments.add(mFragmentMyCollect3)
        fragments.add(mFragmentMyNewsLive)
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_my_article_collect
    }

    override fun initData() {
        // 统计用户点击数据
        UserActionHelper().countUserFooter(this, 104L)

    }


    /**
     * Passing true shows the confirm icon and puts the three collect fragments into edit mode.
     * Passing false reverses this, calls deleCollectNews on each fragment and hides the count
     * label.
     */
    private fun setEditMode(isEditor: Boolean) {
        if (isEditor) {
            findViewById<ImageView>(R.id.edit_collect_true)?.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.edit_collect)?.visibility = View.GONE

            mFragmentMyCollect1.editNews(true)
            mFragmentMyCollect2.editNews(true)
            mFragmentMyCollect3.editNews(true)


        } else {
            findViewById<ImageView>(R.id.edit_collect)?.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.edit_collect_true)?.visibility = View.GONE

            mFragmentMyCollect1.editNews(false)
            mFragmentMyCollect2.editNews(false)
            mFragmentMyCollect3.editNews(false)

            // These calls run after editNews(false), so every exit from edit mode goes through
            // deleCollectNews on all three fragments.
            mFragmentMyCollect1.deleCollectNews()
            mFragmentMyCollect2.deleCollectNews()
            mFragmentMyCollect3.deleCollectNews()
            // The count label is hidden here directly, without going through editNum.
            findViewById<TextView>(R.id.edit_num)?.visibility = View.GONE
        }

    }

    /**
     * Only the two icons are swapped here; the edit state of the fragments is left unchanged.
     */
    override fun editButton(isedit: Boolean) {
        if (isedit) {
            findViewById<ImageView>(R.id.edit_collect_true)?.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.edit_collect)?.visibility = View.GONE

        } else {
            findViewById<ImageView>(R.id.edit_collect)?.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.edit_collect_true)?.visibility = View.GONE
        }
    }

    /**
     * For example, editNum(true, 3) shows the text "已经选中  3  条", and editNum(false, n) hides the
     * label whatever n is.
     */
    override fun editNum(isedit: Boolean, num:Int) {
        findViewById<TextView>(R.id.edit_num)?.apply {
            if (isedit){
                visibility = View.VISIBLE
                text="已经选中  "+num+"  条"
            }else{
                visibility = View.GONE
            }
        }
    }

    override fun initView() {
        initFragments()
        tabTitles.add("全部")
        tabTitles.add("资讯")
        tabTitles.add("评测")
        tabTitles.add("发布会")
        val adapterPager = AdapterTopPager(
            supportFragmentManager,
            fragments,
            tabTitles
        )
        findViewById<ViewPager>(R.id.viewpager)?.apply {
            setPageTransformer(true, AccordionTransformer())
            adapter = adapterPager
            currentItem = 0
            // With four pages and a limit of 3, every other page stays retained from any position.
            // This lets editNews and loadData reach fragments that are not on screen.
            offscreenPageLimit = 3

        }
        findViewById<TabLayout>(R.id.tablayout)?.apply {
            setupWithViewPager(findViewById<ViewPager>(R.id.viewpager))
        }

        //返回键
        findViewById<ImageView>(R.id.finish_icon)?.apply {
            setOnClickListener { finish() }
        }

        //编辑
        findViewById<ImageView>(R.id.edit_collect)?.apply {
            setOnClickListener { setEditMode(true) }
        }

        //取消
        findViewById<ImageView>(R.id.edit_collect_true)?.apply {
            setOnClickListener { setEditMode(false) }
        }

        // This listener is added after setupWithViewPager, so tab changes move the pager and also
        // trigger the reloads below.
        findViewById<TabLayout>(R.id.tablayout)?.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                // Position 3, the live tab, has no branch, and onTabReselected is empty, so
                // tapping the current tab again does not reload it.
                when (tab.position) {
                    0 -> {
                         mFragmentMyCollect1.loadData(1)


                    }
                    1 -> {
                         mFragmentMyCollect2.loadData(1)

                    }
                    2 -> {
                         mFragmentMyCollect3.loadData(1)

                    }
                }

            }

        })

    }
}
