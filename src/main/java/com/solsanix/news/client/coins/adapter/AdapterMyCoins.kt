/*
 * Binds each MyCoin record to a row of a coin history list showing the message, the time, a signed
 * coin amount and a type icon. The sign depends only on user_state.
 */
package com.solsanix.news.client.coins.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.bean.MyCoin
import com.solsanix.news.client.view.image.GlideUtil

class AdapterMyCoins(layoutResId: Int, data: MutableList<MyCoin>?
) : BaseQuickAdapter<MyCoin, BaseViewHolder>(layoutResId, data), LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: MyCoin) {
        helper.setText(R.id.tv_content, item.msg)
            .setText(R.id.tv_time, item.time)
        // Only a user_state of 1 gives a plus sign, and any other value gives a minus. With
        // goldCoin 50, state 1 shows "+50" and state 0 shows "-50".
        if (item.user_state == 1) {
            helper.setText(R.id.tv_add_number, "+" + item.goldCoin)
        } else {
            helper.setText(R.id.tv_add_number, "-" + item.goldCoin)
        }
        // R.drawable.user_head_default is passed as the placeholder or fallback image for the type
        // icon.
        GlideUtil.loadImg(
            context,
            item.icon,
            helper.getView(R.id.iv_type),
            R.drawable.user_head_default
        )
    }
}
