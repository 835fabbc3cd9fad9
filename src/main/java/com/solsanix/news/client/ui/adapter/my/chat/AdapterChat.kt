/*
 * Shows a chat conversation in two row layouts. Type 0 items use item_chat_left and show the
 * sender's avatar from the message, while type 1 uses item_chat_right and shows the signed-in
 * user's avatar from UserInfoDBHelper. Both branches fill the message text and a formatted send
 * time, then apply the night-theme setAlpa value. refreshData prepends a batch of messages at the
 * top of the list.
 */
package com.solsanix.news.client.ui.adapter.my.chat

import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.db.SettingDBHelper
import com.solsanix.news.client.db.UserInfoDBHelper
import com.solsanix.news.client.model.bean.ChatModel
import com.solsanix.news.client.util.date.DateUtil
import com.solsanix.news.client.util.image.GlideUtil
import com.solsanix.news.client.view.CircleImageView

class AdapterChat(list: MutableList<ChatModel>) :
    BaseMultiItemQuickAdapter<ChatModel, BaseViewHolder>(list), LoadMoreModule {

    internal var list: MutableList<ChatModel> = list

    /**
     * These type numbers must match the item types that ChatModel items report and the branches in
     * convert.
     */
    init {
        addItemType(0, R.layout.item_chat_left)
        addItemType(1, R.layout.item_chat_right)
    }

    /**
     * Inserts newList at index 0 in its own order, so the first element of newList becomes row 0
     * and the existing rows shift down by newList.size. Notifying only that range lets
     * RecyclerView add the rows instead of rebinding every row.
     */
    fun refreshData(newList: List<ChatModel>) {
        this.list.addAll(0, newList)
        notifyItemRangeInserted(0, newList.size)
    }


    /**
     * Each branch sets the same view ids, so both chat layouts must contain user_msg, sender_time
     * and sender_header_img.
     */
    override fun convert(helper: BaseViewHolder, item: ChatModel) {
        when (helper.itemViewType) {
            1 -> {
                helper.setText(R.id.user_msg, item.message_content)
                    .setText(R.id.sender_time, DateUtil.stampToDate(item.sendTime))
                // Outgoing rows ignore the item's own avatar field and show the current user's
                // avatar URL, read on every bind.
                GlideUtil.loadImg(
                    context,
                    UserInfoDBHelper.getUser().user_AvatarURL,
                    helper.getView<ImageView>(R.id.sender_header_img),
                    R.drawable.user_head_default
                )
                if (SettingDBHelper.getIsNightTheme()) {
                    helper.getView<CircleImageView>(R.id.sender_header_img).setAlpa(200)
                } else {
                    helper.getView<CircleImageView>(R.id.sender_header_img).setAlpa(255)
                }
            }

            0 -> {
                helper.setText(R.id.user_msg, item.message_content)
                    .setText(R.id.sender_time, DateUtil.stampToDate(item.sendTime))
                // Incoming rows take the avatar from the message's sender_head_icon, with
                // user_head_default as the placeholder.
                GlideUtil.loadImg(
                    context,
                    item.sender_head_icon,
                    helper.getView<ImageView>(R.id.sender_header_img),
                    R.drawable.user_head_default
                )
                if (SettingDBHelper.getIsNightTheme()) {
                    helper.getView<CircleImageView>(R.id.sender_header_img).setAlpa(200)
                } else {
                    helper.getView<CircleImageView>(R.id.sender_header_img).setAlpa(255)
                }
            }
        }
    }
}
