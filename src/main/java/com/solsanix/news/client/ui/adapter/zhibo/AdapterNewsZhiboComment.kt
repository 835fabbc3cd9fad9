/*
 * Binds each NewComment into a recycled row of a live-news comment list. A row shows the author
 * line, vote counts, HTML body, phone-model image, a quoted original post, up to two inline
 * replies with a total-replies link, and either the author's avatar or a guest label. mUserid is
 * set through setUserID and compared with each comment's userid to decide the author badge, so
 * rows bound before it is set use the previous value. The full convert sets every optional view
 * both visible and gone, because a holder can arrive still showing another comment. The payload
 * convert rewrites only the two vote counts when a payload is present; otherwise it repeats the
 * full binding without the phone-model image.
 */
package com.solsanix.news.client.ui.adapter.zhibo

import android.graphics.Paint
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.database.SettingDBHelper
import com.solsanix.news.client.model.HttpUrls
import com.solsanix.news.client.model.bean.NewComment
import com.solsanix.news.client.util.image.GlideUtil
import com.solsanix.news.client.util.richtext.EasyImageGetter
import com.solsanix.news.client.util.richtext.EasyImageGetter1

/**
 * Uses a single row layout for every item over the given mutable list, and implements
 * LoadMoreModule so the library's load-more module can be attached to this adapter.
 */
class AdapterNewsZhiboComment(layout: Int, data: MutableList<NewComment>) :
    BaseQuickAdapter<NewComment, BaseViewHolder>(layout, data), LoadMoreModule {

    /**
     * Userid that earns the author badge. The default 0 cannot match anything, because both badge
     * checks also require item.userid to be above zero.
     */
    var mUserid: Int = 0


    /**
     * Only stores the id. Rows already on screen keep their badge state until they are bound
     * again.
     */
    fun setUserID(pUserid: Int) {
        this.mUserid = pUserid
    }

    /**
     * Full bind for one row, run top to bottom on the same holder: plain texts and badges, the
     * HTML body, the model icon, the quoted original, inline replies, and finally the author's
     * name and head. Most of these steps write both a visible and a gone state, so nothing from a
     * previously bound comment survives.
     */
    override fun convert(helper: BaseViewHolder, item: NewComment) {
        helper.setText(R.id.tv_comment_auther_phone_info, item.ipadd)
            .setText(R.id.tv_comment_model, item.model)
            .setText(R.id.tv_comment_date, item.postdate)
            .setText(R.id.tv_comment_supoort, "支持[" + item.support + "]")
            .setText(R.id.tv_comment_oppose, "反对[" + item.oppose + "]")
            .setText(R.id.tv_user_level, item.userlevel)

        // The badge shows only when the poster is the user set through setUserID. For example,
        // mUserid 0 against item.userid 0 fails the second test, so no badge is shown.
        if (mUserid == item.userid && item.userid > 0)
            helper.getView<Button>(R.id.author_icon).visibility = View.VISIBLE
        else
            helper.getView<Button>(R.id.author_icon).visibility = View.GONE

        // ImageView.setAlpha(int) takes 0 to 255. In the night theme, 200 draws the head about 78
        // percent opaque, and 255 restores full opacity so a recycled row does not stay dimmed.
        if (SettingDBHelper.getIsNightTheme())
            helper.getView<ImageView>(R.id.iv_comment_auther_head).setAlpha(200)
        else
            helper.getView<ImageView>(R.id.iv_comment_auther_head).setAlpha(255)


        // Only an exactly empty ipadd hides the phone-info line; the text itself was already
        // written in the chain above.
        if ("" == item.ipadd)
            helper.getView<TextView>(R.id.tv_comment_auther_phone_info).visibility = View.GONE
        else
            helper.getView<TextView>(R.id.tv_comment_auther_phone_info).visibility = View.VISIBLE
        // The body is parsed as HTML by EasyImageGetter straight into the content TextView,
        // replacing whatever the recycled view held.
        EasyImageGetter.create().loadHtml(item.content, helper.getView(R.id.tv_comment_content))

        // An empty bwimg hides the model icon. Any other value is passed to GlideUtil as the image
        // source, and the icon is made visible first so the loaded image can be seen.
        if ("" != item.bwimg) {
            helper.getView<ImageView>(R.id.iv_phone_model).visibility = View.VISIBLE
            GlideUtil.loadImg(
                context,
                item.bwimg,
                (helper.getView(R.id.iv_phone_model) as ImageView)
            )
        } else {
            helper.getView<ImageView>(R.id.iv_phone_model).visibility = View.GONE
        }

        //评论盖楼相关控件
        val rpContent = helper.getView<TextView>(R.id.tv_reply_content)
        // The quoted-original block and its child views are fetched once here because the reply
        // section below hides the same container again.
        val reply = helper.getView<RelativeLayout>(R.id.tv_reply_layout)

        // The quoted-post label uses rausername and falls back to rusername only when rausername
        // is exactly empty.
        if (item.rausername == "") {
            // The colour span covers only the name. For rusername "abc", characters 0 to 3 are
            // coloured and the fixed suffix keeps the default colour; EXCLUSIVE_EXCLUSIVE keeps
            // text inserted later at either edge out of the span.
            val originalPostLabel = SpannableString(item.rusername + " 的原贴")
            originalPostLabel.setSpan(
                ForegroundColorSpan(context.resources.getColor(R.color.color_primary_day_blue)),
                0, item.rusername.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            helper.getView<TextView>(R.id.iv_reply_username).text = originalPostLabel

        } else {
            val originalPostLabel = SpannableString(item.rausername + " 的原贴")
            originalPostLabel.setSpan(
                ForegroundColorSpan(context.resources.getColor(R.color.color_primary_day_blue)),
                0, item.rausername.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            helper.getView<TextView>(R.id.iv_reply_username).text = originalPostLabel
        }
        // The quoted original appears only when rcontent is non-empty and replycount is 0. When
        // replies exist, the inline reply block below replaces it.
        if ("" != item.rcontent && item.replycount == 0) {
            reply.visibility = View.VISIBLE
            EasyImageGetter1.create().loadHtml(item.rcontent, rpContent)
            // The quoted poster's avatar URL is built from ruserid through
            // HttpUrls.getUserIconUrl, the same way the author's head is built from userid at the
            // end.
            GlideUtil.loadCirlcle(
                context,
                HttpUrls.getUserIconUrl(item.ruserid),
                helper.getView<ImageView>(R.id.iv_reply_people),
                R.drawable.user_head_default,
                5
            )
            // The time line joins ripadd and rpostdate with a single space.
            helper.getView<TextView>(R.id.tv_reply_time).text = item.ripadd + " " + item.rpostdate
        } else {
            reply.visibility = View.GONE
        }

        //评论盖楼布局
        val comment_reply_layout = helper.getView<LinearLayout>(R.id.comment_reply_layout)
        val comment_reply1 = helper.getView<TextView>(R.id.comment_reply1)
        val comment_reply2 = helper.getView<TextView>(R.id.comment_reply2)

        // These views form the total-replies link placed under the inline replies; the link is
        // visible whenever replycount is above zero.
        val commnentReplyLayout = helper.getView<RelativeLayout>(R.id.commnent_reply_layout)
        val commnentReplyNum = helper.getView<TextView>(R.id.tv_commnent_reply_num)
        // When replycount is above zero, the quoted original is hidden again and one or two
        // replies are rendered. For example, replycount 5 renders reply[0] and reply[1], while the
        // link still counts all 5. The reply list must hold one entry for count 1 and two for
        // higher counts, or get throws IndexOutOfBoundsException.
        if (item.replycount > 0) {
            reply.visibility = View.GONE
            // The 0 branch is never reached here, because the enclosing test already requires
            // replycount above zero.
            when (item.getReplycount()) {
                0 ->{}
                1 -> {
                    comment_reply_layout.visibility = View.VISIBLE
                    // A reply with an empty username is labelled with its ausername instead, the
                    // same rule applied to the comment author at the end of convert.
                    if(item.reply.get(0).username==""){
                        // The name is wrapped in a font tag so the HTML loader colours it. A fixed
                        // separator and the reply's own HTML content follow.
                        val replyHtml =
                            "<font color= '#0cb6ec'>" + item.reply.get(
                                0
                            ).ausername + " </font>" + "的回复：" + item.reply.get(
                                0
                            ).content
                        EasyImageGetter.create().loadHtml(
                            replyHtml,
                            comment_reply1
                        )
                    }else{
                        val replyHtml =
                            "<font color= '#0cb6ec'>" + item.reply.get(
                                0
                            ).username + " </font>" + "的回复：" + item.reply.get(
                                0
                            ).content
                        EasyImageGetter.create().loadHtml(
                            replyHtml,
                            comment_reply1
                        )
                    }
                    // A single-reply row hides the second line, which a recycled two-reply row may
                    // have left visible.
                    comment_reply2.visibility = View.GONE
                }
                else->{
                    // With two or more replies, both lines are shown. Unlike the single-reply
                    // case, they are rendered through EasyImageGetter1, and the font colour comes
                    // from the color_primary_day_blue resource instead of a literal.
                    comment_reply_layout.visibility = View.VISIBLE
                    comment_reply2.visibility = View.VISIBLE
                    if(item.reply.get(0).username==""){
                        val replyHtml =
                            "<font color= '" + context.resources.getColor(R.color.color_primary_day_blue) + "'>" + item.reply.get(
                                0
                            ).ausername + " </font>" + "的回复：" + item.reply.get(
                                0
                            ).content
                        EasyImageGetter1.create().loadHtml(
                            replyHtml,
                            comment_reply1
                        )
                    }else{
                        val replyHtml =
                            "<font color= '" + context.resources.getColor(R.color.color_primary_day_blue) + "'>" + item.reply.get(
                                0
                            ).username + " </font>" + "的回复：" + item.reply.get(
                                0
                            ).content
                        EasyImageGetter1.create().loadHtml(
                            replyHtml,
                            comment_reply1
                        )
                    }
                    // The second line applies the same username-or-ausername rule to reply[1].
                    if(item.reply.get(1).username==""){
                        val replyHtml =
                            "<font color= '" + context.resources.getColor(R.color.color_primary_day_blue) + "'>" + item.reply.get(
                                1
                            ).ausername + " </font>" + "的回复：" + item.reply.get(
                                1
                            ).content
                        EasyImageGetter1.create().loadHtml(
                            replyHtml,
                            comment_reply2
                        )
                    }else{
                        val replyHtml =
                            "<font color= '" + context.resources.getColor(R.color.color_primary_day_blue) + "'>" + item.reply.get(
                                1
                            ).username + " </font>" + "的回复：" + item.reply.get(
                                1
                            ).content
                        EasyImageGetter1.create().loadHtml(
                            replyHtml,
                            comment_reply2
                        )
                    }
                }
            }
        commnentReplyLayout.visibility = View.VISIBLE
        // The underline is added to the paint flags already on the view, keeping the others.
        commnentReplyNum.paint.flags = commnentReplyNum.paint.flags or Paint.UNDERLINE_TEXT_FLAG
        // For replycount 12, the number 12 sits between the fixed prefix and suffix. The count
        // comes from replycount, not from the size of the reply list.
        commnentReplyNum.text = "共" + item.replycount + "条回复>"
        } else {
            // With no replies, both reply containers are hidden so a recycled row does not keep
            // another comment's replies or count link.
            comment_reply_layout.visibility = View.GONE
            commnentReplyLayout.visibility = View.GONE
        }
        //如果用户名是空的就是游客
        if (item.getUsername() == "") {
            // A guest's name is a fixed prefix followed by ausername. The head is reset to the
            // default drawable so it does not keep another user's avatar.
            helper.setText(R.id.tv_comment_auther_name, """游客${item.getAusername()}""")
            helper.setImageResource(
                R.id.iv_comment_auther_head,
                R.drawable.user_head_default
            )
        } else {
            // A registered user's name is shown as is, and the circular head is loaded from the
            // URL built from userid.
            helper.setText(R.id.tv_comment_auther_name, item.username)
            GlideUtil.loadCirlcle(
                context,
                HttpUrls.getUserIconUrl(item.userid),
                helper.getView<ImageView>(R.id.iv_comment_auther_head),
                R.drawable.user_head_default,
                5
            )
        }
    }

    /**
     * Partial-bind overload. A non-empty payloads list means only the vote counts changed, so only
     * those two texts are rewritten and every other view keeps its current content and visibility.
     */
    override fun convert(helper: BaseViewHolder, item: NewComment, payloads: List<Any>) {
        //局部刷新
        if (payloads.isNotEmpty()) {
            // Same bracketed label format as the full bind, so a partial refresh looks identical
            // to a full one.
            helper.setText(R.id.tv_comment_supoort, "支持[" + item.support + "]")
            helper.setText(R.id.tv_comment_oppose, "反对[" + item.oppose + "]")
        } else {//全部刷新（不加载机型图片）
            // Without a payload, the row is rebound as in the full convert, except that the bwimg
            // model icon is not touched and keeps whatever image and visibility it already had.
            helper.setText(R.id.tv_comment_auther_phone_info, item.ipadd)
                .setText(R.id.tv_comment_model, item.model)
                .setText(R.id.tv_comment_date, item.postdate)
                .setText(R.id.tv_comment_supoort, "支持[" + item.support + "]")
                .setText(R.id.tv_comment_oppose, "反对[" + item.oppose + "]")
                .setText(R.id.tv_user_level, item.userlevel)

            // The author-badge rule is the same as in the full bind.
            if (mUserid == item.userid && item.userid > 0)
                helper.getView<Button>(R.id.author_icon).visibility = View.VISIBLE
            else
                helper.getView<Button>(R.id.author_icon).visibility = View.GONE

            if (SettingDBHelper.getIsNightTheme())
                helper.getView<ImageView>(R.id.iv_comment_auther_head).setAlpha(200)
            else
                helper.getView<ImageView>(R.id.iv_comment_auther_head).setAlpha(255)


            if ("" == item.ipadd)
                helper.getView<TextView>(R.id.tv_comment_auther_phone_info).visibility = View.GONE
            EasyImageGetter.create().loadHtml(item.content, helper.getView(R.id.tv_comment_content))

            //评论盖楼相关控件
            val rpContent = helper.getView<TextView>(R.id.tv_reply_content)
            val reply = helper.getView<RelativeLayout>(R.id.tv_reply_layout)

            // The label rule is the same: rausername first, rusername only when rausername is
            // empty.
            if (item.rausername == "") {
                val originalPostLabel = SpannableString(item.rusername + " 的原贴")
                originalPostLabel.setSpan(
                    ForegroundColorSpan(context.resources.getColor(R.color.color_primary_day_blue)),
                    0, item.rusername.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                helper.getView<TextView>(R.id.iv_reply_username).text = originalPostLabel

            } else {
                val originalPostLabel = SpannableString(item.rausername + " 的原贴")
                originalPostLabel.setSpan(
                    ForegroundColorSpan(context.resources.getColor(R.color.color_primary_day_blue)),
                    0, item.rausername.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                helper.getView<TextView>(R.id.iv_reply_username).text = originalPostLabel
            }
            // As in the full bind, the quoted original needs non-empty rcontent and zero replies.
            if ("" != item.rcontent && item.replycount == 0) {
                reply.visibility = View.VISIBLE
                EasyImageGetter1.create().loadHtml(item.rcontent, rpContent)
                GlideUtil.loadCirlcle(
                    context,
                    HttpUrls.getUserIconUrl(item.ruserid),
                    helper.getView<ImageView>(R.id.iv_reply_people),
                    R.drawable.user_head_default,
                    5
                )
                helper.getView<TextView>(R.id.tv_reply_time).text = item.ripadd + " " + item.rpostdate
            } else {
                reply.visibility = View.GONE
            }

            //评论盖楼布局
            val comment_reply_layout = helper.getView<LinearLayout>(R.id.comment_reply_layout)
            val comment_reply1 = helper.getView<TextView>(R.id.comment_reply1)
            val comment_reply2 = helper.getView<TextView>(R.id.comment_reply2)

            val commnentReplyLayout = helper.getView<RelativeLayout>(R.id.commnent_reply_layout)
            val commnentReplyNum = helper.getView<TextView>(R.id.tv_commnent_reply_num)
            // The reply rendering repeats the full bind, including the precondition that reply
            // holds one entry for a single reply and two for higher counts.
            if (item.replycount > 0) {
                reply.visibility = View.GONE
                when (item.getReplycount()) {
                    0 ->{}
                    1 -> {
                        comment_reply_layout.visibility = View.VISIBLE
                        if(item.reply.get(0).username==""){
                            val replyHtml =
                                "<font color= '#0cb6ec'>" + item.reply.get(
                                    0
                                ).ausername + " </font>" + "的回复：" + item.reply.get(
                                    0
                                ).content
                            EasyImageGetter.create().loadHtml(
                                replyHtml,
                                comment_reply1
                            )
                        }else{
                            val replyHtml =
                                "<font color= '#0cb6ec'>" + item.reply.get(
                                    0
                                ).username + " </font>" + "的回复：" + item.reply.get(
                                    0
                                ).content
                            EasyImageGetter.create().loadHtml(
                                replyHtml,
                                comment_reply1
                            )
                        }
                        comment_reply2.visibility = View.GONE
                    }
                    else->{
                        comment_reply_layout.visibility = View.VISIBLE
                        comment_reply2.visibility = View.VISIBLE
                        if(item.reply.get(0).username==""){
                            val replyHtml =
                                "<font color= '" + context.resources.getColor(R.color.color_primary_day_blue) + "'>" + item.reply.get(
                                    0
                                ).ausername + " </font>" + "的回复：" + item.reply.get(
                                    0
                                ).content
                            EasyImageGetter1.create().loadHtml(
                                replyHtml,
                                comment_reply1
                            )
                        }else{
                            val replyHtml =
                                "<font color= '" + context.resources.getColor(R.color.color_primary_day_blue) + "'>" + item.reply.get(
                                    0
                                ).username + " </font>" + "的回复：" + item.reply.get(
                                    0
                                ).content
                            EasyImageGetter1.create().loadHtml(
                                replyHtml,
                                comment_reply1
                            )
                        }
                        if(item.reply.get(1).username==""){
                            val replyHtml =
                                "<font color= '" + context.resources.getColor(R.color.color_primary_day_blue) + "'>" + item.reply.get(
                                    1
                                ).ausername + " </font>" + "的回复：" + item.reply.get(
                                    1
                                ).content
                            EasyImageGetter1.create().loadHtml(
                                replyHtml,
                                comment_reply2
                            )
                        }else{
                            val replyHtml =
                                "<font color= '" + context.resources.getColor(R.color.color_primary_day_blue) + "'>" + item.reply.get(
                                    1
                                ).username + " </font>" + "的回复：" + item.reply.get(
                                    1
                                ).content
                            EasyImageGetter1.create().loadHtml(
                                replyHtml,
                                comment_reply2
                            )
                        }
                    }
                }
            commnentReplyLayout.visibility = View.VISIBLE
            commnentReplyNum.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            // The count text is built the same way as in the full bind, from replycount.
            commnentReplyNum.text = "共" + item.replycount + "条回复>"
            } else {
                comment_reply_layout.visibility = View.GONE
                commnentReplyLayout.visibility = View.GONE
            }
            //如果用户名是空的就是游客
            if (item.getUsername() == "") {
                // The guest and registered-author rule matches the full bind, including the reset
                // to the default head for guests.
                helper.setText(R.id.tv_comment_auther_name, """游客${item.getAusername()}""")
                helper.setImageResource(
                    R.id.iv_comment_auther_head,
                    R.drawable.user_head_default
                )
            } else {
                helper.setText(R.id.tv_comment_auther_name, item.username)
                GlideUtil.loadCirlcle(
                    context,
                    HttpUrls.getUserIconUrl(item.userid),
                    helper.getView<ImageView>(R.id.iv_comment_auther_head),
                    R.drawable.user_head_default,
                    5
                )
            }
        }
    }
}
