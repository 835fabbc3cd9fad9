/*
 * Shows a list of image addresses as picture rows, loading each string through GlideUtil with a
 * default icon as the placeholder.
 */
package com.solsanix.news.client.adapter

import android.util.Log
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.database.SettingDBHelper
import com.solsanix.news.client.util.image.GlideUtil

class AdapterCommentPic(layoutid: Int, list: List<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(
        layoutid,
        list

    ) {
    internal var list: List<String>


    init {
        this.list = list

    }


    override fun convert(helper: BaseViewHolder, item: String) {
        val imageView = helper.getView(R.id.iv_img) as ImageView
        Log.e("imageView", "item=$item")
        GlideUtil.loadImg(context, item, imageView, R.drawable.list_item_icon_defualt)

        // Image alpha is set on every bind, so a reused view starts fully opaque (255 of 255)
        // whether or not the night theme is on.
        val isNight = SettingDBHelper.getIsNightTheme()
        if (isNight) {
            imageView.imageAlpha = 255
        } else {
            imageView.imageAlpha = 255
        }


    }
}
