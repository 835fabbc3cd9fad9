/*
 * Binds each MyNewArticle to a row showing its title, time, like, view and comment counts, a cover
 * image loaded through GlideUtil.loadCirlcle, a title colour chosen by the night-theme setting,
 * and a review status. The status code ispasstwo picks a label, colour and icon, and for rejected
 * or deleted articles it also shows refuesReason. Each of the five handled codes writes every
 * status view, so a recycled row carries no status from its previous item. Codes outside 0 to 4
 * change nothing.
 */
package com.solsanix.news.client.contributions.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.bean.MyNewArticle
import com.solsanix.news.client.model.database.SettingDBHelper
import com.solsanix.news.client.view.image.GlideUtil

class AdapterMyNewsArticleContributionsList(layoutid: Int, mMyContributions: MutableList<MyNewArticle>)
    : BaseQuickAdapter<MyNewArticle, BaseViewHolder>(layoutid, mMyContributions), LoadMoreModule {


    override fun convert(helper: BaseViewHolder, myContributions : MyNewArticle) {

        helper.setText(R.id.tv_list_title,myContributions.title)
            .setText(R.id.tv_list_time,myContributions.time)
            .setText(R.id.news_digg_num,myContributions.goodnums.toString())
            .setText(R.id.news_eye_num,myContributions.hits_count.toString())
            .setText(R.id.news_comment_num,myContributions.rcount.toString())

        if (SettingDBHelper.getIsNightTheme()) {
            helper.setTextColor(R.id.tv_list_title, Color.parseColor("#cccccc"))
        }else{
            helper.setTextColor(R.id.tv_list_title, Color.parseColor("#000000"))
        }

        GlideUtil.loadCirlcle(context,myContributions.top_pic,helper.getView<ImageView>(R.id.news_images), R.drawable.list_item_icon_defualt,5)

        // 0 is under review, 1 online, 2 rejected, 3 approved and 4 deleted; only 2 and 4 show
        // refuesReason below the label.
        when(myContributions.ispasstwo){
            0 ->{
                helper.setText(R.id.approve_staus,"审核中")
                    .setImageDrawable(R.id.iv_status,context.resources.getDrawable(R.drawable.img_user_article_checking))
                    .setTextColor(R.id.approve_staus,Color.parseColor("#02C18D"))
                // Branch 0 depends only on this direct assignment to hide reason text left over
                // from a row that was previously rejected or deleted.
                helper.getView<TextView>(R.id.error_msg).visibility = View.GONE
            }
            1->{
                helper.setText(R.id.approve_staus,"已上线")
                    .setImageDrawable(R.id.iv_status,context.resources.getDrawable(R.drawable.img_user_article_online))
                    .setTextColor(R.id.approve_staus, Color.parseColor("#0C9FE3"))
                    .setVisible(R.id.error_msg,false)
                // setVisible(false) only makes the view INVISIBLE, which keeps its space, so this
                // direct assignment is what collapses it with GONE. The same last-write-wins
                // pattern repeats in the other branches.
                helper.getView<TextView>(R.id.error_msg).visibility = View.GONE
            }
            2 -> {
                helper.setText(R.id.approve_staus,"未通过")
                        .setImageDrawable(R.id.iv_status,context.resources.getDrawable(R.drawable.img_user_aritcile))
                        .setTextColor(R.id.approve_staus,context.resources.getColor(R.color.red_light))
                        .setText(R.id.error_msg,myContributions.refuesReason)
                        .setVisible(R.id.error_msg,true)
                helper.getView<TextView>(R.id.error_msg).visibility = View.VISIBLE
            }
            3-> {
                helper.setText(R.id.approve_staus,"已通过")
                    .setTextColor(R.id.approve_staus,Color.parseColor("#4B86F3"))
                    .setImageDrawable(R.id.iv_status,context.resources.getDrawable(R.drawable.img_user_article_passing))
                    .setVisible(R.id.error_msg,false)
                helper.getView<TextView>(R.id.error_msg).visibility = View.GONE
            }
            4-> {
                helper.setText(R.id.approve_staus,"被删除")
                        .setImageDrawable(R.id.iv_status,context.resources.getDrawable(R.drawable.img_user_aritcile))
                        .setTextColor(R.id.approve_staus,context.resources.getColor(R.color.red_light))
                        .setText(R.id.error_msg,myContributions.refuesReason)
                        .setVisible(R.id.error_msg,true)
                helper.getView<TextView>(R.id.error_msg).visibility = View.VISIBLE
            }

        }

    }

}
