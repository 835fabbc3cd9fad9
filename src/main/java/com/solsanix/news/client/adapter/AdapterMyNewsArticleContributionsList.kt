/*
 * Binds each submitted MyNewArticle to a list row showing its title, time, like, view and comment
 * counts, a rounded cover image, and a review-status label with its own icon and color. The
 * adapter extends BaseQuickAdapter with LoadMoreModule, so the list owner can append further pages
 * to the same mutable list. The base adapter calls convert for every bound row. Rows are recycled,
 * so each status branch must set again every status view that an earlier item may have changed.
 */
package com.solsanix.news.client.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.database.SettingDBHelper
import com.solsanix.news.client.model.bean.MyNewArticle
import com.solsanix.news.client.util.image.GlideUtil

class AdapterMyNewsArticleContributionsList(layoutid: Int, mMyContributions: MutableList<MyNewArticle>) :
    BaseQuickAdapter<MyNewArticle, BaseViewHolder>(
        layoutid,
        mMyContributions
    ), LoadMoreModule {
    /**
     * String.valueOf turns each count into text, so a number never reaches the setText overload
     * that takes a string resource id.
     */
    protected override fun convert(helper: BaseViewHolder, myContributions: MyNewArticle) {
        helper.setText(R.id.tv_list_title, myContributions.title)
            .setText(R.id.tv_list_time, myContributions.time)
            .setText(R.id.news_digg_num, java.lang.String.valueOf(myContributions.goodnums))
            .setText(R.id.news_eye_num, java.lang.String.valueOf(myContributions.hits_count))
            .setText(R.id.news_comment_num, java.lang.String.valueOf(myContributions.rcount))
        // The night-theme setting is read on every bind. Both branches set the title color, so a
        // recycled row never keeps the other theme's color.
        if (SettingDBHelper.getIsNightTheme()) {
            helper.setTextColor(R.id.tv_list_title, Color.parseColor("#cccccc"))
        } else {
            helper.setTextColor(R.id.tv_list_title, Color.parseColor("#000000"))
        }
        // The cover loads through the project's Glide helper, with list_item_icon_defualt as the
        // fallback drawable.
        GlideUtil.loadCirlcle(
            context,
            myContributions.top_pic,
            helper.getView<ImageView>(R.id.news_images),
            R.drawable.list_item_icon_defualt,
            5
        )
        // ispasstwo picks the status. Values 1, 0 and 3 hide error_msg. Values 2 and 4 show
        // refuesReason in error_msg, with the red_light color. Any other value matches no branch,
        // so the status views keep whatever a recycled row last set.
        when (myContributions.ispasstwo) {
            1 -> {
                helper.setText(R.id.approve_staus, "已上线")
                    .setImageDrawable(
                        R.id.iv_status,
                        context.resources.getDrawable(R.drawable.img_user_article_online)
                    )
                    .setTextColor(R.id.approve_staus, Color.parseColor("#0C9FE3"))
                    .setVisible(R.id.error_msg, false)
                // setVisible(false) in this library makes the view INVISIBLE, so the visibility is
                // then forced to GONE to free its space.
                helper.getView<TextView>(R.id.error_msg).visibility = View.GONE
            }
            2 -> {
                helper.setText(R.id.approve_staus, "未通过")
                    .setImageDrawable(
                        R.id.iv_status,
                        context.resources.getDrawable(R.drawable.img_user_aritcile)
                    )
                    .setTextColor(
                        R.id.approve_staus,
                        context.resources.getColor(R.color.red_light)
                    )
                    .setText(R.id.error_msg, myContributions.refuesReason).setVisible(
                        R.id.error_msg,
                        true
                    )
                helper.getView<TextView>(R.id.error_msg).visibility = View.VISIBLE
            }
            // Status 0 skips setVisible and hides error_msg with GONE directly. It changes only
            // the label, the icon and the label color.
            0 -> {
                helper.setText(R.id.approve_staus, "审核中")
                    .setImageDrawable(
                        R.id.iv_status,
                        context.resources.getDrawable(R.drawable.img_user_article_checking)
                    )
                    .setTextColor(R.id.approve_staus, Color.parseColor("#02C18D"))
                helper.getView<TextView>(R.id.error_msg).visibility = View.GONE
            }
            3 -> {
                helper.setText(R.id.approve_staus, "已通过")
                    .setTextColor(R.id.approve_staus, Color.parseColor("#4B86F3"))
                    .setImageDrawable(
                        R.id.iv_status,
                        context.resources.getDrawable(R.drawable.img_user_article_passing)
                    )
                    .setVisible(R.id.error_msg, false)
                helper.getView<TextView>(R.id.error_msg).visibility = View.GONE
            }
            // Status 4 uses the same icon, the same red color and the same reason display as
            // status 2; only the label differs.
            4 -> {
                helper.setText(R.id.approve_staus, "被删除")
                    .setImageDrawable(
                        R.id.iv_status,
                        context.resources.getDrawable(R.drawable.img_user_aritcile)
                    )
                    .setTextColor(
                        R.id.approve_staus,
                        context.resources.getColor(R.color.red_light)
                    )
                    .setText(R.id.error_msg, myContributions.refuesReason).setVisible(
                        R.id.error_msg,
                        true
                    )
                helper.getView<TextView>(R.id.error_msg).visibility = View.VISIBLE
            }
        }
    }
}
