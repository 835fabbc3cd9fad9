/*
 * Binds each BeanMoneyData entry to a top-up option tile that shows the money amount and a coin
 * count. The tile's background marks whether the entry's isCheck flag is set. notifyData rebinds
 * every row, so changes made to the isCheck flags appear on screen.
 */
package com.solsanix.news.client.coins.adapter

import android.annotation.SuppressLint
import android.util.Log
import android.widget.RelativeLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.bean.BeanMoneyData

class AdapterCoinsTopUp(layoutResId: Int, data: MutableList<BeanMoneyData>?
) : BaseQuickAdapter<BeanMoneyData, BaseViewHolder>(layoutResId, data), LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: BeanMoneyData) {
        // The amount is shown with a 元 suffix; a money value of 6, for example, renders as "6元".
        // The coins value is set as given.
        helper.setText(
            R.id.tv_money,
            item.money.toString() + "元"
        ).setText(R.id.tv_coins, item.coins)
        Log.e("isCheck33333", "isCheck=" + item.isCheck)
        // Each bind sets one of the two backgrounds, so a recycled tile never keeps the selected
        // look from an earlier item.
        if (item.isCheck) {
            (helper.getView(R.id.layout) as RelativeLayout).setBackgroundResource(R.drawable.bg_money_circle_selected)
        } else {
            (helper.getView(R.id.layout) as RelativeLayout).setBackgroundResource(R.drawable.bg_money_circle)
        }
    }

    /**
     * The lint warning is suppressed because a full refresh is wanted here. Changing a selection
     * can alter isCheck on more than one entry, and every row must be redrawn.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun notifyData() {
        notifyDataSetChanged()
    }
}
