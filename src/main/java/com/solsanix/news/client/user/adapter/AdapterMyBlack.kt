/*
 * Lists users the current user has shielded or blacklisted, showing each one's avatar, name and
 * level icon plus a remove button whose label depends on action.
 */
package com.solsanix.news.client.user.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.HttpUrls
import com.solsanix.news.client.model.bean.UserBlack
import com.solsanix.news.client.model.database.SettingDBHelper
import com.solsanix.news.client.view.image.GlideUtil
import com.pelsaria.cutomwiget.CircleImageView

/**
 * 屏蔽/拉黑的用户列表
 */
class AdapterMyBlack(layoutid: Int, list: MutableList<UserBlack>, private val action: String) : BaseQuickAdapter<UserBlack, BaseViewHolder>(layoutid, list), LoadMoreModule {
    internal var list: MutableList<UserBlack>

    init {
        this.list = list
    }

    override fun convert(helper: BaseViewHolder, item: UserBlack) {
        val userIcon_Url: String?
        with(helper) {
            // The avatar URL is built from the target user's id, to_uid, rather than from a URL in
            // the record.
            userIcon_Url = HttpUrls.getUserIconUrl(item.to_uid)
            var iv = getView<ImageView>(R.id.user_icon)
            GlideUtil.loadImg(context, userIcon_Url, iv, R.drawable.user_head_default)
        }
        helper.setText(R.id.user_name, item.to_username)

        // Only the exact value "article" selects the remove-shield label; any other action,
        // including an empty one, gets the remove-blacklist label.
        if (action == "article") {
            helper.setText(R.id.remove_ta, "移除屏蔽")
        } else {
            helper.setText(R.id.remove_ta, "移除拉黑")
        }
        // Alpha 200 in night theme and 255 otherwise, set on each bind so recycled rows are reset.
        if (SettingDBHelper.getIsNightTheme()) {
            helper.getView<CircleImageView>(R.id.user_icon).setAlpa(200)
        } else {
            helper.getView<CircleImageView>(R.id.user_icon).setAlpa(255)
        }
        // The level icon comes from the target user's level through GlideUtil.setLevel.
        GlideUtil.setLevel(item.getTo_user_level(), helper.getView(R.id.user_level))
    }
}
