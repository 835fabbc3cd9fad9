/*
 * Shows one user's received gifts on two tabs, each a FragmentFlowerHistory page for that user,
 * with type 1 and type 2. initView reads the extras, builds the fragments and pager adapter, links
 * the TabLayout and then calls loadUserInfo. When the server replies with status 200, the callback
 * adds the user's counts to the two tab titles.
 */
package com.solsanix.news.client.activityUser

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.solsanix.news.client.BaseActivity
import com.solsanix.news.client.R
import com.solsanix.news.client.adapter.viewpager.AdapterTopPager
import com.solsanix.news.client.fragment.FragmentFlowerHistory
import com.solsanix.news.client.http.UserInfoEditorHelper
import com.solsanix.news.client.model.bean.UserInfo
import com.solsanix.news.client.view.pagetransformer.AccordionTransformer

class ActivityMyGift :BaseActivity(){
    var mUserid = 0
    /**
     * mPostion comes from the "my_gift" extra and picks the tab shown first.
     */
    var mPostion = 0
    var startFrom = 0
    lateinit var mAdapterTopPager: AdapterTopPager
    private val fragments = ArrayList<Fragment>()
    /**
     * mUserInfo is set only on a status 200 reply. Reading it earlier throws.
     */
    lateinit var mUserInfo: UserInfo
    private fun loadUserInfo(userId: Int) {
        val helper = UserInfoEditorHelper()
        helper.getUserInfo(userId, object : UserInfoEditorHelper.GetUserInFo {
            override fun onSuccess(pStatusCode: Int, pUserInfo: UserInfo) {
                if (pStatusCode == 200) {
                    mUserInfo = pUserInfo
                    // For example, user_flower 12 gives the first tab the title "收到鲜花（12)".
                    mAdapterTopPager.setPageTitle(0, "收到鲜花（" + mUserInfo.user_flower + ")")
                    mAdapterTopPager.setPageTitle(1, "收到鸡蛋（" + mUserInfo.user_egg + ")")
                }
            }

            override fun onFailure(pStatusCode: Int) {

            }
        })
    }


    private fun onBackClick(
        gift: ActivityMyGift,
        view: View
    ) {
        gift.finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_gift
    }

    override fun initData() {

    }

    override fun initView() {
        val i = intent
        mUserid = i.getIntExtra("userid", 0)
        startFrom= i.getIntExtra("startfrom", 0)
        mPostion = i.getIntExtra("my_gift", 0)
        fragments.add(FragmentFlowerHistory.newInstance(mUserid, 1))
        fragments.add(FragmentFlowerHistory.newInstance(mUserid, 2))
        val titles = mutableListOf("收到鲜花", "收到鸡蛋")
        // The order of titles matches the order of fragments, and setPageTitle indices 0 and 1
        // refer to the same order.
        mAdapterTopPager = AdapterTopPager(supportFragmentManager, fragments, titles)
        findViewById<ViewPager>(R.id.viewpager).run{
            setPageTransformer(true, AccordionTransformer())
            adapter = mAdapterTopPager
            currentItem = mPostion
        }
        // The ViewPager's adapter is set before the tabs are linked, so the tabs are built from
        // its titles.
        findViewById<TabLayout>(R.id.tablayout).setupWithViewPager(findViewById<ViewPager>(R.id.viewpager))
        findViewById<ImageView>(R.id.ic_back).setOnClickListener {onBackClick(this,it)}
        // startFrom 0 gives the own-gifts title; any other value gives the other-user title.
        findViewById<TextView>(R.id.toolbar_title).text =if (startFrom == 0) "我的礼物" else "他的礼物"
        loadUserInfo(mUserid)
    }
}
