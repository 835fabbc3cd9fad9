/*
 * Shows a message list. Each ChatListModel row gets a sender icon, name, short time, last message
 * and an unread badge. Type 1 rows show plain text with the chat icon; all others render the
 * content as HTML through EasyImageGetter with the reply icon. deleteItem and refreshData change
 * list, the same list the base adapter was given, then redraw every row.
 */
package com.solsanix.news.client.adapter.my

import android.os.Build

import androidx.annotation.RequiresApi

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.database.SettingDBHelper
import com.solsanix.news.client.model.bean.ChatListModel
import com.solsanix.news.client.util.date.DateUtil
import com.solsanix.news.client.util.image.GlideUtil
import com.solsanix.news.client.util.richtext.EasyImageGetter
import com.solsanix.news.client.view.CircleImageView

class AdapterMyMessageList(layoutid: Int, datas: MutableList<ChatListModel>) :
    BaseQuickAdapter<ChatListModel, BaseViewHolder>(layoutid, datas) {

    /**
     * The empty ArrayList is replaced in init by datas, so changes made through this field change
     * the rows the adapter shows.
     */
    internal var list: MutableList<ChatListModel> = ArrayList()

    init {
        list = datas
    }

    /**
     * Context.getDrawable(int), used in both branches below, exists from API 21, which this
     * annotation declares.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun convert(helper: BaseViewHolder, item: ChatListModel) {
        GlideUtil.loadImg(context,item.sender_head_icon,helper.getView(R.id.sender_icon),R.drawable.user_head_default)
        helper.setText(R.id.sender_name,item.sender_name)
            .setText(R.id.last_time, DateUtil.getShortTime(item.last_time.toInt()))
        if (item.type==1){
            helper.setText(R.id.last_msg,item.message_content)
            helper.setImageDrawable(R.id.list_type,context.getDrawable(R.drawable.icon_chat_message))
        }else{
            // A new EasyImageGetter is created on each bind, and loadHtml fills last_msg from
            // message_content.
            val easyImageGetter = EasyImageGetter.create()
            val content=item.message_content
            easyImageGetter.loadHtml(content,helper.getView(R.id.last_msg))
            helper.setImageDrawable(R.id.list_type,context.getDrawable(R.drawable.icon_comment_reply))

        }
        // A zero count hides the whole badge container; any other count, negative included, writes
        // the number and shows the badge.
        if (item.unread_number == 0){
            helper.setVisible(R.id.sender_msg_introduce,false)
        }else{
            helper.setText(R.id.sender_msg_number,item.unread_number.toString())
            helper.setVisible(R.id.sender_msg_introduce,true)
        }

        if (SettingDBHelper.getIsNightTheme()) helper.getView<CircleImageView>(R.id.sender_icon).setAlpa(200) else helper.getView<CircleImageView>(R.id.sender_icon).setAlpa(255)

        GlideUtil.setLevel(
            item.sender_user_level, helper.getView(R.id.vip_level)
        )
    }

    /**
     * Removes by adapter position, then redraws all rows; a position outside the list throws
     * IndexOutOfBoundsException.
     */
    fun deleteItem(position: Int) {
        list.removeAt(position)
        notifyDataSetChanged()
    }

    /**
     * Contents are replaced in place so the list instance is kept; an empty newItems leaves the
     * adapter empty.
     */
    public fun refreshData(newItems: List<ChatListModel>) {
        list.clear()
        list.addAll(newItems)
        notifyDataSetChanged()
    }
}
