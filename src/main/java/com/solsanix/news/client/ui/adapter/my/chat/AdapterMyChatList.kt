/*
 * Lists chat conversations, one row per ChatListModel, showing an avatar, sender name, short
 * last-message time, last message and an unread badge. deleteItem and refreshData change the list
 * that was passed in and then redraw everything with notifyDataSetChanged.
 */
package com.solsanix.news.client.ui.adapter.my.chat

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.db.SettingDBHelper
import com.solsanix.news.client.model.bean.ChatListModel
import com.solsanix.news.client.util.date.DateUtil
import com.solsanix.news.client.util.image.GlideUtil
import com.solsanix.news.client.view.CircleImageView

class AdapterMyChatList(layoutid: Int, datas: MutableList<ChatListModel>) :
    BaseQuickAdapter<ChatListModel, BaseViewHolder>(layoutid, datas) {

    internal var list: MutableList<ChatListModel> = ArrayList()

    /**
     * Points list at the constructor's datas, so deleteItem and refreshData work on the same list
     * object that is given to the superclass.
     */
    init {
        this.list = datas
    }


    /**
     * position must lie in 0 until list.size; otherwise removeAt throws IndexOutOfBoundsException
     * before any redraw happens.
     */
    fun deleteItem(position: Int) {
        list.removeAt(position)
        notifyDataSetChanged()
    }

    /**
     * Replaces the contents in place rather than assigning a new list, so the list object stays
     * shared with the superclass.
     */
    fun refreshData(newList: List<ChatListModel>) {
        this.list.clear()
        this.list.addAll(newList)
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: ChatListModel) {
        GlideUtil.loadImg(
            context,
            item.sender_head_icon,
            helper.getView<ImageView>(R.id.sender_icon),
            R.drawable.user_head_default
        )
        helper.setText(R.id.sender_name, item.sender_name)
            .setText(R.id.last_time, DateUtil.getShortTime(item.last_time.toInt()))
            .setText(R.id.last_msg, item.message_content)
        // An unread count of 0 hides both the badge and its label; any other value, such as 3,
        // shows "[3]" and makes both views visible again on a recycled row.
        if (item.unread_number == 0) {
            helper.setVisible(R.id.sender_msg_number, false)
            helper.setVisible(R.id.sender_msg_introduce, false)
        } else {
            helper.setText(R.id.sender_msg_number, "[" + item.unread_number + "]")
            helper.setVisible(R.id.sender_msg_number, true)
            helper.setVisible(R.id.sender_msg_introduce, true)
        }
        if (SettingDBHelper.getIsNightTheme()) {
            helper.getView<CircleImageView>(R.id.sender_icon).setAlpa(200)
        } else {
            helper.getView<CircleImageView>(R.id.sender_icon).setAlpa(255)
        }
    }
}
