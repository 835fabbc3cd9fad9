/*
 * Binds each graphics-card ranking row with load-more support: rank number and rank badge, logo,
 * name, score, and a bar that takes the item's bfb percentage of a width shared through SPUtils
 * under "top_blank_width". Each bind posts a save of the measured row width and reads the last
 * saved value. The row at adapter position 1 also stores its own bar width under
 * "top_cpu_blank_width" after layout. The bar is tinted from color, or from nightcolor in night
 * theme, when that value has the shape of a seven-character hex colour, and #cccccc otherwise.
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
import com.solsanix.news.client.db.SettingDBHelper
import com.solsanix.news.client.model.bean.BeanTopDeskGrap
import com.solsanix.news.client.util.SPUtils
import com.solsanix.news.client.util.ScreenUtils
import com.solsanix.news.client.util.image.GlideUtil

/**
 * 电脑显卡的RecyclerView适配器
 */
class AdapterDeskGrap(layoutId: Int, data: List<BeanTopDeskGrap>?) : BaseQuickAdapter<BeanTopDeskGrap, BaseViewHolder>(layoutId, data), LoadMoreModule {

    /**
     * Lint reports any caller of this method that can run below API 24.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    override fun convert(holder: BaseViewHolder, item: BeanTopDeskGrap) {
        // The rank shown equals layoutPosition, so layout position 1 reads "1".
        holder.setText(R.id.top_rank, "" + holder.layoutPosition)
        val logoView = holder.getView<ImageView>(R.id.top_logo)
        if (SettingDBHelper.getIsNightTheme()) {
            logoView.alpha = 0.8f
            GlideUtil.loadCirlcle(context, item.logo, logoView, R.drawable.top_default_pic, 5)
        } else {
            logoView.alpha = 1f
            GlideUtil.loadCirlcle(context, item.logo, logoView, R.drawable.top_default_pic, 5)
        }
        holder.setText(R.id.phone_name, item.name)
        holder.setText(R.id.top_score, "" + item.score)
        val rankBlank = holder.getView<RelativeLayout>(R.id.top_rank_blank)
        // Only the row at adapter position 1 saves its bar width, posted so that the value is
        // measured after layout.
        if (holder.getAdapterPosition() - 1 == 0){
            rankBlank.post {
                saveCpuBlankWidth(rankBlank)
            }
        }

        // Positions 1 to 3 keep whatever bar background they already have. Only the else branch
        // resets the bar to bg_top_blank_default before the tint below is applied.
        when ((holder.layoutPosition - 1)) {
            0 ->  {
                holder.setTextColor(R.id.top_rank, context.resources.getColor(R.color.item_top_rank_number_textcolot))
                holder.getView<TextView>(R.id.top_rank).setBackgroundResource(R.drawable.bg_top_no1)
            }
            1 ->  {
                holder.setTextColor(R.id.top_rank, context.resources.getColor(R.color.item_top_rank_number_textcolot))
                holder.getView<TextView>(R.id.top_rank).setBackgroundResource(R.drawable.bg_top_no2)
            }
            2 ->  {
                holder.setTextColor(R.id.top_rank, context.resources.getColor(R.color.item_top_rank_number_textcolot))
                holder.getView<TextView>(R.id.top_rank).setBackgroundResource(R.drawable.bg_top_no3)
            }
            else -> {
                holder.setTextColor(R.id.top_rank, context.resources.getColor(R.color.item_top_rank_number_other_color))
                holder.getView<TextView>(R.id.top_rank).setBackgroundResource(R.drawable.bg_top_no_ohter)
                holder.getView<RelativeLayout>(R.id.top_rank_blank).setBackgroundResource(R.drawable.bg_top_blank_default)
            }
        }
        val allLayout = holder.getView<RelativeLayout>(R.id.top_rank_all)
        allLayout.post { saveBlankWidth(allLayout) }
        // Gives the saved width, or this row's current width if nothing is saved yet, which is 0
        // before layout.
        val width = SPUtils.get(context, "top_blank_width", allLayout.width) as Int

        // Example: a saved width of 900 px and bfb 50 give a bar 450 px wide; the height is fixed
        // at 38 dp.
        val params = RelativeLayout.LayoutParams((width * item.bfb / 100).toInt(), ScreenUtils.dp2px(context, 38F))

        params.addRule(RelativeLayout.CENTER_IN_PARENT)
        params.addRule(RelativeLayout.ALIGN_LEFT, R.id.ll_blank)
        rankBlank.layoutParams = params
        // The cast needs the bar's current background to be a GradientDrawable, or it throws
        // ClassCastException.
        val myGrad = holder.getView<RelativeLayout>(R.id.top_rank_blank).getBackground() as GradientDrawable
        //数据米有颜色的情况默认为主要颜色
        if (SettingDBHelper.getIsNightTheme()) {
            // A value such as "#1a2b3c" passes the check and is parsed. "", "#abc" or a value
            // without "#" falls back to #cccccc.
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
     * Saves the measured row width that later binds read as the bar's base width.
     */
    private fun saveBlankWidth(allLayout: RelativeLayout) {
        SPUtils.put(context, "top_blank_width", allLayout.getWidth())
    }

    /**
     * Saves the bar's width under a key of its own, separate from the row width.
     */
    private fun saveCpuBlankWidth(relativeLayout: RelativeLayout) {
        SPUtils.put(context, "top_cpu_blank_width", relativeLayout.getWidth())
    }

}
