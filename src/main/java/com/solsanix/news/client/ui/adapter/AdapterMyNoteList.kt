/*
 * Binds each Note's title and createTime into two text views of a list with no load-more support.
 * It reads no settings and sets no colours.
 */
package com.solsanix.news.client.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.bean.Note

class AdapterMyNoteList(layoutid: Int, datas: MutableList<Note>): BaseQuickAdapter<Note,
        BaseViewHolder>(layoutid, datas)  {

    override fun convert(helper: BaseViewHolder, note: Note){
        helper.setText(R.id.tv_list_title, note.title)
                .setText(R.id.tv_list_time, note.createTime)
    }
}
