package com.solsanix.news.client.adapter.my

import android.annotation.SuppressLint
import android.text.Html
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.bean.BeanNotifactionDetail

/**
 * Adapter for notification rows that show a time and HTML-formatted content, with load-more
 * support.
 */
class AdapterMyNotifcationGift(layoutid: Int, list: MutableList<BeanNotifactionDetail>) : BaseQuickAdapter<BeanNotifactionDetail, BaseViewHolder>(layoutid, list), LoadMoreModule {
    internal var list: List<BeanNotifactionDetail>
    @SuppressLint("UseCompatLoadingForDrawables")
    override fun convert(helper: BaseViewHolder, item: BeanNotifactionDetail) {
        helper.setText(R.id.notification_time, item.times)
        // The content is parsed as HTML, so markup in it is shown as styled text rather than as
        // raw tags.
        helper.setText(R.id.notification_content, Html.fromHtml(item.content))
    }
    init {
        // Keeps the list passed to the constructor.
        this.list = list
    }
}
