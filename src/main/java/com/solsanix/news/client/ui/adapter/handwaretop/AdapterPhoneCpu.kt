/*
 * Binds each phone ranking row with load-more support: rank number and rank badge, logo, product
 * name, score, and a bar that takes the item's bfb percentage of the row width. The row width is
 * shared between binds through SPUtils under "top_blank_width". Each bind posts a save of the
 * measured width and reads the last saved one. If no width is known yet, the bar is resized after
 * layout. The bar colour comes from color, or from nightcolor in night theme, when that value
 * looks like a seven-character hex colour, and falls back to #cccccc otherwise.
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

class AdapterPhoneCpu(layoutId: Int, data: MutableList<BeanTopCommon>?) : BaseQuickAdapter<BeanTopCommon, BaseViewHolder>(layoutId, data), LoadMoreModule {

    /**
     * Lint reports any caller of this method that can run below API 24.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    override fun convert(holder: BaseViewHolder, item: BeanTopCommon) {
        // The rank shown equals layoutPosition, and the badge choice below uses the same position
        // minus one.
        holder.setText(R.id.top_rank, "" + holder.layoutPosition)
        val logoView = holder.getView<ImageView>(R.id.top_logo)
        // Night theme dims the logo to 80% alpha; the image load call is the same in both
        // branches.
        if (SettingDBHelper.getIsNightTheme()) {
            logoView.alpha = 0.8f
            GlideUtil.loadCirlcle(context, item.logo, logoView, R.drawable.top_default_pic, 5)
        } else {
            logoView.alpha = 1f
            GlideUtil.loadCirlcle(context, item.logo, logoView, R.drawable.top_default_pic, 5)
        }

        holder.setText(R.id.phone_name, item.productName)
        holder.setText(R.id.top_score, "" + item.score)
        //排行条的颜色
        val rankBlank = holder.getView<RelativeLayout>(R.id.top_rank_blank)
        // Layout positions 1 to 3 get their own badges and share one text colour; every later row
        // uses the common badge and colour.
        when ((holder.layoutPosition - 1)) {
            0 -> {
                holder.setTextColor(R.id.top_rank, context.resources.getColor(R.color.item_top_rank_number_textcolot))
                holder.getView<TextView>(R.id.top_rank).setBackgroundResource(R.drawable.bg_top_no1)
            }

            1 -> {
                holder.setTextColor(R.id.top_rank, context.resources.getColor(R.color.item_top_rank_number_textcolot))
                holder.getView<TextView>(R.id.top_rank).setBackgroundResource(R.drawable.bg_top_no2)
            }

            2 -> {
                holder.setTextColor(R.id.top_rank, context.resources.getColor(R.color.item_top_rank_number_textcolot))
                holder.getView<TextView>(R.id.top_rank).setBackgroundResource(R.drawable.bg_top_no3)
            }
            else -> {
                holder.setTextColor(R.id.top_rank, context.resources.getColor(R.color.item_top_rank_number_other_color))
                holder.getView<TextView>(R.id.top_rank).setBackgroundResource(R.drawable.bg_top_no_ohter)
            }
        }
        val allLayout = holder.getView<RelativeLayout>(R.id.top_rank_all)
        // Posted so that the save runs after layout, once the row width is measured.
        allLayout.post { saveBlankWidth(allLayout) }

        // Gives the saved width, or the row's current width when nothing is saved yet, which is 0
        // before layout.
        val width = SPUtils.get(context, "top_blank_width", allLayout.width) as Int

        // Example: a width of 1080 px and bfb 40 give a bar 432 px wide; the height is fixed at 38
        // dp.
        val params = RelativeLayout.LayoutParams((width * item.bfb / 100).toInt(), ScreenUtils.dp2px(context, 38F))
        params.addRule(RelativeLayout.CENTER_IN_PARENT)
        params.addRule(RelativeLayout.ALIGN_LEFT, R.id.ll_blank)
        rankBlank.layoutParams = params
        // With no width known yet, the bar is resized once the row has been measured.
        if (width == 0) allLayout.post {
            // If the holder was rebound before this ran, its bar holds new params and is left
            // alone, so a stale item's bfb is not applied.
            if (rankBlank.layoutParams === params) {
                params.width = (allLayout.width * item.bfb / 100).toInt()
                rankBlank.requestLayout()
            }
        }
        holder.getView<RelativeLayout>(R.id.top_rank_blank).setBackgroundResource(R.drawable.bg_top_blank_default)
        // The cast needs bg_top_blank_default to load as a GradientDrawable, or it throws
        // ClassCastException.
        val myGrad = holder.getView<RelativeLayout>(R.id.top_rank_blank).getBackground() as GradientDrawable
        //数据米有颜色的情况默认为主要颜色
        if (SettingDBHelper.getIsNightTheme()) {
            // A value such as "#336699" passes the check and is parsed. An empty value, a short
            // form like "#369" or one without "#" falls back to #cccccc.
            if (item.nightcolor.contains("#") && item.nightcolor.length == 7) {
                myGrad.setColor(Color.parseColor(item.nightcolor))
            } else {
                myGrad.setColor(Color.parseColor("#cccccc"))

            }
        } else {
            if (item.color.contains("#") && item.color.length == 7) {
                myGrad.setColor(Color.parseColor(item.color))

            } else {
                myGrad.setColor(Color.parseColor("#cccccc"))

            }
        }

    }

    /**
     * Stores the measured row width that later binds read as the bar's base width.
     */
    private fun saveBlankWidth(allLayout: RelativeLayout) {
        SPUtils.put(context, "top_blank_width", allLayout.getWidth())
    }
}
