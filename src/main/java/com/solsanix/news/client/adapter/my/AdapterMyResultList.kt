package com.solsanix.news.client.adapter.my

import android.annotation.SuppressLint
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.bean.BeanNotifactionDetail
import com.solsanix.news.client.util.richtext.EasyImageGetter

class AdapterMyResultList(layoutid: Int, list: MutableList<BeanNotifactionDetail>) : BaseQuickAdapter<BeanNotifactionDetail, BaseViewHolder>(layoutid, list), LoadMoreModule {
    internal var list: List<BeanNotifactionDetail> = list
    @SuppressLint("UseCompatLoadingForDrawables")
    override fun convert(helper: BaseViewHolder, item: BeanNotifactionDetail) {
        // Builds HTML that shows the feedback text in red inside quotes, followed by the admin
        // reply, and loads it into the TextView.
        EasyImageGetter.create().loadHtml("你反馈的<font color='#ff0000'>“" + item.content + "“</font>有新的回复，管理员回复\"" + "" + item.lastcontent + "\"", helper.getView<TextView>(R.id.notification_content))
        helper.setText(R.id.notification_time, item.times)
        // Views are recycled, so both branches must set visibility. Zero or a negative count hides
        // the badge.
        if (item.rednumbers > 0) {
            helper.setVisible(R.id.red_layout, true)
            // Concatenating with an empty string turns the Int into text, so setText shows the
            // number rather than looking it up as a resource id.
            helper.setText(R.id.red_number, ""+item.rednumbers)
        } else {
            helper.setVisible(R.id.red_layout, false)
        }
    }
}
