/*
 * Binds the top-level rows of a two-level node list built on BaseRecyclerViewAdapterHelper.
 * convert casts each node to FirstNode and fills rank, name and score from its bean. It shows an
 * expand indicator only when the bean has subitems, and loads the logo as a rounded image through
 * GlideUtil, dimmed in night theme. A tap asks the owning adapter to toggle that node's children.
 */
package com.solsanix.news.client.top.adapter.tree

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.database.SettingDBHelper
import com.solsanix.news.client.util.image.GlideUtil

class FirstProvider : BaseNodeProvider() {
    override val layoutId: Int
        get() = R.layout.item_mobile_cpu_list
    /**
     * The node adapter tells row kinds apart by view type, so this value must differ from the 2
     * used by SecondProvider.
     */
    override val itemViewType: Int
        get() = 1

    override fun convert(
        holder: BaseViewHolder,
        data: BaseNode
    ) {
        val firstNode = data as FirstNode
        val beanTopCommon = firstNode.getmBeanTopCommon()
        // A bean with three subitems shows the expand indicator; a bean with an empty subitem list
        // hides it.
        if (firstNode.getmBeanTopCommon().subitem.size > 0) {
            holder.setVisible(R.id.expanded_more, true)
        } else {
            holder.setVisible(R.id.expanded_more, false)
        }
        holder.setText(R.id.top_rank, firstNode.getmBeanTopCommon().ranking.toString() + "")
        holder.setText(R.id.phone_name, beanTopCommon.name)
        holder.setText(R.id.top_score, beanTopCommon.score.toString() + "")
        val logoIv = holder.getView<ImageView>(R.id.top_logo)
        val isNightTheme: Boolean = SettingDBHelper.getIsNightTheme()
        // dim the logo in night theme
        val viewAlphaTheme = if (isNightTheme) 0.5f else 1f
        logoIv.alpha = viewAlphaTheme
        GlideUtil.loadCirlcle(
            context,
            beanTopCommon.logo,
            logoIv,
            R.drawable.top_default_pic,
            5
        )
    }

    override fun onClick(
        helper: BaseViewHolder,
        view: View,
        data: BaseNode,
        position: Int
    ) {
        // Animates the toggle and notifies the adapter, tagging the parent row's refresh with the
        // payload constant. If the provider is not attached to an adapter, the safe call does
        // nothing.
        getAdapter()?.expandOrCollapse(position, true, true, EXPAND_COLLAPSE_PAYLOAD)
    }

    companion object {
        /**
         * Any code that checks for this parent payload must compare against this same constant.
         */
        const val EXPAND_COLLAPSE_PAYLOAD = 110
    }
}
