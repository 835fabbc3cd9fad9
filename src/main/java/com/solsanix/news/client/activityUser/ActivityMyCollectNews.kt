/*
 * Shows the user's collected items as five swipeable pages under a tab strip, and lets the user
 * pick and delete items on the first three pages. Those three pages are FragmentMyCollect
 * instances created with 0, 1 and 2. The other two pages are a live-news fragment and a
 * contributed-article fragment. The two header icons switch edit mode. Leaving edit mode tells
 * each collect fragment to delete what was picked. Fragments report back through the
 * CallBackCollect methods, which update the icons and the "selected" counter.
 */
package com.solsanix.news.client.activityUser

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.google.android.material.tabs.TabLayout
import com.solsanix.news.client.BaseActivity
import com.solsanix.news.client.R
import com.solsanix.news.client.adapter.viewpager.AdapterTopPager
import com.solsanix.news.client.callback.CallBackCollect
import com.solsanix.news.client.fragment.FragmentMyCollect
import com.solsanix.news.client.fragment.FragmentMyContributeArticleCollect
import com.solsanix.news.client.fragment.FragmentMyNewsLive
import com.solsanix.news.client.view.pagetransformer.AccordionTransformer

class ActivityMyCollectNews : BaseActivity(), CallBackCollect {


    //存放标题
    private val tabTitles = mutableListOf<String>()
    /**
     * These lateinit fragment fields are assigned only in initFragments. Any edit or tab action
     * that reaches them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var fragmentContributeArticles: FragmentMyContributeArticleCollect
    private lateinit var fragmentCollect3: FragmentMyCollect
    private lateinit var fragmentCollect2: FragmentMyCollect
    private lateinit var fragmentCollect1: FragmentMyCollect


    /**
     * 滑动容器的Fragment
     */
    private val pageFragments = ArrayList<androidx.fragment.app.Fragment>()
    private lateinit var fragmentNewsLive: FragmentMyNewsLive

    /**
     * Swaps the visible header icon and applies the mode to the three collect fragments only. The
     * live and contributed-article pages never see edit mode.
     */
    private fun setEditMode(editMode: Boolean) {
        if (editMode) {
            findViewById<ImageView>(R.id.edit_collect_true)?.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.edit_collect)?.visibility = View.GONE
            fragmentCollect1.editNews(true)
            fragmentCollect2.editNews(true)
            fragmentCollect3.editNews(true)
        } else {
            findViewById<ImageView>(R.id.edit_collect)?.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.edit_collect_true)?.visibility = View.GONE
            fragmentCollect1.editNews(false)
            fragmentCollect2.editNews(false)
            fragmentCollect3.editNews(false)
            // Deletion runs only on leaving edit mode, so tapping the confirm icon both ends
            // editing and commits the removals on every collect page.
            fragmentCollect1.deleCollectNews()
            fragmentCollect2.deleCollectNews()
            fragmentCollect3.deleCollectNews()
            // The counter is also hidden here, because the fragments may not call editNum(false)
            // when the activity itself ends editing.
            findViewById<TextView>(R.id.edit_num)?.visibility = View.GONE
        }
    }

    /**
     * The order of adds fixes each page index, which must line up with tabTitles in initView. For
     * example, index 3 is fragmentNewsLive under the title "发布会".
     */
    private fun initFragments() {
        fragmentCollect1 = FragmentMyCollect.newInstance(0)
        fragmentCollect2 = FragmentMyCollect.newInstance(1)
        fragmentCollect3 = FragmentMyCollect.newInstance(2)
        fragmentNewsLive = FragmentMyNewsLive.newInstance()
        fragmentContributeArticles = FragmentMyContributeArticleCollect.newInstance(0)
        pageFragments.add(fragmentCollect1)
        pageFragments.add(fragmentCollect2)
        pageFragments.add(fragmentCollect3)
        pageFragments.add(fragmentNewsLive)
        pageFragments.add(fragmentContributeArticles)
    }

    /**
     * Unlike setEditMode, this callback only flips the two icons and leaves the fragments' edit
     * state alone.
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
     * Shows the selection count while editing, e.g. num 3 gives "已经选中  3  条". When isedit is false
     * the label is hidden and num is ignored.
     */
    override fun editNum(isedit: Boolean, num: Int) {
        findViewById<TextView>(R.id.edit_num)?.let {
            if (isedit) {
                it.visibility = View.VISIBLE
                it.text="已经选中  $num  条"
            } else {
                it.visibility = View.GONE
            }
        }
    }

    override fun initView() {
        // Must run first so the lateinit fragments exist before the adapter and listeners
        // reference them.
        initFragments()
        tabTitles.add("全部")
        tabTitles.add("资讯")
        tabTitles.add("评测")
        tabTitles.add("发布会")
        tabTitles.add("体验")
        val adaper = AdapterTopPager(supportFragmentManager, pageFragments, tabTitles)
        findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewpager)?.apply {
            setPageTransformer(true, AccordionTransformer())
            adapter = adaper
            currentItem = 0
            // Keeps up to three pages on each side of the current one alive. From page 0 that
            // means pages 0 to 3, so the contributed-article page can be rebuilt when revisited.
            offscreenPageLimit = 3
        }
        // The tabs are built from the adapter's pages, so this must come after the adapter is
        // assigned.
        findViewById<com.google.android.material.tabs.TabLayout>(R.id.tablayout)?.setupWithViewPager(
            findViewById(R.id.viewpager)
        )
        findViewById<ImageView>(R.id.finish_icon)?.setOnClickListener { finish() }
        findViewById<ImageView>(R.id.edit_collect)?.setOnClickListener { setEditMode(true) }
        findViewById<ImageView>(R.id.edit_collect_true)?.setOnClickListener { setEditMode(false) }
        findViewById<com.google.android.material.tabs.TabLayout>(R.id.tablayout)?.addOnTabSelectedListener(
            object :
                com.google.android.material.tabs.TabLayout.OnTabSelectedListener {

                override fun onTabReselected(tab: TabLayout.Tab) {
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                }

                // The first three tabs reload page 1 of their collect fragment on every selection.
                // The last two tabs trigger no reload.
                override fun onTabSelected(tab: TabLayout.Tab) {
                    when (tab.position) {
                        0 -> {
                            fragmentCollect1.loadData(1)
                        }
                        1 -> {
                            fragmentCollect2.loadData(1)
                        }
                        2 -> {
                            fragmentCollect3.loadData(1)
                        }

                    }
                }
            })


    }

    /**
     * Nothing is loaded here. Loading is left to the fragments and the tab listener.
     */
    override fun initData() {

    }

    override fun getLayoutId(): Int = R.layout.activity_my_article_collect


}
