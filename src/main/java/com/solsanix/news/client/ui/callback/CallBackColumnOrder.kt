/*
 * Four callbacks; the first hands over a column list, a changed flag and a selected position, the
 * second a click flag and a position.
 */
package com.solsanix.news.client.ui.callback

import com.solsanix.news.client.model.bean.NewsColumn

interface CallBackColumnOrder {
    fun refreshNewsColumn(
        pMyNewsColumns: List<NewsColumn>,
        pMyNewsColumnsChange: Boolean,
        pSelectedPostion: Int
    )

    fun hideView(pIsClick: Boolean, pSelectedPostion: Int)
    fun initViewFinish()
    fun dragModeChange()
}
