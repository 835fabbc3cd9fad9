/*
 * Account page that shows two rows: one opens the feedback submit screen for an appeal, the other
 * opens the logout screen. The base activity calls initBinding, initData and initEvent. This page
 * sets the row titles in code and wires the back button and the two rows.
 */
package com.solsanix.news.client.login

import android.content.Intent
import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.about.ActivityUserAccountFeebBackSubmit
import com.solsanix.news.client.databinding.ActivityUserAccountFeedbackBinding

/**
 * Account page of the safety settings: one row opens the account appeal, the other the account
 * cancellation.
 */
class ActivityUserAccountRelpy : ActivityBase<ActivityUserAccountFeedbackBinding>() {

    /**
     * Inflates the feedback layout, which this page shares, and changes only its texts.
     */
    override fun initBinding() = ActivityUserAccountFeedbackBinding.inflate(layoutInflater)

    /**
     * The titles are set here, so they replace whatever text the layout gives these views.
     */
    override fun initData() {
        binding.userAccountFeedbackTitle.text = "账号申诉"
        binding.userAccountLogoutTitle.text = "注销账户"
    }

    /**
     * Back finishes the page. Each row starts its own activity and leaves this page on the back
     * stack.
     */
    override fun initEvent() {
        binding.toolbar.icBack.setOnClickListener { finish() }
        binding.userAccountFeedbackLayout.setOnClickListener {
            startActivity(Intent(this, ActivityUserAccountFeebBackSubmit::class.java))
        }
        binding.userAccountLogoutLayout.setOnClickListener {
            startActivity(Intent(this, ActivityUserLogout::class.java))
        }
    }
}
