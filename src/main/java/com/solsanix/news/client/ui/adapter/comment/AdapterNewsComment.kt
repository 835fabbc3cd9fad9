/*
 * Binds NewComment items into a RecyclerView of comment rows and header rows, using the
 * BaseQuickAdapter library's multi-item adapter. A comment row shows author, device, origin, date,
 * votes and an HTML body. It then shows either a quoted original comment or a preview of up to two
 * replies with a total count, chosen from replycount. Two convert overloads share the work: a full
 * bind, and a payload bind that refreshes only the vote counts (and repeats the full bind when its
 * payload list is empty). The night-theme setting is read from SettingDBHelper on every bind, and
 * mUserid, set through setUserID, decides the author badge.
 */
package com.solsanix.news.client.ui.adapter.comment

import android.annotation.SuppressLint
import android.graphics.Paint
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.db.SettingDBHelper
import com.solsanix.news.client.model.HttpUrls
import com.solsanix.news.client.model.bean.NewComment
import com.solsanix.news.client.util.ScreenUtil
import com.solsanix.news.client.util.image.GlideUtil
import com.solsanix.news.client.util.richtext.EasyImageGetter
import com.solsanix.news.client.util.richtext.EasyImageGetter1

/**
 * The constructor passes its list to the multi-item base adapter after a cast to
 * MutableList<NewComment>?, so a null list is accepted. LoadMoreModule adds the library's
 * load-more support. Each row takes its layout from the item's type registered in init, and only
 * type 0 gets fields bound below.
 */
class AdapterNewsComment(data: List<NewComment>?):
    BaseMultiItemQuickAdapter<NewComment, BaseViewHolder>(data as MutableList<NewComment>?), LoadMoreModule {


        /**
         * Type 0 is a full comment row. Types 1 and 2 map to header layouts that neither convert
         * overload fills, so their content comes entirely from the layout XML.
         */
        init {
        addItemType(0, R.layout.item_article_comment)
        addItemType(1, R.layout.item_hot_comment_header)
        addItemType(2, R.layout.item_all_comment_header)
    }
     /**
      * Id of the current user, compared with each comment's userid to decide the author badge. It
      * starts at 0, and because the match also needs userid > 0, no badge appears until setUserID
      * is given a positive id.
      */
     var mUserid = 0;
    /**
     * Only stores the id. Rows already on screen keep their old badge state until they are bound
     * again, so set it before the data is shown or refresh the list afterwards.
     */
    fun setUserID(pUserId :Int){
        mUserid=pUserId
    }

    /**
     * Delegates unchanged to the base adapter, which is what ends up calling one of the two
     * convert overloads below.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
    }
    /**
     * Full bind of one row. Views are recycled, so every optional element is set in both states
     * (shown or hidden, text or empty) and nothing carries over from the comment the holder showed
     * before. Order matters near the end: the reply section can hide the quoted block again after
     * it was configured.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    @SuppressLint("ResourceAsColor")
    override fun convert(helper: BaseViewHolder, item: NewComment) {
     // Header rows (types 1 and 2) fall through with nothing bound.
     if(helper.itemViewType == 0) {
         helper.setText(R.id.tv_comment_home, item.ipadd)
         // A source string that contains HarmonyOS gets that word appended to the model, e.g.
         // model "X" becomes "X HarmonyOS".
         if (item.cfrom.contains("HarmonyOS")) {
             helper.setText(R.id.tv_comment_model, item.model + " HarmonyOS")
         } else {
             helper.setText(R.id.tv_comment_model, item.model)
         }
         // A null date is written as an empty string rather than skipped, so a recycled view
         // cannot keep another comment's date.
         if (item.postdate != null) {
             helper.getView<TextView>(R.id.tv_comment_date).setText(item.postdate)
         } else {
             helper.getView<TextView>(R.id.tv_comment_date).setText("")
         }
         // Only an empty string hides the device image; any other value leaves the view visible
         // while GlideUtil loads it.
         if (item.bwimg != "") {
             helper.getView<ImageView>(R.id.iv_phone_model).setVisibility(View.VISIBLE)
             GlideUtil.loadImg(context, item.bwimg, helper.getView(R.id.iv_phone_model))
         } else {
             helper.getView<ImageView>(R.id.iv_phone_model).setVisibility(View.GONE)
         }


         // Vote counts are shown in brackets, e.g. oppose 3 gives "反对[3]". The payload overload
         // below rewrites just these two texts.
         helper.setText(R.id.tv_comment_oppose, "反对[" + item.oppose + "]")
         helper.setText(R.id.tv_comment_supoort, "支持[" + item.support + "]")
         helper.setText(R.id.tv_user_level, item.userlevel)
         // Only istop equal to 1 shows the pinned marker; any other value hides it.
         if (item.istop == 1) {
             helper.setVisible(R.id.isTop, true)
         } else {
             helper.setVisible(R.id.isTop, false)
         }
         val postDate: TextView = helper.getView(R.id.tv_comment_date)
         // The cast requires the date view's parent in item_article_comment to be a
         // RelativeLayout; any other parent type would throw ClassCastException here.
         if (item.ipadd == "") {//归属地为空则左边距为10dp，否则为5dp
             val layoutParams: RelativeLayout.LayoutParams =
                 postDate.layoutParams as RelativeLayout.LayoutParams
             layoutParams.leftMargin = ScreenUtil.dp2px(context, 10f)
             postDate.layoutParams = layoutParams
         } else {
             val layoutParams: RelativeLayout.LayoutParams =
                 postDate.layoutParams as RelativeLayout.LayoutParams
             layoutParams.leftMargin = ScreenUtil.dp2px(context, 5f)
             postDate.layoutParams = layoutParams
         }
         // The badge needs both a match with mUserid and a positive userid, so an unset id of 0
         // never matches a comment whose userid is also 0.
         if (mUserid == item?.userid && item.userid > 0) {
             helper.getView<Button>(R.id.author_icon).setVisibility(View.VISIBLE)
         } else {
             helper.getView<Button>(R.id.author_icon).setVisibility(View.GONE)
         }
         // In night theme the avatar is drawn at alpha 200 of 255, about 78% opacity. Day theme
         // sets 255 explicitly because the holder may have been dimmed on an earlier bind.
         if (SettingDBHelper.getIsNightTheme()) {
             helper.getView<ImageView>(R.id.iv_head).setAlpha(200);
         } else {
             helper.getView<ImageView>(R.id.iv_head).setAlpha(255);
         }

         // The origin text is hidden when empty, which pairs with the wider date margin chosen
         // above for the same case.
         if (item.ipadd == "") {
             helper.getView<TextView>(R.id.tv_comment_home).setVisibility(View.GONE)
         } else {
             helper.getView<TextView>(R.id.tv_comment_home).setVisibility(View.VISIBLE)
         }
         // The comment body is treated as HTML and rendered into its text view by EasyImageGetter.
         EasyImageGetter.create().let {
             it.loadHtml(item.content,helper.getView<TextView>(R.id.tv_comment_content))
         }
         //回复的内容
         val commentReply: TextView = helper.getView(R.id.tv_reply_content)
         //回复时间
         val commentReplyTime: TextView = helper.getView(R.id.tv_reply_time)
         val ivReplyPople: ImageView = helper.getView(R.id.iv_reply_people)
         // replyLayout is the quoted-comment block; its background drawable is chosen from the
         // theme on every bind so recycled rows follow a theme change.
         val replyLayout: RelativeLayout = helper.getView(R.id.tv_reply_layout)

         if (SettingDBHelper.getIsNightTheme()) {
             replyLayout.setBackgroundResource(R.drawable.bg_comment_layout_reply_layout2)
         } else {
             replyLayout.setBackgroundResource(R.drawable.bg_comment_layout_reply_layout1)
         }
      //回复评论

         if (item.rausername == "") {
             //回复的评论
             var text: SpannableString =
                 SpannableString(item.rusername + " 的原贴");
             // The header names the quoted author, using rausername when it is non-empty and
             // rusername otherwise. Only the name is coloured: the span runs from 0 to the name's
             // length, so for "abc" it covers "abc" and leaves " 的原贴" in the default colour.
             text.setSpan(
                 ForegroundColorSpan(context.getResources().getColor(R.color.color_primary_day_blue)),
                 0, item.rusername.length,

                 Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
             )
             helper.getView<TextView>(R.id.iv_reply_username).setText(text)
         }else{
             //回复的评论
             var text: SpannableString =
                 SpannableString(item.rausername + " 的原贴");
             // The span end uses rausername's length, matching the string this branch built, so
             // the span never runs past the name.
             text.setSpan(
                 ForegroundColorSpan(context.getResources().getColor(R.color.color_primary_day_blue)),
                 0, item.rausername.length,

                 Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
             )
             helper.getView<TextView>(R.id.iv_reply_username).setText(text)
         }

         // The quoted block appears only when there is quoted content and the comment has no
         // replies of its own. A comment with replies shows its reply preview instead, so the two
         // never appear together.
         if (item?.rcontent != "" && item.replycount == 0) {
             replyLayout.setVisibility(View.VISIBLE)
             // Quoted content is rendered through EasyImageGetter1, unlike the body above, which
             // uses EasyImageGetter.
             EasyImageGetter1.create().let {
                 it.loadHtml(item.rcontent,commentReply)
             }
             // The quoted author's avatar is fetched by ruserid, with user_head_default as the
             // fallback drawable.
             GlideUtil.loadCirlcle(
                 context,
                 HttpUrls.getUserIconUrl(item.ruserid),
                 ivReplyPople,
                 com.solsanix.news.client.R.drawable.user_head_default,
                 5
             )
             // A non-null ripadd is joined to the date with one space, e.g. ripadd "A" and
             // rpostdate "B" give "A B". A null ripadd shows the date alone.
             if (item.ripadd != null) {//IP地址
                 commentReplyTime.setText(item.ripadd + " " + item.rpostdate)
             } else {
                 commentReplyTime.setText(item.rpostdate)
             }
         } else {
             replyLayout.setVisibility(View.GONE)
         }
         //评论回复
         val commentReply1: LinearLayout = helper.getView(R.id.comment_reply_layout)
         val commentReply11: TextView = helper.getView(R.id.comment_reply1)
         val commentReply12: TextView = helper.getView(R.id.comment_reply2)
         val tvCommnentLayout: RelativeLayout = helper.getView(R.id.commnent_reply_layout)
         val tvCommnentNum: TextView = helper.getView(R.id.tv_commnent_reply_num)
       //回复
         if (item.replycount > 0) {
             // Repeats the hide; the earlier check has already hidden the quoted block whenever
             // replycount > 0.
             replyLayout.setVisibility(View.GONE)
             // Up to two replies are previewed from item.reply. The list must hold at least
             // min(replycount, 2) entries, or the indexing below throws IndexOutOfBoundsException.
             when (item.replycount) {
                 0 -> {}
                 1 -> {
                     commentReply1.setVisibility(View.VISIBLE)
                     // Each preview line is built as HTML: a font tag around the reply's name,
                     // then "的回复：" and the reply content. The colour attribute is the decimal int
                     // returned by getColor, not a hex string. An empty username falls back to
                     // ausername.
                     if (item.reply[0].username == "") {
                         EasyImageGetter.create().let {
                             it.loadHtml(
                                 ("<font color= " + "'"
                                         + context.getResources().getColor(R.color.color_primary_day_blue)
                                         + "'>" + item.reply[0].ausername
                                         + " </font>的回复："
                                         + item.reply[0].content),
                                 commentReply11
                             )

                         }
                     } else {
                         EasyImageGetter.create().let {
                             it.loadHtml(
                                 ("<font color= " + "'"
                                         + context.getResources().getColor(R.color.color_primary_day_blue)
                                         + "'>" + item.reply[0].username
                                         + " </font>的回复："
                                         + item.reply[0].content),
                                 commentReply11
                             )

                         }
                     }
                     // With exactly one reply, the second line is hidden so a recycled holder
                     // cannot show a stale second reply.
                     commentReply12.setVisibility(View.GONE)
                 }
                 else -> {
                     // Two or more replies show both lines; any further replies appear only in the
                     // count row below.
                     commentReply1.setVisibility(View.VISIBLE)
                     commentReply12.setVisibility(View.VISIBLE)
                     if (item.reply[0].username == "") {
                         EasyImageGetter1.create().let {
                             it.loadHtml(
                                 ("<font color= " + "'"
                                         + context.getResources().getColor(R.color.color_primary_day_blue)
                                         + "'>" + item.reply[0].ausername
                                         + " </font>的回复："
                                         + item.reply[0].content),
                                 commentReply11
                             )

                         }
                     } else {
                         EasyImageGetter1.create().let {
                             it.loadHtml(
                                 ("<font color= " + "'"
                                         + context.getResources().getColor(R.color.color_primary_day_blue)
                                         + "'>" + item.reply[0].username
                                         + " </font>的回复："
                                         + item.reply[0].content),
                                 commentReply11
                             )

                         }
                     }
                     // The second line takes reply[1] with the same name fallback as the first.
                     if (item.reply[1].username == "") {
                         EasyImageGetter1.create().let {
                             it.loadHtml(
                                 ("<font color= " + "'"
                                         + context.resources.getColor(R.color.color_primary_day_blue)

                                         + "'>" + item.reply[1].ausername
                                         + " </font>的回复："
                                         + item.reply[1].content),
                                 commentReply12
                             )

                         }
                     } else {
                         EasyImageGetter1.create().let {
                             it.loadHtml(
                                 ("<font color= " + "'"
                                         + context.resources.getColor(R.color.color_primary_day_blue)
                                         + "'>" + item.reply[1].username
                                         + " </font>的回复："
                                         + item.reply[1].content),
                                 commentReply12
                             )

                         }
                     }
                 }
             }
             // The count row appears for any positive replycount, e.g. 5 gives "共5条回复>". OR-ing
             // the underline flag again on later binds leaves the paint unchanged after the first
             // time.
             tvCommnentLayout.setVisibility(View.VISIBLE)
             // Underline is added to the paint's existing flags.
             tvCommnentNum.getPaint().setFlags(tvCommnentNum.getPaint().getFlags() or Paint.UNDERLINE_TEXT_FLAG)
             tvCommnentNum.setText("共" + item.replycount + "条回复>")

         } else {
             // With no replies, both the preview lines and the count row are hidden. The quoted
             // block keeps the state set earlier in this bind.
             commentReply1.setVisibility(View.GONE)
             tvCommnentLayout.setVisibility(View.GONE)
         }


         // An empty username marks a guest. The name becomes "游客" followed by ausername, and the
         // avatar is reset to the default drawable, replacing any image a recycled holder showed
         // before.
         if (item.username == "") {
             helper.setText(R.id.tv_user_name, "游客" + item.ausername)
           helper.setImageResource(R.id.iv_head,R.drawable.user_head_default)

         } else {
             helper.setText(R.id.tv_user_name, item.username)
             // Registered users get a circular avatar fetched by userid, with the default drawable
             // as its placeholder.
             GlideUtil.loadCirlcle(
                 context,
                 HttpUrls.getUserIconUrl(item.userid),
                 helper.getView(R.id.iv_head),
                 com.solsanix.news.client.R.drawable.user_head_default,
                 5
             )
         }
     }

    }
    /**
     * Partial-bind overload. A non-empty payload list means only the vote counts changed, so only
     * the support and oppose texts are rewritten and the rest of the row is left as it is. An
     * empty list runs the same full bind as the two-argument convert, so the two copies must be
     * changed together.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    @SuppressLint("ResourceAsColor")
    override fun convert(helper: BaseViewHolder, item: NewComment, payloads: List<Any>) {
        // This branch does not check itemViewType, so payload updates should only be posted for
        // type 0 rows, whose layout holds these two views.
        if (payloads.isNotEmpty()) {
            helper.setText(R.id.tv_comment_supoort, "支持[" + item.support + "]")
            helper.setText(R.id.tv_comment_oppose, "反对[" + item.oppose + "]")
        } else {
            // From here on, the steps match the two-argument convert step for step, including the
            // recycling rules for showing and hiding each view.
            if(helper.itemViewType== 0) {
                helper.setText(R.id.tv_comment_home, item.ipadd)
                if (item.cfrom.contains("HarmonyOS")) {
                    helper.setText(R.id.tv_comment_model, item.model + " HarmonyOS")
                } else {
                    helper.setText(R.id.tv_comment_model, item.model)
                }
                if (item.postdate != null) {
                    helper.getView<TextView>(R.id.tv_comment_date).setText(item.postdate)
                } else {
                    helper.getView<TextView>(R.id.tv_comment_date).setText("")
                }
                if (item.bwimg != "") {
                    helper.getView<ImageView>(R.id.iv_phone_model).setVisibility(View.VISIBLE)
                    GlideUtil.loadImg(context, item.bwimg, helper.getView(R.id.iv_phone_model))
                } else {
                    helper.getView<ImageView>(R.id.iv_phone_model).setVisibility(View.GONE)
                }
                helper.setText(R.id.tv_comment_oppose, "反对[" + item.oppose + "]")
                helper.setText(R.id.tv_comment_supoort, "支持[" + item.support + "]")
                helper.setText(R.id.tv_user_level, item.userlevel)
                if (item.istop == 1) {
                    helper.setVisible(R.id.isTop, true)
                } else {
                    helper.setVisible(R.id.isTop, false)
                }
                val postDate: TextView = helper.getView(R.id.tv_comment_date)
                // The same RelativeLayout cast applies here, so the date view's parent type must
                // not change in the layout.
                if (item.ipadd == "") {//归属地为空则左边距为10dp，否则为5dp
                    val layoutParams: RelativeLayout.LayoutParams =
                        postDate.layoutParams as RelativeLayout.LayoutParams
                    layoutParams.leftMargin = ScreenUtil.dp2px(context, 10f)
                    postDate.layoutParams = layoutParams
                } else {
                    val layoutParams: RelativeLayout.LayoutParams =
                        postDate.layoutParams as RelativeLayout.LayoutParams
                    layoutParams.leftMargin = ScreenUtil.dp2px(context, 5f)
                    postDate.layoutParams = layoutParams
                }
                // Same badge rule as the full bind: a positive userid equal to mUserid.
                if (mUserid == item?.userid && item.userid > 0) {
                    helper.getView<Button>(R.id.author_icon).setVisibility(View.VISIBLE)
                } else {
                    helper.getView<Button>(R.id.author_icon).setVisibility(View.GONE)
                }
                if (SettingDBHelper.getIsNightTheme()) {
                    helper.getView<ImageView>(R.id.iv_head).setAlpha(200);
                } else {
                    helper.getView<ImageView>(R.id.iv_head).setAlpha(255);
                }

                if (item.ipadd == "") {
                    helper.getView<TextView>(R.id.tv_comment_home).setVisibility(View.GONE)
                } else {
                    helper.getView<TextView>(R.id.tv_comment_home).setVisibility(View.VISIBLE)
                }
                EasyImageGetter.create().let {
                    it.loadHtml(item.content,helper.getView<TextView>(R.id.tv_comment_content))
                }
                //回复的内容
                val commentReply: TextView = helper.getView(R.id.tv_reply_content)
                //回复时间
                val commentReplyTime: TextView = helper.getView(R.id.tv_reply_time)
                val ivReplyPople: ImageView = helper.getView(R.id.iv_reply_people)
                val replyLayout: RelativeLayout = helper.getView(R.id.tv_reply_layout)

                if (SettingDBHelper.getIsNightTheme()) {
                    replyLayout.setBackgroundResource(R.drawable.bg_comment_layout_reply_layout2)
                } else {
                    replyLayout.setBackgroundResource(R.drawable.bg_comment_layout_reply_layout1)
                }
                //回复评论

                if (item?.rausername == "") {
                    //回复的评论
                    var text: SpannableString =
                        SpannableString(item?.rusername + " 的原贴");
                    text.setSpan(
                        ForegroundColorSpan(context.getResources().getColor(R.color.color_primary_day_blue)),
                        0, item.rusername.length,

                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    helper.getView<TextView>(R.id.iv_reply_username).setText(text)
                }else{
                    //回复的评论
                    var text: SpannableString =
                        SpannableString(item?.rausername + " 的原贴")
                    text.setSpan(
                        ForegroundColorSpan(context.getResources().getColor(R.color.color_primary_day_blue)),
                        0, item.rausername.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    helper.getView<TextView>(R.id.iv_reply_username).setText(text)
                }
                // Same rule as the full bind: the quoted block is shown only with quoted content
                // and zero replies.
                if (item?.rcontent != "" && item?.replycount == 0) {
                    replyLayout.setVisibility(View.VISIBLE)
                    EasyImageGetter1.create().let {
                        it.loadHtml(item.rcontent,commentReply)
                    }
                    GlideUtil.loadCirlcle(
                        context,
                        HttpUrls.getUserIconUrl(item.ruserid),
                        ivReplyPople,
                        com.solsanix.news.client.R.drawable.user_head_default,
                        5
                    )
                    // A null ripadd shows only rpostdate; otherwise the two are joined by one
                    // space.
                    if (item.ripadd != null) {//IP地址
                        commentReplyTime.setText(item.ripadd + " " + item.rpostdate)
                    } else {
                        commentReplyTime.setText(item.rpostdate)
                    }
                } else {
                    replyLayout.setVisibility(View.GONE)
                }
                //评论回复
                val commentReply1: LinearLayout = helper.getView(R.id.comment_reply_layout)
                val commentReply11: TextView = helper.getView(R.id.comment_reply1)
                val commentReply12: TextView = helper.getView(R.id.comment_reply2)
                val tvCommnentLayout: RelativeLayout = helper.getView(R.id.commnent_reply_layout)
                val tvCommnentNum: TextView = helper.getView(R.id.tv_commnent_reply_num)
                if (item.replycount > 0) {
                    replyLayout.setVisibility(View.GONE)
                    // item.reply must again hold at least min(replycount, 2) entries for the
                    // indexing below.
                    when (item.replycount) {
                        0 -> {}
                        1 -> {
                            commentReply1.setVisibility(View.VISIBLE)
                            if (item.reply[0].username == "") {
                                EasyImageGetter.create().let {
                                    it.loadHtml(
                                        ("<font color= " + "'"
                                                + context.getResources().getColor(R.color.color_primary_day_blue)
                                                + "'>" + item.reply[0].ausername
                                                + " </font>的回复："
                                                + item.reply[0].content),
                                        commentReply11
                                    )

                                }
                            } else {
                                EasyImageGetter.create().let {
                                    it.loadHtml(
                                        ("<font color= " + "'"
                                                + context.getResources().getColor(R.color.color_primary_day_blue)
                                                + "'>" + item.reply[0].username
                                                + " </font>的回复："
                                                + item.reply[0].content),
                                        commentReply11
                                    )

                                }
                            }
                            commentReply12.setVisibility(View.GONE)
                        }
                        else -> {
                            commentReply1.setVisibility(View.VISIBLE)
                            commentReply12.setVisibility(View.VISIBLE)
                            if (item.reply[0].username == "") {
                                // This string closes its parentheses in a different place than the
                                // full bind, but string concatenation is associative, so the
                                // resulting HTML is identical.
                                EasyImageGetter1.create().let {
                                    it.loadHtml(
                                        (("<font color= " + "'"
                                                + context.getResources().getColor(R.color.color_primary_day_blue)
                                                + "'>" + item.reply[0].ausername
                                                ) + " </font>的回复："
                                                + item.reply[0].content),
                                        commentReply11
                                    )

                                }
                            } else {
                                EasyImageGetter1.create().let {
                                    it.loadHtml(
                                        ("<font color= " + "'"
                                                + context.getResources().getColor(R.color.color_primary_day_blue)
                                                + "'>" + item.reply[0].username
                                                ) + " </font>的回复："
                                                + item.reply[0].content,
                                        commentReply11
                                    )

                                }
                            }
                            // The second reply line uses the same username-or-ausername fallback
                            // as the first.
                            if (item.reply[1].username == "") {
                                EasyImageGetter1.create().let {
                                    it.loadHtml(
                                        ("<font color= " + "'"
                                                + context.resources.getColor(R.color.color_primary_day_blue)

                                                + "'>" + item.reply[1].ausername
                                                + " </font>的回复："
                                                + item.reply[1].content),
                                        commentReply12
                                    )

                                }
                            } else {
                                EasyImageGetter1.create().let {
                                    it.loadHtml(
                                        ("<font color= " + "'"
                                                + context.resources.getColor(R.color.color_primary_day_blue)
                                                + "'>" + item.reply[1].username
                                                + " </font>的回复："
                                                + item.reply[1].content),
                                        commentReply12
                                    )

                                }
                            }
                        }
                    }
                    // The count text and underline match the full bind; a repeated OR of the flag
                    // has no further effect.
                    tvCommnentLayout.setVisibility(View.VISIBLE)
                    // As above, underline is added to the existing paint flags.
                    tvCommnentNum.getPaint().setFlags(tvCommnentNum.getPaint().getFlags() or Paint.UNDERLINE_TEXT_FLAG)
                    tvCommnentNum.setText("共" + item.replycount + "条回复>")

                } else {
                    // Zero replies hide both the preview lines and the count row.
                    commentReply1.setVisibility(View.GONE)
                    tvCommnentLayout.setVisibility(View.GONE)
                }

                // A guest row shows "游客" plus ausername and resets the avatar to the default
                // drawable; otherwise the circular avatar is fetched by userid.
                if (item?.username == "") {
                    helper.setText(R.id.tv_user_name, "游客" + item.ausername)
                    helper.setImageResource(R.id.iv_head,R.drawable.user_head_default)

                } else {
                    helper.setText(R.id.tv_user_name, item.username)
                    GlideUtil.loadCirlcle(
                        context,
                        HttpUrls.getUserIconUrl(item.userid),
                        helper.getView(R.id.iv_head),
                        com.solsanix.news.client.R.drawable.user_head_default,
                        5
                    )
                }
            }
        }

    }

}
