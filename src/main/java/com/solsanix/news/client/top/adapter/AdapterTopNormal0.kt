/*
 * Binds ranking rows of BeanTopCommon in the same way as AdapterTopNormal. Each row gets a rank, a
 * name, a rounded logo with a placeholder, night-theme dimming and a bfb progress bar. The score
 * column here shows item.value instead of item.score.
 */
package com.solsanix.news.client.top.adapter

import android.widget.ImageView
import android.widget.ProgressBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.database.SettingDBHelper
import com.solsanix.news.client.model.bean.BeanTopCommon
import com.solsanix.news.client.util.image.GlideUtil

class AdapterTopNormal0(layoutId: Int, data: MutableList<BeanTopCommon>?) :
    BaseQuickAdapter<BeanTopCommon, BaseViewHolder>(layoutId, data), LoadMoreModule {


    var mlist: List<BeanTopCommon>? = data
    override fun convert(holder: BaseViewHolder, item: BeanTopCommon) {
       // The rank is computed as indexOf(item) plus one, so the item at index 2 shows 3. Equal
       // items share the rank of the first one.
       holder.setText(com.solsanix.news.client.R.id.top_rank,""+(data.indexOf(item)+1))
        holder.setText(R.id.phone_name, item.productName)
        holder.setText(R.id.top_score, item.value.toString())
        val view = holder.getView<ImageView>(R.id.top_logo)
        // Only the alpha differs between the branches. Setting it in both keeps a recycled view
        // from keeping the other theme's value.
        if (SettingDBHelper.getIsNightTheme()) {
            view.setAlpha(0.8f)
            GlideUtil.loadCirlcle(context, item.logo, view, R.drawable.top_default_pic, 5)
        } else {
            view.setAlpha(1.0f)
            GlideUtil.loadCirlcle(context, item.logo, view, R.drawable.top_default_pic, 5)
        }
        val progressBar = holder.getView<ProgressBar>(R.id.progressbar2)
        // bfb is turned into the progress value with toInt.
        progressBar.progress = item.bfb.toInt()
    }

}
