/*
 * Renders the second-level rows of the ranking tree (view type 2): name, score and a percentage
 * bar, with no rank background or logo. As in FirstProvider, each bind posts a save of the row
 * width after layout and sizes the bar from the width stored earlier. It uses its own key,
 * "top_blank_width2", so widths measured on child rows never overwrite the value used for parent
 * rows.
 */
package com.solsanix.news.client.ui.adapter.handwaretop.tree

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.RelativeLayout
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.db.SettingDBHelper
import com.solsanix.news.client.util.SPUtils
import com.solsanix.news.client.util.ScreenUtils

class SecondProvider : BaseNodeProvider() {
    override val layoutId: Int
        get() = R.layout.item_phone_photo_second

    override fun convert(holder: BaseViewHolder, data: BaseNode) {
        val entity = data as SecondNode
        val model = entity.getmBeanTopCommon()
        holder.setText(R.id.phone_name, model.name)
        holder.setText(R.id.top_score, model.score.toString())
        val blankView2: RelativeLayout = holder.getView(R.id.top_rank_blank2)
        val allLayout: RelativeLayout = holder.getView(R.id.top_rank_all2)
        allLayout.post{ saveBlankWidth(allLayout) }
        // The stored width is multiplied by getBfb() before the conversion to Double, then divided
        // by 100 and truncated. For example, 500 px at 40 gives 200 px. When nothing is stored,
        // the live width is used, and it is 0 before layout.
        val blankLayoutParams =
                RelativeLayout.LayoutParams(
                        ((SPUtils.get(
                                context,
                                "top_blank_width2",
                                allLayout.getWidth()
                        ) as Int * model.getBfb()).toDouble() / 100).toInt(), ScreenUtils.dp2px(context, 38.0f)
                )
        blankLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        blankLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.ll_blank)
        blankView2.setLayoutParams(blankLayoutParams)

        blankView2.setBackgroundResource(R.drawable.bg_top_blank_default)
        // The cast requires bg_top_blank_default to be a GradientDrawable, and Color.parseColor
        // below throws on a colour string it cannot read.
        val mGroupDrawable: GradientDrawable = blankView2.getBackground() as GradientDrawable
        if (SettingDBHelper.getIsNightTheme()) {
            mGroupDrawable.setColor(Color.parseColor(model.nightcolor.trim()))
        } else {
            mGroupDrawable.setColor(Color.parseColor(model.color.trim()))
        }
    }
    override val itemViewType: Int
        get() = 2

    private fun saveBlankWidth(allLayout: RelativeLayout) {
        SPUtils.put(context, "top_blank_width2", allLayout.getWidth())
    }
}
