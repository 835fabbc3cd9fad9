/*
 * Shows a feedback chat as a two-layout list: items reporting type 0 use the left layout and items
 * reporting type 1 use the right one, which also loads an avatar. refreshData adds a batch of
 * messages at the top of the same list the base adapter holds. Both layouts pick the setAlpa value
 * for the avatar view from the night-theme setting on every bind.
 */
package com.solsanix.news.client.adapter.my

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.database.SettingDBHelper
import com.solsanix.news.client.database.UserInfoDBHelper
import com.solsanix.news.client.model.bean.ChatModelList
import com.solsanix.news.client.util.image.GlideUtil
import com.solsanix.news.client.view.CircleImageView

class AdapterFeedbackChat(internal var list: MutableList<ChatModelList>) :
    BaseMultiItemQuickAdapter<ChatModelList, BaseViewHolder>(list), LoadMoreModule {

    /**
     * These type numbers must match the item types the ChatModelList items report and the cases
     * handled in convert.
     */
    init {
        addItemType(0, R.layout.item_chat_left)
        addItemType(1, R.layout.item_chat_right)
    }

    /**
     * Inserts before every current row and notifies only that range, so the existing rows are
     * moved rather than rebound; e.g. three rows plus two new ones give new rows at 0–1 and old
     * ones at 2–4.
     */
    public fun refreshData(newItems: List<ChatModelList>) {
        list.addAll(0, newItems)
        notifyItemRangeInserted(0,newItems.size)
    }

    override fun convert(helper: BaseViewHolder, item: ChatModelList) {
        when (helper.itemViewType) {
            0 -> {
                helper.setText(R.id.user_msg, item.content)
                    .setText(R.id.sender_time, item.time)
                // Night theme passes 200 to setAlpa and day theme passes 255; left rows load no
                // avatar here.
                if (SettingDBHelper.getIsNightTheme()) helper.getView<CircleImageView>(R.id.img).setAlpa(
                    200
                ) else helper.getView<CircleImageView>(R.id.img).setAlpa(255)
            }

            1 -> {
                helper.setText(R.id.user_msg, item.content)
                    .setText(R.id.sender_time, item.time)

                // Right rows show the avatar of the user stored by UserInfoDBHelper, with
                // user_head_default as the fallback drawable.
                GlideUtil.loadImg(
                    context, UserInfoDBHelper.getUser().user_AvatarURL, helper.getView(R.id.img),R.drawable.user_head_default
                )
                if (SettingDBHelper.getIsNightTheme()) helper.getView<CircleImageView>(R.id.img).setAlpa(
                    200
                ) else helper.getView<CircleImageView>(R.id.img).setAlpa(255)
            }
        }
    }
}
