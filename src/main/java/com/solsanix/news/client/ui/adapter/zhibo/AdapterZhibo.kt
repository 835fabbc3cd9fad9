/*
 * Supplies the pages of a live-news pager, one per entry in columnOrder, in that order. Each
 * page's fragment is chosen by comparing its column string with fixed titles, and every fragment
 * receives the same NewsArticle. The same strings are returned as tab titles, and a null array
 * produces zero pages.
 */
package com.solsanix.news.client.ui.adapter.zhibo

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.solsanix.news.client.model.bean.NewsArticle
import com.solsanix.news.client.ui.fragment.newsLive.FragmentNewsLiveComment
import com.solsanix.news.client.ui.fragment.newsLive.FragmentNewsLiveContent
import com.solsanix.news.client.ui.fragment.newsLive.FragmentNewsLiveIntroduce
import com.solsanix.news.client.ui.fragment.newsLive.FragmentNewsLiveLottery
import com.solsanix.news.client.ui.fragment.newsLive.FragmentNewsLiveRelated

class AdapterZhibo(
fm: FragmentManager,
columnOrder: Array<String>?,
mNewArticle: NewsArticle
) : FragmentStatePagerAdapter(fm) {
    private val columnTitles: Array<String>?
    private var mArticle: NewsArticle

    override fun getCount(): Int {
        // A null title array counts as zero pages, so the pager never asks getItem or
        // getPageTitle, which assert non-null, for any position.
        return columnTitles?.size ?: 0
    }

    /**
     * FragmentNewsLiveRelated serves four titles, each with its own int argument, so one fragment
     * class backs four tabs. The other titles map to their own fragment classes.
     */
    override fun getItem(position: Int): Fragment {

        if ("图文" == columnTitles!![position]) {
            return FragmentNewsLiveContent.newInstance(mArticle)
        } else if ("评论" == columnTitles!![position]) {
            return FragmentNewsLiveComment.newInstance(mArticle)
        } else if ("文章" == columnTitles!![position]) {
            return FragmentNewsLiveRelated.Companion.newInstance(1, mArticle)
        } else if ("图赏" == columnTitles[position]) {
            return FragmentNewsLiveRelated.Companion.newInstance(3, mArticle)
        } else if ("评测" == columnTitles[position]) {
            return FragmentNewsLiveRelated.Companion.newInstance(2, mArticle)
        } else if ("视频" == columnTitles[position]) {
            return FragmentNewsLiveRelated.Companion.newInstance(4, mArticle)
        } else if ("抽奖" == columnTitles[position]) {
            return FragmentNewsLiveLottery.Companion.newInstance(mArticle)
        } else if ("简介" == columnTitles[position]) {
            return FragmentNewsLiveIntroduce.Companion.newInstance(mArticle)
        }
        // A title matching none of the checks falls back to FragmentNewsLiveIntroduce, the same
        // page as the last explicit match.
        return FragmentNewsLiveIntroduce.Companion.newInstance(mArticle)
    }

    override fun destroyItem(
        container: ViewGroup,
        position: Int,
        `object`: Any
    ) {
        // super is not called, so pages are never destroyed
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // The tab shows the raw column string, the same key getItem matches on.
        return columnTitles!![position]
    }

    init {
        this.columnTitles = columnOrder
        mArticle = mNewArticle
    }
}
