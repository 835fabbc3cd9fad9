/*
 * Lists TopType names as selectable buttons and highlights the row whose adapter position equals
 * mpostion. changePostion stores a new position and rebinds every row, so the earlier highlight is
 * cleared at the same time.
 */
package com.solsanix.news.client.ranktop.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.bean.TopType

class AdapterDeskCpuCoreChange : BaseQuickAdapter<TopType, BaseViewHolder>, LoadMoreModule {
    /**
     * Starts at 100, so no row is highlighted until changePostion is called, unless the list holds
     * 101 or more items.
     */
    var mpostion = 100

    constructor(layoutId: Int, datas: MutableList<TopType>?) : super(layoutId, datas)

    fun changePostion(postion: Int) {
        mpostion = postion
        notifyDataSetChanged()
    }


    override fun convert(holder: BaseViewHolder, corebean: TopType) {
        holder.setText(R.id.tv_select_model, corebean.name)
        // Rows at other positions get the normal text colour and background, so a reused view does
        // not keep an old highlight.
        if (holder.adapterPosition === mpostion) {

            holder.setTextColor(
                R.id.tv_select_model,
                context.resources.getColor(R.color.color_primary_day_yellow)
            )
            holder.setBackgroundResource(R.id.rl_select_model, R.drawable.bg_popwindow_selected_button)
        } else {
            holder.setTextColor(R.id.tv_select_model, context.resources.getColor(R.color.top_detail_textcolor))
            holder.setBackgroundResource(R.id.rl_select_model, R.drawable.bg_popwindow_select_button)
        }

    }


}
