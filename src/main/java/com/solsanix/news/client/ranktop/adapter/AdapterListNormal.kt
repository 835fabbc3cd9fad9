/*
 * Binds ranking rows. Each row shows its 1-based place in the list, the product name, its score, a
 * logo and a progress bar. The logo is loaded through GlideUtil with a default picture and is
 * drawn at 0.8 alpha under the night theme and at full alpha otherwise.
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
import java.math.BigDecimal

/**
 *手机排行榜列表适配器
 */
class AdapterListNormal : BaseQuickAdapter<BeanTopCommon, BaseViewHolder>, LoadMoreModule {
    /**
     * Points to the same list that was passed to the constructor.
     */
    var mlist: MutableList<BeanTopCommon>? = null

    constructor(layoutId: Int, data: MutableList<BeanTopCommon>?) : super(layoutId, data) {
        mlist = data
    }


    /**
     * Builds the BigDecimal from the Double's string form and strips trailing zeros. toPlainString
     * then avoids exponent output: 12.50 gives "12.5", and 100.0 gives "100", not "1E+2".
     */
    fun convertDoubleToString(num: Double): String {
        var big = BigDecimal(num.toString())
        big = big.stripTrailingZeros()
        return big.toPlainString()
    }

    override fun convert(holder: BaseViewHolder, item: BeanTopCommon) {
        // The rank is the item's index plus one, so the first item shows "1". indexOf matches by
        // equality, so equal items all show the rank of the first match.
        holder.setText(R.id.tv_top_rank, "" + (data.indexOf(item) + 1))
        holder.setText(R.id.phone_name, item.productName)
        holder.setText(R.id.top_score, item.getValue())
        val iv: ImageView = holder.getView(R.id.top_logo)

        // The two branches differ only in alpha, and the image load is the same in both.
        if(SettingDBHelper.getIsNightTheme()) {
            iv.setAlpha(0.8f)
            GlideUtil.loadCirlcle(
                context,
                item.getLogo(),
                iv!!,
                R.drawable.top_default_pic,
                5
            )
        }else{
            iv.setAlpha(1.0f)
            GlideUtil.loadCirlcle(
                context,
                item.getLogo(),
                iv!!,
                R.drawable.top_default_pic,
                5
            )
        }
        val progressBar2: ProgressBar = holder.getView(R.id.progressbar2)
        progressBar2.setProgress(item.bfb.toInt())
    }
}
