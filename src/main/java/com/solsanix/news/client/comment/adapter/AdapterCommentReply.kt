/*
 * Renders comment rows in a BaseQuickAdapter list that supports load-more: each NewComment fills
 * text fields, optional images, a reply button and a level badge. The full convert sets every
 * field from the item. The payload overload does the same when payloads is empty, but with any
 * payload it rewrites only the support and oppose counters; both paths then reapply the badge.
 * Per-row choices read shared state from SettingDBHelper (night theme) and UserInfoDBHelper (login
 * and current user), so rebinding after those change can give different output for the same
 * comment.
 */
package com.solsanix.news.client.comment.adapter

import android.view.View
import android.widget.ImageView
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
 * LoadMoreModule is mixed in so the library's load-more feature can be attached to this adapter;
 * data is nullable and passed straight to the base class.
 */
class AdapterCommentReply(layoutResId: Int, data: MutableList<NewComment>?) : BaseQuickAdapter<NewComment, BaseViewHolder>(layoutResId, data), LoadMoreModule {

    /**
     * Full bind: each condition sets its view in both branches, because the holder may be a
     * recycled row still showing another comment's values.
     */
    override fun convert(helper: BaseViewHolder, comment: NewComment) {
        // Vote counts are wrapped in a label, e.g. support 12 and oppose 3 give "支持[12]" and
        // "反对[3]".
        helper.setText(R.id.user_address, comment.ipadd)
                .setText(R.id.tv_comment_model, comment.model)
                .setText(R.id.tv_comment_date, comment.postdate)
                .setText(R.id.tv_comment_supoort, "支持[" + comment.support + "]")
                .setText(R.id.tv_comment_oppose, "反对[" + comment.oppose + "]")
        // An empty bwimg hides the phone-model image with GONE so it takes no space; otherwise the
        // image is shown and loaded from that URL.
        if (comment.bwimg != "") {
            helper.getView<View>(R.id.iv_phone_model).visibility = View.VISIBLE
            GlideUtil.loadImg(context, comment.bwimg, helper.getView<ImageView>(R.id.iv_phone_model))
        } else {
            helper.getView<View>(R.id.iv_phone_model).visibility = View.GONE
        }
        // The reply action is hidden only on the signed-in user's own comments; && short-circuits,
        // so getUser is consulted only when isLogined is true.
        if (UserInfoDBHelper.isLogined() && comment.userid == UserInfoDBHelper.getUser().user_id) {
            helper.setVisible(R.id.tv_comment_reply, false)
        } else {
            helper.setVisible(R.id.tv_comment_reply, true)
        }
        // An empty ipadd hides the address view entirely rather than leaving a blank line.
        if (comment.ipadd == "") {
            helper.getView<View>(R.id.user_address).visibility = View.GONE
        } else {
            helper.getView<View>(R.id.user_address).visibility = View.VISIBLE
        }
        // Content is treated as HTML and rendered by EasyImageGetter into the TextView, not set as
        // plain text.
        EasyImageGetter.create().loadHtml(comment.content,
                helper.getView<TextView>(R.id.tv_comment_content))
        //处理用户名和头像
        if (comment.ausername == "") {
            // Empty ausername: the name is username, and the avatar is fetched from the URL
            // HttpUrls builds from userid, with user_head_default as placeholder.
            helper.setText(R.id.user_name, comment.username)
            GlideUtil.loadImg(context, HttpUrls.getUserIconUrl(comment.userid),
                    helper.getView<ImageView>(R.id.user_icon), R.drawable.user_head_default)
        } else {
            // Otherwise the author is shown as "游客" plus ausername, e.g. "游客abc", and the avatar
            // is set to the local default without a network load, which also replaces any picture
            // a recycled row held.
            helper.setText(R.id.user_name, "游客" + comment.ausername)
            helper.setImageResource(R.id.user_icon, R.drawable.user_head_default)
        }
        // In night theme the avatar alpha is 200 of 255, about 78% opaque; the day branch restores
        // 255 so a recycled view does not keep the dimmed value.
        if (SettingDBHelper.getIsNightTheme()) {
            helper.getView<CircleImageView>(R.id.user_icon).setAlpha(200)
        } else {
            helper.getView<CircleImageView>(R.id.user_icon).setAlpha(255)
        }
        val userLevel = helper.getView<ImageView>(R.id.user_level)
        val levelName = comment.userlevel
        // The level string selects a badge: the tier word picks the drawable family (大师 level4_,
        // 老鸟 level2_, 骨灰 level3_, 菜鸟 level_) and the digit 1–9 the suffix, e.g. "老鸟-3" gives
        // level2_3; "超白金" and "新人" have their own drawables. A null level, or a name matching no
        // case, leaves the badge's current drawable untouched.
        if (levelName != null) {
            when (levelName) {
                "大师-1" -> userLevel.setImageResource(R.drawable.level4_1)
                "大师-2" -> userLevel.setImageResource(R.drawable.level4_2)
                "大师-3" -> userLevel.setImageResource(R.drawable.level4_3)
                "大师-4" -> userLevel.setImageResource(R.drawable.level4_4)
                "大师-5" -> userLevel.setImageResource(R.drawable.level4_5)
                "大师-6" -> userLevel.setImageResource(R.drawable.level4_6)
                "大师-7" -> userLevel.setImageResource(R.drawable.level4_7)
                "大师-8" -> userLevel.setImageResource(R.drawable.level4_8)
                "大师-9" -> userLevel.setImageResource(R.drawable.level4_9)
                "老鸟-1" -> userLevel.setImageResource(R.drawable.level2_1)
                "老鸟-2" -> userLevel.setImageResource(R.drawable.level2_2)
                "老鸟-3" -> userLevel.setImageResource(R.drawable.level2_3)
                "老鸟-4" -> userLevel.setImageResource(R.drawable.level2_4)
                "老鸟-5" -> userLevel.setImageResource(R.drawable.level2_5)
                "老鸟-6" -> userLevel.setImageResource(R.drawable.level2_6)
                "老鸟-7" -> userLevel.setImageResource(R.drawable.level2_7)
                "老鸟-8" -> userLevel.setImageResource(R.drawable.level2_8)
                "老鸟-9" -> userLevel.setImageResource(R.drawable.level2_9)
                "菜鸟-1" -> userLevel.setImageResource(R.drawable.level_1)
                "菜鸟-2" -> userLevel.setImageResource(R.drawable.level_2)
                "菜鸟-3" -> userLevel.setImageResource(R.drawable.level_3)
                "菜鸟-4" -> userLevel.setImageResource(R.drawable.level_4)
                "菜鸟-5" -> userLevel.setImageResource(R.drawable.level_5)
                "菜鸟-6" -> userLevel.setImageResource(R.drawable.level_6)
                "菜鸟-7" -> userLevel.setImageResource(R.drawable.level_7)
                "菜鸟-8" -> userLevel.setImageResource(R.drawable.level_8)
                "菜鸟-9" -> userLevel.setImageResource(R.drawable.level_9)
                "骨灰-1" -> userLevel.setImageResource(R.drawable.level3_1)
                "骨灰-2" -> userLevel.setImageResource(R.drawable.level3_2)
                "骨灰-3" -> userLevel.setImageResource(R.drawable.level3_3)
                "骨灰-4" -> userLevel.setImageResource(R.drawable.level3_4)
                "骨灰-5" -> userLevel.setImageResource(R.drawable.level3_5)
                "骨灰-6" -> userLevel.setImageResource(R.drawable.level3_6)
                "骨灰-7" -> userLevel.setImageResource(R.drawable.level3_7)
                "骨灰-8" -> userLevel.setImageResource(R.drawable.level3_8)
                "骨灰-9" -> userLevel.setImageResource(R.drawable.level3_9)
                "超白金" -> userLevel.setImageResource(R.drawable.level_super)
                "新人" -> userLevel.setImageResource(R.drawable.level_new)
            }
        }

    }

    /**
     * Partial bind: with no payloads it sets the same views the full convert sets, in the same
     * order; the badge step is moved after the if/else so it runs on both paths.
     */
    override fun convert(helper: BaseViewHolder, comment: NewComment, payloads: List<Any>) {
        if (payloads.isEmpty()) {
            helper.setText(R.id.user_address, comment.ipadd)
                    .setText(R.id.tv_comment_model, comment.model)
                    .setText(R.id.tv_comment_date, comment.postdate)
                    .setText(R.id.tv_comment_supoort, "支持[" + comment.support + "]")
                    .setText(R.id.tv_comment_oppose, "反对[" + comment.oppose + "]")
            if (comment.bwimg != "") {
                helper.getView<View>(R.id.iv_phone_model).visibility = View.VISIBLE
                GlideUtil.loadImg(context, comment.bwimg, helper.getView<ImageView>(R.id.iv_phone_model))
            } else {
                helper.getView<View>(R.id.iv_phone_model).visibility = View.GONE
            }
            if (UserInfoDBHelper.isLogined() && comment.userid == UserInfoDBHelper.getUser().user_id) {
                helper.setVisible(R.id.tv_comment_reply, false)
            } else {
                helper.setVisible(R.id.tv_comment_reply, true)
            }
            if (comment.ipadd == "") {
                helper.getView<View>(R.id.user_address).visibility = View.GONE
            } else {
                helper.getView<View>(R.id.user_address).visibility = View.VISIBLE
            }
            EasyImageGetter.create().loadHtml(comment.content,
                    helper.getView<TextView>(R.id.tv_comment_content))
            //处理用户名和头像
            if (comment.ausername == "") {
                helper.setText(R.id.user_name, comment.username)
                GlideUtil.loadImg(context, HttpUrls.getUserIconUrl(comment.userid),
                        helper.getView<ImageView>(R.id.user_icon), R.drawable.user_head_default)
            } else {
                helper.setText(R.id.user_name, "游客" + comment.ausername)
                helper.setImageResource(R.id.user_icon, R.drawable.user_head_default)
            }
            if (SettingDBHelper.getIsNightTheme()) {
                helper.getView<CircleImageView>(R.id.user_icon).setAlpha(200)
            } else {
                helper.getView<CircleImageView>(R.id.user_icon).setAlpha(255)
            }
        } else {
            // With any payload only the two counters are rewritten, leaving text, images and
            // visibility from the earlier bind; the payload objects themselves are never read.
            helper.setText(R.id.tv_comment_supoort, "支持[" + comment.support + "]")
                    .setText(R.id.tv_comment_oppose, "反对[" + comment.oppose + "]")
        }

        // Running the badge mapping on both paths means a payload update also refreshes it from
        // the current userlevel.
        val userLevel = helper.getView<ImageView>(R.id.user_level)
        val levelName = comment.userlevel
        // Same mapping as in the full convert; a null or unmatched name again leaves the drawable
        // as it was.
        if (levelName != null) {
            when (levelName) {
                "大师-1" -> userLevel.setImageResource(R.drawable.level4_1)
                "大师-2" -> userLevel.setImageResource(R.drawable.level4_2)
                "大师-3" -> userLevel.setImageResource(R.drawable.level4_3)
                "大师-4" -> userLevel.setImageResource(R.drawable.level4_4)
                "大师-5" -> userLevel.setImageResource(R.drawable.level4_5)
                "大师-6" -> userLevel.setImageResource(R.drawable.level4_6)
                "大师-7" -> userLevel.setImageResource(R.drawable.level4_7)
                "大师-8" -> userLevel.setImageResource(R.drawable.level4_8)
                "大师-9" -> userLevel.setImageResource(R.drawable.level4_9)
                "老鸟-1" -> userLevel.setImageResource(R.drawable.level2_1)
                "老鸟-2" -> userLevel.setImageResource(R.drawable.level2_2)
                "老鸟-3" -> userLevel.setImageResource(R.drawable.level2_3)
                "老鸟-4" -> userLevel.setImageResource(R.drawable.level2_4)
                "老鸟-5" -> userLevel.setImageResource(R.drawable.level2_5)
                "老鸟-6" -> userLevel.setImageResource(R.drawable.level2_6)
                "老鸟-7" -> userLevel.setImageResource(R.drawable.level2_7)
                "老鸟-8" -> userLevel.setImageResource(R.drawable.level2_8)
                "老鸟-9" -> userLevel.setImageResource(R.drawable.level2_9)
                "菜鸟-1" -> userLevel.setImageResource(R.drawable.level_1)
                "菜鸟-2" -> userLevel.setImageResource(R.drawable.level_2)
                "菜鸟-3" -> userLevel.setImageResource(R.drawable.level_3)
                "菜鸟-4" -> userLevel.setImageResource(R.drawable.level_4)
                "菜鸟-5" -> userLevel.setImageResource(R.drawable.level_5)
                "菜鸟-6" -> userLevel.setImageResource(R.drawable.level_6)
                "菜鸟-7" -> userLevel.setImageResource(R.drawable.level_7)
                "菜鸟-8" -> userLevel.setImageResource(R.drawable.level_8)
                "菜鸟-9" -> userLevel.setImageResource(R.drawable.level_9)
                "骨灰-1" -> userLevel.setImageResource(R.drawable.level3_1)
                "骨灰-2" -> userLevel.setImageResource(R.drawable.level3_2)
                "骨灰-3" -> userLevel.setImageResource(R.drawable.level3_3)
                "骨灰-4" -> userLevel.setImageResource(R.drawable.level3_4)
                "骨灰-5" -> userLevel.setImageResource(R.drawable.level3_5)
                "骨灰-6" -> userLevel.setImageResource(R.drawable.level3_6)
                "骨灰-7" -> userLevel.setImageResource(R.drawable.level3_7)
                "骨灰-8" -> userLevel.setImageResource(R.drawable.level3_8)
                "骨灰-9" -> userLevel.setImageResource(R.drawable.level3_9)
                "超白金" -> userLevel.setImageResource(R.drawable.level_super)
                "新人" -> userLevel.setImageResource(R.drawable.level_new)
            }
        }
    }

}
