/*
 * Binds ranking entries to a row: product name, score as text, a circular logo loaded through
 * GlideUtil with a default picture, and a progress bar filled from bfb.
 */
package com.solsanix.news.client.ranktop.adapter

import android.widget.ImageView
import android.widget.ProgressBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.bean.BeanTopCommon
import com.solsanix.news.client.model.database.SettingDBHelper
import com.solsanix.news.client.view.image.GlideUtil

class AdapterTopNormal(layoutId: Int, data: MutableList<BeanTopCommon>?) : BaseQuickAdapter<BeanTopCommon, BaseViewHolder>(layoutId, data),
        LoadMoreModule {
    var mlist: List<BeanTopCommon>? = data

    override fun convert(holder: BaseViewHolder, item: BeanTopCommon) {
        holder.setText(R.id.phone_name, item.productName)
        holder.setText(R.id.top_score, item.score.toString())
        var logo =holder.getView<ImageView>(R.id.top_logo)
        // Both branches load the logo the same way; the night theme only dims it to 80% opacity,
        // and day mode resets a recycled view to full opacity.
        if (SettingDBHelper.getIsNightTheme()) {
            logo.alpha = 0.8f
            GlideUtil.loadCirlcle(context, item.logo, logo, R.drawable.top_default_pic, 5)
        } else {
            logo.alpha = 1.0f
            GlideUtil.loadCirlcle(context, item.logo, logo, R.drawable.top_default_pic, 5)
        }
        holder.getView<ProgressBar>(R.id.progressbar2).progress = item.bfb.toInt()
    }
}
