/*
 * Shows TopType names as buttons, with only the row at mpostion highlighted. changePostion sets
 * that position and rebinds every row, and convert picks the colour and background by comparing
 * each row's adapter position with it.
 */
package com.solsanix.news.client.ui.adapter.handwaretop

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.bean.TopType

class AdapterPhonePhotoScoreChange(layoutId: Int, data: MutableList<TopType>) :
    BaseQuickAdapter<TopType, BaseViewHolder>(layoutId, data),
    LoadMoreModule {
    /**
     * The initial 100 leaves every row unhighlighted until changePostion is called, unless there
     * are more than 100 rows.
     */
    var mpostion = 100
    fun changePostion(postion: Int) {
        mpostion = postion
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: TopType) {
        holder.setText(R.id.tv_select_model, item.name)
        if (holder?.adapterPosition==mpostion){
            holder?.setTextColor(R.id.tv_select_model,context!!.resources.getColor(R.color.color_primary_day_blue))
            holder.setBackgroundResource(R.id.rl_select_model,R.drawable.bg_popwindow_selected_button)
        }else{
            holder?.setTextColor(R.id.tv_select_model,context!!.resources.getColor(R.color.top_detail_textcolor))
            holder.setBackgroundResource(R.id.rl_select_model,R.drawable.bg_popwindow_select_button)
        }
    }
}
