/*
 * Shows a list of selectable TopType names with load-more support and highlights the single row
 * whose adapter position equals mpostion. Callers choose that row through changePostion, which
 * stores the position and rebinds all rows.
 */
package com.solsanix.news.client.ui.adapter.handwaretop

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.bean.TopType

/**
 * 电脑CPU内核切换添加数据
 */
class AdapterDeskCpuCoreChange(layoutId: Int, datas: List<TopType>?) : BaseQuickAdapter<TopType, BaseViewHolder>(layoutId, datas), LoadMoreModule {
    /**
     * Adapter position of the highlighted row; it is 100 until changePostion is first called.
     */
    var mpostion = 100
    /**
     * 传入位置改变控件样式
     *
     * @param postion
     */
    fun changePostion(postion: Int) {
        mpostion = postion
        // A full rebind is needed so that the previously highlighted row is redrawn with the
        // unselected style.
        notifyDataSetChanged()
    }
    override fun convert(holder: BaseViewHolder, corebean: TopType) {
        holder.setText(R.id.tv_select_model, corebean.name)
        // A row that does not match is reset to the unselected colours, because a recycled holder
        // may still carry the highlight.
        if (holder.getAdapterPosition() == mpostion) {
            holder.setTextColor(R.id.tv_select_model, context.getResources().getColor(R.color.color_primary_day_blue))
            holder.setBackgroundResource(R.id.rl_select_model, R.drawable.bg_popwindow_selected_button)
        } else {
            holder.setTextColor(R.id.tv_select_model, context.getResources().getColor(R.color.top_detail_textcolor))
            holder.setBackgroundResource(R.id.rl_select_model, R.drawable.bg_popwindow_select_button)
        }
    }
}
