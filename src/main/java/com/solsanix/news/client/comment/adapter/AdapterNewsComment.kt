/*
 * Binds news comment rows in a multi-type RecyclerView list that also supports load-more paging,
 * using one comment layout and two header layouts chosen by item type. Only type 0 rows are filled
 * in: each bind writes the author, device model, date, IP address, vote counts, pinned mark, HTML
 * body, a quoted original post or up to two inline replies, and a reply-count link. Every view's
 * visibility is set on both branches, so a recycled holder never keeps the previous row's state.
 * The payload-aware convert refreshes only the support and oppose counts when a payload is
 * present, and otherwise repeats the full bind. The viewer's user id, stored by setUserID, is
 * shared by all rows and decides whether the author badge replaces the level label.
 */
package com.solsanix.news.client.comment.adapter

import android.annotation.SuppressLint
import android.graphics.Paint
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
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
import com.solsanix.news.client.model.HttpUrls
import com.solsanix.news.client.model.bean.NewComment
import com.solsanix.news.client.model.database.SettingDBHelper
import com.solsanix.news.client.util.ScreenUtils
import com.solsanix.news.client.util.tools.richtext.EasyImageGetter
import com.solsanix.news.client.util.tools.richtext.EasyImageGetter1
import com.solsanix.news.client.view.image.GlideUtil

/**
 * Adapter over NewComment items; the base multi-item adapter picks the layout registered in init
 * from each item's type, and LoadMoreModule adds paging at the list end.
 */
class AdapterNewsComment(data: List<NewComment>?) : BaseMultiItemQuickAdapter<NewComment, BaseViewHolder>(data as MutableList<NewComment>?), LoadMoreModule {
    /**
     * Id of the current viewer; it stays 0 until setUserID is called, and because the author check
     * also needs a positive id, no row shows the author badge while it is 0.
     */
    var mUserid = 0
    /**
     * Hands binding unchanged to the base adapter, which routes to one of the two convert
     * overloads below.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
    }

    /**
     * Full bind of one row; header types 1 and 2 fall through untouched because all the work is
     * inside the type 0 check.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @SuppressLint("ResourceAsColor")
    override fun convert(helper: BaseViewHolder, item: NewComment) {
        if (helper.itemViewType == 0) {
            // The text is set even when empty, and the address view's visibility is decided
            // further down from the same value.
            helper.setText(R.id.user_address, item.getIpadd())
            val cfrom = item.cfrom
            if (cfrom.contains("HarmonyOS")) {
                helper.setText(R.id.tv_comment_model, item.model)
            } else {
                helper.setText(R.id.tv_comment_model, item.model)
            }
            // A null post date is shown as an empty string rather than left over from the recycled
            // row.
            helper.getView<TextView>(R.id.tv_comment_date).text = item.getPostdate() ?: ""
            // Made visible first because the else branch below may have hidden it for an earlier
            // row in this recycled holder.
            helper.getView<ImageView>(R.id.iv_phone_model).visibility = View.VISIBLE
            // A non-empty image URL is loaded into the phone-model icon; an empty one hides the
            // icon.
            if (item.getBwimg() != "") GlideUtil.loadImg(
                context, item.getBwimg(),
                helper.getView<ImageView>(R.id.iv_phone_model)
            ) else helper.getView<ImageView>(R.id.iv_phone_model).visibility =
                View.GONE
            // Counts are wrapped in labels, e.g. oppose 3 and support 12 give "反对[3]" and
            // "支持[12]".
            helper.setText(R.id.tv_comment_oppose, "反对[" + item.getOppose() + "]")
            helper.setText(R.id.tv_comment_supoort, "支持[" + item.getSupport() + "]")

            //评论置顶
            if (item.getIstop() === 1) {
                helper.setVisible(R.id.isTop, true)
            } else {
                helper.setVisible(R.id.isTop, false)
            }
            val dateView = helper.getView<TextView>(R.id.tv_comment_date)
            // With no IP address the address view is hidden (see below), so the date gets a 10dp
            // left margin; with an address it sits 5dp after it.
            if (item.getIpadd().equals("")) {
                val relativeLayoutParams =
                    dateView.layoutParams as RelativeLayout.LayoutParams
                relativeLayoutParams.leftMargin =
                    ScreenUtils.dp2px(context, 10f)
                dateView.layoutParams = relativeLayoutParams
            } else {
                val relativeLayoutParams =
                    dateView.layoutParams as RelativeLayout.LayoutParams
                relativeLayoutParams.leftMargin = ScreenUtils.dp2px(context, 5f)
                dateView.layoutParams = relativeLayoutParams
            }

            //判断是否是作者本人
            if (mUserid == item.getUserid() && item.getUserid() > 0) {
                helper.getView<Button>(R.id.author_icon).visibility = View.VISIBLE
                helper.getView<TextView>(R.id.tv_level).visibility = View.GONE
            } else {
                helper.getView<Button>(R.id.author_icon).visibility = View.GONE
                helper.getView<TextView>(R.id.tv_level).visibility = View.VISIBLE
                helper.setText(R.id.tv_level, item.getUserlevel())
            }
            // Night theme dims the avatar to alpha 200 of 255; day theme restores full opacity,
            // which recycled views need.
            if (SettingDBHelper.getIsNightTheme()) {
                helper.getView<ImageView>(R.id.user_icon).setAlpha(200)
            } else {
                helper.getView<ImageView>(R.id.user_icon).setAlpha(255)
            }
            if (item.getIpadd() == "") {
                helper.getView<TextView>(R.id.user_address).visibility = View.GONE
            } else {
                helper.getView<TextView>(R.id.user_address).visibility = View.VISIBLE
            }
            // The comment body is parsed as HTML and shown in the content view.
            EasyImageGetter.create().loadHtml(item.getContent(), helper.getView(R.id.tv_comment_content))
            val quotedContentView = helper.getView<TextView>(R.id.tv_reply_content)
            val quotedLayout = helper.getView<RelativeLayout>(R.id.tv_reply_layout)
            SettingDBHelper.getIsNightTheme()
            // The quoted post's header prefers rausername and falls back to rusername when it is
            // empty; only the name is coloured, e.g. "Tom" gives "Tom 的原贴" with the span covering
            // indices 0 to 3.
            if (item.getRausername() == "") {
                val s = SpannableString(item.getRusername() + " " + "的原贴")
                s.setSpan(
                    ForegroundColorSpan(
                        context.resources
                            .getColor(R.color.color_primary_day_blue)
                    ), 0, item.getRusername().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                helper.getView<TextView>(R.id.iv_reply_username).text = s
            } else {
                val s = SpannableString(item.getRausername() + " " + "的原贴")
                s.setSpan(
                    ForegroundColorSpan(
                        context.resources
                            .getColor(R.color.color_primary_day_blue)
                    ), 0, item.getRausername().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                helper.getView<TextView>(R.id.iv_reply_username).text = s
            }
            // The quoted original post is shown only when it has content and the comment has no
            // replies; its author's avatar is loaded as a circle, with the default head as
            // placeholder.
            if (item.getRcontent() != "" && item.getReplycount() === 0) {
                quotedLayout.visibility = View.VISIBLE
                EasyImageGetter1.create().loadHtml(item.getRcontent(), quotedContentView)
                GlideUtil.loadCirlcle(
                    context, HttpUrls.getUserIconUrl(item.getRuserid()), helper.getView(R.id.iv_reply_people),
                    R.drawable.user_head_default, 5
                )
            } else {
                quotedLayout.visibility = View.GONE
            }
            val replyLayout = helper.getView<LinearLayout>(R.id.comment_reply_layout)
            val firstReplyView = helper.getView<TextView>(R.id.comment_reply1)
            val secondReplyView = helper.getView<TextView>(R.id.comment_reply2)

            val replyCountLayout = helper.getView<RelativeLayout>(R.id.commnent_reply_layout)
            val replyCountView = helper.getView<TextView>(R.id.tv_commnent_reply_num)

            // When replies exist the quoted block is hidden again even if the check above showed
            // it, so a row shows either the quote or the reply preview, never both.
            if (item.getReplycount() > 0) {
                quotedLayout.visibility = View.GONE
                // A count of 1 previews one reply; any larger count previews the first two, so
                // getReply() must hold at least that many entries.
                when (item.getReplycount()) {
                    0 -> {
                    }
                    1 -> {
                        replyLayout.visibility = View.VISIBLE
                        // Each preview line is built as HTML: the author name in a font tag whose
                        // colour is the resolved colour int concatenated in decimal, then "的回复："
                        // and the reply content; the name falls back to ausername when username is
                        // empty.
                        if (item.getReply().get(0).getUsername() == "") {
                            EasyImageGetter.create()
                                .loadHtml("<font color= '" + context.resources
                                    .getColor(R.color.color_primary_day_blue) + "'>" + item.getReply()
                                    .get(0).getAusername() + " </font>" + "的回复：" + item.getReply()
                                    .get(0).getContent(), firstReplyView
                                )
                        } else {
                            EasyImageGetter.create()
                                .loadHtml("<font color= '" + context.resources
                                    .getColor(R.color.color_primary_day_blue) + "'>" + item.getReply()
                                    .get(0).getUsername() + " </font>" + "的回复：" + item.getReply()
                                    .get(0).getContent(), firstReplyView
                                )
                        }
                        // Hidden explicitly so a recycled holder that showed two replies drops the
                        // second line.
                        secondReplyView.visibility = View.GONE
                    }
                    else -> {
                        replyLayout.visibility = View.VISIBLE
                        secondReplyView.visibility = View.VISIBLE
                        if (item.getReply().get(0).getUsername() == "") {
                            // From two replies on, both lines are rendered with EasyImageGetter1,
                            // while the single-reply case uses EasyImageGetter.
                            EasyImageGetter1.create()
                                .loadHtml("<font color= '" + context.resources
                                    .getColor(R.color.color_primary_day_blue) + "'>" + item.getReply()
                                    .get(0).getAusername() + " </font>" + "的回复：" + item.getReply()
                                    .get(0).getContent(), firstReplyView
                                )
                        } else {
                            EasyImageGetter1.create()
                                .loadHtml("<font color= '" + context.resources
                                    .getColor(R.color.color_primary_day_blue) + "'>" + item.getReply()
                                    .get(0).getUsername() + " </font>" + "的回复：" + item.getReply()
                                    .get(0).getContent(), firstReplyView
                                )
                        }
                        // The second preview follows the same username-or-ausername rule as the
                        // first.
                        if (item.getReply().get(1).getUsername() == "") {
                            EasyImageGetter1.create()
                                .loadHtml("<font color= '" + context.resources
                                    .getColor(R.color.color_primary_day_blue) + "'>" + item.getReply()
                                    .get(1).getAusername() + " </font>" + "的回复：" + item.getReply()
                                    .get(1).getContent(), secondReplyView
                                )
                        } else {
                            EasyImageGetter1.create()
                                .loadHtml("<font color= '" + context.resources
                                    .getColor(R.color.color_primary_day_blue) + "'>" + item.getReply()
                                    .get(1).getUsername() + " </font>" + "的回复：" + item.getReply()
                                    .get(1).getContent(), secondReplyView
                                )
                        }
                    }
                }
                replyCountLayout.visibility = View.VISIBLE
                // The underline flag is OR-ed into the existing paint flags, so repeated binds
                // leave it set without clearing other flags.
                replyCountView.paint.flags = replyCountView.paint.flags or Paint.UNDERLINE_TEXT_FLAG
                // The link shows the full reply count, not just the previewed ones, e.g. 5 replies
                // give "共5条回复>".
                replyCountView.text = "共" + item.getReplycount() + "条回复>"
            } else {
                // With no replies both the preview block and the count link are hidden.
                replyLayout.visibility = View.GONE
                replyCountLayout.visibility = View.GONE
            }
            // An empty username marks a guest: the name is "游客" plus ausername and the avatar is
            // reset to the default head; otherwise the avatar URL is built from the user id and
            // loaded as a circle.
            if (item.getUsername() == "") {
                helper.setText(R.id.user_name, "游客" + item.getAusername())
                helper.setImageResource(R.id.user_icon, R.drawable.user_head_default)
            } else {
                helper.setText(R.id.user_name, item.getUsername())
                GlideUtil.loadCirlcle(
                    context, HttpUrls.getUserIconUrl(item.getUserid()), helper.getView(R.id.user_icon),
                    R.drawable.user_head_default, 5
                )
            }
        }
    }

    /**
     * Payload-aware bind; a non-empty payload list means only the vote counts changed, so the rest
     * of the row is left as it is.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @SuppressLint("ResourceAsColor")
    override fun convert(helper: BaseViewHolder, item: NewComment, payloads: List<Any>) {
        // The payload contents are not inspected, so any payload triggers just the count refresh.
        if (payloads.isNotEmpty()) {
            // Same label format as the full bind, e.g. support 7 gives "支持[7]".
            helper.setText(R.id.tv_comment_supoort, "支持[" + item.getSupport() + "]")
            helper.setText(R.id.tv_comment_oppose, "反对[" + item.getOppose() + "]")
        } else {
            // Without payloads the whole type 0 bind runs again; it repeats the full convert step
            // by step, so any change to one must be made in the other too.
            if (helper.itemViewType == 0) {
                helper.setText(R.id.user_address, item.getIpadd())
                val cfrom = item.cfrom
                if (cfrom.contains("HarmonyOS")) {
                    helper.setText(R.id.tv_comment_model, item.model)
                } else {
                    helper.setText(R.id.tv_comment_model, item.model)
                }
                helper.getView<TextView>(R.id.tv_comment_date).text = item.getPostdate() ?: ""
                helper.getView<ImageView>(R.id.iv_phone_model).visibility = View.VISIBLE
                // Same rule as the full bind: an empty image URL hides the phone-model icon after
                // it was made visible just above.
                if (item.getBwimg() != "") GlideUtil.loadImg(
                    context, item.getBwimg(),
                    helper.getView<ImageView>(R.id.iv_phone_model)
                ) else helper.getView<ImageView>(R.id.iv_phone_model).visibility =
                    View.GONE
                helper.setText(R.id.tv_comment_oppose, "反对[" + item.getOppose() + "]")
                helper.setText(R.id.tv_comment_supoort, "支持[" + item.getSupport() + "]")

                //评论置顶
                if (item.getIstop() === 1) {
                    helper.setVisible(R.id.isTop, true)
                } else {
                    helper.setVisible(R.id.isTop, false)
                }
                val dateView = helper.getView<TextView>(R.id.tv_comment_date)
                // Date margin again depends on whether an IP address is present: 10dp without it,
                // 5dp with it.
                if (item.getIpadd().equals("")) {
                    val relativeLayoutParams =
                        dateView.layoutParams as RelativeLayout.LayoutParams
                    relativeLayoutParams.leftMargin =
                        ScreenUtils.dp2px(context, 10f)
                    dateView.layoutParams = relativeLayoutParams
                } else {
                    val relativeLayoutParams =
                        dateView.layoutParams as RelativeLayout.LayoutParams
                    relativeLayoutParams.leftMargin = ScreenUtils.dp2px(context, 5f)
                    dateView.layoutParams = relativeLayoutParams
                }

                //判断是否是作者本人
                if (mUserid == item.getUserid() && item.getUserid() > 0) {
                    helper.getView<Button>(R.id.author_icon).visibility = View.VISIBLE
                    helper.getView<TextView>(R.id.tv_level).visibility = View.GONE
                } else {
                    helper.getView<Button>(R.id.author_icon).visibility = View.GONE
                    helper.getView<TextView>(R.id.tv_level).visibility = View.VISIBLE
                    helper.setText(R.id.tv_level, item.getUserlevel())
                }
                if (SettingDBHelper.getIsNightTheme()) {
                    helper.getView<ImageView>(R.id.user_icon).setAlpha(200)
                } else {
                    helper.getView<ImageView>(R.id.user_icon).setAlpha(255)
                }
                if (item.getIpadd() == "") {
                    helper.getView<TextView>(R.id.user_address).visibility = View.GONE
                } else {
                    helper.getView<TextView>(R.id.user_address).visibility = View.VISIBLE
                }
                // The body HTML goes to the same content view as in the full bind.
                EasyImageGetter.create().loadHtml(item.getContent(), helper.getView(R.id.tv_comment_content))
                val quotedContentView = helper.getView<TextView>(R.id.tv_reply_content)
                val quotedLayout = helper.getView<RelativeLayout>(R.id.tv_reply_layout)
                SettingDBHelper.getIsNightTheme()
                if (item.getRausername() == "") {
                    val s = SpannableString(item.getRusername() + " " + "的原贴")
                    s.setSpan(
                        ForegroundColorSpan(
                            context.resources
                                .getColor(R.color.color_primary_day_blue)
                        ), 0, item.getRusername().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    helper.getView<TextView>(R.id.iv_reply_username).text = s
                } else {
                    val s = SpannableString(item.getRausername() + " " + "的原贴")
                    s.setSpan(
                        ForegroundColorSpan(
                            context.resources
                                .getColor(R.color.color_primary_day_blue)
                        ), 0, item.getRausername().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    helper.getView<TextView>(R.id.iv_reply_username).text = s
                }
                // The quote shows only for a comment with quoted content and zero replies, and the
                // reply branch below hides it again whenever replies exist.
                if (item.getRcontent() != "" && item.getReplycount() === 0) {
                    quotedLayout.visibility = View.VISIBLE
                    EasyImageGetter1.create().loadHtml(item.getRcontent(), quotedContentView)
                    GlideUtil.loadCirlcle(
                        context, HttpUrls.getUserIconUrl(item.getRuserid()), helper.getView(R.id.iv_reply_people),
                        R.drawable.user_head_default, 5
                    )
                } else {
                    quotedLayout.visibility = View.GONE
                }
                val replyLayout = helper.getView<LinearLayout>(R.id.comment_reply_layout)
                val firstReplyView = helper.getView<TextView>(R.id.comment_reply1)
                val secondReplyView = helper.getView<TextView>(R.id.comment_reply2)

                val replyCountLayout = helper.getView<RelativeLayout>(R.id.commnent_reply_layout)
                val replyCountView = helper.getView<TextView>(R.id.tv_commnent_reply_num)

                if (item.getReplycount() > 0) {
                    quotedLayout.visibility = View.GONE
                    // Preview count follows the reply count: one line for 1, two lines for
                    // anything larger.
                    when (item.getReplycount()) {
                        0 -> {
                        }
                        1 -> {
                            replyLayout.visibility = View.VISIBLE
                            if (item.getReply().get(0).getUsername() == "") {
                                EasyImageGetter.create()
                                    .loadHtml("<font color= '" + context.resources
                                        .getColor(R.color.color_primary_day_blue) + "'>" + item.getReply()
                                        .get(0).getAusername() + " </font>" + "的回复：" + item.getReply()
                                        .get(0).getContent(), firstReplyView
                                    )
                            } else {
                                EasyImageGetter.create()
                                    .loadHtml("<font color= '" + context.resources
                                        .getColor(R.color.color_primary_day_blue) + "'>" + item.getReply()
                                        .get(0).getUsername() + " </font>" + "的回复：" + item.getReply()
                                        .get(0).getContent(), firstReplyView
                                    )
                            }
                            // Keeps a recycled two-reply holder from still showing its second
                            // line.
                            secondReplyView.visibility = View.GONE
                        }
                        else -> {
                            replyLayout.visibility = View.VISIBLE
                            secondReplyView.visibility = View.VISIBLE
                            if (item.getReply().get(0).getUsername() == "") {
                                EasyImageGetter1.create()
                                    .loadHtml("<font color= '" + context.resources
                                        .getColor(R.color.color_primary_day_blue) + "'>" + item.getReply()
                                        .get(0).getAusername() + " </font>" + "的回复：" + item.getReply()
                                        .get(0).getContent(), firstReplyView
                                    )
                            } else {
                                EasyImageGetter1.create()
                                    .loadHtml("<font color= '" + context.resources
                                        .getColor(R.color.color_primary_day_blue) + "'>" + item.getReply()
                                        .get(0).getUsername() + " </font>" + "的回复：" + item.getReply()
                                        .get(0).getContent(), firstReplyView
                                    )
                            }
                            // The second reply also falls back to ausername when its username is
                            // empty.
                            if (item.getReply().get(1).getUsername() == "") {
                                EasyImageGetter1.create()
                                    .loadHtml("<font color= '" + context.resources
                                        .getColor(R.color.color_primary_day_blue) + "'>" + item.getReply()
                                        .get(1).getAusername() + " </font>" + "的回复：" + item.getReply()
                                        .get(1).getContent(), secondReplyView
                                    )
                            } else {
                                EasyImageGetter1.create()
                                    .loadHtml("<font color= '" + context.resources
                                        .getColor(R.color.color_primary_day_blue) + "'>" + item.getReply()
                                        .get(1).getUsername() + " </font>" + "的回复：" + item.getReply()
                                        .get(1).getContent(), secondReplyView
                                    )
                            }
                        }
                    }
                    replyCountLayout.visibility = View.VISIBLE
                    // Underline is added with OR, keeping the other paint flags.
                    replyCountView.paint.flags = replyCountView.paint.flags or Paint.UNDERLINE_TEXT_FLAG
                    replyCountView.text = "共" + item.getReplycount() + "条回复>"
                } else {
                    replyLayout.visibility = View.GONE
                    replyCountLayout.visibility = View.GONE
                }
                // The guest versus registered naming and avatar rule is the same as in the full
                // bind.
                if (item.getUsername() == "") {
                    helper.setText(R.id.user_name, "游客" + item.getAusername())
                    helper.setImageResource(R.id.user_icon, R.drawable.user_head_default)
                } else {
                    helper.setText(R.id.user_name, item.getUsername())
                    GlideUtil.loadCirlcle(
                        context, HttpUrls.getUserIconUrl(item.getUserid()), helper.getView(R.id.user_icon),
                        R.drawable.user_head_default, 5
                    )
                }
            }
        }
    }

    /**
     * Registers one layout per item type: 0 is a comment row, 1 and 2 are header rows that neither
     * convert fills in.
     */
    init {
        addItemType(0, R.layout.item_article_comment)
        addItemType(1, R.layout.item_hot_comment_header)
        addItemType(2, R.layout.item_all_comment_header)
    }

    /**
     * Only stores the id; rows already on screen keep their badge state until they are bound
     * again.
     */
    fun setUserID(userid: Int) {
        mUserid = userid
    }
}
