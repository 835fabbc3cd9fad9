package com.solsanix.news.client.user.message

import androidx.fragment.app.Fragment
import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.databinding.ActivityHistoryNewsBinding
import com.solsanix.news.client.ranktop.adapter.AdapterTopPager
import com.solsanix.news.client.user.inform.FragmentMyNotifaction

/**
 * 我的消息：通知和私信两页。It has no layout of its own and uses the titled tab-and-pager layout
 * of the history screen.
 */
class ActivityMyMessage : ActivityBase<ActivityHistoryNewsBinding>() {
    private val fragments = ArrayList<Fragment>()
    private val titles = mutableListOf("通知", "私信")

    override fun initBinding(): ActivityHistoryNewsBinding {
        return ActivityHistoryNewsBinding.inflate(layoutInflater)
    }

    override fun initData() {
    }

    override fun initView() {
        binding.userName.text = "我的消息"
        fragments.add(FragmentMyNotifaction.newInstance())
        fragments.add(FragmentPaperMsg.newInstance())
        binding.viewpager.adapter = AdapterTopPager(supportFragmentManager, fragments, titles)
        binding.viewpager.offscreenPageLimit = 2
        // Tabs take their labels from the adapter, so this must run after the adapter is set.
        binding.tablayout.setupWithViewPager(binding.viewpager)
        binding.finishIcon.setOnClickListener { finish() }
    }
}
