/*
 * Hosts two tabbed fragments, one for old-user login and one for new-user registration, both built
 * from the uid, typeid, openid and unionid passed in the launching intent. initView reads those
 * extras first, then initFragments fills the parallel title and fragment lists. An AdapterTopPager
 * feeds those lists to a ViewPager whose TabLayout shows the titles.
 */
package com.solsanix.news.client.ui.login

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.solsanix.news.client.R
import com.solsanix.news.client.ui.BaseActivity1
import com.solsanix.news.client.ui.adapter.viewpager.AdapterTopPager
import com.solsanix.news.client.ui.fragment.fightUser.FragmentTNewUserFight
import com.solsanix.news.client.ui.fragment.fightUser.FragmentTOldUserFight
import com.solsanix.news.client.view.pagetransformer.AccordionTransformer

class ActivityOtherCountbinding : BaseActivity1() {

    /**
     * Kept index-aligned with fragments: position 0 is the old-user tab and position 1 the
     * new-user tab, because both lists are filled in the same order.
     */
    private val titles = ArrayList<String>()
    private val fragments = ArrayList<Fragment>()
    internal var typeid: Int = 0
    private lateinit var openid: String
    internal lateinit var uid: String
    private lateinit var unionid: String

    private fun initFragments() {
        titles.add("老用户登录")
        titles.add("新用户注册")
        var fragmentTOldUserFight = FragmentTOldUserFight.newInstance(uid, typeid, openid, unionid)
        fragments.add(fragmentTOldUserFight)
        var fragmentTNewUserFight = FragmentTNewUserFight.newInstance(uid, typeid, openid, unionid)
        fragments.add(fragmentTNewUserFight)
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.ic_back)?.setOnClickListener { onBackClick(this, it) }
        findViewById<TextView>(R.id.toolbar_title)?.setText("绑定账号")
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_user_binding_count
    }

    override fun initData() {
    }

    override fun initView() {
        super.initView()

        instance = this
        // A missing extra becomes the text "null" through toString rather than a null value, and
        // typeid falls back to 1.
        uid = intent.getStringExtra("uid").toString()
        typeid = intent.getIntExtra("typeid", 1)
        openid = intent.getStringExtra("openid").toString()
        unionid = intent.getStringExtra("unionid").toString()
        // Must run after the four fields are assigned, since the lateinit reads inside
        // initFragments would throw otherwise; a second call would append duplicate tabs because
        // the lists are never cleared.
        initFragments()
        val adapter = AdapterTopPager(supportFragmentManager, fragments, titles)
        findViewById<ViewPager>(R.id.view_pager)?.let {
            it.adapter = adapter
            it.currentItem = 0
            it.setPageTransformer(true, AccordionTransformer())
            // The tabs are linked only when the ViewPager is found, so a layout without it shows
            // neither pages nor tabs.
            findViewById<TabLayout>(R.id.tablayout)?.setupWithViewPager(findViewById<ViewPager>(R.id.view_pager))
        }
    }

    companion object {
        lateinit var instance: ActivityOtherCountbinding
    }
    private fun onBackClick(activity: ActivityOtherCountbinding, view: View) {
        activity.finish()
    }
}
