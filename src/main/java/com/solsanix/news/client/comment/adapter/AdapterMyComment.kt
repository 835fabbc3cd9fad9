/*
 * Binds comment records into list rows for a RecyclerView adapter built on BaseQuickAdapter, with
 * load-more support from LoadMoreModule. Each row shows the author name and avatar, a level badge,
 * the device model and its image, the address, date and vote counters, HTML content with inline
 * images, the source article title and attached pictures. A constructor flag decides whether a
 * second text block with the user's own reply is shown. Login state and the night-theme setting
 * are read from the database helpers on every bind, so a row reflects them as they stood when it
 * was bound. A payload-aware bind path rewrites only the vote counters when a partial refresh
 * carries payloads.
 */
package com.solsanix.news.client.comment.adapter

import android.annotation.SuppressLint
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.HttpUrls
import com.solsanix.news.client.model.bean.NewComment
import com.solsanix.news.client.model.database.SettingDBHelper
import com.solsanix.news.client.model.database.UserInfoDBHelper
import com.solsanix.news.client.util.tools.richtext.EasyImageGetter
import com.solsanix.news.client.view.image.GlideUtil
import com.pelsaria.cutomwiget.CircleImageView

/**
 * Row layout and initial list are passed straight to the base adapter, and the list may be null.
 * isReply is fixed for the adapter's lifetime and is checked in both bind paths to decide whether
 * tv_mycomment_content is filled.
 */
class AdapterMyComment( layoutResId: Int, private val isReply:Boolean,data: MutableList<NewComment>?) : BaseQuickAdapter<NewComment, BaseViewHolder>( layoutResId, data), LoadMoreModule {
    /**
     * Full bind for one row. Every view whose visibility can change is set in both directions
     * where the code allows it, because ViewHolders are recycled and would otherwise keep the
     * state of an earlier comment.
     */
    @SuppressLint("ResourceAsColor")
    override fun convert(helper: BaseViewHolder, item: NewComment) {
        helper.setText(R.id.user_address,item.ipadd)
        helper.setText(R.id.tv_comment_model,item.model)
        helper.setText(R.id.tv_comment_date,item.postdate)
        // Support and oppose counts are wrapped in a fixed label and brackets, so a support count
        // of 12 renders as 支持[12]. The payload path rebuilds exactly the same strings.
        helper.setText(R.id.tv_comment_supoort,"支持["+item.support+"]")
        helper.setText(R.id.tv_comment_oppose,"反对["+item.oppose+"]")
        if(item.bwimg != ""){
            // recycled rows may have hidden this view earlier
            helper.getView<ImageView>(R.id.iv_phone_model).visibility = View.VISIBLE
            GlideUtil.loadImg(context, item.bwimg,helper.getView<ImageView>(R.id.iv_phone_model))
        }else{
            helper.getView<ImageView>(R.id.iv_phone_model).visibility = View.GONE
        }
        // The picture strip is shown only when piclist has entries. Unused slots are set INVISIBLE
        // rather than GONE, so the remaining images keep their width. For example, with two
        // pictures, slot 2 is visible, slot 3 is INVISIBLE, and the when branch for 2 loads into
        // slots 1 and 2.
        if(item.piclist.isNotEmpty()){
            Log.e("JSONObject",item.piclist[0])
            helper.getView<LinearLayout>(R.id.comment_image).visibility=View.VISIBLE
            helper.getView<ImageView>(R.id.news_images2).visibility = if (item.piclist.size > 1) View.VISIBLE else View.INVISIBLE
            helper.getView<ImageView>(R.id.news_images3).visibility = if (item.piclist.size > 2) View.VISIBLE else View.INVISIBLE
            // Each branch loads only the slots it needs, using list_item_icon_defualt as the
            // placeholder.
            when (item.piclist.size) {
                1
                -> GlideUtil.loadListItem(context,item.piclist[0],helper.getView<ImageView>(R.id.news_images1),R.drawable.list_item_icon_defualt)
                2
                -> {
                    GlideUtil.loadListItem(context,item.piclist[0],helper.getView<ImageView>(R.id.news_images1),R.drawable.list_item_icon_defualt)
                    GlideUtil.loadListItem(context,item.piclist[1],helper.getView<ImageView>(R.id.news_images2),R.drawable.list_item_icon_defualt)
                }
                3
                -> {
                    GlideUtil.loadListItem(context,item.piclist[0],helper.getView<ImageView>(R.id.news_images1),R.drawable.list_item_icon_defualt)
                    GlideUtil.loadListItem(context,item.piclist[1],helper.getView<ImageView>(R.id.news_images2),R.drawable.list_item_icon_defualt)
                    GlideUtil.loadListItem(context,item.piclist[2],helper.getView<ImageView>(R.id.news_images3),R.drawable.list_item_icon_defualt)
                }
            }
        }else helper.getView<LinearLayout>(R.id.comment_image).visibility=View.GONE
        // The more-options icon appears only when a user is logged in and that user's user_id
        // equals the comment's userid. In every other case it is INVISIBLE, so it keeps its space
        // in the layout.
        if(UserInfoDBHelper.isLogined()){
            if(UserInfoDBHelper.getUser().user_id==item.userid){
                helper.getView<ImageView>(R.id.comment_more).visibility=View.VISIBLE
            }else{
                helper.getView<ImageView>(R.id.comment_more).visibility=View.INVISIBLE
            }
        }else{
            helper.getView<ImageView>(R.id.comment_more).visibility=View.INVISIBLE
        }

        // This adapter always hides the hot-comment header, whatever the item holds.
        helper.getView<RelativeLayout>(R.id.tv_hotcomment_layout).visibility=View.GONE
        // Content is passed through EasyImageGetter as HTML, so markup and embedded images in the
        // comment body render inside the TextView.
        EasyImageGetter.create().loadHtml(item.content,helper.getView<TextView>(R.id.tv_comment_content))
        helper.getView<TextView>(R.id.tv_commnent_article_title).text="原文："+item.simtitle
        // In reply mode, the user's own text from revertcontent is rendered as HTML under a fixed
        // prefix, below the main content.
        if (isReply) {
            val TextMyComment=helper.getView<TextView>(R.id.tv_mycomment_content)
            TextMyComment.visibility=View.VISIBLE
            EasyImageGetter.create().loadHtml("我的评论："+item.revertcontent,TextMyComment)
        }
        // An empty username marks a guest. The name becomes a fixed prefix plus ausername, and the
        // avatar is the bundled default. Otherwise the avatar URL is built from userid and loaded
        // as a circle, with the same default as placeholder.
        if(item.username==""){
            helper.setText(R.id.user_name,"游客"+item.ausername)
            helper.setImageResource(R.id.user_icon,R.drawable.user_head_default)
        }else{
            helper.setText(R.id.user_name,item.username)
            GlideUtil.loadCirlcle(context, HttpUrls.getUserIconUrl(item.userid),helper.getView<ImageView>(R.id.user_icon), R.drawable.user_head_default,5)
        }
        // Under the night theme the avatar is drawn at alpha 200 out of 255 to dim it. Otherwise
        // it is reset to full opacity, which also clears any dimming left from an earlier bind.
        if (SettingDBHelper.getIsNightTheme()) helper.getView<CircleImageView>(R.id.user_icon).setAlpha(200)
        else helper.getView<CircleImageView>(R.id.user_icon).setAlpha(255)
        val levelView=helper.getView<ImageView>(R.id.user_level)
        // Maps the level string to a badge drawable. Four tiers each carry suffixes -1 to -9, and
        // two more single keys have their own badges. Any other string, including an empty one,
        // clears the badge so a recycled row shows none.
        when (item.userlevel) {
            "大师-1" -> levelView.setImageResource(R.drawable.level4_1)
            "大师-2" -> levelView.setImageResource(R.drawable.level4_2)
            "大师-3" -> levelView.setImageResource(R.drawable.level4_3)
            "大师-4" -> levelView.setImageResource(R.drawable.level4_4)
            "大师-5" -> levelView.setImageResource(R.drawable.level4_5)
            "大师-6" -> levelView.setImageResource(R.drawable.level4_6)
            "大师-7" -> levelView.setImageResource(R.drawable.level4_7)
            "大师-8" -> levelView.setImageResource(R.drawable.level4_8)
            "大师-9" -> levelView.setImageResource(R.drawable.level4_9)
            "老鸟-1" -> levelView.setImageResource(R.drawable.level2_1)
            "老鸟-2" -> levelView.setImageResource(R.drawable.level2_2)
            "老鸟-3" -> levelView.setImageResource(R.drawable.level2_3)
            "老鸟-4" -> levelView.setImageResource(R.drawable.level2_4)
            "老鸟-5" -> levelView.setImageResource(R.drawable.level2_5)
            "老鸟-6" -> levelView.setImageResource(R.drawable.level2_6)
            "老鸟-7" -> levelView.setImageResource(R.drawable.level2_7)
            "老鸟-8" -> levelView.setImageResource(R.drawable.level2_8)
            "老鸟-9" -> levelView.setImageResource(R.drawable.level2_9)
            "菜鸟-1" -> levelView.setImageResource(R.drawable.level_1)
            "菜鸟-2" -> levelView.setImageResource(R.drawable.level_2)
            "菜鸟-3" -> levelView.setImageResource(R.drawable.level_3)
            "菜鸟-4" -> levelView.setImageResource(R.drawable.level_4)
            "菜鸟-5" -> levelView.setImageResource(R.drawable.level_5)
            "菜鸟-6" -> levelView.setImageResource(R.drawable.level_6)
            "菜鸟-7" -> levelView.setImageResource(R.drawable.level_7)
            "菜鸟-8" -> levelView.setImageResource(R.drawable.level_8)
            "菜鸟-9" -> levelView.setImageResource(R.drawable.level_9)
            "骨灰-1" -> levelView.setImageResource(R.drawable.level3_1)
            "骨灰-2" -> levelView.setImageResource(R.drawable.level3_2)
            "骨灰-3" -> levelView.setImageResource(R.drawable.level3_3)
            "骨灰-4" -> levelView.setImageResource(R.drawable.level3_4)
            "骨灰-5" -> levelView.setImageResource(R.drawable.level3_5)
            "骨灰-6" -> levelView.setImageResource(R.drawable.level3_6)
            "骨灰-7" -> levelView.setImageResource(R.drawable.level3_7)
            "骨灰-8" -> levelView.setImageResource(R.drawable.level3_8)
            "骨灰-9" -> levelView.setImageResource(R.drawable.level3_9)
            "超白金" -> levelView.setImageResource(R.drawable.level_super)
            "新人" -> levelView.setImageResource(R.drawable.level_new)
            else -> levelView.setImageDrawable(null)
        }
    }

    /**
     * Payload-aware bind. With payloads present, only the vote counters are rewritten, so a
     * partial refresh after a vote leaves images, HTML content and avatars untouched. With an
     * empty payload list it runs its own full bind, and in both cases it then sets the level
     * badge.
     */
    @SuppressLint("ResourceAsColor")
    override fun convert(helper: BaseViewHolder, item: NewComment,payloads:List<Any>) {
        if (payloads.isNotEmpty()){
            helper.setText(R.id.tv_comment_supoort,"支持["+item.support+"]")
            helper.setText(R.id.tv_comment_oppose,"反对["+item.oppose+"]")
        } else {
            // Unlike the two-argument bind, this path hides the address view when ipadd is empty
            // and shows it again otherwise.
            val addredd=helper.getView<TextView>(R.id.user_address)
            // The setText calls chain because each returns the same holder.
            helper.setText(R.id.tv_comment_model,item.model).setText(R.id.tv_comment_date,item.postdate).setText(R.id.tv_comment_supoort,"支持["+item.support+"]").setText(R.id.tv_comment_oppose,"反对["+item.oppose+"]")
            if(item.ipadd==""){
                addredd.visibility=View.GONE
            }else{
                addredd.visibility=View.VISIBLE
                helper.setText(R.id.user_address,item.ipadd)
            }

            // Same rule as the full bind: a non-empty bwimg shows and loads the device image, an
            // empty one removes the view.
            if(item.bwimg != ""){
                // recycled rows may have hidden this view earlier
                helper.getView<ImageView>(R.id.iv_phone_model).visibility = View.VISIBLE
                GlideUtil.loadImg(context, item.bwimg,helper.getView<ImageView>(R.id.iv_phone_model))
            }else{
                helper.getView<ImageView>(R.id.iv_phone_model).visibility = View.GONE
            }
            helper.getView<RelativeLayout>(R.id.tv_hotcomment_layout).visibility=View.GONE
            EasyImageGetter.create().loadHtml(item.content,helper.getView<TextView>(R.id.tv_comment_content))
            helper.getView<TextView>(R.id.tv_commnent_article_title).text="原文："+item.simtitle
            // Reply text handling matches the two-argument bind, under the same isReply flag.
            if (isReply) {
                val TextMyComment=helper.getView<TextView>(R.id.tv_mycomment_content)
                TextMyComment.visibility=View.VISIBLE
                EasyImageGetter.create().loadHtml("我的评论："+item.revertcontent,TextMyComment)
            }

            // Guest and registered avatar logic is the same as in the full bind.
            if(item.username==""){
                helper.setText(R.id.user_name,"游客"+item.ausername)
                helper.setImageResource(R.id.user_icon,R.drawable.user_head_default)
            }else{
                helper.setText(R.id.user_name,item.username)
                GlideUtil.loadCirlcle(context, HttpUrls.getUserIconUrl(item.userid),helper.getView<ImageView>(R.id.user_icon), R.drawable.user_head_default,5)
            }
            if (SettingDBHelper.getIsNightTheme()) helper.getView<CircleImageView>(R.id.user_icon).setAlpha(200)
            else helper.getView<CircleImageView>(R.id.user_icon).setAlpha(255)
        }

        // The badge is set outside the payload check, so it is refreshed on partial updates too.
        // This when has no fallback, so a string it does not list leaves the view's current
        // drawable in place.
        val levelView=helper.getView<ImageView>(R.id.user_level)
        when (item.userlevel) {
            "大师-1" -> levelView.setImageResource(R.drawable.level4_1)
            "大师-2" -> levelView.setImageResource(R.drawable.level4_2)
            "大师-3" -> levelView.setImageResource(R.drawable.level4_3)
            "大师-4" -> levelView.setImageResource(R.drawable.level4_4)
            "大师-5" -> levelView.setImageResource(R.drawable.level4_5)
            "大师-6" -> levelView.setImageResource(R.drawable.level4_6)
            "大师-7" -> levelView.setImageResource(R.drawable.level4_7)
            "大师-8" -> levelView.setImageResource(R.drawable.level4_8)
            "大师-9" -> levelView.setImageResource(R.drawable.level4_9)
            "老鸟-1" -> levelView.setImageResource(R.drawable.level2_1)
            "老鸟-2" -> levelView.setImageResource(R.drawable.level2_2)
            "老鸟-3" -> levelView.setImageResource(R.drawable.level2_3)
            "老鸟-4" -> levelView.setImageResource(R.drawable.level2_4)
            "老鸟-5" -> levelView.setImageResource(R.drawable.level2_5)
            "老鸟-6" -> levelView.setImageResource(R.drawable.level2_6)
            "老鸟-7" -> levelView.setImageResource(R.drawable.level2_7)
            "老鸟-8" -> levelView.setImageResource(R.drawable.level2_8)
            "老鸟-9" -> levelView.setImageResource(R.drawable.level2_9)
            "菜鸟-1" -> levelView.setImageResource(R.drawable.level_1)
            "菜鸟-2" -> levelView.setImageResource(R.drawable.level_2)
            "菜鸟-3" -> levelView.setImageResource(R.drawable.level_3)
            "菜鸟-4" -> levelView.setImageResource(R.drawable.level_4)
            "菜鸟-5" -> levelView.setImageResource(R.drawable.level_5)
            "菜鸟-6" -> levelView.setImageResource(R.drawable.level_6)
            "菜鸟-7" -> levelView.setImageResource(R.drawable.level_7)
            "菜鸟-8" -> levelView.setImageResource(R.drawable.level_8)
            "菜鸟-9" -> levelView.setImageResource(R.drawable.level_9)
            "骨灰-1" -> levelView.setImageResource(R.drawable.level3_1)
            "骨灰-2" -> levelView.setImageResource(R.drawable.level3_2)
            "骨灰-3" -> levelView.setImageResource(R.drawable.level3_3)
            "骨灰-4" -> levelView.setImageResource(R.drawable.level3_4)
            "骨灰-5" -> levelView.setImageResource(R.drawable.level3_5)
            "骨灰-6" -> levelView.setImageResource(R.drawable.level3_6)
            "骨灰-7" -> levelView.setImageResource(R.drawable.level3_7)
            "骨灰-8" -> levelView.setImageResource(R.drawable.level3_8)
            "骨灰-9" -> levelView.setImageResource(R.drawable.level3_9)
            "超白金" -> levelView.setImageResource(R.drawable.level_super)
            "新人" -> levelView.setImageResource(R.drawable.level_new)
        }

    }
}
