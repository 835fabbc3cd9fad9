/*
 * Binds each MyContributions entry to a row with its title, time, a list image loaded through
 * GlideUtil with a default icon, a title colour chosen by the night-theme setting, and a review
 * status label. Rows are recycled, so convert first resets the status colour and hides the error
 * message. Only the rejected status (-1) then turns the label red and shows the error text.
 */
package com.solsanix.news.client.contributions.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.bean.MyContributions
import com.solsanix.news.client.model.database.SettingDBHelper
import com.solsanix.news.client.view.image.GlideUtil

class AdapterMyContributionsList     (layoutid: Int, mMyContributions: MutableList<MyContributions>)
    : BaseQuickAdapter<MyContributions, BaseViewHolder>(layoutid, mMyContributions), LoadMoreModule {


    override fun convert(helper: BaseViewHolder, myContributions : MyContributions) {

        helper.setText(R.id.tv_list_title,myContributions.title)
                .setText(R.id.tv_list_time,myContributions.time)

        GlideUtil.loadListItem(context ,myContributions.top_pic,helper.getView<ImageView>(R.id.news_images1), R.drawable.list_item_icon_defualt)

        if (SettingDBHelper.getIsNightTheme()) {
            helper.setTextColor(R.id.tv_list_title, Color.parseColor("#cccccc"))
        }else{
            helper.setTextColor(R.id.tv_list_title, Color.parseColor("#000000"))
        }

            // This must run before the status switch. Status -1 paints the label red, and without
            // this reset a recycled row later bound to status 0 or 1 would keep that red colour.
            restoreStatusColor(helper)
            helper.setGone(R.id.error_msg, true)
            // 0 shows the under-review label, 1 shows approved, and -1 shows rejected along with
            // error_msg; any other value sets no label text.
            when(myContributions.staus){
                0 ->{
                    helper.setText(R.id.approve_staus,"审核中")
                }
                1->{
                    helper.setText(R.id.approve_staus,"已通过")
                }
                -1->{
                    helper.setText(R.id.approve_staus,"未通过")
                            .setTextColor(R.id.approve_staus,Color.RED)
                            .setText(R.id.error_msg,myContributions.error_msg)
                            .setVisible(R.id.error_msg,true)
                }
            }

    }

    private fun restoreStatusColor(helper: BaseViewHolder) {
        val tv = helper.getView<TextView>(R.id.approve_staus)
        // On the first bind, the label's layout colour is saved in the view's own tag, so later
        // binds restore that colour rather than one an earlier status set.
        val original = tv.getTag(R.id.approve_staus) as? ColorStateList
            ?: tv.textColors.also { tv.setTag(R.id.approve_staus, it) }
        tv.setTextColor(original)
    }

}
