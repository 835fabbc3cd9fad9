/*
 * Binds each user id string to a head image loaded from HttpUrls.getUserIconUrl. The same view is
 * dimmed when the night theme is on.
 */
package com.solsanix.news.client.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.database.SettingDBHelper
import com.solsanix.news.client.model.HttpUrls
import com.solsanix.news.client.util.image.GlideUtil
import com.solsanix.news.client.view.CircleImageView

/**
 * description ：列表项为用户ID，item不显示文字，只显示用户头像
 */
class AdapterShare(layoutId: Int, datas: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(
        layoutId,
        datas
    ), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, userId: String) {
        val iv =
            holder.getView<ImageView>(R.id.user_head)
        // userId.toInt() throws NumberFormatException for text that is not an integer in Int
        // range, so every list entry must be a numeric id.
        GlideUtil.loadUserhead(
            context,
            HttpUrls.getUserIconUrl(userId.toInt()),
            iv
        )
        // The alpha is 200 in night theme and 255 otherwise. Both branches set it, so a recycled
        // row never keeps the other value.
        if (SettingDBHelper.getIsNightTheme()) {
            holder.getView<CircleImageView>(R.id.user_head).setAlpa(200)
        } else {
            holder.getView<CircleImageView>(R.id.user_head).setAlpa(255)
        }
    }
}
