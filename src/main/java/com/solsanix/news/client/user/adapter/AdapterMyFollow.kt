/*
 * Lists followed users or fans, showing each one's avatar, name and level icon. The type value
 * decides whether the follow button shows, and the avatar is dimmed in night theme.
 */
package com.solsanix.news.client.user.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.bean.UserFans
import com.solsanix.news.client.model.database.SettingDBHelper
import com.solsanix.news.client.view.image.GlideUtil
import com.pelsaria.cutomwiget.CircleImageView

/**
 * 关注/粉丝列表
 */
class AdapterMyFollow(layoutid: Int, list: MutableList<UserFans>, private val type: Int) : BaseQuickAdapter<UserFans, BaseViewHolder>(layoutid, list), LoadMoreModule {
    internal var list: MutableList<UserFans>

    init {
        this.list = list
    }

    override fun convert(helper: BaseViewHolder, item: UserFans) {
        with(helper) {
            val userIcon_Url1 = item.user_AvatarURL
            // The found view is cast to ImageView, so a user_icon of another type throws
            // ClassCastException.
            helper.getView<View>(R.id.user_icon)?.let {
                GlideUtil.loadImg(context, userIcon_Url1, it as ImageView, R.drawable.user_head_default)
            }
            setText(R.id.fans_name, item.username)

            // Alpha 200 in night theme and 255 otherwise.
            if (SettingDBHelper.getIsNightTheme()) {
                helper?.getView<CircleImageView>(R.id.user_icon)?.setAlpa(200)
            } else {
                helper?.getView<CircleImageView>(R.id.user_icon)?.setAlpa(255)
            }
            val userLevel = helper.getView<ImageView>(R.id.user_level)
            GlideUtil.setLevel(item.getUser_level(), userLevel)
            // Only type 1 shows the follow button and every other value hides it; both branches
            // run so recycled rows are reset.
            if (type == 1) {
                helper.setVisible(R.id.follow_ta, true)

            } else {
                helper.setVisible(R.id.follow_ta, false)

            }
        }
    }

}
