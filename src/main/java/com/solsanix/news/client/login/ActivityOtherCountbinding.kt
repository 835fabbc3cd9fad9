/*
 * Hosts a two-tab ViewPager for binding an account: one page for an existing user and one for a
 * new user. initView reads uid, typeid, openid and unionid from the launching intent and passes
 * the same four values to both page fragments. The activity stores itself in the companion's
 * instance when initView runs.
 */
package com.solsanix.news.client.login

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.solsanix.news.client.BaseActivity
import com.solsanix.news.client.R
import com.solsanix.news.client.ranktop.adapter.AdapterTopPager
import com.solsanix.news.client.login.fightUser.FragmentTNewUserFight
import com.solsanix.news.client.login.fightUser.FragmentTOldUserFight
import com.solsanix.news.client.view.pagetransformer.AccordionTransformer

class ActivityOtherCountbinding : BaseActivity() {

    internal lateinit var uid: String
    private lateinit var unionid:String
    internal var typeid:Int=0
    private lateinit var openid:String

    /**
     * The two lists are kept in parallel, so the title at index i labels the fragment at index i.
     */
    private val pageTitles = ArrayList<String>()
    private val pageFragments = ArrayList<Fragment>()


    /**
     * The lateinit fields must already be set, or reading them throws. initView therefore reads
     * the extras before calling this.
     */
    private fun setupPages() {
        pageTitles.add("老用户登录")
        pageTitles.add("新用户注册")

        pageFragments.add(FragmentTOldUserFight.newInstance(uid,typeid,openid,unionid))
        pageFragments.add(FragmentTNewUserFight.newInstance(uid,typeid,openid,unionid))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_user_binding_count
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.ic_back)?.setOnClickListener{finish()}
        findViewById<TextView>(R.id.toolbar_title)?.text="绑定账号"

    }
    companion object{
        /**
         * This is assigned only in initView. Reading it before any instance has run initView
         * throws UninitializedPropertyAccessException.
         */
        lateinit var instance: ActivityOtherCountbinding
    }
    override fun initView() {
        super.initView()
        instance=this
        // A missing extra is null, and calling toString on it yields the text "null" instead of
        // failing.
        uid = intent.getStringExtra("uid").toString()
        // When no typeid extra is present, typeid falls back to 1.
        typeid = intent.getIntExtra("typeid",1)
        openid=intent.getStringExtra("openid").toString()
        unionid=intent.getStringExtra("unionid").toString()
        setupPages()
        val adapterTopPager = AdapterTopPager(supportFragmentManager, pageFragments, pageTitles)
        findViewById<ViewPager>(R.id.view_pager)?.let { view_pager ->
            view_pager.adapter = adapterTopPager
            // Page 0 is the existing-user page, matching the order used in setupPages.
            view_pager.currentItem = 0
            view_pager.setPageTransformer(true, AccordionTransformer())
            findViewById<TabLayout>(R.id.tablayout)?.setupWithViewPager(findViewById<ViewPager>(R.id.view_pager))
        }
    }

    override fun initData() {
       }
}
