/*
 * Binds each CoinsChangeList into an item_my_good row for ActivityMyGood: title, detail, a count
 * label and an image loaded through GlideUtil with a default drawable as placeholder.
 */
package com.solsanix.news.client.coins

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.bean.CoinsChangeList
import com.solsanix.news.client.model.database.SettingDBHelper
import com.solsanix.news.client.view.image.GlideUtil

class AdapterMyGood(layoutResId: Int, data: MutableList<CoinsChangeList>?) :
    BaseQuickAdapter<CoinsChangeList, BaseViewHolder>(layoutResId, data), LoadMoreModule {
    /**
     * Both alpha branches are needed because rows are recycled: setting only the dimmed value
     * would leave a reused view at 0.7 after the theme switches back. The button label is the same
     * for every row.
     */
    protected override fun convert(baseViewHolder: BaseViewHolder, item: CoinsChangeList) {
        baseViewHolder.setText(R.id.exchange_title, item.title)
            .setText(R.id.exchange_tip, item.detail)
            .setText(R.id.tv_my_coins, "数量：" + item.num)
        val image = baseViewHolder.getView<View>(R.id.exchange_images) as ImageView
        GlideUtil.loadImg(context, item.img, baseViewHolder.getView<ImageView>(R.id.exchange_images),
            R.drawable.list_item_icon_defualt)
        baseViewHolder.setText(R.id.bt_buy, "使用")
        if (SettingDBHelper.getIsNightTheme()) {
            image.alpha = 0.7f
        } else {
            image.alpha = 1f
        }
    }
}
