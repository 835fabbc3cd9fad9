/*
 * Binds UserFans rows with an avatar, a name, a theme-based setAlpa value and a level view. The
 * type passed at construction decides whether fans_flag_0 shows on the rows.
 */
package com.solsanix.news.client.adapter.my

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.database.SettingDBHelper
import com.solsanix.news.client.model.bean.UserFans
import com.solsanix.news.client.util.image.GlideUtil
import com.solsanix.news.client.view.CircleImageView

class AdapterMyFollow(layoutid: Int, internal var list: MutableList<UserFans>,type :Int) :
    BaseQuickAdapter<UserFans, BaseViewHolder>(layoutid, list),
    LoadMoreModule {

    /**
     * Set once from the constructor argument in init and never changed, so one adapter shows the
     * flag on every row or on none.
     */
    private var followType: Int
    init {
        followType=type
    }
    override fun convert(helper: BaseViewHolder, item: UserFans) {
        GlideUtil.loadImg(context,item.user_AvatarURL,helper.getView(R.id.img),R.drawable.user_head_default)
        helper.setText(R.id.fans_name,item.username)
        if (SettingDBHelper.getIsNightTheme()) helper.getView<CircleImageView>(R.id.img).setAlpa(200) else helper.getView<CircleImageView>(R.id.img).setAlpa(255)

        GlideUtil.setLevel(
            item.user_level, helper.getView(R.id.vip_level)
        )

        // Only 1 shows fans_flag_0 and any other value hides it; both branches set visibility, so
        // a recycled row cannot keep the other state.
        if (followType==1){
            helper.setVisible(R.id.fans_flag_0,true)
        }else{
            helper.setVisible(R.id.fans_flag_0,false)
        }
    }
}
