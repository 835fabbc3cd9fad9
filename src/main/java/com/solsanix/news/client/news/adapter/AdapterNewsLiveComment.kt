/*
 * Binds each NewComment to a recycled comment row: vote counters, device and address text, an
 * author badge, the comment HTML, an optional quote of the post being replied to, up to two nested
 * replies with a reply-count link, and the poster's name and avatar. setUserID supplies the id
 * that decides the author badge, so it should be set before rows bind, or rows must be bound again
 * afterwards. The two-argument convert does the full bind. The payload overload rewrites only the
 * support and oppose counters when a payload is present, and otherwise repeats the full bind.
 * Whenever one branch hides a view, the other branch shows it again, because a holder keeps the
 * previous item's state.
 */
package com.solsanix.news.client.news.adapter

import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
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
import com.solsanix.news.client.model.HttpUrls
import com.solsanix.news.client.model.bean.NewComment
import com.solsanix.news.client.model.bean.ReplyBean
import com.solsanix.news.client.model.database.SettingDBHelper
import com.solsanix.news.client.util.tools.richtext.EasyImageGetter
import com.solsanix.news.client.util.tools.richtext.EasyImageGetter1
import com.solsanix.news.client.view.image.GlideUtil

/**
 * Quick adapter over a mutable NewComment list; LoadMoreModule lets the list use the library's
 * load-more footer.
 */
class AdapterNewsLiveComment(layout: Int, data: MutableList<NewComment>) : BaseQuickAdapter<NewComment, BaseViewHolder>(layout, data),
        LoadMoreModule {
    /**
     * This id is compared with each comment's userid. It is 0 by default, and the badge also needs
     * userid > 0, so no badge appears until setUserID passes a positive id.
     */
    var mUserid: Int = 0

    /**
     * Full bind. Order matters in one place: the quote block is decided first and then hidden
     * again if the item has nested replies, so replies always take precedence over the quote.
     */
    override fun convert(helper: BaseViewHolder, item: NewComment) {

        // Counters are wrapped as text; for example, support 12 becomes "支持[12]" and oppose 3
        // becomes "反对[3]".
        helper.setText(R.id.user_address, item.ipadd)
                .setText(R.id.tv_comment_model, item.model)
                .setText(R.id.tv_comment_date, item.postdate)
                .setText(R.id.tv_comment_supoort, "支持[" + item.support + "]")
                .setText(R.id.tv_comment_oppose, "反对[" + item.oppose + "]")
                .setText(R.id.tv_user_level, item.userlevel)
        // The badge shows only for a positive id equal to mUserid. For example, mUserid 8 with
        // userid 8 shows it, while userid 0 never does, even when mUserid is also 0.
        if ((mUserid == item.userid) && item.userid > 0) {
            (helper.getView<View>(R.id.author_icon) as Button).visibility = View.VISIBLE
        } else {
            (helper.getView<View>(R.id.author_icon) as Button).visibility = View.GONE
        }

        // Under the night theme the avatar is dimmed to alpha 200 out of 255. Otherwise it is
        // reset to fully opaque, because the view may still carry the dimmed value from an earlier
        // item.
        if (SettingDBHelper.getIsNightTheme()) {
            (helper.getView<View>(R.id.user_icon) as ImageView).setAlpha(200)
        } else {
            (helper.getView<View>(R.id.user_icon) as ImageView).setAlpha(255)
        }
        // An empty address collapses its view instead of leaving a blank gap; the text itself was
        // already set above in either case.
        if (item.ipadd == "") {
            (helper.getView<View>(R.id.user_address) as TextView).visibility = View.GONE
        } else {
            (helper.getView<View>(R.id.user_address) as TextView).visibility = View.VISIBLE
        }


        //评论正文
        val easyGetterfromkkeji = EasyImageGetter.create()
        // The comment body is treated as HTML and rendered into the content view through
        // EasyImageGetter.
        easyGetterfromkkeji.loadHtml(item.content, helper.getView(R.id.tv_comment_content))


        // These are the views of the quoted-post block: its body, its author avatar, its header
        // and the layout that wraps them.
        val tv_reply_content = helper.getView<TextView>(R.id.tv_reply_content)
        val tv_reply_people = helper.getView<ImageView>(R.id.iv_reply_people)
        val tv_reply_username = helper.getView<TextView>(R.id.iv_reply_username)
        val tv_reply_layout = helper.getView<View>(R.id.tv_reply_layout) as RelativeLayout
        ///被回复者用户名
        if (item.rausername == "") {
            // The header uses rusername only when rausername is empty. The span colors just the
            // name: for "abc 的原贴" it covers offsets 0 to 3 and leaves the suffix in the default
            // color.
            val ss = SpannableString(item.rusername + " 的原贴")
            ss.setSpan(ForegroundColorSpan(context.resources.getColor(R.color.color_primary_day_blue)), 0, item.rusername.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            tv_reply_username.setText(ss)
        } else {
            val ss = SpannableString(item.rausername + " 的原贴")
            ss.setSpan(ForegroundColorSpan(context.resources.getColor(R.color.color_primary_day_blue)), 0, item.rausername.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            tv_reply_username.setText(ss)
        }
        //被回复的原贴内容
        if (item.rcontent != "" && (item.replycount == 0)) {
            // The quoted original post appears only when there is quoted content and no nested
            // replies. Its body goes through EasyImageGetter1, and its avatar loads from the
            // quoted user's id with the default head drawable passed in.
            tv_reply_layout.visibility = View.VISIBLE
            val easyGetterfromrkkeji = EasyImageGetter1.create()
            easyGetterfromrkkeji.loadHtml(item.rcontent, tv_reply_content)
            GlideUtil.loadCirlcle(context, HttpUrls.getUserIconUrl( item.ruserid), tv_reply_people, R.drawable.user_head_default, 5)
        } else {
            tv_reply_layout.visibility = View.GONE

        }

        //doube评论
        val reply_layout = helper.getView<View>(R.id.comment_reply_layout) as LinearLayout
        // reply1 and reply2 are the two inline reply lines; reply_more is the row that holds the
        // underlined total count.
        val reply1 = helper.getView<TextView>(R.id.comment_reply1)
        val reply2 = helper.getView<TextView>(R.id.comment_reply2)
        val reply_more = helper.getView<View>(R.id.commnent_reply_layout) as RelativeLayout
        val num_reply = helper.getView<TextView>(R.id.tv_commnent_reply_num)
        // Nested replies need item.reply to hold at least as many ReplyBean entries as are shown:
        // one for a count of 1, and two for any larger count.
        if (item.replycount > 0) {
            // Replies take precedence, so the quote block stays hidden whenever replies exist.
            tv_reply_layout.visibility = View.GONE

            // A count of 1 fills only the first line. Any other positive count fills both lines
            // with the first two replies; for example, a count of 7 shows replies 0 and 1, and the
            // link below gives the total.
            when (item.replycount) {
                1 -> {
                    reply_layout.visibility = View.VISIBLE
                    // Each reply line shows username, or ausername when username is empty, then
                    // 的回复： and the reply HTML.
                    if ((item.reply as List<ReplyBean>)[0].username == "") {
                        val imageGetter = EasyImageGetter.create()
                        imageGetter.loadHtml("<font color= '#0cb6ec'>" + (item.reply as List<ReplyBean>)[0].ausername + " </font>的回复：" + (item.reply as List<ReplyBean>)[0].content, reply1)
                    } else {
                        val imageGetter = EasyImageGetter.create()
                        imageGetter.loadHtml("<font color= '#0cb6ec'>" + (item.reply as List<ReplyBean>)[0].username + " </font>的回复：" + (item.reply as List<ReplyBean>)[0].content, reply1)
                    }

                    // The second line is hidden here because a holder reused from a two-reply item
                    // would otherwise keep its old text visible.
                    reply2.visibility = View.GONE


                }
                else -> {
                    reply_layout.visibility = View.VISIBLE
                    reply2.visibility = View.VISIBLE

                    if ((item.reply as List<ReplyBean>)[0].username == "") {
                        val imageGetter = EasyImageGetter1.create()
                        imageGetter.loadHtml("<font color= '" + context.resources.getColor(R.color.color_primary_day_blue) + "'>" + (item.reply as List<ReplyBean>)[0].ausername + " </font>的回复：" + (item.reply as List<ReplyBean>)[0].content, reply1)
                    } else {
                        val imageGetter = EasyImageGetter1.create()
                        imageGetter.loadHtml("<font color= '" + context.resources.getColor(R.color.color_primary_day_blue) + "'>" + (item.reply as List<ReplyBean>)[0].username + " </font>的回复：" + (item.reply as List<ReplyBean>)[0].content, reply1)
                    }

                    if ((item.reply as List<ReplyBean>)[1].username == "") {
                        val imageGetter = EasyImageGetter1.create()
                        imageGetter.loadHtml("<font color= '" + context.resources.getColor(R.color.color_primary_day_blue) + "'>" + (item.reply as List<ReplyBean>)[1].ausername + " </font>的回复：" + (item.reply as List<ReplyBean>)[1].content, reply2)
                    } else {
                        val imageGetter = EasyImageGetter1.create()
                        imageGetter.loadHtml("<font color= '" + context.resources.getColor(R.color.color_primary_day_blue) + "'>" + (item.reply as List<ReplyBean>)[1].username + " </font>的回复：" + (item.reply as List<ReplyBean>)[1].content, reply2)
                    }

                }
            }
            reply_more.visibility = View.VISIBLE
            // The underline flag is OR-ed into the existing paint flags so the other flags stay
            // set; with replycount 7 the text then reads "共7条回复>".
            num_reply.paint.flags = num_reply.paint.flags or Paint.UNDERLINE_TEXT_FLAG
            num_reply .text = "共" + item.replycount + "条回复>"

        } else {
            // With no replies, both the reply lines and the count link are hidden.
            reply_layout.visibility = View.GONE
            reply_more.visibility = View.GONE

        }

        // An empty username marks a guest. The name becomes 游客 plus ausername, and the avatar is
        // set directly to the default drawable, which also replaces any image left over from a
        // reused holder.
        if (item.username == "") {
            helper.setText(R.id.user_name, "游客" + item.ausername)
            helper.setImageResource(R.id.user_icon, R.drawable.user_head_default)
        } else {
            helper.setText(R.id.user_name, item.username)
            // Registered users get a circular avatar loaded from the icon URL for their id, with
            // the default head drawable passed in.
            GlideUtil.loadCirlcle(context, HttpUrls.getUserIconUrl( item.userid), helper.getView<View>(R.id.user_icon) as ImageView?, R.drawable.user_head_default, 5)

        }


    }

    /**
     * Partial-bind overload. A non-empty payload list means only the vote counts changed, so only
     * the two counter texts are rewritten and the HTML, images and layouts stay as they are.
     */
    override fun convert(helper: BaseViewHolder, item: NewComment, payloads: List<Any>) {

        if (!payloads.isEmpty()) {
            //增量刷新ui
            helper.setText(R.id.tv_comment_supoort, "支持[" + item.support + "]")
            helper.setText(R.id.tv_comment_oppose, "反对[" + item.oppose + "]")
        } else {
            // With no payload, the full bind is repeated step by step, so any change to the
            // two-argument convert must be made here as well.
            helper.setText(R.id.user_address, item.ipadd)
                    .setText(R.id.tv_comment_model, item.model)
                    .setText(R.id.tv_comment_date, item.postdate)
                    .setText(R.id.tv_comment_supoort, "支持[" + item.support + "]")
                    .setText(R.id.tv_comment_oppose, "反对[" + item.oppose + "]")
                    .setText(R.id.tv_user_level, item.userlevel)
            if ((mUserid == item.userid) && item.userid > 0) {
                (helper.getView<View>(R.id.author_icon) as Button).visibility = View.VISIBLE
            } else {
                (helper.getView<View>(R.id.author_icon) as Button).visibility = View.GONE
            }

            if (SettingDBHelper.getIsNightTheme()) {
                (helper.getView<View>(R.id.user_icon) as ImageView).setAlpha(200)
            } else {
                (helper.getView<View>(R.id.user_icon) as ImageView).setAlpha(255)
            }
            if (item.ipadd == "") {
                (helper.getView<View>(R.id.user_address) as TextView).visibility = View.GONE
            } else {
                (helper.getView<View>(R.id.user_address) as TextView).visibility = View.VISIBLE
            }


            //评论正文
            val easyGetterfromkkeji = EasyImageGetter.create()
            easyGetterfromkkeji.loadHtml(item.content, helper.getView(R.id.tv_comment_content))


            val tv_reply_content = helper.getView<TextView>(R.id.tv_reply_content)
            val tv_reply_people = helper.getView<ImageView>(R.id.iv_reply_people)
            val tv_reply_username = helper.getView<TextView>(R.id.iv_reply_username)
            val tv_reply_layout = helper.getView<View>(R.id.tv_reply_layout) as RelativeLayout
            ///被回复者用户名
            if (item.rausername == "") {
                val ss = SpannableString(item.rusername + " 的原贴")
                ss.setSpan(ForegroundColorSpan(context.resources.getColor(R.color.color_primary_day_blue)), 0, item.rusername.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                tv_reply_username.setText(ss)
            } else {
                val ss = SpannableString(item.rausername + " 的原贴")
                ss.setSpan(ForegroundColorSpan(context.resources.getColor(R.color.color_primary_day_blue)), 0, item.rausername.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                tv_reply_username.setText(ss)
            }
            //被回复的原贴内容
            if (item.rcontent != "" && (item.replycount == 0)) {
                tv_reply_layout.visibility = View.VISIBLE
                val easyGetterfromrkkeji = EasyImageGetter1.create()
                easyGetterfromrkkeji.loadHtml(item.rcontent, tv_reply_content)
                GlideUtil.loadCirlcle(context, HttpUrls.getUserIconUrl( item.ruserid), tv_reply_people, R.drawable.user_head_default, 5)
            } else {
                tv_reply_layout.visibility = View.GONE

            }

            //doube评论
            val reply_layout = helper.getView<View>(R.id.comment_reply_layout) as LinearLayout
            val reply1 = helper.getView<TextView>(R.id.comment_reply1)
            val reply2 = helper.getView<TextView>(R.id.comment_reply2)
            val reply_more = helper.getView<View>(R.id.commnent_reply_layout) as RelativeLayout
            val num_reply = helper.getView<TextView>(R.id.tv_commnent_reply_num)
            if (item.replycount > 0) {
                tv_reply_layout.visibility = View.GONE

                when (item.replycount) {
                    1 -> {
                        reply_layout.visibility = View.VISIBLE
                        if ((item.reply as List<ReplyBean>)[0].username == "") {
                            val imageGetter = EasyImageGetter.create()
                            imageGetter.loadHtml("<font color= '#0cb6ec'>" + (item.reply as List<ReplyBean>)[0].ausername + " </font>的回复：" + (item.reply as List<ReplyBean>)[0].content, reply1)
                        } else {
                            val imageGetter = EasyImageGetter.create()
                            imageGetter.loadHtml("<font color= '#0cb6ec'>" + (item.reply as List<ReplyBean>)[0].username + " </font>的回复：" + (item.reply as List<ReplyBean>)[0].content, reply1)
                        }

                        reply2.visibility = View.GONE


                    }
                    else -> {
                        reply_layout.visibility = View.VISIBLE
                        reply2.visibility = View.VISIBLE

                        if ((item.reply as List<ReplyBean>)[0].username == "") {
                            val imageGetter = EasyImageGetter1.create()
                            imageGetter.loadHtml("<font color= '" + context.resources.getColor(R.color.color_primary_day_blue) + "'>" + (item.reply as List<ReplyBean>)[0].ausername + " </font>的回复：" + (item.reply as List<ReplyBean>)[0].content, reply1)
                        } else {
                            val imageGetter = EasyImageGetter1.create()
                            imageGetter.loadHtml("<font color= '" + context.resources.getColor(R.color.color_primary_day_blue) + "'>" + (item.reply as List<ReplyBean>)[0].username + " </font>的回复：" + (item.reply as List<ReplyBean>)[0].content, reply1)
                        }

                        if ((item.reply as List<ReplyBean>)[1].username == "") {
                            val imageGetter = EasyImageGetter1.create()
                            imageGetter.loadHtml("<font color= '" + context.resources.getColor(R.color.color_primary_day_blue) + "'>" + (item.reply as List<ReplyBean>)[1].ausername + " </font>的回复：" + (item.reply as List<ReplyBean>)[1].content, reply2)
                        } else {
                            val imageGetter = EasyImageGetter1.create()
                            imageGetter.loadHtml("<font color= '" + context.resources.getColor(R.color.color_primary_day_blue) + "'>" + (item.reply as List<ReplyBean>)[1].username + " </font>的回复：" + (item.reply as List<ReplyBean>)[1].content, reply2)
                        }

                    }
                }
                reply_more.visibility = View.VISIBLE
                num_reply.paint.flags = num_reply.paint.flags or Paint.UNDERLINE_TEXT_FLAG
                num_reply .text = "共" + item.replycount + "条回复>"

            } else {
                reply_layout.visibility = View.GONE
                reply_more.visibility = View.GONE

            }

            if (item.username == "") {
                helper.setText(R.id.user_name, "游客" + item.ausername)
                helper.setImageResource(R.id.user_icon, R.drawable.user_head_default)
            } else {
                helper.setText(R.id.user_name, item.username)
                GlideUtil.loadCirlcle(context, HttpUrls.getUserIconUrl( item.userid), helper.getView<View>(R.id.user_icon) as ImageView?, R.drawable.user_head_default, 5)

            }
        }
    }

    /**
     * Sets the id used for the author badge. Rows already bound keep their current badge until
     * they are bound again.
     */
    fun setUserID(pUserid: Int) {
        mUserid = pUserid
    }

}
