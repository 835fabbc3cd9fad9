/*
 * Binds each CoinsChangeList entry to one row of an exchange list: the title, detail and price go
 * into text views, and the image is loaded through GlideUtil. While the night theme setting is on,
 * the image is dimmed. The adapter also carries LoadMoreModule, so the list can page in more
 * entries.
 */
package com.solsanix.news.client.coins.adapter

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.bean.CoinsChangeList
import com.solsanix.news.client.model.database.SettingDBHelper
import com.solsanix.news.client.view.image.GlideUtil

class AdapterCoinsExchangeList(layoutResId: Int, data: MutableList<CoinsChangeList>?
) : BaseQuickAdapter<CoinsChangeList, BaseViewHolder>(layoutResId, data), LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: CoinsChangeList) {
        helper.setText(R.id.exchange_title, item.title)
            .setText(R.id.exchange_tip, item.detail)
            .setText(R.id.tv_my_coins, item.price.toString())
        // The image view is looked up once here so that its alpha can be set after the image load
        // has started.
        val view: View = helper.getView<View>(R.id.exchange_images) as ImageView
        // R.drawable.list_item_icon_defualt is passed as the placeholder or fallback image for
        // when item.img cannot be shown.
        GlideUtil.loadImg(
            context,
            item.img,
            helper.getView(R.id.exchange_images),
            R.drawable.list_item_icon_defualt
        )
        // Both branches set alpha because RecyclerView reuses row views; without the else branch,
        // a row dimmed under the night theme would stay at 0.7 after the setting is turned off.
        if (SettingDBHelper.getIsNightTheme()) {
            view.alpha = 0.7f
        } else {
            view.alpha = 1.0f
        }
    }
}
