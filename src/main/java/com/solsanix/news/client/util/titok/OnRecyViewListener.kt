/*
 * Callbacks a pager layout manager sends on first layout, page release and page selection.
 */
package com.solsanix.news.client.util.titok

interface OnRecyViewListener {

    fun onInitComplete()

    /**
     * 释放的页面
     */
    fun onPageRelease(isNext: Boolean, position: Int)

    /**
     * 当前页面,以及是否滑到底部
     */
    fun onPageSelected(position: Int, isBottom: Boolean)
}
