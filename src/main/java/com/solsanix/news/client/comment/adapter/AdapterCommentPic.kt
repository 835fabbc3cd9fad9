/*
 * Binds each image URL string in the list to the iv_img ImageView of its row, loading it through
 * GlideUtil with list_item_icon_defualt as the default image.
 */
package com.solsanix.news.client.comment.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.database.SettingDBHelper
import com.solsanix.news.client.view.image.GlideUtil

/**
 * The list is handed to BaseQuickAdapter as its data, so each string in it is one row's image URL.
 */
class AdapterCommentPic(layoutid: Int, internal var list: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(layoutid, list) {

    override fun convert(helper: BaseViewHolder, item: String) {
        val imageView = helper.getView<ImageView>(R.id.iv_img)
        GlideUtil.loadImg(context, item, imageView, R.drawable.list_item_icon_defualt)
        if (SettingDBHelper.getIsNightTheme()) {
            imageView.setAlpha(255)
        } else {
            imageView.setAlpha(255)
        }
    }
}
