/*
 * Defines callbacks a paging list reports: first page ready, a page leaving view, and a page
 * settling.
 */
package com.solsanix.news.client.view.titok

interface OnRecyViewListener {
    /**
     * 初始化完成的回调
     */
    fun onInitComplete()

    /**
     * 释放监听
     */
    fun onPageRelease(isNext: Boolean, position: Int)

    /**
     * 选中监听
     */
    fun onPageSelected(position: Int, isBottom: Boolean)
}
