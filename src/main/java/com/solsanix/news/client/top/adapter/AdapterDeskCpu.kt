/*
 * Binds each desktop CPU ranking entry into one list row, showing its rank, product name, score
 * and a rounded logo loaded through GlideUtil. The logo is drawn slightly see-through when the
 * stored night-theme setting is on.
 */
package com.solsanix.news.client.top.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.database.SettingDBHelper
import com.solsanix.news.client.model.bean.DeskCpuBean
import com.solsanix.news.client.util.image.GlideUtil

class AdapterDeskCpu(
    layoutId: Int,
    data: MutableList<DeskCpuBean>?,
) : BaseQuickAdapter<DeskCpuBean, BaseViewHolder>(
    layoutId,
    data
), LoadMoreModule {
    /**
     * Holds the same list reference that was passed to the constructor, while convert gets its
     * items from the base adapter.
     */
    var mlist: List<DeskCpuBean>? = data
    protected override fun convert(holder: BaseViewHolder, item: DeskCpuBean) {
        // The rank is the row's layout position, which counts from 0 over every row laid out, so
        // the third row shows 2.
        holder.setText(R.id.top_rank, "" + holder.layoutPosition)
        holder.setText(R.id.phone_name, item.productName)
        holder.setText(R.id.top_score, item.score.toString() + "")
        val view = holder.getView<ImageView>(R.id.top_logo)
        // Night theme sets the logo to 80% opacity. Both branches load the same image with the
        // same placeholder and corner value.
        if (SettingDBHelper.getIsNightTheme()) {
            view.alpha = (0.8).toFloat()
            GlideUtil.loadCirlcle(context, item.logo, view, R.drawable.top_default_pic, 5)
        } else {
            view.alpha = (1.0).toFloat()
            GlideUtil.loadCirlcle(context, item.logo, view, R.drawable.top_default_pic, 5)
        }
    }

}
