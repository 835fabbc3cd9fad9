/*
 * Binds each row of a load-more list to a user avatar. The item string is a numeric user id, which
 * is turned into an icon URL and loaded with Glide, and the avatar's alpa is then lowered in night
 * theme.
 */
package com.solsanix.news.client.ui.adapter

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.db.SettingDBHelper
import com.solsanix.news.client.model.HttpUrls
import com.solsanix.news.client.util.image.GlideUtil
import com.solsanix.news.client.view.CircleImageView

class AdapterShare(layoutId: Int, datas: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(layoutId, datas),LoadMoreModule  {

    override
    fun convert(helper: BaseViewHolder, item: String) {
        // item.toInt() throws NumberFormatException for a non-numeric id, so every item must be a
        // plain integer string.
        GlideUtil.loadUserhead(context, HttpUrls.getUserIconUrl(item.toInt()), helper.getView<View>(R.id.iv_user_avatar) as ImageView)
        // Both branches set alpa, so a recycled row never keeps the other theme's value.
        if (SettingDBHelper.getIsNightTheme()) {
            (helper.getView<View>(R.id.iv_user_avatar) as CircleImageView).alpa=200
        } else {
            (helper.getView<View>(R.id.iv_user_avatar) as CircleImageView).alpa=255
        }
    }
}
