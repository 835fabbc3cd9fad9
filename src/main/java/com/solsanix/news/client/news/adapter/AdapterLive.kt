/*
 * Supplies the pages of a tabbed pager for one live article: each tab title in columnOrder decides
 * which fragment is built for that position, and every page gets the same NewsArticle. The pager
 * asks getCount first, then calls getItem and getPageTitle with positions below that count. The
 * one title array therefore serves as both the tab labels and the page map.
 */
package com.solsanix.news.client.news.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.solsanix.news.client.comment.fragment.FragmentNewsLiveCommentsW
import com.solsanix.news.client.model.bean.NewsArticle
import com.solsanix.news.client.news.fragment.newsLive.FragmentNewsLiveContent
import com.solsanix.news.client.news.fragment.newsLive.FragmentNewsLiveLottery
import com.solsanix.news.client.news.fragment.newsLive.FragmentNewsLiveRelated

/**
 * columnOrder may be null; getCount then reports no pages, so the pager never reaches the other
 * methods, which force-unwrap it.
 */
class AdapterLive(fm: FragmentManager, private val columnOrder: Array<String>?,
                  private var mNewArticle : NewsArticle) : FragmentStatePagerAdapter(fm) {
    /**
     * Return the Fragment associated with a specified position.
     */
    override fun getItem(position: Int): Fragment {
        val fragment: Fragment
        // Titles must match exactly. "直播", "简介" and any title not listed here all fall through to
        // FragmentNewsLiveContent. Each call creates a new fragment, so two tabs with the same
        // title get separate instances.
        if ("直播" == columnOrder!![position]) {
            fragment = FragmentNewsLiveContent.newInstance(mNewArticle)
        } else {
            if("评论" == columnOrder!![position]){
                fragment = FragmentNewsLiveCommentsW.newInstance(mNewArticle,1);
            }else{
                if("文章" == columnOrder!![position]){
                    // The four related-content tabs share one fragment class and differ only by
                    // the first argument: "文章" 1, "评测" 2, "图赏" 3, "视频" 4.
                    fragment = FragmentNewsLiveRelated.newInstance(1,mNewArticle);
                }else{
                    if("图赏" == columnOrder!![position]){
                        fragment = FragmentNewsLiveRelated.newInstance(3,mNewArticle);
                    }else{
                        if("评测" == columnOrder!![position]){
                            fragment = FragmentNewsLiveRelated.newInstance(2,mNewArticle);
                        }else{
                            if("视频" == columnOrder!![position]){
                                fragment = FragmentNewsLiveRelated.newInstance(4,mNewArticle);
                            }else{
                                if ("抽奖" == columnOrder!![position]) {
                                    fragment = FragmentNewsLiveLottery.newInstance(mNewArticle);
                                }else{
                                    if ("简介" == columnOrder!![position]) {
                                        fragment = FragmentNewsLiveContent.newInstance(mNewArticle);
                                    }else{
                                        fragment = FragmentNewsLiveContent.newInstance(mNewArticle);
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }
        return fragment
    }

    /**
     * The empty body skips the base class's removal and state saving, so pages that scroll out of
     * range stay in the FragmentManager.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {}
    override fun getCount(): Int {
        return if (columnOrder != null) columnOrder.size else 0
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return columnOrder!![position]
    }
}
