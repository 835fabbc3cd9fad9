/*
 * Binds NewsComment items to list rows showing a user's own comments, with load-more paging from
 * LoadMoreModule. The full convert fills the address, device, date, vote counts, HTML content with
 * inline images, article title, user name and avatar. The payload overload redraws only the two
 * vote texts when any payload arrives and otherwise falls back to the full bind. isReply is fixed
 * at construction and decides whether each row also shows the user's own comment text.
 */
package com.solsanix.news.client.ui.adapter.comment

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.db.SettingDBHelper
import com.solsanix.news.client.model.HttpUrls
import com.solsanix.news.client.model.bean.NewsComment
import com.solsanix.news.client.util.ScreenUtil
import com.solsanix.news.client.util.image.GlideUtil
import com.solsanix.news.client.util.richtext.EasyImageGetter

class AdapterMyComment(layoutResId: Int, private val isReply: Boolean, data: MutableList<NewsComment>?) : BaseQuickAdapter<NewsComment, BaseViewHolder>(layoutResId, data), LoadMoreModule {
    @SuppressLint("ResourceAsColor")
    override fun convert(helper: BaseViewHolder, item: NewsComment) {
        helper.setText(R.id.tv_comment_address, item.getIpadd())
                .setText(R.id.tv_comment_model, item.getModel())
                .setText(R.id.tv_comment_date, item.getPostdate())
                .setText(R.id.tv_comment_supoort, "支持[" + item.getSupport() + "]")
                .setText(R.id.tv_user_level, item.getUserlevel())
                .setText(R.id.tv_comment_oppose, "反对[" + item.getOppose() + "]");

        // An empty string means there is no device image, so the view is hidden; a recycled row
        // would otherwise keep the previous item's image.
        if (item.getBwimg() != "") {
            helper.getView<ImageView>(R.id.iv_phone_model).visibility = View.VISIBLE
            GlideUtil.loadImg(context, item.getBwimg(), helper.getView<ImageView>(R.id.iv_phone_model))
        } else {
            helper.getView<ImageView>(R.id.iv_phone_model).visibility = View.GONE
        }

        val comment_date = helper.getView<TextView>(R.id.tv_comment_date)
        // With no address the date moves to a 10dp left margin instead of 5dp; the cast assumes
        // the date view sits in a RelativeLayout.
        if (item.getIpadd().equals("")) {
            val layoutParams = comment_date.layoutParams
            val rl = layoutParams as RelativeLayout.LayoutParams
            rl.leftMargin = ScreenUtil.dp2px(context, 10f)
            comment_date.layoutParams = rl
        } else {
            val layoutParams = comment_date.layoutParams
            val rl = layoutParams as RelativeLayout.LayoutParams
            rl.leftMargin = ScreenUtil.dp2px(context, 5f)
            comment_date.layoutParams = rl
        }
        // The hot-comment block is hidden on every row of this list.
        helper.getView<RelativeLayout>(R.id.tv_hotcomment_layout).visibility = View.GONE
        EasyImageGetter.create().loadHtml(item.getContent(), helper.getView<TextView>(R.id.tv_comment_content))
        helper.getView<TextView>(R.id.tv_commnent_article_title).setText("原文：" + item.getSimtitle())

        // The view is only ever made visible here and is never hidden again, so when isReply is
        // false its visibility comes from the layout.
        if (isReply) {
            helper.getView<TextView>(R.id.tv_mycomment_content).visibility = View.VISIBLE
            EasyImageGetter.create().loadHtml("我的评论：" + item.getRevertcontent(), helper.getView<TextView>(R.id.tv_mycomment_content))
        }

        // An empty username marks a guest, who gets a prefixed name and the default head; other
        // users get a circular avatar fetched by user id, with the default drawable as
        // placeholder.
        if (item.getUsername() == "") {
            helper.setText(R.id.tv_user_name, "游客" + item.getAUserName());
            helper.setImageResource(R.id.user_head, R.drawable.user_head_default);
        } else {
            helper.setText(R.id.tv_user_name, item.getUsername());
            GlideUtil.loadCirlcle(context, HttpUrls.getUserIconUrl(item.getUserid()), helper.getView<ImageView>(R.id.user_head), R.drawable.user_head_default, 5);
        }

        // Both branches set alpha because recycled views keep the last value; night theme dims the
        // avatar to 200 of 255.
        if (SettingDBHelper.getIsNightTheme()) {
            helper.getView<ImageView>(R.id.user_head).setAlpha(200)
        } else {
            helper.getView<ImageView>(R.id.user_head).setAlpha(255)
        }
    }

    @SuppressLint("ResourceAsColor")
    override fun convert(helper: BaseViewHolder, item: NewsComment, payloads: List<Any>) {
        // Payload contents are not inspected, so any non-empty list takes the partial path.
        if (payloads.isNotEmpty()) {
            // Partial refresh: only the vote counts change
            helper.setText(R.id.tv_comment_supoort, "支持[" + item.getSupport() + "]")
            helper.setText(R.id.tv_comment_oppose, "反对[" + item.getOppose() + "]")
        } else {
            convert(helper, item)
        }
    }
}
