/*
 * Shows product comments as list rows, one ProductComment per row, in the
 * item_user_product_comment layout. formatPostDate turns the stored "yyyy-MM-dd HH:mm:ss"
 * timestamp into a shorter display string. convert calls it while binding each row, along with the
 * username, three HTML text sections, avatar, location label, optional model image, model text and
 * level badge. Rows are recycled, so convert sets every view it touches on each call, both
 * visibility and image, rather than relying on the layout defaults.
 */
package com.solsanix.news.client.news.adapter

import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.HttpUrls
import com.solsanix.news.client.model.bean.ProductComment
import com.solsanix.news.client.view.image.GlideUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The base adapter holds the passed list and inflates the given layout for each row; mixing in
 * LoadMoreModule gives the adapter the library's load-more support.
 */
class AdapterProductComment(data: MutableList<ProductComment>) : BaseQuickAdapter<ProductComment, BaseViewHolder>(R.layout.item_user_product_comment,data),LoadMoreModule {

    /**
     * Shortens a timestamp for display: a post from the current year drops the year and seconds
     * ("MM-dd HH:mm"), and an older post keeps the year but still drops seconds. Input that does
     * not parse comes back unchanged, so the row shows the raw text instead of failing.
     */
    fun formatPostDate(postdate:String):String{
        try {
            val sdfInput = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            // A null parse result returns the input as is; a malformed string instead throws
            // ParseException, which the catch below handles the same way.
            val date = sdfInput.parse(postdate) ?: return postdate

            val calendar = Calendar.getInstance()
            // The current year must be read before calendar.time is replaced with the post date,
            // since the same Calendar instance supplies both years.
            val currentYear = calendar.get(Calendar.YEAR)
            calendar.time = date
            val postYear = calendar.get(Calendar.YEAR)

            // Only the year is compared, so a post from late last year shows its year even if it
            // is only days old.
            val sdfOutput = if (postYear == currentYear) {
                SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())
            } else {
                SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
            }
            return  sdfOutput.format(date)
        }catch (e:Exception){
            e.printStackTrace()
        }
        return postdate
    }

    /**
     * Called for each row as it is bound; every view's state is assigned here, so a recycled row
     * cannot keep values from a previous item.
     */
    override fun convert(helper: BaseViewHolder, item: ProductComment) {
        helper.setText(R.id.tv_username,item.username)
        val postdate = item.postdate
        helper.setText(R.id.tv_postdate,formatPostDate(postdate))
        // The title and content views are made visible on every bind, so a recycled row always
        // shows all three sections.
        helper.getView<TextView>(R.id.tv_content1).visibility=View.VISIBLE
        helper.getView<TextView>(R.id.tv_content_title1).visibility=View.VISIBLE
        // Html.fromHtml turns any markup in the comment text into styled text rather than showing
        // the tags literally.
        helper.setText(R.id.tv_content1, Html.fromHtml(item.advantage))
        helper.getView<TextView>(R.id.tv_content2).visibility=View.VISIBLE
        helper.getView<TextView>(R.id.tv_content_title2).visibility=View.VISIBLE
        helper.setText(R.id.tv_content2, Html.fromHtml(item.disadvantage))
        helper.getView<TextView>(R.id.tv_content3).visibility=View.VISIBLE
        helper.getView<TextView>(R.id.tv_content_title3).visibility=View.VISIBLE
        helper.setText(R.id.tv_content3, Html.fromHtml(item.overallEvaluation))
        // The avatar URL is built from the user id via HttpUrls, then loaded into img_avatar
        // through GlideUtil.
        GlideUtil.loadUserhead(context, HttpUrls.getUserIconUrl(item.getUserid()), helper.getView<ImageView>(R.id.img_avatar))
        // The stored ipadd value is shown after a fixed label prefix.
        helper.setText(R.id.tv_padd,"来自 "+item.ipadd)
        // Any non-empty bwimg is loaded as an image; an empty string hides the view. Both branches
        // set visibility, so a recycled row never shows another item's image.
        if(item.bwimg!=""){
            helper.getView<ImageView>(R.id.iv_phone_model).visibility=View.VISIBLE
            GlideUtil.loadImg(context,item.bwimg,helper.getView(R.id.iv_phone_model))
        }else{
            helper.getView<ImageView>(R.id.iv_phone_model).visibility=View.GONE
        }

        helper.setText(R.id.tv_comment_model, item.getModel())

        // Level strings map to drawables by tier: grades 1–9 of 菜鸟, 老鸟, 骨灰 and 大师 use level_,
        // level2_, level3_ and level4_ resources. 新人 and 超白金 have their own drawables. Any other
        // string clears the image.
        val userLevelView: ImageView = helper.getView(R.id.user_level)
        // Matching is on the exact string, so an unlisted tier name or an extra space falls to
        // else.
        when (item.userlevel) {
            "新人" -> {
                userLevelView.setImageResource(R.drawable.level_new)
            }
            "超白金" -> {
                userLevelView.setImageResource(R.drawable.level_super)
            }
            "菜鸟-1" -> {
                userLevelView.setImageResource(R.drawable.level_1)
            }
            "菜鸟-2" -> {
                userLevelView.setImageResource(R.drawable.level_2)
            }
            "菜鸟-3" -> {
                userLevelView.setImageResource(R.drawable.level_3)
            }
            "菜鸟-4" -> {
                userLevelView.setImageResource(R.drawable.level_4)
            }
            "菜鸟-5" -> {
                userLevelView.setImageResource(R.drawable.level_5)
            }
            "菜鸟-6" -> {
                userLevelView.setImageResource(R.drawable.level_6)
            }
            "菜鸟-7" -> {
                userLevelView.setImageResource(R.drawable.level_7)
            }
            "菜鸟-8" -> {
                userLevelView.setImageResource(R.drawable.level_8)
            }
            "菜鸟-9" -> {
                userLevelView.setImageResource(R.drawable.level_9)
            }
            "老鸟-1" -> {
                userLevelView.setImageResource(R.drawable.level2_1)
            }
            "老鸟-2" -> {
                userLevelView.setImageResource(R.drawable.level2_2)
            }
            "老鸟-3" -> {
                userLevelView.setImageResource(R.drawable.level2_3)
            }
            "老鸟-4" -> {
                userLevelView.setImageResource(R.drawable.level2_4)
            }
            "老鸟-5" -> {
                userLevelView.setImageResource(R.drawable.level2_5)
            }
            "老鸟-6" -> {
                userLevelView.setImageResource(R.drawable.level2_6)
            }
            "老鸟-7" -> {
                userLevelView.setImageResource(R.drawable.level2_7)
            }
            "老鸟-8" -> {
                userLevelView.setImageResource(R.drawable.level2_8)
            }
            "老鸟-9" -> {
                userLevelView.setImageResource(R.drawable.level2_9)
            }
            "骨灰-1" -> {
                userLevelView.setImageResource(R.drawable.level3_1)
            }
            "骨灰-2" -> {
                userLevelView.setImageResource(R.drawable.level3_2)
            }
            "骨灰-3" -> {
                userLevelView.setImageResource(R.drawable.level3_3)
            }
            "骨灰-4" -> {
                userLevelView.setImageResource(R.drawable.level3_4)
            }
            "骨灰-5" -> {
                userLevelView.setImageResource(R.drawable.level3_5)
            }
            "骨灰-6" -> {
                userLevelView.setImageResource(R.drawable.level3_6)
            }
            "骨灰-7" -> {
                userLevelView.setImageResource(R.drawable.level3_7)
            }
            "骨灰-8" -> {
                userLevelView.setImageResource(R.drawable.level3_8)
            }
            "骨灰-9" -> {
                userLevelView.setImageResource(R.drawable.level3_9)
            }
            "大师-1" -> {
                userLevelView.setImageResource(R.drawable.level4_1)
            }
            "大师-2" -> {
                userLevelView.setImageResource(R.drawable.level4_2)
            }
            "大师-3" -> {
                userLevelView.setImageResource(R.drawable.level4_3)
            }
            "大师-4" -> {
                userLevelView.setImageResource(R.drawable.level4_4)
            }
            "大师-5" -> {
                userLevelView.setImageResource(R.drawable.level4_5)
            }
            "大师-6" -> {
                userLevelView.setImageResource(R.drawable.level4_6)
            }
            "大师-7" -> {
                userLevelView.setImageResource(R.drawable.level4_7)
            }
            "大师-8" -> {
                userLevelView.setImageResource(R.drawable.level4_8)
            }
            "大师-9" -> {
                userLevelView.setImageResource(R.drawable.level4_9)
            }
            else -> {
                // Clearing the drawable stops a recycled row from keeping the previous item's
                // badge.
                userLevelView.setImageDrawable(null)
            }
        }
    }
}
