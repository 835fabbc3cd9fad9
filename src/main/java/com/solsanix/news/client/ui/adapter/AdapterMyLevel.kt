/*
 * Binds MyCoin records for a paged experience list: msg, time, and goldCoin after a fixed
 * experience label. An icon is loaded from item.icon with user_head_default as the placeholder.
 */
package com.solsanix.news.client.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.bean.MyCoin
import com.solsanix.news.client.util.image.GlideUtil

class AdapterMyLevel(layoutResId: Int, data: MutableList<MyCoin>?) : BaseQuickAdapter<MyCoin, BaseViewHolder>(layoutResId, data), LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: MyCoin) {
        // goldCoin is concatenated as-is, so a value of 5 shows as the label followed by +5.
        helper.setText(R.id.tv_content, item.msg)
                .setText(R.id.tv_add_number, "经验值+" + item.goldCoin)
                .setText(R.id.tv_time, item.time)

        GlideUtil.loadImg(context, item.icon, helper.getView<ImageView>(R.id.iv_type), R.drawable.user_head_default)

    }

}
