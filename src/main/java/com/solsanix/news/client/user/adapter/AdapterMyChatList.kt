/*
 * Shows the conversation list, where each row has the sender's avatar, name, last message, a short
 * time text from last_time and an unread badge. The avatar is dimmed in night theme. refreshData
 * replaces all rows and deleteItem removes one; both edit the kept list and redraw everything with
 * notifyDataSetChanged.
 */
package com.solsanix.news.client.user.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.bean.ChatListModel
import com.solsanix.news.client.model.database.SettingDBHelper
import com.solsanix.news.client.view.image.GlideUtil
import com.pelsaria.commonutils.date.DateUtil
import com.pelsaria.cutomwiget.CircleImageView

class AdapterMyChatList(layoutid: Int, datas: MutableList<ChatListModel>) : BaseQuickAdapter<ChatListModel, BaseViewHolder>(layoutid, datas) {
    /**
     * The ArrayList default is replaced in init by the constructor's list, so edits here go to
     * that list.
     */
    internal var list: MutableList<ChatListModel> = ArrayList()

    init {
        this.list = datas

    }

    /**
     * A position outside 0..size-1 makes removeAt throw IndexOutOfBoundsException before any
     * redraw.
     */
    fun deleteItem(position: Int) {
        list.removeAt(position)
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: ChatListModel) {

        with(helper) {
            val userIcon_Url1 = item.sender_head_icon
            helper.getView<View>(R.id.sender_icon)?.let {
                GlideUtil.loadImg(context, userIcon_Url1, it as ImageView, R.drawable.user_head_default)
            }
            // last_time is a decimal string parsed as an Int and then widened to Long for
            // getShortTime; text that is not a number throws NumberFormatException.
            setText(R.id.sender_name, item.sender_name).setText(R.id.last_time, DateUtil.getShortTime(Integer.parseInt(item!!.last_time).toLong()))
                    .setText(R.id.last_msg, item.message_content)
            // Zero unread hides the badge; any other count is written into it as text and shown.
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
            val userLevel = helper.getView<ImageView>(R.id.user_level)
            GlideUtil.setLevel(item.getSender_user_level(), userLevel)
        }
    }

    fun refreshData(chats: List<ChatListModel>) {
        list.clear()
        list.addAll(chats)
        this.notifyDataSetChanged()
    }

}
