/*
 * Binds comment rows, each showing author, device, date, vote counts and rendered content. Below
 * that a row shows either a quoted original post or up to two reply previews. setUserID stores the
 * id whose comments get an author badge, and both convert overloads read it. The two-argument
 * convert and the payload overload with an empty payload run the same binding steps, so a change
 * to one must be mirrored in the other. A non-empty payload rewrites only the two vote counters.
 */
package com.solsanix.news.client.article.adapter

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
import com.solsanix.news.client.database.SettingDBHelper
import com.solsanix.news.client.model.HttpUrls
import com.solsanix.news.client.model.bean.NewComment
import com.solsanix.news.client.util.image.GlideUtil
import com.solsanix.news.client.util.richtext.EasyImageGetter
import com.solsanix.news.client.util.richtext.EasyImageGetter1

class AdapterNewsLiveComment : BaseQuickAdapter<NewComment, BaseViewHolder>, LoadMoreModule {

    /**
     * The layout must contain every view id that convert looks up, with the view types it casts
     * them to.
     */
    constructor(layout: Int, data: MutableList<NewComment>) : super(layout, data)

    /**
     * Rows already bound keep the badge state from the old id until they rebind.
     */
    fun setUserID(pUserid:Int) {
        mUserid =pUserid ;
    }

    /**
     * Starts at 0, and the badge check also needs item.userid > 0, so no badge shows until a
     * positive id is set.
     */
    var mUserid: Int  =0

    override fun convert(holder: BaseViewHolder, item: NewComment) {
                // Votes appear as a label followed by the count in brackets; for example, support
                // 12 gives "支持[12]".
                holder.setText(R.id.tv_comment_ip, item.ipadd)
            .setText(R.id.tv_comment_model, item.model)
            .setText(R.id.tv_comment_date, item.postdate)
            .setText(R.id.tv_comment_supoort, "支持[" + item.support + "]")
            .setText(R.id.tv_comment_oppose, "反对[" + item.oppose + "]")
            .setText(R.id.tv_user_level, item.userlevel)

        // Both branches set visibility so that a reused holder does not keep a stale badge.
        if (mUserid == item.userid && item.userid > 0) {
            (holder.getView<View>(R.id.author_icon) as Button).visibility = View.VISIBLE
        } else {
            (holder.getView<View>(R.id.author_icon) as Button).visibility = View.GONE
        }
        if (SettingDBHelper.getIsNightTheme()) {
            (holder.getView<View>(R.id.iv_comment_head) as ImageView).setAlpha(200)
        } else {
            (holder.getView<View>(R.id.iv_comment_head) as ImageView).setAlpha(255)
        }

        // An empty ip string makes the view GONE, so it takes no space.
        if (item.ipadd == "") {
            (holder.getView<View>(R.id.tv_comment_ip) as TextView).visibility = View.GONE
        } else {
            (holder.getView<View>(R.id.tv_comment_ip) as TextView).visibility = View.VISIBLE
        }

        // The comment body and its TextView are handed to EasyImageGetter.loadHtml.
        EasyImageGetter.create().loadHtml(item.content, holder.getView<View>(R.id.tv_comment_content) as TextView)

        val widowHolder = holder.getView<View>(R.id.tv_reply_content) as TextView
        val rlReplyRoot = holder.getView<View>(R.id.tv_reply_layout) as RelativeLayout

        // The quoted-post header prefers rausername and falls back to rusername when it is empty.
        // The colour span runs from 0 to the name's length, so only the name is coloured and the
        // appended suffix is not; a 4-character name colours characters 0 to 3.
        if (item.rausername == "") {
            val spannableString = SpannableString(item.rusername + " 的原贴")
            spannableString.setSpan(ForegroundColorSpan(context.resources.getColor(R.color.color_primary_day_blue)), 0, item.rusername.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            (holder.getView<View>(R.id.iv_reply_username) as TextView).text = spannableString
        } else {
            val spannableString = SpannableString(item.rausername + " 的原贴")
            spannableString.setSpan(ForegroundColorSpan(context.resources.getColor(R.color.color_primary_day_blue)), 0, item.rausername.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            (holder.getView<View>(R.id.iv_reply_username) as TextView).text = spannableString
        }
        // The quoted original shows only when there is quoted content and no replies. When replies
        // exist, the previews below take its place and that branch hides this block again.
        if (item.rcontent != "" && item.replycount == 0) {
            rlReplyRoot.visibility = View.VISIBLE
            EasyImageGetter1.create().loadHtml(item.rcontent, widowHolder)
            // The quoted author's avatar URL comes from HttpUrls.getUserIconUrl with ruserid, and
            // the default head is passed to GlideUtil.loadCirlcle as the placeholder.
            GlideUtil.loadCirlcle(context, HttpUrls.getUserIconUrl(item.ruserid), holder.getView<View>(R.id.iv_reply_people) as ImageView, R.drawable.user_head_default, 5)
        } else {
            rlReplyRoot.visibility = View.GONE
        }


        val llrly = holder.getView<View>(R.id.comment_reply_layout) as LinearLayout
        val widowHolders = holder.getView<View>(R.id.comment_reply1) as TextView
        val widowHolderss = holder.getView<View>(R.id.comment_reply2) as TextView
        val rl = holder.getView<View>(R.id.commnent_reply_layout) as RelativeLayout
        val tv = holder.getView<View>(R.id.tv_commnent_reply_num) as TextView

        // With one reply, only the first preview line is filled and the second is hidden. With two
        // or more, both lines come from reply[0] and reply[1], so reply must then hold at least
        // two entries or the indexing throws. The count link shows for any positive replycount,
        // even one larger than the two previews.
        if (item.replycount > 0) {
            rlReplyRoot.visibility = View.GONE
            when (item.replycount) {
                0 ->{}
                1 -> {
                    llrly.visibility = View.VISIBLE
                

                    // Each preview names the replier by username, or by ausername when username is
                    // empty, followed by the reply content.
                    if (item.reply[0].username == "") {
                        EasyImageGetter.create().loadHtml("<font color= '#0cb6ec'>" + item.reply[0].ausername + " </font>的回复：" + item.reply[0].content, widowHolders)
                       

                    } else {
                        EasyImageGetter.create().loadHtml("<font color= '#0cb6ec'>" + item.reply[0].username + " </font>的回复：" + item.reply[0].content, widowHolders)
                    

                    }
                    widowHolderss.visibility = View.GONE

                }
                else -> {
                 
                    llrly.visibility = View.VISIBLE
                    widowHolderss.visibility = View.VISIBLE
                

                    if (item.reply[0].username == "") {
                        // The two-reply case goes through EasyImageGetter1 and builds the font
                        // colour from the colour resource's value, while the one-reply case uses
                        // EasyImageGetter with a literal colour.
                        EasyImageGetter1.create().loadHtml("<font color= '" + context.resources.getColor(R.color.color_primary_day_blue) + "'>" + item.reply[0].ausername + " </font>的回复：" + item.reply[0].content, widowHolders)
                    } else {
                        EasyImageGetter1.create().loadHtml("<font color= '" + context.resources.getColor(R.color.color_primary_day_blue) + "'>" + item.reply[0].username + " </font>的回复：" + item.reply[0].content, widowHolders)
                    }

                    if (item.reply[1].username == "") {
                        EasyImageGetter1.create().loadHtml("<font color= '" + context.resources.getColor(R.color.color_primary_day_blue) + "'>" + item.reply[1].ausername + " </font>的回复：" + item.reply[1].content, widowHolderss)
                    } else {
                        EasyImageGetter1.create().loadHtml("<font color= '" + context.resources.getColor(R.color.color_primary_day_blue) + "'>" + item.reply[1].username + " </font>的回复：" + item.reply[1].content, widowHolderss)
                    }
                }
            }

            rl.visibility = View.VISIBLE
            // The underline flag is ORed into the paint flags, so repeated binds leave it set. For
            // replycount 5, the text reads "共5条回复>".
            tv.paint.flags = tv.paint.flags or Paint.UNDERLINE_TEXT_FLAG
            tv.text = "共" + item.replycount + "条回复>"

        } else {
            // With no replies, both the preview block and the count link are GONE.
            llrly.visibility = View.GONE
            rl.visibility = View.GONE
        }


        // An empty username marks a guest: the title becomes the guest prefix plus ausername.
        // Resetting the head to the default drawable also clears any avatar a reused holder still
        // showed. Otherwise the avatar is loaded by userid.
        if (item.username == "") {
            holder.setText(R.id.user_title, "游客" +item.ausername )
            holder.setImageResource(R.id.iv_comment_head, R.drawable.user_head_default)


        } else {
            holder.setText(R.id.user_title, item.username)
            GlideUtil.loadCirlcle(context, HttpUrls.getUserIconUrl(item.userid), holder.getView<View>(R.id.iv_comment_head) as ImageView, R.drawable.user_head_default, 5)
        }
    }


    /**
     * Called instead of the two-argument convert when a row is updated with payloads. An empty
     * list means a full rebind, and the branch below repeats each step of convert.
     */
    override fun convert(holder: BaseViewHolder, item: NewComment, payloads: List<Any>) {
        if (payloads.isEmpty()) {
            holder.setText(R.id.tv_comment_ip, item.ipadd)
                    .setText(R.id.tv_comment_model, item.model)
                    .setText(R.id.tv_comment_date, item.postdate)
                    .setText(R.id.tv_comment_supoort, "支持[" + item.support + "]")
                    .setText(R.id.tv_comment_oppose, "反对[" + item.oppose + "]")
                    .setText(R.id.tv_user_level, item.userlevel)

            // Same badge rule as the full bind: the userid must match mUserid and be positive.
            if (mUserid == item.userid && item.userid > 0) {
                (holder.getView<View>(R.id.author_icon) as Button).visibility = View.VISIBLE
            } else {
                (holder.getView<View>(R.id.author_icon) as Button).visibility = View.GONE
            }
            if (SettingDBHelper.getIsNightTheme()) {
                (holder.getView<View>(R.id.iv_comment_head) as ImageView).setAlpha(200)
            } else {
                (holder.getView<View>(R.id.iv_comment_head) as ImageView).setAlpha(255)
            }

            if (item.ipadd == "") {
                (holder.getView<View>(R.id.tv_comment_ip) as TextView).visibility = View.GONE
            } else {
                (holder.getView<View>(R.id.tv_comment_ip) as TextView).visibility = View.VISIBLE
            }

            // Each rendering step from here down must match convert; any divergence makes a
            // payload-free refresh look different from a first bind.
            EasyImageGetter.create().loadHtml(item.content, holder.getView<View>(R.id.tv_comment_content) as TextView)

            val widowHolder = holder.getView<View>(R.id.tv_reply_content) as TextView
            val rlReplyRoot = holder.getView<View>(R.id.tv_reply_layout) as RelativeLayout

            if (item.rausername == "") {
                val spannableString = SpannableString(item.rusername + " 的原贴")
                spannableString.setSpan(ForegroundColorSpan(context.resources.getColor(R.color.color_primary_day_blue)), 0, item.rusername.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                (holder.getView<View>(R.id.iv_reply_username) as TextView).text = spannableString
            } else {
                val spannableString = SpannableString(item.rausername + " 的原贴")
                spannableString.setSpan(ForegroundColorSpan(context.resources.getColor(R.color.color_primary_day_blue)), 0, item.rausername.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                (holder.getView<View>(R.id.iv_reply_username) as TextView).text = spannableString
            }
            // Same condition as the full bind: the quoted post shows only when there are no
            // replies.
            if (item.rcontent != "" && item.replycount == 0) {
                rlReplyRoot.visibility = View.VISIBLE
                EasyImageGetter1.create().loadHtml(item.rcontent, widowHolder)
                GlideUtil.loadCirlcle(context, HttpUrls.getUserIconUrl(item.ruserid), holder.getView<View>(R.id.iv_reply_people) as ImageView, R.drawable.user_head_default, 5)
            } else {
                rlReplyRoot.visibility = View.GONE
            }


            val llrly = holder.getView<View>(R.id.comment_reply_layout) as LinearLayout
            val widowHolders = holder.getView<View>(R.id.comment_reply1) as TextView
            val widowHolderss = holder.getView<View>(R.id.comment_reply2) as TextView
            val rl = holder.getView<View>(R.id.commnent_reply_layout) as RelativeLayout
            val tv = holder.getView<View>(R.id.tv_commnent_reply_num) as TextView

            // As in convert, replycount 2 or more reads reply[0] and reply[1], so the list must
            // hold both.
            if (item.replycount > 0) {
                rlReplyRoot.visibility = View.GONE
                when (item.replycount) {
                    0 ->{}
                    1 -> {
                        llrly.visibility = View.VISIBLE
                        

                        if (item.reply[0].username == "") {
                            EasyImageGetter.create().loadHtml("<font color= '#0cb6ec'>" + item.reply[0].ausername + " </font>的回复：" + item.reply[0].content, widowHolders)
                           

                        } else {
                            EasyImageGetter.create().loadHtml("<font color= '#0cb6ec'>" + item.reply[0].username + " </font>的回复：" + item.reply[0].content, widowHolders)
                          

                        }
                        widowHolderss.visibility = View.GONE

                    }
                    else -> {

                        llrly.visibility = View.VISIBLE
                        widowHolderss.visibility = View.VISIBLE

                        if (item.reply[0].username == "") {
                            EasyImageGetter1.create().loadHtml("<font color= '" + context.resources.getColor(R.color.color_primary_day_blue) + "'>" + item.reply[0].ausername + " </font>的回复：" + item.reply[0].content, widowHolders)
                        } else {
                            EasyImageGetter1.create().loadHtml("<font color= '" + context.resources.getColor(R.color.color_primary_day_blue) + "'>" + item.reply[0].username + " </font>的回复：" + item.reply[0].content, widowHolders)
                        }

                        if (item.reply[1].username == "") {
                            EasyImageGetter1.create().loadHtml("<font color= '" + context.resources.getColor(R.color.color_primary_day_blue) + "'>" + item.reply[1].ausername + " </font>的回复：" + item.reply[1].content, widowHolderss)
                        } else {
                            EasyImageGetter1.create().loadHtml("<font color= '" + context.resources.getColor(R.color.color_primary_day_blue) + "'>" + item.reply[1].username + " </font>的回复：" + item.reply[1].content, widowHolderss)
                        }
                    }
                }

                rl.visibility = View.VISIBLE
                tv.paint.flags = tv.paint.flags or Paint.UNDERLINE_TEXT_FLAG
                tv.text = "共" + item.replycount + "条回复>"

            } else {
                llrly.visibility = View.GONE
                rl.visibility = View.GONE
            }


            // Guest rows reset the head to the default drawable here too, clearing an avatar left
            // on the reused holder.
            if (item.username == "") {
                holder.setText(R.id.user_title, "游客" + item.ausername)
                holder.setImageResource(R.id.iv_comment_head, R.drawable.user_head_default)


            } else {
                holder.setText(R.id.user_title, item.username)
                GlideUtil.loadCirlcle(context, HttpUrls.getUserIconUrl(item.userid), holder.getView<View>(R.id.iv_comment_head) as ImageView, R.drawable.user_head_default, 5)
            }

    }else{
            //刷新部分
            holder.setText(R.id.tv_comment_supoort,"支持["+item.support+"]")
            // Only the two counters are rewritten on this path, so every other view keeps what the
            // last full bind set.
            holder.setText(R.id.tv_comment_oppose,"反对["+item.oppose+"]")
        }
    }

}
