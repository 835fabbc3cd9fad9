package com.solsanix.news.client.user.adapter.message

import android.os.Build
import androidx.annotation.RequiresApi
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.bean.ChatListModel
import com.solsanix.news.client.model.database.SettingDBHelper
import com.solsanix.news.client.view.image.GlideUtil
import com.pelsaria.commonutils.date.DateUtil
import com.pelsaria.cutomwiget.CircleImageView

class AdapterMyMessageList(layoutid: Int, datas: MutableList<ChatListModel>) :
    BaseQuickAdapter<ChatListModel, BaseViewHolder>(layoutid, datas) {
    internal var list: MutableList<ChatListModel> = ArrayList()


    init {
        list = datas
    }

    fun deleteItem(position: Int) {
        list.removeAt(position)
        notifyDataSetChanged()
    }

    fun refreshData(chats: List<ChatListModel>) {
        list.clear()
        list.addAll(chats)
        notifyDataSetChanged()
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun convert(helper: BaseViewHolder, item: ChatListModel) {
        GlideUtil.loadImg(
            context,
            item.sender_head_icon,
            helper.getView(R.id.sender_icon),
            R.drawable.user_head_default
        )
        helper.setText(R.id.sender_name, item.sender_name)
            .setText(R.id.last_time, DateUtil.getShortTime(Integer.parseInt(item.last_time).toLong()))
        if (item.type == 1) {
            helper.setText(R.id.last_msg, item.message_content)
        }
        if (item.unread_number == 0) {
            helper.setVisible(R.id.sender_msg_introduce, false)
        } else {

            helper.setText(R.id.sender_msg_number, item.unread_number.toString())
            helper.setVisible(R.id.sender_msg_introduce, true)
        }
        if (SettingDBHelper.getIsNightTheme()) {
            helper.getView<CircleImageView>(R.id.sender_icon).setAlpa(200)
        } else {

            helper.getView<CircleImageView>(R.id.sender_icon).setAlpa(255)
        }
    }
}
