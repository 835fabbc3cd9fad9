/*
 * Shows the current user's articles in three swipeable tabs, each a FragmentUserArticle for the
 * same user_id with index 0, 1 or 2. initView builds the fragments first, then creates the pager
 * adapter over them and the titles, and links the TabLayout to the pager.
 */
package com.solsanix.news.client.activityUser

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.solsanix.news.client.BaseActivity
import com.solsanix.news.client.R
import com.solsanix.news.client.adapter.viewpager.AdapterTopPager
import com.solsanix.news.client.database.UserInfoDBHelper
import com.solsanix.news.client.fragment.FragmentUserArticle
import com.solsanix.news.client.view.pagetransformer.AccordionTransformer

class ActivityMyArticle : BaseActivity() {

    companion object{
        /**
         * Not read anywhere in this file.
         */
        val REQUESTCODE_ACTIVITY_MYARTICLE = 55
    }

    /**
     * Listed in the same order as the fragments added with indexes 0, 1 and 2.
     */
    private val titles = mutableListOf("全部","资讯","评测")

    private val fragments = java.util.ArrayList<Fragment>()

    override fun getLayoutId(): Int {
        return R.layout.activity_my_article
    }

    override fun initData() {

    }

    private fun finishOnClick(view: View){
        finish()
    }

    override fun initView() {
        // Must run before the adapter is created, since the adapter receives the fragments list.
        initFragments()
        var adpater = AdapterTopPager(supportFragmentManager,fragments,titles)
        var viewpager = findViewById<ViewPager>(R.id.viewpager)
        viewpager.setPageTransformer(true, AccordionTransformer());
        viewpager.adapter =adpater
        viewpager.setCurrentItem(0)
        // With three pages, a limit of 3 keeps every tab's fragment alive while swiping.
        viewpager.offscreenPageLimit =3
        val tablayout = findViewById<TabLayout>(R.id.tablayout)
        tablayout.setupWithViewPager(findViewById(R.id.viewpager))
        findViewById<ImageView>(R.id.finish_icon).setOnClickListener(::finishOnClick)

    }

    private fun initFragments(){

        // The user_id is read once here and given to all three fragments.
        val user_id = UserInfoDBHelper.getUser().user_id
        fragments.add(FragmentUserArticle.newInstance(0,user_id))
        fragments.add(FragmentUserArticle.newInstance(1,user_id))
        fragments.add(FragmentUserArticle.newInstance(2,user_id))

    }
}
