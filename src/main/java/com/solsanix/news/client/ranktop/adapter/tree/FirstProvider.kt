/*
 * Draws a top-level ranking row from the bean held by a FirstNode, and toggles its children when
 * the row is tapped. convert fills in the rank, name, score and a circular logo. onClick asks the
 * owning adapter to expand or collapse that position.
 */
package com.solsanix.news.client.ranktop.adapter.tree

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.database.SettingDBHelper
import com.solsanix.news.client.view.image.GlideUtil

/**
 * 展开小三角
 */


class FirstProvider : BaseNodeProvider() {

    companion object {
        const val EXPAND_COLLAPSE_PAYLOAD = 110
    }

    override val itemViewType: Int = 1

    override val layoutId: Int = R.layout.item_mobile_cpu_list

    override fun convert(holder: BaseViewHolder, data: BaseNode) {
        val entity = data as FirstNode
        val topCommonBean = entity.getmBeanTopCommon()
        // The expand indicator is shown only when the bean has at least one subitem.
        if (entity.getmBeanTopCommon().subitem.size > 0) {
            holder.setVisible(R.id.expanded_more, true)
        } else {
            holder.setVisible(R.id.expanded_more, false)
        }
        holder.setText(R.id.top_rank, "" + entity.getmBeanTopCommon().ranking)
        holder.setText(R.id.phone_name, topCommonBean.name)

        holder.setText(R.id.top_score, topCommonBean.score.toString())

        /**
         * 手机logo
         */
        val top_logo = holder.getView<ImageView>(R.id.top_logo)
        // In night theme the logo is drawn at half opacity. The image load is the same in both
        // branches, with top_default_pic as the placeholder.
        if (SettingDBHelper.getIsNightTheme()) {
            top_logo.alpha = 0.5f
            GlideUtil.loadCirlcle(context, topCommonBean.logo, top_logo, R.drawable.top_default_pic, 5)
        } else {
            top_logo.alpha = 1f
            GlideUtil.loadCirlcle(context, topCommonBean.logo, top_logo, R.drawable.top_default_pic, 5)

        }
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        // Passes the position, two true flags and payload 110 to the adapter. If getAdapter
        // returns null, the tap does nothing.
        getAdapter()?.expandOrCollapse(position, true, true, EXPAND_COLLAPSE_PAYLOAD)
    }
}
