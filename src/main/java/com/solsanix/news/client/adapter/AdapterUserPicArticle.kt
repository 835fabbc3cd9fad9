/*
 * Renders a user's articles using the same view ids as the contribution list. Each row shows the
 * title, time, like, view and comment counts, a title color that follows the night theme, and a
 * rounded cover with a fallback drawable. Unlike the contribution list, it shows no review status:
 * the whole status_layout is hidden on every bind.
 */
package com.solsanix.news.client.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.database.SettingDBHelper
import com.solsanix.news.client.model.bean.MyNewArticle
import com.solsanix.news.client.util.image.GlideUtil

class AdapterUserPicArticle(layoutid: Int, mMyContributions: MutableList<MyNewArticle>) :
    BaseQuickAdapter<MyNewArticle, BaseViewHolder>(
        layoutid,
        mMyContributions
    ), LoadMoreModule {
    protected override fun convert(helper: BaseViewHolder, myContributions: MyNewArticle) {
        // String.valueOf keeps each count from being taken as a string resource id.
        helper.setText(R.id.tv_list_title, myContributions.title)
            .setText(R.id.tv_list_time, myContributions.time)
            .setText(R.id.news_digg_num, java.lang.String.valueOf(myContributions.goodnums))
            .setText(R.id.news_eye_num, java.lang.String.valueOf(myContributions.hits_count))
            .setText(R.id.news_comment_num, java.lang.String.valueOf(myContributions.rcount))
        if (SettingDBHelper.getIsNightTheme()) {
            helper.setTextColor(R.id.tv_list_title, Color.parseColor("#cccccc"))
        } else {
            helper.setTextColor(R.id.tv_list_title, Color.parseColor("#000000"))
        }

        // 图片加载
        GlideUtil.loadCirlcle(
            context,
            myContributions.top_pic,
            helper.getView<ImageView>(R.id.news_images),
            R.drawable.list_item_icon_defualt,
            5
        )
        // INVISIBLE, unlike GONE, keeps the status area's space in the row. Setting it on every
        // bind also covers rows recycled from any earlier state.
        helper.getView<RelativeLayout>(R.id.status_layout).visibility = View.INVISIBLE
    }
}
