/*
 * Binds each Img to a cell, showing its tag text and loading its picture with Glide, which uses
 * the default list icon as both the placeholder and the error image.
 */
package com.solsanix.news.client.contributions.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.bean.Img

class Adapterimgpicker(layoutResId: Int, data: MutableList<Img>?) : BaseQuickAdapter<Img, BaseViewHolder>(layoutResId, data) {

    var list : List<*>?

    override fun convert(helper: BaseViewHolder, img: Img) {
        var http_url = img.pic_url
        var url = http_url?.replace("http:","https:")
        helper.setText(R.id.tag,img.tag)
        Glide.with(context).load(url).apply(RequestOptions().placeholder(R.drawable.list_item_icon_defualt).error(R.drawable.list_item_icon_defualt)).into(helper.itemView.findViewById<ImageView>(R.id.img))
    }
    init {
        // This holds the same list reference passed to the constructor, which may be null.
        list = data
    }

}
