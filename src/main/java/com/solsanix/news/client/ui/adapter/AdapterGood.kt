/*
 * Binds GoodJuan items into a list with no load-more support. Each item's pic goes through
 * GlideUtil.loadCirlcle into good_images with the list placeholder. Its title and tag fill two
 * text views.
 */
package com.solsanix.news.client.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.database.SettingDBHelper
import com.solsanix.news.client.model.bean.GoodJuan
import com.solsanix.news.client.util.image.GlideUtil

/**
 * list keeps the reference given as constructor data, which is also handed to the base adapter.
 */
class AdapterGood(layoutid: Int, internal var list: MutableList<GoodJuan>) : BaseQuickAdapter<GoodJuan,
        BaseViewHolder>(layoutid, list) {

    override fun convert(helper: BaseViewHolder, item: GoodJuan) {

        val imageview = helper.getView<ImageView>(R.id.good_images)
        GlideUtil.loadCirlcle(context,
                item.pic,
                imageview,
                R.drawable.list_item_icon_defualt, 4)
        helper.setText(R.id.news_title, item.title)
                .setText(R.id.good_tag, item.tag)

        if (SettingDBHelper.getIsNightTheme()) {

            imageview.setAlpha(255)

        } else {
            imageview.setAlpha(255)
        }


    }
}
