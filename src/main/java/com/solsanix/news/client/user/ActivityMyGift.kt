/*
 * Shows the gifts a user has received in two swipeable tabs, each a FragmentFlowerHistory for the
 * same user with kind 1 or kind 2. initView reads the user id, the source screen and the starting
 * tab from the intent, builds the pager, then asks for the user's profile. When that request
 * returns 200, the two tab titles are rewritten to include the counts from the profile.
 */
package com.solsanix.news.client.user

import androidx.fragment.app.Fragment

import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.databinding.ActivityMyGiftBinding
import com.solsanix.news.client.http.UserInfoEditorHelper
import com.solsanix.news.client.model.bean.UserInfo
import com.solsanix.news.client.ranktop.adapter.AdapterTopPager
import com.pelsaria.cutomwiget.pagetransformer.AccordionTransformer

/**
 * 用户的礼物界面
 */
class ActivityMyGift : ActivityBase<ActivityMyGiftBinding>() {
    /**
     * Assigned only when the profile request returns 200.
     */
    lateinit var mUserInfo: UserInfo
    private val fragments = ArrayList<Fragment>()
    var startFrom: Int = 0//从哪个页面跳转过来的，如果是0表示的从我的界面进来的，1表示的是别人的界面进来的
    var mUserid: Int = 0//用户的id
    /**
     * Index of the tab to open first, taken from the "my_gift" extra; for example, 1 opens the egg
     * tab.
     */
    var mPostion: Int = 0
    lateinit var mAdapterTopPager: AdapterTopPager
    override fun initView() {
        val intent = intent
        mUserid = intent.getIntExtra("userid", 0)
        startFrom = intent.getIntExtra("startfrom", 0)
        mPostion = intent.getIntExtra("my_gift", 0)
        // Both tabs show the same user; only the second argument differs, and it matches the tab
        // titles by position.
        fragments.add(FragmentFlowerHistory.newInstance(mUserid, 1))
        fragments.add(FragmentFlowerHistory.newInstance(mUserid, 2))
        mAdapterTopPager = AdapterTopPager(supportFragmentManager, fragments, mutableListOf("收到鲜花", "收到鸡蛋"))
        binding.viewpager.setPageTransformer(true, AccordionTransformer())
        binding.viewpager.adapter = mAdapterTopPager
        binding.viewpager.currentItem = mPostion
        // Linking the tabs to the pager after the adapter is set lets the tabs take their titles
        // from the adapter.
        binding.tablayout.setupWithViewPager(binding.viewpager)
        binding.icBack.setOnClickListener { finish() }
        // Only startFrom 0 gives "我的礼物"; any other value gives "他的礼物".
        binding.toolbarTitle.text = if (startFrom == 0) "我的礼物" else "他的礼物"
        loadUserInfo(mUserid)
    }

    override fun initBinding(): ActivityMyGiftBinding {
        return ActivityMyGiftBinding.inflate(layoutInflater)
    }

    /**
     * 加载用户信息
     */
    private fun loadUserInfo(user_id: Int) {
        val mUserInfoEditorHelper = UserInfoEditorHelper()
        mUserInfoEditorHelper.getUserInfo(this, user_id, object : UserInfoEditorHelper.GetUserInFo {
            override fun onSuccess(pStatusCode: Int, pUserInfo: UserInfo) {
                if (pStatusCode == 200) {
                    mUserInfo = pUserInfo
                    // Titles are replaced in place by index, so index 0 must stay the flower page
                    // and index 1 the egg page; for example, a user_flower of 12 places 12 inside
                    // the first title.
                    mAdapterTopPager.setPageTitle(0, "收到鲜花（${mUserInfo.user_flower})")
                    mAdapterTopPager.setPageTitle(1, "收到鸡蛋（${mUserInfo.user_egg})")
                }
            }

            override fun onFailure(pStatusCode: Int) {

            }
        })
    }
    override fun initData() {

    }
}
