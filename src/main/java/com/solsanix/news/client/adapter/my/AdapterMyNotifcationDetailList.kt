/*
 * Binds BeanNotifactionDetail rows using only the time and the HTML-rendered content, so title and
 * pic are not shown here. LoadMoreModule adds the library's load-more support.
 */
package com.solsanix.news.client.adapter.my

import android.annotation.SuppressLint
import android.text.Html

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.bean.BeanNotifactionDetail

class AdapterMyNotifcationDetailList(layoutid: Int, internal var list: MutableList<BeanNotifactionDetail>) :
    BaseQuickAdapter<BeanNotifactionDetail, BaseViewHolder>(layoutid, list),
    LoadMoreModule {


    @SuppressLint("UseCompatLoadingForDrawables")
    override fun convert(helper: BaseViewHolder, item: BeanNotifactionDetail) {

        helper.setText(R.id.notification_time, item.times)
        // Markup in content is shown as formatting, not as literal tags.
        helper.setText(R.id.notification_content, Html.fromHtml(item.content))

    }

}
