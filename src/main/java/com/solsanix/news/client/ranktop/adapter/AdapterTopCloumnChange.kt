/*
 * Shows SnameBean names as option buttons and highlights at most one row, the one whose adapter
 * position equals mpostion.
 */
package com.solsanix.news.client.ranktop.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.bean.SnameBean

class AdapterTopCloumnChange(layoutId: Int, datas: MutableList<SnameBean>?) : BaseQuickAdapter<SnameBean, BaseViewHolder>(layoutId, datas),
        LoadMoreModule {
    var mpostion: Int = 100
    /**
     * Rebinds every row so the old highlight is cleared at the same time as the new one is drawn.
     */
    fun changePostion(postion: Int) {
        mpostion = postion
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, corebean: SnameBean) {
        holder.setText(R.id.tv_select_model, corebean.name)
        if (holder.getAdapterPosition() == mpostion) {
            holder.setTextColor(R.id.tv_select_model, context.getResources().getColor(R.color.color_primary_day_yellow))
            holder.setBackgroundResource(R.id.rl_select_model, R.drawable.bg_popwindow_selected_button)
        } else {
            holder.setTextColor(R.id.tv_select_model, context.getResources().getColor(R.color.top_detail_textcolor))
            holder.setBackgroundResource(R.id.rl_select_model, R.drawable.bg_popwindow_select_button)
        }
    }
}
