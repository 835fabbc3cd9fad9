/*
 * Shows TopType names as selectable buttons and highlights the row at one stored position with the
 * selected text colour and background. changePostion stores the position and redraws every row,
 * while setMpostion only stores it, so it takes effect on the next bind.
 */
package com.solsanix.news.client.top.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.bean.TopType

class AdapterDeskCpuCoreChange(
    layoutId: Int,
    datas: MutableList<TopType>?,
) : BaseQuickAdapter<TopType, BaseViewHolder>(layoutId, datas),
    LoadMoreModule {
    /**
     * The stored selection starts at 100, so no row is highlighted until a position is set, unless
     * the list reaches index 100.
     */
    private var mposotion = 100

    /**
     * 改变选中的position，刷新adapter
     */
    fun changePostion(postion: Int) {
        mposotion = postion
        notifyDataSetChanged()
    }

    fun setMpostion(postion: Int) {
        mposotion = postion
    }

    /**
     * 获取选择的项
     */
    val mpostion: Int
        get() = mposotion

    override fun convert(holder: BaseViewHolder, corebean: TopType) {
        holder.setText(R.id.tv_select_model, corebean.name)
        // The check uses the adapter position, so any header rows count toward the index that gets
        // highlighted.
        if (holder.getAdapterPosition() == mposotion) {
            holder.setTextColor(
                R.id.tv_select_model,
                context.getResources().getColor(R.color.color_primary_day_yellow)
            )
            holder.setBackgroundResource(R.id.rl_select_model, R.drawable.bg_popwindow_selected_button)
        } else {
            holder.setTextColor(
                R.id.tv_select_model,
                context.getResources().getColor(R.color.top_detail_textcolor)
            )
            holder.setBackgroundResource(R.id.rl_select_model, R.drawable.bg_popwindow_select_button)
        }
    }

}
