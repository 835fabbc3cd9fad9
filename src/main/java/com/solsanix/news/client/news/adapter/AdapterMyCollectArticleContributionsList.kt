/*
 * Fills each row of the collected-contributions list from a UserContributeCollect. A row shows the
 * title, the formatted time, the like, view and comment counts, and a rounded cover image. The
 * title colour follows the night-theme setting, and LoadMoreModule lets the list page in further
 * items.
 */
package com.solsanix.news.client.news.adapter

import android.graphics.Color
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.bean.UserContributeCollect
import com.solsanix.news.client.model.database.SettingDBHelper
import com.solsanix.news.client.view.image.GlideUtil
import com.pelsaria.commonutils.date.DateUtil

/**
 * 微章收藏列表
 */
class AdapterMyCollectArticleContributionsList(layoutid: Int, mMyContributions: MutableList<UserContributeCollect>) : BaseQuickAdapter<UserContributeCollect, BaseViewHolder>(layoutid, mMyContributions), LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: UserContributeCollect) {
        // The time field is converted to Long before DateUtil.getShortTime1 formats it. The three
        // counts become strings so setText treats them as text, not as a resource id.
        helper.setText(R.id.tv_list_title, item.title)
                .setText(R.id.tv_list_time, DateUtil.getShortTime1(item.time.toLong()))
                .setText(R.id.news_digg_num, item.goodnums.toString())
                .setText(R.id.news_eye_num, item.hits_count.toString())
                .setText(R.id.news_comment_num, item.rcount.toString())
        // Both branches set the title colour, so a recycled row does not keep the other theme's
        // colour.
        if (SettingDBHelper.getIsNightTheme()) {
            helper.setTextColor(R.id.tv_list_title, Color.parseColor("#cccccc"))
        } else {
            helper.setTextColor(R.id.tv_list_title, Color.parseColor("#000000"))
        }
        GlideUtil.loadCirlcle(context, item.top_pic, helper.getView<ImageView>(R.id.news_images), R.drawable.list_item_icon_defualt, 5)
        // status_layout is hidden on every bind, whatever the item holds.
        helper.setVisible(R.id.status_layout, false)
    }
}
