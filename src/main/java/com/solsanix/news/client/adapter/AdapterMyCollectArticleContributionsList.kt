/*
 * Binds collected article submissions to list rows: the title, a short formatted time, and counts
 * of likes, views and comments, with a rounded cover picture loaded through GlideUtil. The title
 * color follows the night theme, and the row's status area is always hidden.
 */
package com.solsanix.news.client.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.database.SettingDBHelper
import com.solsanix.news.client.model.bean.UserContributeCollect
import com.solsanix.news.client.util.date.DateUtil
import com.solsanix.news.client.util.image.GlideUtil

//我的收藏文章投稿
class AdapterMyCollectArticleContributionsList(layoutid: Int, mMyContributions: List<UserContributeCollect>) :
    BaseQuickAdapter<UserContributeCollect, BaseViewHolder>(
        layoutid,
        mMyContributions
    ), LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: UserContributeCollect) {
        helper.setText(R.id.tv_list_title, item.title)
            .setText(R.id.tv_list_time, DateUtil.getShortTime1(item.getTime().toLong()))
            .setText(R.id.news_digg_num, item.getGoodnums().toString())
            .setText(R.id.news_eye_num, item.getHits_count().toString())
            .setText(R.id.news_comment_num, item.getRcount().toString())

        // Both colors are set on every bind, light grey #cccccc at night and black by day, so
        // reused rows match the current theme.
        val isNight = SettingDBHelper.getIsNightTheme()
        if (isNight) {
            helper.setTextColor(R.id.tv_list_title, Color.parseColor("#cccccc"))
        } else {
            helper.setTextColor(R.id.tv_list_title, Color.parseColor("#000000"))
        }

        GlideUtil.loadCirlcle(
            context, item.getTop_pic(), helper.getView(R.id.news_images), R.drawable
                .list_item_icon_defualt, 5
        )

        // Hidden on every bind, so no row in this list shows the status area.
        helper.setVisible(R.id.status_layout, false)


    }


}
