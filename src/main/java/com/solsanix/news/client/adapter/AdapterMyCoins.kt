/*
 * Shows the user's coin ledger: each entry's message, time and icon, plus the amount signed by its
 * direction.
 */
package com.solsanix.news.client.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.bean.MyCoin
import com.solsanix.news.client.util.image.GlideUtil

class AdapterMyCoins(layoutResId: Int, data: List<MyCoin>?) :
        BaseQuickAdapter<MyCoin, BaseViewHolder>(layoutResId, data), LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: MyCoin) {
        helper.setText(R.id.tv_content, item.getMsg())
                .setText(R.id.tv_time, item.getTime())
        // Only state 1 gets a plus; any other value, 0 included, is shown as spent, so 20 coins
        // read either +20 or -20.
        if (item.getUser_state() == 1) { //user_state:1是收入，其他是支出
            helper.setText(R.id.tv_add_number, "+" + item.getGoldCoin())
        } else {
            helper.setText(R.id.tv_add_number, "-" + item.getGoldCoin())
        }

        GlideUtil.loadImg(context, item.getIcon(), helper.getView(R.id.iv_type),
                R.drawable.user_head_default)
    }


}
