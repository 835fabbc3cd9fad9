/*
 * Shows goods the user already owns, reusing the exchange item bean: the title, detail, a quantity
 * label and a picture dimmed at night, with the row's action text set to "use".
 */
package com.solsanix.news.client.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.database.SettingDBHelper
import com.solsanix.news.client.model.bean.CoinsChangeList
import com.solsanix.news.client.util.image.GlideUtil

class AdapterMyGood(layoutResId: Int, data: List<CoinsChangeList>?) : BaseQuickAdapter<CoinsChangeList, BaseViewHolder>(layoutResId, data), LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: CoinsChangeList) {

        helper.setText(R.id.exchange_title, item.getTitle())
                .setText(R.id.exchange_tip, item.getDetail())
                .setText(R.id.tv_my_coins, "数量：" + item.getNum())

        val imageView: ImageView = helper.getView(R.id.exchange_images)
        GlideUtil.loadImg(context, item.getImg(), helper.getView(R.id.exchange_images),
                R.drawable.list_item_icon_defualt)

        helper.setText(R.id.tv_exchange, "使用")

        // Alpha goes to 0.7 at night and back to 1.0 by day on each bind, since rows are reused.
        val isNight = SettingDBHelper.getIsNightTheme()
        if (isNight) {
            imageView.alpha = 0.7f
        } else {
            imageView.alpha = 1.0f
        }


    }


}
