/*
 * Binds each UserFans row of a load-more list: convert loads the avatar URL through GlideUtil into
 * fans_header_img, with user_head_default as the placeholder. It then sets the username and calls
 * setAlpa on the same view according to the night-theme setting.
 */
package com.solsanix.news.client.ui.adapter.my

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.db.SettingDBHelper
import com.solsanix.news.client.model.bean.UserFans
import com.solsanix.news.client.util.image.GlideUtil
import com.solsanix.news.client.view.CircleImageView

class AdapterMyFollow(layoutid: Int, list: MutableList<UserFans>) :
    BaseQuickAdapter<UserFans, BaseViewHolder>(layoutid, list), LoadMoreModule {

    /**
     * Holds the same MutableList reference that is passed to the superclass constructor.
     */
    internal var list: MutableList<UserFans> = list

    override fun convert(helper: BaseViewHolder, item: UserFans) {
        GlideUtil.loadImg(
            context,
            item.user_AvatarURL,
            helper.getView<ImageView>(R.id.fans_header_img),
            R.drawable.user_head_default
        )
        helper.setText(R.id.fans_name, item.username)
        // The theme is read on every bind, so any row bound after a theme change gets 200 in night
        // theme and 255 otherwise.
        if (SettingDBHelper.getIsNightTheme()) {
            helper.getView<CircleImageView>(R.id.fans_header_img).setAlpa(200)
        } else {
            helper.getView<CircleImageView>(R.id.fans_header_img).setAlpa(255)
        }
    }
}
