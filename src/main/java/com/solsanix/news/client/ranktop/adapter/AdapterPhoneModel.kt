/*
 * Lists TopType names as selectable buttons and highlights the row whose adapter position equals
 * mpostion. changePostion stores a new position and rebinds every row, so only one row stays
 * highlighted.
 */
package com.solsanix.news.client.ranktop.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.bean.TopType

class AdapterPhoneModel : BaseQuickAdapter<TopType, BaseViewHolder>, LoadMoreModule {
    /**
     * Starts at 100, so no row is highlighted until changePostion is called, unless there are more
     * than 100 rows.
     */
    var mpostion = 100

    constructor(layoutId: Int, datas: MutableList<TopType>?) : super(layoutId, datas)

    fun changePostion(postion: Int) {
        mpostion = postion
        notifyDataSetChanged()
    }


    override fun convert(holder: BaseViewHolder, phoneModel: TopType) {
        holder.setText(R.id.tv_select_model, phoneModel.name)
        if (holder.adapterPosition === mpostion) {
            holder.setTextColor(
                R.id.tv_select_model,
                context.resources.getColor(R.color.color_primary_day_yellow)
            )
            holder.setBackgroundResource(
                R.id.rl_select_model,
                R.drawable.bg_popwindow_selected_button
            )
        } else {
            // The else branch resets the colour and background, so recycled views do not keep the
            // selected look.
            holder.setTextColor(
                R.id.tv_select_model,
                context.resources.getColor(R.color.top_detail_textcolor)
            )
            holder.setBackgroundResource(
                R.id.rl_select_model,
                R.drawable.bg_popwindow_select_button
            )
        }

    }

}
