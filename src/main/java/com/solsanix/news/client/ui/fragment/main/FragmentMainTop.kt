/*
 * Shows a tabbed pager whose pages come from AdapterTop, and records a user visit through
 * UserActionHelper each time the fragment's activity is created.
 */
package com.solsanix.news.client.ui.fragment.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.solsanix.news.client.R
import com.solsanix.news.client.logic.UserActionHelper
import com.solsanix.news.client.ui.adapter.AdapterTop
import com.solsanix.news.client.ui.fragment.FragmentBase

class FragmentMainTop : FragmentBase() {
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRootView = inflater.inflate(R.layout.fragment_top, container, false)
        return mRootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // setupPagerAndTabs calls requireView, so it depends on the view from onCreateView.
        setupPagerAndTabs()

        //用户增加访问记录
        UserActionHelper().countUserFooter(activity, 101L)
    }

    private fun setupPagerAndTabs() {
        view?.findViewById<ViewPager>(R.id.mydriverespager)?.let {
            it.removeAllViews()
            // With childFragmentManager, the page fragments are nested inside this fragment.
            it.adapter = AdapterTop(childFragmentManager) // 绑定适配器
            it.currentItem = 0
        }

        // setupWithViewPager builds the tabs from the adapter's page titles and keeps tab and page
        // selection in step.
        requireView().findViewById<TabLayout>(R.id.tablayout).setupWithViewPager(view?.findViewById<ViewPager>(R.id.mydriverespager))
        // Keeps one page on each side alive.
        requireView().findViewById<ViewPager>(R.id.mydriverespager).offscreenPageLimit = 1
    }

    companion object {

        @JvmStatic
        fun newInstance(): FragmentMainTop {
            return FragmentMainTop()
        }
    }
}
