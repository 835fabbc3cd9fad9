/*
 * Lists experience records, each with its message, an amount label, the time text and an icon
 * loaded from the record's URL.
 */
package com.solsanix.news.client.user.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.bean.MyCoin
import com.solsanix.news.client.view.image.GlideUtil

/**
 * 经验值记录
 */
class AdapterMyLevel(layoutResId: Int, data: MutableList<MyCoin>?) : BaseQuickAdapter<MyCoin, BaseViewHolder>(layoutResId, data),
        LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: MyCoin) {
        helper.setText(R.id.tv_content, item.msg)
                .setText(R.id.tv_add_number, "经验值+" + item.getGoldCoin())
                .setText(R.id.tv_time, item.getTime())
        GlideUtil.loadImg(context, item.getIcon(), helper.getView(R.id.iv_type),
                R.drawable.user_head_default)
    }
}
