/*
 * Callbacks for column ordering: a refreshed list with a changed flag and selected position, plus
 * drag-mode, hide and init-finished notices.
 */
package com.solsanix.news.client.callback

import com.solsanix.news.client.model.bean.NewsColumn

interface CallBackColumnOrder {
    fun refreshNewsColumn(pMyNewsColumns: List<NewsColumn>, pMyNewsColumnsChange:Boolean, pSelectedPostion:Int);
    fun dragModeChange();
    fun hideView(pIsClick: Boolean, pSelectedPostion: Int);
    fun initViewFinish()
}
