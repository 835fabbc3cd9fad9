/*
 * Binds NewComment items into list rows through the BaseQuickAdapter row-binding callbacks. The
 * two-argument convert does a full bind. It fills the text fields, shows or hides the address,
 * phone-model image and reply row, and renders the HTML body through EasyImageGetter. It dims the
 * avatar in night theme, chooses a registered or guest name and avatar, and maps the level string
 * to an icon. The payload overload updates only the vote counts when any payload is present. With
 * no payloads it repeats most of the full bind and also sets the date margin, but it sets no level
 * icon.
 */
package com.solsanix.news.client.comment.adapter

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.HttpUrls
import com.solsanix.news.client.model.bean.NewComment
import com.solsanix.news.client.model.database.SettingDBHelper
import com.solsanix.news.client.util.ScreenUtils
import com.solsanix.news.client.util.tools.richtext.EasyImageGetter
import com.solsanix.news.client.view.image.GlideUtil

/**
 * The layout id and the nullable item list pass straight to BaseQuickAdapter, which inflates that
 * layout for every row.
 */
class AdapterHotComment(layoutid: Int , data: MutableList<NewComment>?):BaseQuickAdapter<NewComment, BaseViewHolder>(layoutid, data)  {
    /**
     * This runs for a full bind of one row. Rows are recycled, so each branch below sets both
     * states to clear what an earlier item left on the reused views.
     */
    @SuppressLint("ResourceAsColor")
    override fun convert(helper: BaseViewHolder, hotComment: NewComment) {

        // An exception thrown while these six texts are set is printed and swallowed. Binding then
        // continues with the visibility, image and HTML steps below.
        try {
            helper.setText(R.id.user_address,"来自 "+hotComment.ipadd)
                    .setText(R.id.tv_comment_model,hotComment.model)
                    .setText(R.id.tv_comment_date,hotComment.postdate)
                    .setText(R.id.tv_comment_supoort,"支持["+hotComment.support+"]")
                    .setText(R.id.tv_comment_oppose,"反对["+hotComment.oppose+"]")
                    .setText(R.id.tv_user_level,hotComment.userlevel)
        }catch (e:Exception){
            e.printStackTrace()
        }


       // An empty ipadd hides the address view. Any other value shows it.
       if(hotComment.ipadd == ""){
           helper.getView<TextView>(R.id.user_address).visibility = View.GONE
       }else{
           helper.getView<TextView>(R.id.user_address).visibility = View.VISIBLE
       }
        // A non-empty bwimg shows the phone-model image and loads that value through GlideUtil. An
        // empty one hides the view, so no stale image from a recycled row stays visible.
        if(hotComment.bwimg != "") {
            helper.getView<ImageView>(R.id.iv_phone_model).visibility = View.VISIBLE
            GlideUtil.loadImg(context,hotComment.bwimg ,helper.getView(R.id.iv_phone_model))
        }else{
            helper.getView<ImageView>(R.id.iv_phone_model).visibility = View.GONE
        }

        // A fresh getter is created on every bind, and loadHtml renders the comment's HTML content
        // into the content TextView.
        var easyImageGetter = EasyImageGetter.create()
        val content:String = hotComment.content
        easyImageGetter.loadHtml(content,helper.getView<TextView>(R.id.tv_comment_content))

        // The alpha is on a 0–255 scale, so 200 leaves the avatar about 78% opaque in night theme,
        // and 255 restores full opacity.
        val imageView =helper.getView<ImageView>(R.id.user_icon)
           // Dim the avatar in night theme
           if( SettingDBHelper.getIsNightTheme() == true){
               imageView.setAlpha(200)
           }else{
               imageView.setAlpha(255)
           }




        // The reply row appears only when rcount is non-zero. For example, rcount 3 shows an
        // underlined "共3条回复>", and 0 hides the whole layout.
        if(hotComment.rcount == 0){
            helper.getView<RelativeLayout>(R.id.tv_hotcomment_layout).visibility = View.GONE
        }else{
            helper.getView<RelativeLayout>(R.id.tv_hotcomment_layout).visibility = View.VISIBLE
            // The existing paint flags are OR-ed with the underline flag. Repeating this on a
            // recycled view leaves the flags unchanged after the first time.
            helper.getView<TextView>(R.id.tv_commnent_reply_num).paint.flags = helper.getView<TextView>(R.id.tv_commnent_reply_num).paint.flags or Paint.UNDERLINE_TEXT_FLAG
            helper.getView<TextView>(R.id.tv_commnent_reply_num).text = "共"+hotComment.rcount+"条回复>"
        }
        helper.getView<TextView>(R.id.tv_commnent_article_title).text  = "原文："+hotComment.simtitle
        // An empty ausername marks a registered user. The name comes from username, and the avatar
        // is loaded as a circle from HttpUrls.getUserIconUrl(userid) with the default head image
        // as its drawable argument. A non-empty ausername is shown with the "游客" prefix and the
        // default head image, and no network load happens.
        if(hotComment.ausername == ""){
            helper.setText(R.id.user_name,hotComment.username)
            GlideUtil.loadCirlcle(context, HttpUrls.getUserIconUrl(hotComment.userid),helper.getView<ImageView>(R.id.user_icon),R.drawable.user_head_default,5)
        }else{
            helper.setText(R.id.user_name,"游客"+hotComment.ausername)
            helper.setImageResource(R.id.user_icon,R.drawable.user_head_default)

        }

        // The same raw level string was already written as text into tv_user_level above. This
        // view gets only the matching icon.
        var userLevel = helper.getView<ImageView>(R.id.user_level)
        // Only these exact level strings set an icon. Any other value, including an empty one,
        // clears the image on this view.
        when(hotComment.userlevel){
            "菜鸟-1" ->userLevel.setImageResource(R.drawable.level_1)
            "菜鸟-2" ->userLevel.setImageResource(R.drawable.level_2)
            "菜鸟-3" ->userLevel.setImageResource(R.drawable.level_3)
            "菜鸟-4" ->userLevel.setImageResource(R.drawable.level_4)
            "菜鸟-5" ->userLevel.setImageResource(R.drawable.level_5)
            "菜鸟-6" ->userLevel.setImageResource(R.drawable.level_6)
            "菜鸟-7" ->userLevel.setImageResource(R.drawable.level_7)
            "菜鸟-8" ->userLevel.setImageResource(R.drawable.level_8)
            "菜鸟-9" ->userLevel.setImageResource(R.drawable.level_9)
            "新人" ->userLevel.setImageResource(R.drawable.level_new)
            "超白金" ->userLevel.setImageResource(R.drawable.level_super)
            "老鸟-1" ->userLevel.setImageResource(R.drawable.level2_1)
            "老鸟-2" ->userLevel.setImageResource(R.drawable.level2_2)
            "老鸟-3" ->userLevel.setImageResource(R.drawable.level2_3)
            "老鸟-4" ->userLevel.setImageResource(R.drawable.level2_4)
            "老鸟-5" ->userLevel.setImageResource(R.drawable.level2_5)
            "老鸟-6" ->userLevel.setImageResource(R.drawable.level2_6)
            "老鸟-7" ->userLevel.setImageResource(R.drawable.level2_7)
            "老鸟-8" ->userLevel.setImageResource(R.drawable.level2_8)
            "老鸟-9" ->userLevel.setImageResource(R.drawable.level2_9)
            "骨灰-1" ->userLevel.setImageResource(R.drawable.level3_1)
            "骨灰-2" ->userLevel.setImageResource(R.drawable.level3_2)
            "骨灰-3" ->userLevel.setImageResource(R.drawable.level3_3)
            "骨灰-4" ->userLevel.setImageResource(R.drawable.level3_4)
            "骨灰-5" ->userLevel.setImageResource(R.drawable.level3_5)
            "骨灰-6" ->userLevel.setImageResource(R.drawable.level3_6)
            "骨灰-7" ->userLevel.setImageResource(R.drawable.level3_7)
            "骨灰-8" ->userLevel.setImageResource(R.drawable.level3_8)
            "骨灰-9" ->userLevel.setImageResource(R.drawable.level3_9)
            "大师-1" ->userLevel.setImageResource(R.drawable.level4_1)
            "大师-2" ->userLevel.setImageResource(R.drawable.level4_2)
            "大师-3" ->userLevel.setImageResource(R.drawable.level4_3)
            "大师-4" ->userLevel.setImageResource(R.drawable.level4_4)
            "大师-5" ->userLevel.setImageResource(R.drawable.level4_5)
            "大师-6" ->userLevel.setImageResource(R.drawable.level4_6)
            "大师-7" ->userLevel.setImageResource(R.drawable.level4_7)
            "大师-8" ->userLevel.setImageResource(R.drawable.level4_8)
            "大师-9" ->userLevel.setImageResource(R.drawable.level4_9)
            else ->userLevel.setImageDrawable(null)
        }
    }
    /**
     * BaseQuickAdapter routes notifyItemChanged calls that carry a payload here. Only whether the
     * list is empty is checked, never what the payloads hold.
     */
    @SuppressLint("ResourceAsColor", "SetTextI18n")
    override fun convert(helper: BaseViewHolder, hotComment: NewComment ,payloads: List<Any>) {
        // After a vote, notifying the row with any payload rewrites just the two count texts. The
        // avatar, images and HTML content are left as they are, so nothing is reloaded.
        if (payloads.isNotEmpty()){
            // Partial refresh: only the vote counts are updated
            helper.setText(R.id.tv_comment_supoort,"支持["+hotComment.support+"]")
            helper.setText(R.id.tv_comment_oppose,"反对["+hotComment.oppose+"]")
        }
        else {
            // With no payloads this branch repeats the full bind. Exceptions from these setText
            // calls are not caught here, and the level icon is not touched.
            helper.setText(R.id.user_address,"来自 "+hotComment.ipadd)
                    .setText(R.id.tv_comment_model,hotComment.model)
                    .setText(R.id.tv_comment_date,hotComment.postdate)
                    .setText(R.id.tv_comment_supoort,"支持["+hotComment.support+"]")
                    .setText(R.id.tv_comment_oppose,"反对["+hotComment.oppose+"]")
                    .setText(R.id.tv_user_level,hotComment.userlevel)
            // Both branches set visibility for the same reason as the full bind: a recycled row
            // must not keep the previous item's address state.
            if(hotComment.ipadd == ""){
                helper.getView<TextView>(R.id.user_address).visibility = View.GONE
            }else{
                helper.getView<TextView>(R.id.user_address).visibility = View.VISIBLE
            }
            if(hotComment.bwimg != "") {
                helper.getView<ImageView>(R.id.iv_phone_model).visibility = View.VISIBLE
                GlideUtil.loadImg(context,hotComment.bwimg ,helper.getView(R.id.iv_phone_model))
            }else{
                helper.getView<ImageView>(R.id.iv_phone_model).visibility = View.GONE
            }
            // The date view's parent must be a RelativeLayout. Otherwise the casts below throw
            // ClassCastException.
            val commentDate = helper.getView<TextView>(R.id.tv_comment_date)

            // The date view gets a 10dp left margin when the address is hidden and 5dp when it is
            // shown. ScreenUtils.dp2px converts each value to pixels for the current screen.
            if(hotComment.ipadd == ""){
                val params = commentDate.layoutParams as RelativeLayout.LayoutParams
                params.leftMargin = ScreenUtils.dp2px(context,10f)
                // The modified params are assigned back to the view so the new margin takes
                // effect.
                commentDate.layoutParams = params
            }else{

                val params = commentDate.layoutParams as RelativeLayout.LayoutParams
                params.leftMargin = ScreenUtils.dp2px(context,5f)
                commentDate.layoutParams = params
            }
            // As in the full bind, a new EasyImageGetter renders the HTML content into the content
            // TextView.
            var easyImageGetter = EasyImageGetter.create()
            val content:String = hotComment.content
            easyImageGetter.loadHtml(content,helper.getView<TextView>(R.id.tv_comment_content))

            val imageView =helper.getView<ImageView>(R.id.user_icon)
            // Dim the avatar in night theme
            if( SettingDBHelper.getIsNightTheme() == true){
                imageView.setAlpha(200)
            }else{
                imageView.setAlpha(255)
            }




            // Same reply-row rule as the full bind: rcount 0 hides the layout, and any other value
            // shows the underlined "共N条回复>" text.
            if(hotComment.rcount == 0){
                helper.getView<RelativeLayout>(R.id.tv_hotcomment_layout).visibility = View.GONE
            }else{
                helper.getView<RelativeLayout>(R.id.tv_hotcomment_layout).visibility = View.VISIBLE
                helper.getView<TextView>(R.id.tv_commnent_reply_num).paint.flags = helper.getView<TextView>(R.id.tv_commnent_reply_num).paint.flags or Paint.UNDERLINE_TEXT_FLAG
                helper.getView<TextView>(R.id.tv_commnent_reply_num).text = "共"+hotComment.rcount+"条回复>"
            }
            // The article title is always prefixed with "原文：". It is set on every full bind and
            // skipped for payload-only refreshes.
            helper.getView<TextView>(R.id.tv_commnent_article_title).text  = "原文："+hotComment.simtitle
            // Same registered-versus-guest choice as the full bind, keyed on whether ausername is
            // empty.
            if(hotComment.ausername == ""){
                helper.setText(R.id.user_name,hotComment.username)
                GlideUtil.loadCirlcle(context, HttpUrls.getUserIconUrl(hotComment.userid),helper.getView<ImageView>(R.id.user_icon),R.drawable.user_head_default,5)
            }else{
                helper.setText(R.id.user_name,"游客"+hotComment.ausername)
                helper.setImageResource(R.id.user_icon,R.drawable.user_head_default)

            }
        }
    }
}
