/*
 * Binds each Img to a row: the tag goes into a text view and the picture is loaded with Glide into
 * an image view, with one default drawable used while loading and on failure.
 */
package com.solsanix.news.client.adapter

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.bean.Img

class Adapterimgpicker(layoutResId: Int, data: MutableList<Img>?) :
    BaseQuickAdapter<Img, BaseViewHolder>(layoutResId, data) {
    var list: List<*>? = data

    override fun convert(helper: BaseViewHolder, img: Img) {
        val url = img.pic_url?.replace("http:", "https:")
        helper.setText(R.id.tag, img.tag)
        Glide.with(context)
            .load(url)
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.list_item_icon_defualt)
                    .error(R.drawable.list_item_icon_defualt)
            ).into(helper.itemView.findViewById<View>(R.id.img) as ImageView)
    }

}
