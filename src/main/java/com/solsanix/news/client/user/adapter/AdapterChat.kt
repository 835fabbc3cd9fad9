/*
 * Binds chat messages into a list with two row layouts. View type 0 shows another user's message
 * on the left, using the avatar URL carried by the message; type 1 shows the current user's
 * message on the right, using the avatar of the stored user. Both rows show the text and a
 * formatted send time, and dim the avatar while the night theme is on. refreshData prepends a page
 * of older messages through the list reference kept here.
 */
package com.solsanix.news.client.user.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.bean.ChatModel
import com.solsanix.news.client.model.database.SettingDBHelper
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.view.image.GlideUtil
import com.pelsaria.commonutils.date.DateUtil
import com.pelsaria.cutomwiget.CircleImageView

/**
 * 聊天消息的Adapter, 0为对方消息(左), 1为自己消息(右)
 */
class AdapterChat(list: MutableList<ChatModel>) : BaseMultiItemQuickAdapter<ChatModel, BaseViewHolder>(list), LoadMoreModule {
    /**
     * Holds the list given to the constructor; refreshData inserts into this reference.
     */
    internal var list: MutableList<ChatModel>

    override fun convert(helper: BaseViewHolder, item: ChatModel) {
        // A view type other than 0 or 1 binds nothing.
        when (helper.getItemViewType()) {
            0 -> {
                helper.setText(R.id.user_msg, item.message_content)
                        .setText(R.id.sender_time, DateUtil.stampToDate(item.getSendTime()))
                GlideUtil.loadImg(context, item.sender_head_icon,
                        helper.getView(R.id.user_icon), R.drawable.user_head_default)
                // The avatar alpha is 200 in night theme and 255 otherwise; it is set on every
                // bind because recycled rows keep the last value.
                if (SettingDBHelper.getIsNightTheme()) {
                    helper.getView<CircleImageView>(R.id.user_icon).setAlpa(200)
                } else {
                    helper.getView<CircleImageView>(R.id.user_icon).setAlpa(255)
                }
            }
            1 -> {
                helper.setText(R.id.user_msg, item.message_content).setText(R.id.sender_time,
                        DateUtil.stampToDate(item.getSendTime()))
                // Own messages ignore the message's sender icon and read the avatar URL from the
                // locally stored user on each bind.
                GlideUtil.loadImg(context,
                        UserInfoDBHelper.getUser().user_AvatarURL,
                        helper.getView(R.id.user_icon), R.drawable.user_head_default)
                if (SettingDBHelper.getIsNightTheme()) {
                    helper.getView<CircleImageView>(R.id.user_icon).setAlpa(200)
                } else {
                    helper.getView<CircleImageView>(R.id.user_icon).setAlpa(255)
                }
            }
        }
    }

    fun refreshData(olderMessages: List<ChatModel>) {
        // Older messages are prepended as a block in their given order. Existing rows shift down
        // by olderMessages.size; with 3 rows and 2 added, the old row 0 moves to 2.
        list.addAll(0, olderMessages)
        // Must run after addAll so the notified range 0..size-1 matches the new rows. An empty
        // olderMessages notifies nothing.
        this.notifyItemRangeInserted(0, olderMessages.size)
    }

    init {
        this.list = list
        // Type 0 maps to the left layout and type 1 to the right one, matching the branches in
        // convert.
        addItemType(0, R.layout.item_chat_left)
        addItemType(1, R.layout.item_chat_right)
    }
}
