/*
 * Shows notification details from BeanNotifactionDetail items and sets only two views: the time
 * and the HTML-rendered content. They go into whatever layout id the caller passes, so that layout
 * needs notification_time and notification_content views.
 */
package com.solsanix.news.client.user.adapter.message

import android.annotation.SuppressLint
import android.text.Html
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.bean.BeanNotifactionDetail

class AdapterMyNotifcationGift(layoutid: Int, list: MutableList<BeanNotifactionDetail>) :
    BaseQuickAdapter<BeanNotifactionDetail, BaseViewHolder>(layoutid, list), LoadMoreModule {


    /**
     * Package-visible handle on the list passed in.
     */
    internal var list = list

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun convert(helper: BaseViewHolder, item: BeanNotifactionDetail) {

        helper.setText(R.id.notification_time, item.times);
        helper.setText(R.id.notification_content, Html.fromHtml(item.content));


    }


}
