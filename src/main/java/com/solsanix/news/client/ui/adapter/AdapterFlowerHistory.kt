/*
 * Binds EggFlowerHistory records into a paged list. mIsFlower is fixed at construction and chooses
 * which of two fixed phrases follows the user name on every row.
 */
package com.solsanix.news.client.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.db.SettingDBHelper
import com.solsanix.news.client.model.HttpUrls
import com.solsanix.news.client.model.bean.EggFlowerHistory
import com.solsanix.news.client.util.image.GlideUtil

class AdapterFlowerHistory(private val mIsFlower: Boolean, layoutResId: Int, data: MutableList<EggFlowerHistory>?) :
        BaseQuickAdapter<EggFlowerHistory, BaseViewHolder>(layoutResId, data), LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: EggFlowerHistory) {

        // Both branches set tv_time to addTime. Only the phrase appended to userName differs, and
        // the count inside it is a literal 1 whatever the record holds.
        if (mIsFlower) {

            helper.setText(R.id.tv_username,item.userName+" 给你送了1朵")

                    .setText(R.id.tv_time,item.addTime)


        }else {

            helper.setText(R.id.tv_username,item.userName+" 向你砸了1枚")

                    .setText(R.id.tv_time,item.addTime)


        }

        // HttpUrls.getUserIconUrl builds the avatar URL from userID, with user_head_default as the
        // placeholder. Alpha is set in both themes because holders are recycled.
        GlideUtil.loadCirlcle(context, HttpUrls.getUserIconUrl(item.userID),
                helper.getView(R.id.user_head), R.drawable.user_head_default, 5)
        if (SettingDBHelper.getIsNightTheme()) {

            helper.getView<ImageView>(R.id.user_head).setAlpha(200)

        } else {
            helper.getView<ImageView>(R.id.user_head).setAlpha(255)
        }
    }
}
