/*
 * Lists TopType names as selectable buttons, with at most one row highlighted. changePostion
 * stores the chosen adapter position and rebinds all rows, and convert colours a row blue with the
 * selected background only when its position matches.
 */
package com.solsanix.news.client.ui.adapter.handwaretop

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.bean.TopType

class AdapterPhoneModel(layoutId: Int, datas: MutableList<TopType>?) :
    BaseQuickAdapter<TopType, BaseViewHolder>(layoutId, datas),
    LoadMoreModule {
    /**
     * Starts at 100, so no row is highlighted before changePostion unless the list has more than
     * 100 rows.
     */
    var mpostion = 100
    fun changePostion(postion: Int) {
        mpostion = postion
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, phoneModel: TopType) {
        holder.setText(R.id.tv_select_model, phoneModel.name)
        if (holder!!.adapterPosition==mpostion){
            holder.setTextColor(R.id.tv_select_model,context!!.resources.getColor(R.color.color_primary_day_blue))
            holder.setBackgroundResource(R.id.rl_select_model,R.drawable.bg_popwindow_selected_button)
        }else{
            holder.setTextColor(R.id.tv_select_model,context!!.resources.getColor(R.color.top_detail_textcolor))
            holder.setBackgroundResource(R.id.rl_select_model,R.drawable.bg_popwindow_select_button)
        }
    }
}
