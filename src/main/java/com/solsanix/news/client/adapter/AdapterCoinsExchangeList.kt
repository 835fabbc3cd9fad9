/*
 * Binds each exchangeable coin item to a list row: the title, detail text and price go into text
 * views, and the picture is loaded through GlideUtil with a default icon passed in. The picture is
 * dimmed when the night theme is on, and LoadMoreModule lets the list page in more items.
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

class AdapterCoinsExchangeList(layoutResId: Int, data: List<CoinsChangeList>?) : BaseQuickAdapter<CoinsChangeList, BaseViewHolder>(layoutResId, data), LoadMoreModule {


    override fun convert(helper: BaseViewHolder, item: CoinsChangeList) {

        helper.setText(R.id.exchange_title, item.getTitle())
                .setText(R.id.exchange_tip, item.getDetail())
                .setText(R.id.tv_my_coins, item.getPrice().toString())
        val imageView: ImageView = helper.getView(R.id.exchange_images)
        GlideUtil.loadImg(context, item.getImg(), helper.getView(R.id.exchange_images),
                R.drawable.list_item_icon_defualt)
        // Both branches set alpha because rows are reused, so a row first bound at night would
        // otherwise keep 0.7 after the theme changes.
        val isNight = SettingDBHelper.getIsNightTheme()
        if (isNight) {
            imageView.alpha = 0.7f
        } else {
            imageView.alpha = 1.0f
        }

    }



}
