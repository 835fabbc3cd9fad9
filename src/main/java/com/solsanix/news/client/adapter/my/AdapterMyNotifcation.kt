/*
 * Binds BeanNotifaction rows for a notification summary list. The type picks the sender icon and a
 * fixed sender label, the content is rendered from HTML, and rednumbers drives an unread badge.
 * Types 1, 2 and 3 get the same icon and label, while 4 gets icon_promotion and a different label.
 */
package com.solsanix.news.client.adapter.my

import android.annotation.SuppressLint
import android.text.Html

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.database.SettingDBHelper
import com.solsanix.news.client.model.bean.BeanNotifaction
import com.solsanix.news.client.view.CircleImageView

class AdapterMyNotifcation(layoutid: Int, internal var list: MutableList<BeanNotifaction>) :
    BaseQuickAdapter<BeanNotifaction, BaseViewHolder>(layoutid, list),
    LoadMoreModule {

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun convert(helper: BaseViewHolder, item: BeanNotifaction) {


    // Values other than 1 to 4 set neither the icon nor the name during this bind.
    when (item.type){
        1->{
            // context.resources.getDrawable is called directly; the SuppressLint on convert covers
            // this call.
            helper.getView<CircleImageView>(R.id.sender_icon).setImageDrawable(context.resources.getDrawable(R.drawable.icon_notification))
            helper.setText(R.id.sender_name,"系统通知")
        }
        2->{
            helper.getView<CircleImageView>(R.id.sender_icon).setImageDrawable(context.resources.getDrawable(R.drawable.icon_notification))
            helper.setText(R.id.sender_name,"系统通知")
        }
        3->{
            helper.getView<CircleImageView>(R.id.sender_icon).setImageDrawable(context.resources.getDrawable(R.drawable.icon_notification))
            helper.setText(R.id.sender_name,"系统通知")
        }
        4->{
            helper.getView<CircleImageView>(R.id.sender_icon).setImageDrawable(context.resources.getDrawable(R.drawable.icon_promotion))
            helper.setText(R.id.sender_name,"活动通知")
        }
    }
        // Night theme passes 200 to setAlpa and day theme passes 255, applied after the icon is
        // chosen.
        if (SettingDBHelper.getIsNightTheme()) helper.getView<CircleImageView>(R.id.sender_icon).setAlpa(200) else helper.getView<CircleImageView>(R.id.sender_icon).setAlpa(255)

        helper.setText(R.id.last_time,item.times)
        helper.setText(R.id.last_msg, Html.fromHtml(item.content))
        // Only a positive count shows the badge, so 3 shows "3", while zero or a negative value
        // hides it.
        if (item.rednumbers>0){
            helper.setVisible(R.id.sender_msg_introduce,true)
            helper.setText(R.id.sender_msg_number,item.rednumbers.toString())
        }else{
            helper.setVisible(R.id.sender_msg_introduce,false)
        }
    }

}
