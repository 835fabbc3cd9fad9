/*
 * Binds each row of a ranked list with load-more support: rank number and rank badge, product
 * name, score, logo, and a bar whose width is the item's bfb percentage of the row width. Binds
 * share the row width through SPUtils under "top_blank_width". Each bind posts a save of the
 * measured row width and reads the last saved value, so rows bound before any width is saved
 * resize their bar after layout. The night-theme flag from SettingDBHelper sets the logo alpha and
 * picks which colour field tints the bar.
 */
package com.solsanix.news.client.ui.adapter.handwaretop

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.database.SettingDBHelper
import com.solsanix.news.client.model.bean.DeskCpuBean
import com.solsanix.news.client.util.SPUtils
import com.solsanix.news.client.util.ScreenUtils
import com.solsanix.news.client.util.image.GlideUtil

class AdapterDeskCpu(layoutId: Int, data: MutableList<DeskCpuBean>?) : BaseQuickAdapter<DeskCpuBean, BaseViewHolder>(layoutId, data), LoadMoreModule {

    /**
     * Holds the data list given to the constructor, assigned in init; null when the adapter is
     * built with null.
     */
    var mlist: List<DeskCpuBean>? = null

    init {
        mlist = data
    }

    override fun convert(holder: BaseViewHolder, item: DeskCpuBean) {
        // The rank shown equals layoutPosition, so the row at layout position 1 reads "1" and gets
        // the first-place badge below.
        holder.setText(R.id.top_rank, "" + holder.layoutPosition)
        holder.setText(R.id.phone_name, item.productName)
        holder.setText(R.id.top_score, "" + item.score)
        val rankBlank = holder.getView<RelativeLayout>(R.id.top_rank_blank)
        val rankNumber = holder.getView<TextView>(R.id.top_rank)
        // Layout positions 1 to 3 get their own badges and share one text colour; every later
        // position gets the common badge and the other colour.
        when ((holder.layoutPosition - 1)) {
            0 -> {
                rankNumber.setTextColor(context.resources.getColor(R.color.item_top_rank_number_textcolot))
                rankNumber.setBackgroundResource(R.drawable.bg_top_no1)
            }
            1 ->  {
                rankNumber.setTextColor(context.resources.getColor(R.color.item_top_rank_number_textcolot))
                rankNumber.setBackgroundResource(R.drawable.bg_top_no2)
            }
            2 ->  {
                rankNumber.setTextColor(context.resources.getColor(R.color.item_top_rank_number_textcolot))
                rankNumber.setBackgroundResource(R.drawable.bg_top_no3)
            }
            else -> {
                rankNumber.setTextColor(context.resources.getColor(R.color.item_top_rank_number_other_color))
                rankNumber.setBackgroundResource(R.drawable.bg_top_no_ohter)
            }
        }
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
        val allLayout = holder.getView<RelativeLayout>(R.id.top_rank_all)
        // Posted so that it runs after layout, when the row width is real; later binds then read
        // the measured value.
        allLayout.post { saveBlankWidth(allLayout) }
        // Gives the saved width, or this row's current width if nothing is saved yet, which is 0
        // for a row not yet laid out.
        val width = SPUtils.get(context, "top_blank_width", allLayout.width) as Int
        // The bar takes bfb percent of the width: a width of 1000 px and bfb 75 give 1000 * 75 /
        // 100 = 750 px. The height is fixed at 38 dp.
        val params = RelativeLayout.LayoutParams((width * item.bfb / 100).toInt(), ScreenUtils.dp2px(context, 38F))

        params.addRule(RelativeLayout.CENTER_IN_PARENT)
        params.addRule(RelativeLayout.ALIGN_LEFT, R.id.ll_blank)

        rankBlank.layoutParams = params
        // With no width known yet, the bar is resized once the row has been measured.
        if (width == 0) allLayout.post {
            // The identity check skips the resize if the holder was rebound to another item before
            // this ran, so an old item's bfb never resizes a newer row's bar.
            if (rankBlank.layoutParams === params) {
                params.width = (allLayout.width * item.bfb / 100).toInt()
                rankBlank.requestLayout()
            }
        }
        rankBlank.setBackgroundResource(R.drawable.bg_top_blank_default)
        // The cast needs bg_top_blank_default to load as a GradientDrawable; any other drawable
        // type throws ClassCastException here.
        val myGrad = rankBlank.background as GradientDrawable
        if (SettingDBHelper.getIsNightTheme()) {
            // Empty, missing or unparseable color and nightcolor values keep the default
            // colour of bg_top_blank_default.
            runCatching { Color.parseColor(item.nightcolor) }.onSuccess { myGrad.setColor(it) }
        } else {
            runCatching { Color.parseColor(item.color) }.onSuccess { myGrad.setColor(it) }
        }
    }

    /**
     * Stores the measured row width that later binds read in convert.
     */
    private fun saveBlankWidth(allLayout: RelativeLayout) {
        SPUtils.put(context, "top_blank_width", allLayout.width)
    }

}
