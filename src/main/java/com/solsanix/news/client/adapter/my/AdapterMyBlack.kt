/*
 * Binds UserBlack rows. The icon address comes from HttpUrls.getUserIconUrl with to_uid, the name
 * is to_username, and the avatar gets a theme-based setAlpa value. The level value to_user_level
 * goes to GlideUtil.setLevel for the vip_level view.
 */
package com.solsanix.news.client.adapter.my

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.database.SettingDBHelper
import com.solsanix.news.client.model.HttpUrls
import com.solsanix.news.client.model.bean.UserBlack
import com.solsanix.news.client.util.image.GlideUtil
import com.solsanix.news.client.view.CircleImageView

class AdapterMyBlack(layoutid: Int, internal var list: MutableList<UserBlack>) :
    BaseQuickAdapter<UserBlack, BaseViewHolder>(layoutid, list),
    LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: UserBlack) {
        GlideUtil.loadImg(context,HttpUrls.getUserIconUrl(item.to_uid),helper.getView(R.id.img),R.drawable.user_head_default)
        helper.setText(R.id.fans_name,item.to_username)
        // The value is set on every bind, 200 in night theme and 255 otherwise, so a recycled row
        // never keeps the other theme's value.
        if (SettingDBHelper.getIsNightTheme()) helper.getView<CircleImageView>(R.id.img).setAlpa(200) else helper.getView<CircleImageView>(R.id.img).setAlpa(255)

        GlideUtil.setLevel(
            item.to_user_level, helper.getView(R.id.vip_level)
        )
    }
}
