/*
 * Renders the first-level rows of a two-level node tree (view type 1) and expands or collapses
 * their children on click. Binding mirrors AdapterTopNormal: rank background, name, score,
 * circular logo, and a percentage bar sized from the width stored under "top_blank_width", which a
 * post refreshes after each layout. Unlike that adapter, the rank leaves out second-level rows
 * that come before it in the data, so expanding one parent does not renumber the parents after it.
 */
package com.solsanix.news.client.ui.adapter.handwaretop.tree

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.db.SettingDBHelper
import com.solsanix.news.client.util.SPUtils
import com.solsanix.news.client.util.ScreenUtils
import com.solsanix.news.client.util.image.GlideUtil

class FirstProvider : BaseNodeProvider() {
    override val layoutId: Int
        get() = R.layout.item_mobile_cpu_list

    /**
     * Distinguishes these rows from SecondProvider, which uses type 2.
     */
    override val itemViewType: Int
        get() = 1

    override fun convert(holder: BaseViewHolder, data: BaseNode) {
        val entity = data as FirstNode
        val model = entity.getmBeanTopCommon()
        // The expand indicator shows only when the node has at least one sub-item.
        if (entity.getmBeanTopCommon().subitem.size > 0) {
            holder.setVisible(R.id.expanded_more, true)
        } else {
            holder.setVisible(R.id.expanded_more, false)
        }
        // The shown rank is the position among first-level rows, while the styling below uses
        // rank - 1, so rank 1 gets the first-place background.
        val rank = firstLevelPosition(holder)
        holder.setText(R.id.top_rank, rank.toString() + "")
        holder.setText(R.id.phone_name, model.name)
        holder.setText(R.id.top_score, model.score.toString())

        val blankView: RelativeLayout = holder.getView(R.id.top_rank_blank)
        val mTextView: TextView = holder.getView(R.id.top_rank)
        when (rank - 1) {
            0 -> {
                mTextView.setTextColor(context.resources.getColor(R.color.item_top_rank_number_textcolot))
                mTextView.setBackgroundResource(R.drawable.bg_top_no1)
            }
            1 -> {
                mTextView.setTextColor(context.resources.getColor(R.color.item_top_rank_number_textcolot))
                mTextView.setBackgroundResource(R.drawable.bg_top_no2)
            }
            2 -> {
                mTextView.setTextColor(context.resources.getColor(R.color.item_top_rank_number_textcolot))
                mTextView.setBackgroundResource(R.drawable.bg_top_no3)
            }
            else -> {
                mTextView.setTextColor(context.resources.getColor(R.color.item_top_rank_number_other_color))
                mTextView.setBackgroundResource(R.drawable.bg_top_no_ohter)
            }
        }
        val img: ImageView = holder.getView(R.id.top_logo)
        if (SettingDBHelper.getIsNightTheme()) {
            // Night theme dims the logo to half opacity, whereas AdapterTopNormal uses 0.8.
            img.alpha = 0.5f
            GlideUtil.loadCirlcle(context, model.logo, img, R.drawable.top_default_pic, 5)
        } else {
            img.alpha = 1f
            GlideUtil.loadCirlcle(context, model.logo, img, R.drawable.top_default_pic, 5)
        }
        val mllbiglayout: RelativeLayout = holder.getView(R.id.top_rank_all)
        mllbiglayout.post{ saveBlankWidth(mllbiglayout) }
        // The save posted above runs after layout, so this bind reads a width stored earlier. It
        // falls back to the live width, which is 0 before layout, only when nothing is stored.
        val blankwidth =
                SPUtils.get(
                        context,
                        "top_blank_width",
                        mllbiglayout.getWidth()
                ) as Int
        // For example, a stored 720 px and getBfb() 50 give a 360 px bar, 38 dp high.
        val cuvlp =
                RelativeLayout.LayoutParams(
                        (blankwidth.toDouble() * model.getBfb() / 100).toInt(), ScreenUtils.dp2px(context, 38.0f)
                )
        cuvlp.addRule(RelativeLayout.CENTER_IN_PARENT)
        cuvlp.addRule(RelativeLayout.ALIGN_LEFT, R.id.ll_blank)
        blankView.setLayoutParams(cuvlp)

        blankView.setBackgroundResource(R.drawable.bg_top_blank_default)
        // This cast throws unless bg_top_blank_default inflates to a GradientDrawable, and
        // Color.parseColor throws on a colour string it cannot read.
        val mGroupDrawable: GradientDrawable = blankView.getBackground() as GradientDrawable
        if (SettingDBHelper.getIsNightTheme()) {
            mGroupDrawable.setColor(Color.parseColor(model.nightcolor.trim()))
        } else {
            mGroupDrawable.setColor(Color.parseColor(model.color.trim()))
        }
    }

    override fun onClick(
            helper: BaseViewHolder, view: View,
            data: BaseNode, position: Int
    ) {
        // Toggles the children of the clicked parent at the position the click supplies. The !!
        // throws if the provider is not attached to an adapter.
        getAdapter()!!.expandOrCollapse(position, true, true, EXPAND_COLLAPSE_PAYLOAD)
    }

    /**
     * Subtracts the count of non-FirstNode entries that come before this row in the data from its
     * layout position. Example: with one header and data [F, S, S, F], the second F is at layout
     * position 4 and data index 3, with two children before it, so its rank is 2. Header rows are
     * not subtracted, so with no header the first parent gets rank 0 and the default style.
     * Without an adapter, the raw layout position is returned.
     */
    private fun firstLevelPosition(holder: BaseViewHolder): Int {
        val adapter = getAdapter() ?: return holder.layoutPosition
        val dataIndex = (holder.layoutPosition - adapter.headerLayoutCount).coerceAtLeast(0)
        val childrenBefore = adapter.data.take(dataIndex).count { it !is FirstNode }
        return holder.layoutPosition - childrenBefore
    }

    private fun saveBlankWidth(mllbiglayout: RelativeLayout) {
        SPUtils.put(context, "top_blank_width", mllbiglayout.getWidth())
    }

    companion object {
        /**
         * Sent with every expand or collapse that a click on a first-level row triggers.
         */
        const val EXPAND_COLLAPSE_PAYLOAD = 110
    }
}
