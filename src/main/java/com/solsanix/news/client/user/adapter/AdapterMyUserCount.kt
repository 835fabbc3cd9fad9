/*
 * Lists the user's accounts, each with its name, "ID:" plus its id, and its avatar. A delete icon
 * shows when the item is checked, and a check mark shows on the account that matches the user
 * stored in UserInfoDBHelper. The avatar is dimmed through view alpha in night theme.
 */
package com.solsanix.news.client.user.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.HttpUrls
import com.solsanix.news.client.model.bean.UserCount
import com.solsanix.news.client.model.database.SettingDBHelper
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.view.image.GlideUtil

/**
 * 我的多账号
 */
class AdapterMyUserCount(layoutResId: Int, data: MutableList<UserCount>?) : BaseQuickAdapter<UserCount, BaseViewHolder>(layoutResId, data),
        LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: UserCount) {
        helper.setText(R.id.user_name, item.user_Name)
                .setText(R.id.user_id, "ID:" + item.user_id)

        if (item.isChecked) {
            helper.getView<ImageView>(R.id.delete_account).setVisibility(View.VISIBLE)
        } else {
            helper.getView<ImageView>(R.id.delete_account).setVisibility(View.GONE)
        }
        with(helper) {
            // The stored user's id is widened to Long for the comparison with the Long user_id, so
            // an id of 42 matches 42L.
            if (item.user_id == UserInfoDBHelper.getUser().user_id.toLong()) {
                helper.getView<ImageView>(R.id.user_checked).setVisibility(View.VISIBLE)
            } else {
                helper.getView<ImageView>(R.id.user_checked).setVisibility(View.GONE)
            }
            val iv = helper.getView<ImageView>(R.id.user_icon)
            // user_id is narrowed to Int for the URL, so ids above Int.MAX_VALUE wrap to other
            // values.
            GlideUtil.loadImg(context,
                    HttpUrls.getUserIconUrl(item.user_id.toInt()), iv, R.drawable.user_head_default)
            // This adapter uses a view alpha of 0.7 or 1.0, not the 200/255 image alpha of the
            // other adapters.
            if (SettingDBHelper.getIsNightTheme()) {
                iv.setAlpha(0.7f)
            } else {
                iv.setAlpha(1.0f)
            }
        }
    }

}
