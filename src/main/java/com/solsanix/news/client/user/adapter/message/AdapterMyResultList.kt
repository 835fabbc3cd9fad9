/*
 * Renders feedback-reply rows. Each BeanNotifactionDetail gets a fixed title, a rich-text line
 * built from its content and lastcontent, its time, and an unread badge.
 */
package com.solsanix.news.client.user.adapter.message

import android.annotation.SuppressLint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.bean.BeanNotifactionDetail
import com.solsanix.news.client.util.tools.richtext.EasyImageGetter

class AdapterMyResultList(layoutid: Int, list: MutableList<BeanNotifactionDetail>) :
        BaseQuickAdapter<BeanNotifactionDetail, BaseViewHolder>(layoutid, list), LoadMoreModule {


    internal var list = list

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun convert(helper: BaseViewHolder, item: BeanNotifactionDetail) {
        helper.setText(R.id.tv_title, "反馈结果");
        // The item's content is wrapped in quotes inside a red font tag, and the reply follows in
        // quotes. EasyImageGetter then loads the resulting HTML into the content view.
        EasyImageGetter.create().loadHtml("你反馈的<font color='#ff0000'>“" + item.content + "“</font>有新的回复，管理员回复\"" + item.lastcontent + "\"", helper.getView(R.id.notification_content))
        helper.setText(R.id.notification_time, item.times);
        // The badge is shown only when rednumbers is above zero; otherwise it is hidden.
        if (item.rednumbers > 0) {
            helper.setVisible(R.id.red_layout, true);
            helper.setText(R.id.red_number, item.rednumbers.toString() + "");
        } else {
            helper.setVisible(R.id.red_layout, false);
        }
    }


}
