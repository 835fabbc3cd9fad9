/*
 * Lists the user's own submissions with a title, time, cover picture and review status. Each bind
 * first undoes what a previous row may have left behind: the status color is restored from a
 * cached copy and the error message is hidden. The item's status then sets the label and, only for
 * a rejected item, red text and a visible error message. The title color follows the night theme.
 */
package com.solsanix.news.client.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.database.SettingDBHelper
import com.solsanix.news.client.model.bean.MyContributions
import com.solsanix.news.client.util.image.GlideUtil

class AdapterMyContributionsList(
    layoutid: Int,
    mMyContributions: List<MyContributions>
) : BaseQuickAdapter<MyContributions, BaseViewHolder>(
    layoutid,
    mMyContributions
), LoadMoreModule {


    override fun convert(helper: BaseViewHolder, item: MyContributions) {
        helper.setText(R.id.tv_list_title, item.getTitle())
            .setText(R.id.tv_list_time, item.getTime())



        GlideUtil.loadListItem(
            context, item.getTop_pic(),
            helper.getView(R.id.news_images), R.drawable.list_item_icon_defualt
        )

        val isNight = SettingDBHelper.getIsNightTheme()
        if (isNight) {
            helper.setTextColor(R.id.tv_list_title, Color.parseColor("#cccccc"))

        } else {

            helper.setTextColor(R.id.tv_list_title, Color.parseColor("#000000"))
        }
        // 0:审核中 1:已通过 -1:未通过
        restoreStatusColor(helper)
        // Hidden up front so that only rows with status -1 show a reason.
        helper.setGone(R.id.error_msg, true)
        when (item.getStaus()) {
            0 -> {
                //审核中
                helper.setText(R.id.approve_staus, "审核中")
            }
            1 -> {
                //审核成功 已通过
                helper.setText(R.id.approve_staus, "已通过")
            }
            -1 -> {
                //失败，未通过
                helper.setText(R.id.approve_staus, "未通过")
                    .setTextColor(R.id.approve_staus, Color.RED)
                    .setText(R.id.error_msg, item.getError_msg())
                    .setVisible(R.id.error_msg, true)
            }
        }

    }

    /**
     * Reads the status view's first text colors and stores them in the view's tag under the
     * approve_staus id; later binds reuse that stored copy, so a row once painted red returns to
     * its layout color.
     */
    private fun restoreStatusColor(helper: BaseViewHolder) {
        val tv = helper.getView<TextView>(R.id.approve_staus)
        val original = tv.getTag(R.id.approve_staus) as? ColorStateList
            ?: tv.textColors.also { tv.setTag(R.id.approve_staus, it) }
        tv.setTextColor(original)
    }


}
