/*
 * Shows a two-sided chat list in which each ChatModelList row uses the left or right layout
 * registered in init, chosen by its view type; both sides show the message text and time.
 * Right-side rows also load the current user's avatar from UserInfoDBHelper. Both sides pass
 * setAlpa a value that depends on the night-theme setting. refreshData puts a page of older
 * messages in front of the rows already shown and reports the insertion.
 */
package com.solsanix.news.client.user.adapter.message

import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.bean.ChatModelList
import com.solsanix.news.client.model.database.SettingDBHelper
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.view.image.GlideUtil
import com.pelsaria.cutomwiget.CircleImageView

class AdapterFeedbackChat(list: MutableList<ChatModelList>) :
    com.chad.library.adapter.base.BaseMultiItemQuickAdapter<ChatModelList, BaseViewHolder>(list),
    LoadMoreModule {

    /**
     * Kept so that refreshData can add to the list given to the constructor.
     */
    internal var list = list

    init {
        // 0: left-side chat item, 1: right-side chat item
        addItemType(0, R.layout.item_chat_left)
        addItemType(1, R.layout.item_chat_right)
    }

    fun refreshData(olderMessages: List<ChatModelList>) {
        // Older messages keep their given order at the front. With 3 rows shown and 5 older ones
        // added, the new rows take positions 0 to 4 and the old rows move to 5 to 7.
        list.addAll(0, olderMessages)
        notifyItemRangeInserted(0, olderMessages.size)
    }

    override fun convert(helper: BaseViewHolder, item: ChatModelList) {
        when (helper.getItemViewType()) {
            0 -> {
                helper.setText(R.id.user_msg, item.content)
                    .setText(R.id.sender_time, item.time)
                if (SettingDBHelper.getIsNightTheme()) {
                    helper.getView<CircleImageView>(R.id.user_icon).setAlpa(200)
                } else {
                    helper.getView<CircleImageView>(R.id.user_icon).setAlpa(255)

                }
            }
            1 -> {
                helper.setText(R.id.user_msg, item.content).setText(R.id.sender_time, item.time)
                GlideUtil.loadImg(
                    context,
                    UserInfoDBHelper.getUser().user_AvatarURL,
                    helper.getView(R.id.user_icon),
                    R.drawable.user_head_default
                )
                if (SettingDBHelper.getIsNightTheme()) {
                    helper.getView<CircleImageView>(R.id.user_icon).setAlpa(200)
                } else {
                    helper.getView<CircleImageView>(R.id.user_icon).setAlpa(255)
                }
            }
        }
    }

}
