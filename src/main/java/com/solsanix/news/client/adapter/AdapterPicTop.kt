/*
 * Shows each Img as a row holding only its pic_url image, loaded through GlideUtil into the iv
 * view. The incoming List is cast to the MutableList that the base adapter takes.
 */
package com.solsanix.news.client.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.bean.Img
import com.solsanix.news.client.util.image.GlideUtil

class AdapterPicTop(layoutResId: Int, data: List<Img>?) :
    BaseQuickAdapter<Img, BaseViewHolder>(
        layoutResId, data as MutableList<Img>?
    ) {
    override fun convert(helper: BaseViewHolder, item: Img) {
        GlideUtil.loadImg(context, item.pic_url, helper.getView<View>(R.id.iv) as ImageView)
    }
}
