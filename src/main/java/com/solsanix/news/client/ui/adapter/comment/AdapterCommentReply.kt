/*
 * Binds comment replies in a load-more list. Each row shows the region, device model, date,
 * support and oppose counts, user level, an optional model image, the HTML content and the
 * author's name and avatar. The three-argument convert handles partial updates: with payloads it
 * only refreshes the two counts and the vote icon, so a vote can be shown without reloading
 * images, and with no payloads it repeats the full bind of the two-argument convert. Both paths
 * read login state and the night-theme setting from database helpers on every bind, so changes to
 * them show on the next bind.
 */
package com.solsanix.news.client.ui.adapter.comment

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.db.SettingDBHelper
import com.solsanix.news.client.db.UserInfoDBHelper
import com.solsanix.news.client.model.HttpUrls
import com.solsanix.news.client.model.bean.NewsComment
import com.solsanix.news.client.util.image.GlideUtil
import com.solsanix.news.client.util.richtext.EasyImageGetter

/**
 * 评论适配器
 */
class AdapterCommentReply(layoutResId: Int, data: List<NewsComment>?) : BaseQuickAdapter<NewsComment, BaseViewHolder>(layoutResId, data), LoadMoreModule {

    override
    fun convert(helper: BaseViewHolder, item: NewsComment) {

        helper.setText(R.id.tv_comment_area, item.ipadd)
                .setText(R.id.tv_comment_model, item.model)
                .setText(R.id.tv_comment_date, item.postdate)
                .setText(R.id.tv_comment_supoort, "支持[" + item.support + "]")
                .setText(R.id.tv_comment_oppose, "反对[" + item.oppose + "]")
                .setText(R.id.tv_user_level, item.userlevel)

        // An empty bwimg hides the model image; otherwise the image is shown and loaded. Each
        // branch sets visibility, so recycled rows stay correct.
        if (item.bwimg != "") {
            helper.getView<View>(R.id.iv_phone_model).visibility = View.VISIBLE
            GlideUtil.loadImg(context, item.bwimg, helper.getView<View>(R.id.iv_phone_model) as ImageView)
        } else {
            helper.getView<View>(R.id.iv_phone_model).visibility= View.GONE
        }
        // The reply action is hidden on the logged-in user's own comments. isLogined is checked
        // first, so getUser is only read for a logged-in user.
        if (UserInfoDBHelper.isLogined() && item.userid == UserInfoDBHelper.getUser().user_id) {
            helper.setVisible(R.id.tv_comment_reply, false)
        } else {
            helper.setVisible(R.id.tv_comment_reply, true)
        }
        // An empty region string hides its view rather than leaving a blank gap.
        if (item.ipadd == "") {
            helper.getView<View>(R.id.tv_comment_area).visibility = View.GONE
        } else {
            helper.getView<View>(R.id.tv_comment_area).visibility = View.VISIBLE
        }
        // A new getter is made for each bind, and it renders the content as HTML into the text
        // view.
        val easyImage = EasyImageGetter.create()
        easyImage.loadHtml(item.content, helper.getView<View>(R.id.tv_comment_content) as TextView)

        // An empty aUserName means a registered author: the username is shown, and the avatar is
        // loaded from the icon URL for userid, passing the default head resource. Otherwise the
        // name gets the 游客 prefix and the default head is set directly.
        if (item.aUserName == "") {
            helper.setText(R.id.tv_user_nickname, item.username)
            GlideUtil.loadImg(context, HttpUrls.getUserIconUrl(item.userid), helper.getView<View>(R.id.iv_user_avatar) as ImageView
                    , R.drawable.user_head_default)
        } else {
            helper.setText(R.id.tv_user_nickname, "游客" + item.aUserName)
            helper.setImageResource(R.id.iv_user_avatar, R.drawable.user_head_default)
        }
        // Avatar alpha is 200 in night theme and 255 otherwise; both branches set it because rows
        // are recycled.
        if (SettingDBHelper.getIsNightTheme()) {
            helper.getView<ImageView>(R.id.iv_user_avatar).setAlpha(200)
        } else {
            helper.getView<ImageView>(R.id.iv_user_avatar).setAlpha(255)
        }
        val iv_ding= helper.getView<ImageView>(R.id.bt_dianzan)
        // The like icon follows isVote and is set in both branches so recycled rows show the right
        // state.
        if (item.isVote) {
            iv_ding.setImageResource(R.drawable.dianzan_ed)
        }else{
            iv_ding.setImageResource(R.drawable.dianzan_un)
        }
    }

    override fun convert(helper: BaseViewHolder, item: NewsComment, payloads: List<Any>) {
        // Non-empty payloads mean only vote data changed. For example, after a like the counts and
        // icon update while the text, images and avatar stay as they were bound.
        if (payloads.isNotEmpty()) {
            helper.setText(R.id.tv_comment_supoort, "支持[" + item.support + "]")
            helper.setText(R.id.tv_comment_oppose, "反对[" + item.oppose + "]")
            val iv_ding= helper.getView<ImageView>(R.id.bt_dianzan)
            if (item.isVote) {
                iv_ding.setImageResource(R.drawable.dianzan_ed)
            }else{
                iv_ding.setImageResource(R.drawable.dianzan_un)
            }
        }else{
            // Without payloads the row is rebound in full, with the same steps as the two-argument
            // convert, so a change to one must be mirrored in the other.
            helper.setText(R.id.tv_comment_area, item.ipadd)
                .setText(R.id.tv_comment_model, item.model)
                .setText(R.id.tv_comment_date, item.postdate)
                .setText(R.id.tv_comment_supoort, "支持[" + item.support + "]")
                .setText(R.id.tv_comment_oppose, "反对[" + item.oppose + "]")
                .setText(R.id.tv_user_level, item.userlevel)

            if (item.bwimg != "") {
                helper.getView<View>(R.id.iv_phone_model).visibility = View.VISIBLE
                GlideUtil.loadImg(context, item.bwimg, helper.getView<View>(R.id.iv_phone_model) as ImageView)
            } else {
                helper.getView<View>(R.id.iv_phone_model).visibility= View.GONE
            }
            if (UserInfoDBHelper.isLogined() && item.userid == UserInfoDBHelper.getUser().user_id) {
                helper.setVisible(R.id.tv_comment_reply, false)
            } else {
                helper.setVisible(R.id.tv_comment_reply, true)
            }
            if (item.ipadd == "") {
                helper.getView<View>(R.id.tv_comment_area).visibility = View.GONE
            } else {
                helper.getView<View>(R.id.tv_comment_area).visibility = View.VISIBLE
            }
            val easyImage = EasyImageGetter.create()
            easyImage.loadHtml(item.content, helper.getView<View>(R.id.tv_comment_content) as TextView)

            if (item.aUserName == "") {
                helper.setText(R.id.tv_user_nickname, item.username)
                GlideUtil.loadImg(context, HttpUrls.getUserIconUrl(item.userid), helper.getView<View>(R.id.iv_user_avatar) as ImageView
                        , R.drawable.user_head_default)
            } else {
                helper.setText(R.id.tv_user_nickname, "游客" + item.aUserName)
                helper.setImageResource(R.id.iv_user_avatar, R.drawable.user_head_default)
            }
            if (SettingDBHelper.getIsNightTheme()) {
                helper.getView<ImageView>(R.id.iv_user_avatar).setAlpha(200)
            } else {
                helper.getView<ImageView>(R.id.iv_user_avatar).setAlpha(255)
            }
            val iv_ding= helper.getView<ImageView>(R.id.bt_dianzan)
            if (item.isVote) {
                iv_ding.setImageResource(R.drawable.dianzan_ed)
            }else{
                iv_ding.setImageResource(R.drawable.dianzan_un)
            }
        }
    }
}
