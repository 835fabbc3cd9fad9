/*
 * Renders a list of user accounts, one per row. Each row shows the nickname, the user id after an
 * "ID:" prefix and a head image fetched from the id-based icon URL. It can also show a delete icon
 * and a check mark on the account stored by UserInfoDBHelper. Each visibility and alpha is set in
 * both branches, so recycled rows carry no state from earlier items. LoadMoreModule lets the owner
 * page more accounts into the same list.
 */
package com.solsanix.news.client.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.database.SettingDBHelper
import com.solsanix.news.client.database.UserInfoDBHelper
import com.solsanix.news.client.model.HttpUrls
import com.solsanix.news.client.model.bean.UserCount
import com.solsanix.news.client.util.image.GlideUtil

class AdapterMyUserCount(layoutResId: Int, data: MutableList<UserCount>?) :
    BaseQuickAdapter<UserCount, BaseViewHolder>(
        layoutResId,
        data
    ), LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: UserCount) {
        helper.setText(R.id.user_nick_name, item.user_NickName)
            .setText(R.id.user_id, "ID:" + item.user_id)
        // The delete icon appears only for items whose isChecked flag is set.
        if (item.isChecked) {
            helper.getView<ImageView>(R.id.delete_account).setVisibility(View.VISIBLE)
        } else {
            helper.getView<ImageView>(R.id.delete_account).setVisibility(View.GONE)
        }
        // The stored user's id is converted to Long to match item.user_id. Only the row with an
        // equal id shows user_checked.
        if (item.user_id == UserInfoDBHelper.getUser().user_id.toLong()) {
            helper.getView<ImageView>(R.id.user_checked).setVisibility(View.VISIBLE)
        } else {
            helper.getView<ImageView>(R.id.user_checked).setVisibility(View.GONE)
        }
        val userHead: ImageView = helper.getView<ImageView>(R.id.user_head)
        GlideUtil.loadImg(
            context, HttpUrls.getUserIconUrl(item.user_id.toInt()), userHead, R.drawable.user_head_default
        )
        // In night theme the head image is dimmed to 70% opacity. Otherwise it is reset to full
        // opacity.
        if (SettingDBHelper.getIsNightTheme()) {
            userHead.setAlpha(0.7f)
        } else {
            userHead.setAlpha(1f)
        }
    }
}
