/*
 * Binds MyContributions entries into a paged list: title, time, a theme-dependent title colour,
 * and a status label with an optional rejection message. Holders are recycled, so convert first
 * restores the label's colour and hides error_msg. The status branch then overrides them.
 */
package com.solsanix.news.client.ui.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.db.SettingDBHelper
import com.solsanix.news.client.model.bean.MyContributions

class AdapterMyContributionsList(layoutid: Int, mMyContributions: MutableList<MyContributions>) :
        BaseQuickAdapter<MyContributions, BaseViewHolder>(layoutid, mMyContributions),
        LoadMoreModule {

    override fun convert(helper: BaseViewHolder, myContributions: MyContributions) {
        helper.setText(R.id.tv_list_title, myContributions.title)
                .setText(R.id.tv_list_time, myContributions.time)
        if (SettingDBHelper.getIsNightTheme()){

            helper.setTextColor(R.id.tv_list_title, Color.parseColor("#cccccc"))
        }else {

            helper.setTextColor(R.id.tv_list_title, Color.parseColor("#000000"))

        }
        // Must run before the when. Only status -1 sets red, so without this step a reused row
        // would stay red for status 0 or 1.
        restoreStatusColor(helper)
        helper.setGone(R.id.error_msg, true)
        when (myContributions.staus) { //状态： -1未通过 0审核中 1已通过
            -1 -> helper.setText(R.id.approve_staus, "未通过")
                    .setTextColor(R.id.approve_staus, Color.RED)
                    .setText(R.id.error_msg, myContributions.error_msg)
                    .setVisible(R.id.error_msg, true)
            0 -> helper.setText(R.id.approve_staus, "审核中")
            1 -> helper.setText(R.id.approve_staus, "已通过")
        }
    }

    /**
     * The first call stores the view's current ColorStateList in a tag keyed by approve_staus.
     * Later calls reuse the stored value, so the colour restored is the one captured on that first
     * call, not one set by a later bind.
     */
    private fun restoreStatusColor(helper: BaseViewHolder) {
        val tv = helper.getView<TextView>(R.id.approve_staus)
        val original = tv.getTag(R.id.approve_staus) as? ColorStateList
            ?: tv.textColors.also { tv.setTag(R.id.approve_staus, it) }
        tv.setTextColor(original)
    }
}
