/*
 * Shows a user's received gifts in two swipeable tabs, flowers then eggs, both built for the user
 * id taken from the launch intent. initView reads the intent, wires the pager, tabs, back button
 * and toolbar title, and only then requests the user's info. A successful reply rewrites the two
 * tab titles with the flower and egg counts.
 */
package com.solsanix.news.client.ui.activityUser

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.solsanix.news.client.R
import com.solsanix.news.client.logic.UserActionHelper
import com.solsanix.news.client.logic.UserInfoEditorHelper
import com.solsanix.news.client.model.bean.UserInfo
import com.solsanix.news.client.ui.BaseActivity1
import com.solsanix.news.client.ui.adapter.viewpager.AdapterTopPager
import com.solsanix.news.client.ui.fragment.FragmentEggHistory
import com.solsanix.news.client.ui.fragment.FragmentFlowerHistory
import com.solsanix.news.client.view.pagetransformer.AccordionTransformer

/**
 * 我的礼物: 收到鲜花, 收到鸡蛋
 */
class ActivityMyGift : BaseActivity1() {

    /**
     * Set only by a reply with status 200; since it is lateinit, reading it before such a reply
     * throws.
     */
    lateinit var mUserInfo: UserInfo //用户信息

    /**
     * Assigned in initView before loadUserInfo is called, because the reply's callback writes tab
     * titles through this adapter.
     */
    lateinit var mAdapterTopPager: AdapterTopPager

    private val fragments = ArrayList<Fragment>()//页面集合
    private var userId = 0 //当前用户id
    private var startFrom = 0 //启动来源 0表示自己打开 其他表示他人打开
    private var position = 0 //Viewpager位置

    override fun getLayoutId(): Int = R.layout.activity_my_gift

    override fun initData() {
        UserActionHelper().countUserFooter(this, 111L)
    }

    override fun initView() {
        val actionIntent = intent
        userId = actionIntent.getIntExtra("userid", 0)
        startFrom = actionIntent.getIntExtra("startfrom", 0)
        // The "my_gift" extra picks the opening tab: 1 opens the egg tab, and a missing extra
        // falls back to 0, the flower tab.
        position = actionIntent.getIntExtra("my_gift", 0)
        // Page order must match the title list below, index 0 flowers and index 1 eggs, which are
        // also the indexes setPageTitle uses.
        fragments.add(FragmentFlowerHistory.newInstance(userId))
        fragments.add(FragmentEggHistory.newInstance(userId))
        mAdapterTopPager = AdapterTopPager(supportFragmentManager, fragments, mutableListOf<String>("收到鲜花", "收到鸡蛋"))
        val viewpager = findViewById<ViewPager>(R.id.viewpager)
        viewpager.setPageTransformer(true, AccordionTransformer())
        viewpager.adapter = mAdapterTopPager
        viewpager.currentItem = getPostion()
        findViewById<TabLayout>(R.id.tablayout).setupWithViewPager(findViewById<ViewPager>(R.id.viewpager))
        findViewById<ImageView>(R.id.ic_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.toolbar_title).text = if (startFrom == 0) "我的礼物" else "他的礼物"
        loadUserInfo(userId)
    }

    /**
     * 加载用户信息
     */
    private fun loadUserInfo(userId: Int) {
        UserInfoEditorHelper().getUserInfo(userId, object : UserInfoEditorHelper.GetUserInFo {
            override fun onSuccess(pStatusCode: Int, pUserInfo: UserInfo) {
                // Any other status, like onFailure, leaves the plain titles in place; for example
                // user_flower 5 turns the first title into 收到鲜花（5).
                if (pStatusCode == 200) {
                    mUserInfo = pUserInfo
                    mAdapterTopPager.setPageTitle(0, "收到鲜花（" + mUserInfo.user_flower + ")")
                    mAdapterTopPager.setPageTitle(1, "收到鸡蛋（"+mUserInfo.user_egg+")")
                }
            }

            override fun onFailure(pStatusCode: Int) {
            }
        })
    }


    /**
     * Changing the id, start source or position through these setters after initView only updates
     * the field; the fragments, toolbar title and pager already hold the values read from the
     * intent.
     */
    fun getUserid(): Int {
        return userId
    }

    fun setUserid(i: Int) {
        userId = i
    }

    fun getStartFrom(): Int {
        return startFrom
    }

    fun setStartFrom(i: Int) {
        startFrom = i
    }

    fun getPostion(): Int {
        return position
    }

    fun setPostion(i: Int) {
        position = i
    }


}
