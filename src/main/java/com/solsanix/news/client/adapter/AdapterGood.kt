/*
 * Shows goods as rows of a rounded picture, a title and a tag, with the pictures loaded through
 * GlideUtil and a default icon passed in.
 */
package com.solsanix.news.client.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.database.SettingDBHelper
import com.solsanix.news.client.model.bean.GoodJuan
import com.solsanix.news.client.util.image.GlideUtil

class AdapterGood(layoutid: Int, list: List<GoodJuan>) : BaseQuickAdapter<GoodJuan, BaseViewHolder>(
        layoutid,
        list

) {
    internal var list: List<GoodJuan>


    init {
        this.list = list

    }


    override fun convert(helper: BaseViewHolder, item: GoodJuan) {
        val imageView: ImageView = helper.getView(R.id.good_images)
        GlideUtil.loadCirlcle(context, item.getPic(), imageView, R.drawable.list_item_icon_defualt, 4)
        helper.setText(R.id.news_title, item.getTitle())
                .setText(R.id.good_tag, item.getTag())

        // Alpha is set back to 255 on every bind, so a reused row always shows its picture fully
        // opaque.
        val isNight = SettingDBHelper.getIsNightTheme()
        if (isNight) {
            imageView.imageAlpha = 255
        } else {
            imageView.imageAlpha = 255
        }


    }
}
