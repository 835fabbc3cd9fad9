/*
 * Binds each row of a flat ranking list that supports load-more. Each row shows a rank number,
 * with separate backgrounds for the first three places, plus the product name, score, a circular
 * logo, and a horizontal bar sized as the item's percentage of the row width. That width is kept
 * in shared preferences under "top_blank_width" and refreshed by a post after each layout, so a
 * bind sizes its bar from a width measured earlier. Night theme changes the logo opacity and the
 * bar colour.
 */
package com.solsanix.news.client.ui.adapter.handwaretop

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.db.SettingDBHelper
import com.solsanix.news.client.model.bean.BeanTopCommon
import com.solsanix.news.client.util.SPUtils
import com.solsanix.news.client.util.ScreenUtils
import com.solsanix.news.client.util.image.GlideUtil

class AdapterTopNormal(layoutId: Int, data: MutableList<BeanTopCommon>?) : BaseQuickAdapter<BeanTopCommon, BaseViewHolder>(layoutId, data), LoadMoreModule {
    /**
     * Keeps the list passed to the constructor; convert itself works only from the item argument.
     */
    var mlist: List<BeanTopCommon>? = data
    protected override fun convert(holder: BaseViewHolder, item: BeanTopCommon) {
        // The rank text is the raw layout position, so header rows shift it. Styling uses position
        // - 1, so layout position 1 gets the first-place background and position 0 gets the
        // default one.
        holder.setText(R.id.top_rank, (holder.layoutPosition).toString() + "")
        holder.setText(R.id.phone_name, item.productName)
        holder.setText(R.id.top_score, item.score.toString())

        val blankView: RelativeLayout = holder.getView(R.id.top_rank_blank)
        val mTextView: TextView = holder.getView(R.id.top_rank)
        when (holder.layoutPosition - 1) {
            0 -> {
                mTextView.setTextColor(context.resources.getColor(R.color.item_top_rank_number_textcolot))
                mTextView.setBackgroundResource(R.drawable.bg_top_no1)
            }
            1 -> {
                mTextView.setTextColor(context.resources.getColor(R.color.item_top_rank_number_textcolot))
                mTextView.setBackgroundResource(R.drawable.bg_top_no2)
            }
            2 -> {
                mTextView.setTextColor(context.resources.getColor(R.color.item_top_rank_number_textcolot))
                mTextView.setBackgroundResource(R.drawable.bg_top_no3)
            }
            else -> {
                mTextView.setTextColor(context.resources.getColor(R.color.item_top_rank_number_other_color))
                mTextView.setBackgroundResource(R.drawable.bg_top_no_ohter)
            }
        }
        val img: ImageView = holder.getView(R.id.top_logo)
        if (SettingDBHelper.getIsNightTheme()) {
            img.alpha = 0.8f
            GlideUtil.loadCirlcle(context, item.logo, img, R.drawable.top_default_pic, 5)
        } else {
            img.alpha = 1f
            GlideUtil.loadCirlcle(context, item.logo, img, R.drawable.top_default_pic, 5)
        }
        val mllbiglayout: RelativeLayout = holder.getView(R.id.top_rank_all)
        mllbiglayout.post{ saveBlankWidth(mllbiglayout) }
        // The save posted above runs after layout, so this read gets a width measured on an
        // earlier row. The live width is the default only when nothing is stored, and it is 0 on
        // an unmeasured row, which gives a zero-width bar.
        val blankwidth =
                SPUtils.get(
                        context,
                        "top_blank_width",
                        mllbiglayout.getWidth()
                ) as Int
        // For example, a stored 600 px at getBfb() 75 gives a 450 px bar, 38 dp high.
        val cuvlp =
                RelativeLayout.LayoutParams(
                        (blankwidth.toDouble() * item.getBfb() / 100).toInt(), ScreenUtils.dp2px(context, 38.0f)
                )
        cuvlp.addRule(RelativeLayout.CENTER_IN_PARENT)
        cuvlp.addRule(RelativeLayout.ALIGN_LEFT, R.id.ll_blank)
        blankView.setLayoutParams(cuvlp)

        blankView.setBackgroundResource(R.drawable.bg_top_blank_default)
        //得到drawable对象，获取颜色
        val mGroupDrawable = blankView.getBackground() as GradientDrawable
        // The cast needs bg_top_blank_default to inflate as a GradientDrawable. Color.parseColor
        // throws on a colour string it cannot read, which aborts the bind.
        if (SettingDBHelper.getIsNightTheme()) {
            mGroupDrawable.setColor(Color.parseColor(item.nightcolor.trim()))
        } else {
            mGroupDrawable.setColor(Color.parseColor(item.color.trim()))
        }
    }

    private fun saveBlankWidth(mllbiglayout: RelativeLayout) {
        SPUtils.put(context, "top_blank_width", mllbiglayout.getWidth())
    }
}
