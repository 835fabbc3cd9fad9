/*
 * Shows the user's experience history, reusing the coin ledger bean: each entry's message, time
 * and icon, with the gained amount shown as experience.
 */
package com.solsanix.news.client.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.bean.MyCoin
import com.solsanix.news.client.util.image.GlideUtil

class AdapterMyLevel(layoutResId: Int, data: List<MyCoin>?) :
        BaseQuickAdapter<MyCoin, BaseViewHolder>(layoutResId, data), LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: MyCoin) {
        helper.setText(R.id.tv_content, item.getMsg())
                .setText(R.id.tv_add_number, "经验值+" + item.getGoldCoin())
                .setText(R.id.tv_time, item.getTime())
        GlideUtil.loadImg(context, item.getIcon(), helper.getView(R.id.iv_type),
                R.drawable.user_head_default)
    }


}
