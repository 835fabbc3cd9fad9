/*
 * Renders a list of TopType rows as a single-choice selector. Each row shows its name. The row
 * whose adapter position equals mpostion gets the highlight text color and selected background,
 * and every other row gets the plain pair. Callers choose a row through changePostion, which
 * stores the position and rebinds the whole list.
 */
package com.solsanix.news.client.top.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.bean.TopType

class AdapterPhonePhotoScoreChange(layoutId: Int, data: MutableList<TopType>) :
    BaseQuickAdapter<TopType, BaseViewHolder>(layoutId, data), LoadMoreModule {

    /**
     * Adapter position that convert compares each row against. Only changePostion changes it.
     */
    var mpostion = 100


    /**
     * 改变选中item位置
     */
    fun changePostion(postion: Int) {
        mpostion = postion
        // A full refresh is used because both the previously highlighted row and the new one must
        // be rebound, and the old position is not kept.
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: TopType) {
        holder.setText(R.id.tv_select_model, item.name)
        // Both branches set the text color and the background. A recycled holder therefore never
        // carries over the other row's state.
        if (holder.adapterPosition == mpostion) {
            holder.setTextColor(
                R.id.tv_select_model,
                context.resources.getColor(R.color.color_primary_day_yellow)
            )
            holder.setBackgroundResource(
                R.id.rl_select_model,
                R.drawable.bg_popwindow_selected_button
            )
        } else {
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
