/*
 * Shows top-up choices as rows of a money amount and a coin count, and marks the chosen one by
 * swapping the row background according to each item's isCheck flag. Because selection lives in
 * the items, a changed flag shows only after the rows are rebound, which notifyData does for all
 * of them at once.
 */
package com.solsanix.news.client.adapter

import android.annotation.SuppressLint
import android.util.Log
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.bean.BeanMoneyData

class AdapterCoinsTopUp(layoutResId: Int, data: List<BeanMoneyData>?) :
        BaseQuickAdapter<BeanMoneyData, BaseViewHolder>(layoutResId, data), LoadMoreModule {

    @SuppressLint("NotifyDataSetChanged")
    fun notifyData() {
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: BeanMoneyData) {
        // Appends the yuan sign, so a money value of 10 shows as 10元.
        helper.setText(R.id.tv_money, item.getMoney() + "元")
                .setText(R.id.tv_coins, item.getCoins())

        Log.e("isCheck33333", "isCheck=" + item.isCheck())
        // The view id comes from the com.lxj.xpopup R class, so the row layout must hold a
        // RelativeLayout under that id; both branches set a background so a reused row never keeps
        // the selected look.
        if (item.isCheck()) {
            val layoutparams =
                    helper.getView<RelativeLayout>(com.lxj.xpopup.R.id.layout)
            layoutparams.setBackgroundResource(R.drawable.bg_money_circle_selected)

        } else {
            helper.getView<RelativeLayout>(com.lxj.xpopup.R.id.layout)
                    .setBackgroundResource(R.drawable.bg_money_circle)
        }


    }
}
