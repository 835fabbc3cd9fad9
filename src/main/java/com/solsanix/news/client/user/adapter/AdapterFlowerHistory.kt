/*
 * Lists the history of flowers or eggs that other users gave, with the kind chosen once per
 * adapter by isFlower. Each row gets the giver's name with the matching phrase, the time text and
 * the flower or egg drawable. It also loads the giver's avatar from a URL built from userID and
 * dims that avatar in night theme.
 */
package com.solsanix.news.client.user.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.HttpUrls
import com.solsanix.news.client.model.bean.EggFlowerHistory
import com.solsanix.news.client.model.database.SettingDBHelper
import com.solsanix.news.client.view.image.GlideUtil

/**
 * 鲜花鸡蛋来源历史
 */
class AdapterFlowerHistory(private val isFlower: Boolean, layoutResId: Int, data: MutableList<EggFlowerHistory>?) : BaseQuickAdapter<EggFlowerHistory, BaseViewHolder>(layoutResId, data), LoadMoreModule {
    /**
     * @param helper A fully initialized helper.
     * *
     * @param item   The item that needs to be displayed.
     */
    override fun convert(helper: BaseViewHolder, item: EggFlowerHistory) {
        // isFlower is fixed at construction, so every row in one adapter uses the same phrase and
        // drawable.
        if (isFlower) {
            helper.setText(R.id.tv_username, item.userName + " 给你送了1朵")
                    .setText(R.id.tv_time, item.getAddTime())
                    .setImageDrawable(R.id.iv_user_gift, context.getResources().getDrawable(R.drawable.flower))
        } else {
            helper.setText(R.id.tv_username, item.userName + " 向你砸了1枚")
                    .setText(R.id.tv_time, item.getAddTime())
                    .setImageDrawable(R.id.iv_user_gift, context.getResources().getDrawable(R.drawable.egg))
        }
        GlideUtil.loadCirlcle(context, HttpUrls.getUserIconUrl(item.userID),
                helper.getView<ImageView>(R.id.user_icon), R.drawable.user_head_default, 5)

        // Image alpha is set in both branches so a recycled row never keeps the night value.
        if (SettingDBHelper.getIsNightTheme()) {
            helper.getView<ImageView>(R.id.user_icon).setImageAlpha(200)
        } else {
            helper.getView<ImageView>(R.id.user_icon).setImageAlpha(255)
        }
    }
}
