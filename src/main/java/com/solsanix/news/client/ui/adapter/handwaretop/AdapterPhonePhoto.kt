/*
 * Binds ranked BeanTopCommon entries as rows holding a rank badge, a rounded logo, the name, the
 * score and a coloured bar. The bar's width is bfb percent of the row container's width. That
 * width is saved in SPUtils after layout and read back on later binds. The bar's fill colour comes
 * from the item's day or night colour string, depending on the theme setting in SettingDBHelper.
 */
package com.solsanix.news.client.ui.adapter.handwaretop

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.database.SettingDBHelper
import com.solsanix.news.client.model.bean.BeanTopCommon
import com.solsanix.news.client.util.SPUtils
import com.solsanix.news.client.util.ScreenUtils
import com.solsanix.news.client.util.image.GlideUtil

class AdapterPhonePhoto(layoutId: Int, var mlist: MutableList<BeanTopCommon>?) :
    BaseQuickAdapter<BeanTopCommon, BaseViewHolder>(layoutId, mlist),
    LoadMoreModule {
    /**
     * Called through post on the container, so the value saved is the width measured after layout.
     */
    private fun saveBlankWidth(adapter: AdapterPhonePhoto, allLayout: RelativeLayout) {
        //将现在容器宽度存起来（为了方便计算）
        SPUtils.put(adapter.context, "top_blank_width", allLayout.width)
    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun convert(holder: BaseViewHolder, item: BeanTopCommon) {
        // The label shows the layout position, and the when below tests that position minus one:
        // layout position 1 gets the first badge, 2 the second, 3 the third, and all others the
        // default style.
        holder.setText(R.id.top_rank, "" + holder.getLayoutPosition())
        val topLogo = holder.getView<ImageView>(R.id.top_logo)
        // Both theme branches load the logo the same way; only the alpha differs, 0.8 at night and
        // 1.0 by day.
        if (SettingDBHelper.getIsNightTheme()) {
            topLogo.alpha = 0.8f
            GlideUtil.loadCirlcle(
                context,
                item.logo,
                topLogo,
                R.drawable.top_default_pic,
                5
            )
        } else {
            topLogo.alpha = 1.0f
            GlideUtil.loadCirlcle(
                context,
                item.logo,
                topLogo,
                R.drawable.top_default_pic,
                5
            )
        }
        holder.setText(R.id.phone_name, item.productName)
        holder.setText(R.id.top_score, item.score.toString()+"")
        val rankBlank = holder.getView<RelativeLayout>(R.id.top_rank_blank)
        when (holder.getLayoutPosition()-1) {
            0 -> {
                holder.setTextColor(
                    R.id.top_rank,
                    context.resources.getColor(R.color.item_top_rank_number_textcolot)
                )
                holder.getView<TextView>(R.id.top_rank).setBackgroundResource(R.drawable.bg_top_no1)
            }
            1 -> {
                holder.setTextColor(
                    R.id.top_rank,
                    context.resources.getColor(R.color.item_top_rank_number_textcolot)
                )
                holder.getView<TextView>(R.id.top_rank).setBackgroundResource(R.drawable.bg_top_no2)
            }
            2 -> {
                holder.setTextColor(
                    R.id.top_rank,
                    context.resources.getColor(R.color.item_top_rank_number_textcolot)
                )
                holder.getView<TextView>(R.id.top_rank).setBackgroundResource(R.drawable.bg_top_no3)
            }
            else -> {
                holder.setTextColor(
                    R.id.top_rank,
                    context.resources.getColor(R.color.item_top_rank_number_other_color)
                )
                holder.getView<TextView>(R.id.top_rank).setBackgroundResource(R.drawable.bg_top_no_ohter)
                holder.getView<RelativeLayout>(R.id.top_rank_blank)
                    .setBackgroundResource(R.drawable.bg_top_blank_default)
            }
        }
        val allLayout = holder.getView<RelativeLayout>(R.id.top_rank_all)
        // The saved width only reaches later binds; this bind still uses the value read on the
        // next line.
        allLayout.post { saveBlankWidth(this@AdapterPhonePhoto, allLayout) }
        // Falls back to the container's current width when nothing is stored; on a first bind
        // before layout, that width is 0.
        val width = SPUtils.get(context, "top_blank_width", allLayout.width) as Int
        // Bar width is the container width scaled by bfb as a percentage, for example 1000 px with
        // bfb 75 gives 750 px; the height is fixed at 38 dp.
        val relativeLayoutParams =
            RelativeLayout.LayoutParams(
                (1.0 * width * item.bfb / 100).toInt(),
                ScreenUtils.dp2px(context, 38.0f)
            )
        relativeLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        relativeLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.ll_blank)
        rankBlank.layoutParams = relativeLayoutParams
        // With no width known yet, the bar is resized once the row has been measured.
        if (width == 0) allLayout.post {
            // Skips the resize if the bar has since been given other params, for example after the
            // holder was rebound to another item.
            if (rankBlank.layoutParams === relativeLayoutParams) {
                relativeLayoutParams.width = (1.0 * allLayout.width * item.bfb / 100).toInt()
                rankBlank.requestLayout()
            }
        }
        // Resetting the background on every bind makes the colour below start from the default
        // drawable; the cast requires that drawable to be a GradientDrawable.
        holder.getView<RelativeLayout>(R.id.top_rank_blank)
            .setBackgroundResource(R.drawable.bg_top_blank_default)
        val gradientDrawable = holder.getView<RelativeLayout>(R.id.top_rank_blank).background as GradientDrawable
        // 如果选择是夜间主题
        if (SettingDBHelper.getIsNightTheme()) {
            // Missing or unparseable colour strings keep the default colour of
            // bg_top_blank_default.
            runCatching { Color.parseColor(item.getNightcolor()) }.onSuccess { gradientDrawable.setColor(it) }
        } else {
            runCatching { Color.parseColor(item.getColor()) }.onSuccess { gradientDrawable.setColor(it) }
        }
    }
}
