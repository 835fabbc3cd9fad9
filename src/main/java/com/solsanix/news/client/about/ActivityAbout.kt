/*
 * Shows the about screen. It sets the toolbar title and the version label. It maps each entry on
 * the screen to a destination: mostly ActivityWebView pages, but also the store rating page,
 * ActivityBusinessContact and the logout screen. The click handlers are bound in initEvent as
 * method references, so each handler takes the clicked View even where it does not use it. Logout
 * is gated on UserInfoDBHelper.isLogined(), and the share API instance is released when the
 * activity is destroyed.
 */
package com.solsanix.news.client.about

import android.content.Intent
import android.net.Uri
import android.view.View
import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.ActivityWebView
import com.solsanix.news.client.R
import com.solsanix.news.client.databinding.ActivityAboutBinding
import com.solsanix.news.client.login.ActivityUserLogout
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.util.AppInfoUtil
import com.solsanix.news.client.util.DeviceInfoUtils
import com.umeng.socialize.UMShareAPI

class ActivityAbout : ActivityBase<ActivityAboutBinding>() {
    override fun initBinding(): ActivityAboutBinding {
        return ActivityAboutBinding.inflate(layoutInflater)
    }

    override fun initData() {
        binding.toolbar.toolbarTitle.text = "关于资讯客户端"
    }

    override fun initEvent() {
        binding.toolbar.icBack.setOnClickListener(this::onBackClick)
        binding.aboutAppLogo.setOnLongClickListener(this::onAppLogoLongClick)

        /**
         * 我要评分
         */
        binding.goToStar.setOnClickListener(this::openStoreRating)
        binding.goToIntroduceUs.setOnClickListener(this::openIntroduceUs)
        binding.goToJoinUs.setOnClickListener(this::openJoinUs)
        binding.goToLicence.setOnClickListener(this::openLicence)
        binding.goToCompany.setOnClickListener(this::openBusinessContact)
        binding.userPrivacy.setOnClickListener(this::openPrivacyPolicy)
        binding.userLicence.setOnClickListener(this::openUserLicence)

        //用户退出登录
        binding.userLogout.setOnClickListener(this::onLogoutClick)
    }

    override fun initView() {
        super.initView()
        // The version name is appended with no space, so a version name of 2.3.1 shows as
        // Version2.3.1.
        binding.kkjVersion.text = "Version" + DeviceInfoUtils.getAppVersionName()
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onAppLogoLongClick(v: View): Boolean {
        // The app_store string resource is formatted with the channel id that AppInfoUtil reads
        // for this context.
        showToast(resources.getString(R.string.app_store, AppInfoUtil.getAppChannelId(this)))
        // Returning false leaves the long press unconsumed by this listener.
        return false
    }

    private fun openIntroduceUs(view: View) {
        val intent = Intent(this, ActivityWebView::class.java)
        // Every web page entry passes the same two extra keys, "url" and "title", to
        // ActivityWebView, with its own page address and toolbar text.
        intent.putExtra("url", "https://passport.newsportal.example/about/mintroduction.html")
        intent.putExtra("title", "自我介绍")
        startActivity(intent)
    }

    private fun openStoreRating(view: View) {
        // The market scheme with the package id is handed to whichever installed app resolves
        // ACTION_VIEW for it.
        val uri = Uri.parse("market://details?id=com.solsanix.news.client")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        startActivity(intent)
    }

    private fun openJoinUs(view: View) {
        val intent = Intent(this, ActivityWebView::class.java)
        intent.putExtra("url", "https://passport.newsportal.example/about/mjoinus.html")
        intent.putExtra("title", "加入我们")
        startActivity(intent)
    }

    private fun onLogoutClick(view: View) {
        // Only a logged-in user reaches the logout screen; otherwise a toast says they have not
        // logged in.
        if (UserInfoDBHelper.isLogined()) {
            val logout = Intent(this, ActivityUserLogout::class.java)
            startActivity(logout)
        } else {
            showToast("你还没有登录哦")
        }
    }

    private fun openBusinessContact(view: View) {
        val intentSentZb = Intent(this, ActivityBusinessContact::class.java)
        startActivity(intentSentZb)
    }

    private fun openLicence(view: View) {
        val intent = Intent(this, ActivityWebView::class.java)
        intent.putExtra("url", "https://passport.newsportal.example/about/license.html")
        intent.putExtra("title", "证照信息")
        startActivity(intent)
    }

    private fun openPrivacyPolicy(view: View) {
        val intent = Intent(this, ActivityWebView::class.java)
        intent.putExtra("url", "https://passport.newsportal.example/about/private.html")
        intent.putExtra("title", "隐私政策")
        startActivity(intent)
    }

    private fun openUserLicence(view: View) {
        val intent = Intent(this, ActivityWebView::class.java)
        intent.putExtra("url", "https://passport.newsportal.example/about/userlicence.html")
        intent.putExtra("title", "用户协议")
        startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the share API resources held for this activity after the base class teardown
        // has run.
        UMShareAPI.get(this).release()
    }

}
