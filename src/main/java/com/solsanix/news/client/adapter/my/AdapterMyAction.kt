/*
 * Fills a notification-detail row with time, title, HTML-rendered content and a picture loaded
 * through GlideUtil.loadCirlcle with a default drawable. LoadMoreModule adds the library's
 * load-more support to the list.
 */
package com.solsanix.news.client.adapter.my

import android.annotation.SuppressLint
import android.text.Html

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.bean.BeanNotifactionDetail
import com.solsanix.news.client.util.image.GlideUtil

class AdapterMyAction(layoutid: Int, internal var list: MutableList<BeanNotifactionDetail>) :
    BaseQuickAdapter<BeanNotifactionDetail, BaseViewHolder>(layoutid, list),
    LoadMoreModule {


    @SuppressLint("UseCompatLoadingForDrawables")
    override fun convert(helper: BaseViewHolder, item: BeanNotifactionDetail) {

        helper.setText(R.id.notification_time, item.times)
        helper.setText(R.id.title, item.title)
        // Html.fromHtml turns markup in content into styled text, so tags appear as formatting
        // rather than as literal text.
        helper.setText(R.id.notification_content, Html.fromHtml(item.content))
        GlideUtil.loadCirlcle(context, item.pic, helper.getView(R.id.img1), R.drawable.list_item_icon_defualt,8)

    }

}
