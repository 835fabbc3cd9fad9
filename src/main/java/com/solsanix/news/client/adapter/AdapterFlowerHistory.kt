/*
 * Lists the people who sent the user a flower or threw an egg, with one adapter serving both
 * histories: the constructor flag picks the sentence and the gift icon for every row. Each row
 * also gets the sender's round avatar, whose address HttpUrls builds from the user id, and that
 * avatar is dimmed in the night theme.
 */
package com.solsanix.news.client.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.database.SettingDBHelper
import com.solsanix.news.client.model.HttpUrls
import com.solsanix.news.client.model.bean.EggFlowerHistory
import com.solsanix.news.client.util.image.GlideUtil

class AdapterFlowerHistory(
    mIsFlower: Boolean,
    layoutResId: Int,
    data: List<EggFlowerHistory>?
) : BaseQuickAdapter<EggFlowerHistory, BaseViewHolder>(layoutResId, data), LoadMoreModule {

    private val isFlower//true鲜花 false鸡蛋
            : Boolean

    init {
        this.isFlower = mIsFlower
    }

    override fun convert(helper: BaseViewHolder, item: EggFlowerHistory) {

        // The text ends in a counting word, so the gift icon beside it completes the phrase, for
        // example a name followed by "sent you 1" and then the flower picture.
        if (isFlower) {
            helper.setText(R.id.tv_username, item.userName + " 给你送了1朵")
                .setText(R.id.tv_time, item.addTime)
                .setImageDrawable(
                    R.id.iv_user_gift,
                    context.resources.getDrawable(R.drawable.flower)
                )
        } else {
            helper.setText(R.id.tv_username, item.userName + " 向你砸了1枚")
                .setText(R.id.tv_time, item.addTime)
                .setImageDrawable(
                    R.id.iv_user_gift,
                    context.resources.getDrawable(R.drawable.egg)
                )
        }



        GlideUtil.loadCirlcle(
            context,
            HttpUrls.getUserIconUrl(item.getUserID()),
            helper.getView(R.id.iv_avatar),
            R.drawable.user_head_default,
            5
        )

        // Alpha 200 of 255 leaves the avatar about 78% opaque at night; the day branch sets it
        // back to 255 because rows are reused.
        if (SettingDBHelper.getIsNightTheme()) {
            helper.getView<ImageView>(R.id.iv_avatar).imageAlpha = 200
        } else {
            helper.getView<ImageView>(R.id.iv_avatar).imageAlpha = 255
        }


    }


}
