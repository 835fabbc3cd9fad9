/*
 * Builds the pages of a live article from an ordered array of column titles, creating a new
 * fragment for each title and passing every one the same article. getCount and getPageTitle read
 * the title array directly, so tab order follows array order. destroyItem is overridden with an
 * empty body, so pages that leave the pager's window stay in place.
 */
package com.solsanix.news.client.article.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.solsanix.news.client.comment.fragment.FragmentNewsLiveCommentsW
import com.solsanix.news.client.fragment.newsLive.FragmentNewsLiveContent
import com.solsanix.news.client.fragment.newsLive.FragmentNewsLiveIntroduce
import com.solsanix.news.client.fragment.newsLive.FragmentNewsLiveLottery
import com.solsanix.news.client.fragment.newsLive.FragmentNewsLiveRelated
import com.solsanix.news.client.model.bean.NewsArticle

class AdapterLive(fm: FragmentManager,columnOrder: Array<String>?,mNewArticle: NewsArticle) : FragmentStatePagerAdapter(fm) {

    private val columnTitles: Array<String>? = columnOrder
    private var newArticle=mNewArticle

    override fun getCount(): Int {
        // A null title array gives zero pages, so the pager has no position to request from
        // getItem or getPageTitle.
        return columnTitles?.size ?: 0
    }
    override fun getItem(position: Int): Fragment {
        // Each title string is matched exactly. The four related-content titles share one fragment
        // class and differ only in the integer passed as the first argument.
        when {
            "图文"==columnTitles!![position] -> return FragmentNewsLiveContent.newInstance(newArticle)
            "评论"==columnTitles[position] -> return FragmentNewsLiveCommentsW.newInstance(newArticle,2)
            "文章"==columnTitles[position] -> return FragmentNewsLiveRelated.newInstance(1,newArticle)
            "图赏"==columnTitles[position] -> return FragmentNewsLiveRelated.newInstance(3,newArticle)
            "评测"==columnTitles[position] -> return FragmentNewsLiveRelated.newInstance(2,newArticle)
            "视频"==columnTitles[position] -> return FragmentNewsLiveRelated.newInstance(4,newArticle)
            "抽奖"==columnTitles[position] -> return FragmentNewsLiveLottery.newInstance(newArticle)
            "简介"==columnTitles[position] -> return FragmentNewsLiveIntroduce.newInstance(newArticle)
        }
        // Any title not matched above gets the introduction fragment, the same page that its own
        // title selects.
        return FragmentNewsLiveIntroduce.newInstance(newArticle)

    }
    override fun getPageTitle(position: Int): CharSequence? {
        return columnTitles!![position]
    }
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Pages are intentionally never destroyed.
    }

}
