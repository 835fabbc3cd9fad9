package com.solsanix.news.client.adapter.my.chat

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.database.SettingDBHelper
import com.solsanix.news.client.database.UserInfoDBHelper
import com.solsanix.news.client.model.bean.ChatModel
import com.solsanix.news.client.util.date.DateUtil
import com.solsanix.news.client.util.image.GlideUtil
import com.solsanix.news.client.view.CircleImageView

/**
 * Chat adapter with two view types: 0 for the other party (left) and 1 for the current user
 * (right).
 */
class AdapterChat(list: MutableList<ChatModel>) : BaseMultiItemQuickAdapter<ChatModel, BaseViewHolder>(list), LoadMoreModule {
    internal var list: MutableList<ChatModel>

    /**
     * Prepends older messages at the top and notifies only that range, so the existing rows shift
     * down without a full rebind. An empty batch notifies zero items.
     */
    fun refreshData(newItems: List<ChatModel>){
        ((list as MutableList<ChatModel>?)!!).addAll(0,newItems)
        notifyItemRangeInserted(0, newItems.size)
    }

    override fun convert(helper: BaseViewHolder, item: ChatModel) {
        // Any other item type binds nothing.
        when (helper.itemViewType) {
            0 -> {
                helper.setText(R.id.user_msg, item.message_content).setText(R.id.sender_time, DateUtil.stampToDate(item.sendTime))
                GlideUtil.loadImg(context, item.sender_head_icon, helper.getView(R.id.chat_people_icon), R.drawable.user_head_default)
                // In night theme the avatar is dimmed to alpha 200 of 255, about 78%.
                if (SettingDBHelper.getIsNightTheme()) helper.getView<CircleImageView>(R.id.chat_people_icon).setAlpa(200) else helper.getView<CircleImageView>(R.id.chat_people_icon).setAlpa(255)
            }

            1 -> {
                helper.setText(R.id.user_msg, item.message_content).setText(R.id.sender_time, DateUtil.stampToDate(item.sendTime))
                // Right-side rows always show the logged-in user's avatar, not one from the item.
                GlideUtil.loadImg(context, UserInfoDBHelper.getUser().getUser_AvatarURL(), helper.getView(R.id.chat_people_icon), R.drawable.user_head_default)
                if (SettingDBHelper.getIsNightTheme()) helper.getView<CircleImageView>(R.id.chat_people_icon).setAlpa(200) else helper.getView<CircleImageView>(R.id.chat_people_icon).setAlpa(255)
            }
        }
    }

    init {
        // Every ChatModel's item type must be one of these registered keys.
        addItemType(0, R.layout.item_chat_left)
        addItemType(1, R.layout.item_chat_right)
        this.list = list
    }
}
