/*
 * Shows ColumnValue entries as option buttons whose highlight comes from each item's own typeindex
 * rather than from a position.
 */
package com.solsanix.news.client.ranktop.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.bean.ColumnValue

class AdapterSecondChoose(layoutId: Int, datas: MutableList<ColumnValue>?) : BaseQuickAdapter<ColumnValue, BaseViewHolder>(layoutId, datas),
        LoadMoreModule {
    var mpostion: Int = 100
    fun changePostion(postion: Int) {
        mpostion = postion
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, phoneModel: ColumnValue) {
        holder.setText(R.id.tv_select_model, phoneModel.specific)
        // Only the exact string "1" highlights; any other value, including null, draws the
        // unselected text colour and background.
        if (phoneModel.typeindex == "1") {
            holder.setTextColor(R.id.tv_select_model, context.getResources().getColor(R.color.color_primary_day_yellow))
            holder.setBackgroundResource(R.id.rl_select_model, R.drawable.bg_popwindow_selected_button)
        } else {
            holder.setTextColor(R.id.tv_select_model, context.getResources().getColor(R.color.top_detail_textcolor))
            holder.setBackgroundResource(R.id.rl_select_model, R.drawable.bg_popwindow_select_button)
        }
    }

}
