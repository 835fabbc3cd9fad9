package com.solsanix.news.client.adapter.my.chat

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.database.SettingDBHelper
import com.solsanix.news.client.model.bean.ChatListModel
import com.solsanix.news.client.util.date.DateUtil
import com.solsanix.news.client.util.image.GlideUtil
import com.solsanix.news.client.view.CircleImageView

class AdapterMyChatList(layoutid: Int, datas: MutableList<ChatListModel>) : BaseQuickAdapter<ChatListModel, BaseViewHolder>(layoutid, datas) {
    internal var list: MutableList<ChatListModel> = ArrayList()
    /**
     * The position must be within the list, or removeAt throws. The whole list is then redrawn.
     */
    fun deleteItem(position: Int) {
        list.removeAt(position)
        notifyDataSetChanged()
    }
    /**
     * Replaces the contents in place, keeping the same list reference.
     */
    fun refreshData( newItems: List<ChatListModel>) {
        list.clear()
        list.addAll(newItems)
        notifyDataSetChanged()
    }
    override fun convert(helper: BaseViewHolder, item: ChatListModel) {
        GlideUtil.loadImg(context, item.sender_head_icon, helper.getView(R.id.sender_icon), R.drawable.user_head_default)
        // last_time is narrowed to Int before it is formatted.
        helper.setText(R.id.sender_name, item.sender_name).setText(R.id.last_time, DateUtil.getShortTime(item.last_time.toInt())).setText(R.id.last_msg, item.message_content)

        // Only exactly zero hides the badge. Any other value, including a negative one, is shown.
        if (item.unread_number == 0) {
            helper.setVisible(R.id.sender_msg_introduce, false)
        } else {
            helper.setText(R.id.sender_msg_number, item.unread_number.toString())
            helper.setVisible(R.id.sender_msg_introduce, true)
        }
        if (SettingDBHelper.getIsNightTheme()) helper.getView<CircleImageView>(R.id.sender_icon).setAlpa(200) else helper.getView<CircleImageView>(R.id.sender_icon).setAlpa(255)
        val sender_level = helper.getView<ImageView>(R.id.sender_level)
        GlideUtil.setLevel(item.sender_user_level, sender_level)
    }
    init {
        // Replaces the empty default, so deleteItem and refreshData act on the list passed in.
        list = datas
    }
}
