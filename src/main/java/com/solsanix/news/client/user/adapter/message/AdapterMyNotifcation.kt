/*
 * Fills one notification summary row per BeanNotifaction. The item's type picks the icon and a
 * fixed sender label. Then the time, the HTML-rendered last message and an unread-count badge are
 * set. The icon also gets a setAlpa value that depends on the night-theme setting. That setting is
 * read from SettingDBHelper each time a row is bound, so a theme change reaches rows as they are
 * rebound.
 */
package com.solsanix.news.client.user.adapter.message

import android.annotation.SuppressLint
import android.text.Html
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.bean.BeanNotifaction
import com.solsanix.news.client.model.database.SettingDBHelper
import com.pelsaria.cutomwiget.CircleImageView

class AdapterMyNotifcation(layoutid: Int, list: MutableList<BeanNotifaction>) :
    BaseQuickAdapter<BeanNotifaction, BaseViewHolder>(layoutid, list), LoadMoreModule {


    internal var list = list


    @SuppressLint("UseCompatLoadingForDrawables")
    override fun convert(helper: BaseViewHolder, item: BeanNotifaction) {
        val type = item.type
        // Types 1, 2 and 3 share the notification icon and the system-notification label. Type 4
        // uses the promotion icon and its own label. Any other type leaves the icon and name views
        // as they are.
        when (type) {
            1 -> {
                helper.getView<CircleImageView>(R.id.user_icon).setImageDrawable(
                    context.resources
                        .getDrawable(R.drawable.icon_notification)
                )
                helper.setText(R.id.user_name, "系统通知");
            }
            2 -> {
                helper.getView<CircleImageView>(R.id.user_icon).setImageDrawable(
                    context.resources
                        .getDrawable(R.drawable.icon_notification)
                )
                helper.setText(R.id.user_name, "系统通知");
            }
            3 -> {
                helper.getView<CircleImageView>(R.id.user_icon).setImageDrawable(
                    context.resources
                        .getDrawable(R.drawable.icon_notification)
                )
                helper.setText(R.id.user_name, "系统通知");
            }
            4 -> {
                helper.getView<CircleImageView>(R.id.user_icon).setImageDrawable(
                    context.resources
                        .getDrawable(R.drawable.icon_promotion)
                )
                helper.setText(R.id.user_name, "活动通知");
            }
        }

        if (SettingDBHelper.getIsNightTheme()) {
            helper.getView<CircleImageView>(R.id.user_icon).setAlpa(200);
        } else {
            helper.getView<CircleImageView>(R.id.user_icon).setAlpa(255);
        }
        helper.setText(R.id.last_time, item.times)
        helper.setText(R.id.last_msg, Html.fromHtml(item.content))
        // The badge appears only for a positive count: rednumbers 3 shows it with "3", while zero
        // or a negative value hides it.
        if (item.rednumbers > 0) {
            helper.setVisible(R.id.sender_msg_introduce, true);
            helper.setText(R.id.sender_msg_number, item.rednumbers.toString() + "");
        } else {
            helper.setVisible(R.id.sender_msg_introduce, false);
        }
    }
}
