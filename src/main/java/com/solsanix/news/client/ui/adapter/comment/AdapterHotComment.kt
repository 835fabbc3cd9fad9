/*
 * Binds a paged list (LoadMoreModule) that mixes two row kinds. Comment rows (type 0,
 * item_hot_comment) are built from the comment inside each DataBeanHotComment, and header rows
 * (type 1, item_pinned_header0) show only the item's spell text. The types registered in init let
 * the multi-item base pick a layout, and convert then branches on helper.itemViewType so each row
 * touches only its own layout's views. The payload overload rewrites only the support and oppose
 * counts when a payload is present and otherwise repeats the full bind. Comment rows also show the
 * user level, reply count, source article title and night-theme avatar dimming.
 */
package com.solsanix.news.client.ui.adapter.comment

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.db.SettingDBHelper
import com.solsanix.news.client.model.HttpUrls
import com.solsanix.news.client.model.bean.DataBeanHotComment
import com.solsanix.news.client.util.ScreenUtil
import com.solsanix.news.client.util.image.GlideUtil
import com.solsanix.news.client.util.richtext.EasyImageGetter

//---构造方法
class AdapterHotComment(data: MutableList<DataBeanHotComment>?) :
    BaseMultiItemQuickAdapter<DataBeanHotComment, BaseViewHolder>(data),
    LoadMoreModule {
    /**
     * Types 0 and 1 are the only ones registered, so every item must report one of them as its
     * item type.
     */
    init {
        addItemType(0, R.layout.item_hot_comment)
        addItemType(1, R.layout.item_pinned_header0)
    }




    /**
     * Rebinds all views for the row's type; any type other than 0 or 1 falls into an empty branch
     * and the row is left untouched.
     */
    @SuppressLint("ResourceAsColor")
    override fun convert(helper: BaseViewHolder, item: DataBeanHotComment) {

        when (helper.itemViewType) {
            0 -> {
                // Counts are wrapped in labels, e.g. 支持[12] and 反对[3]; tv_user_level gets
                // getUserlevel from the same comment.
                helper.setText(R.id.tv_comment_ipaddress, item.getComment().getIpadd())
                    .setText(R.id.tv_comment_model, item.getComment().getModel())
                    .setText(R.id.tv_comment_date, item.getComment().getPostdate())
                    .setText(
                        R.id.tv_comment_supoort,
                        "支持[" + item.getComment().getSupport() + "]"
                    )
                    .setText(
                        R.id.tv_comment_oppose,
                        "反对[" + item.getComment().getOppose() + "]"
                    ).setText(R.id.tv_user_level,item.getComment().getUserlevel());
                // IP text is hidden only for an exact empty string; visibility is set both ways
                // because holders are recycled.
                if (item.getComment().getIpadd() == "") {
                    helper.getView<TextView>(R.id.tv_comment_ipaddress).visibility = View.GONE
                } else {
                    helper.getView<TextView>(R.id.tv_comment_ipaddress).visibility = View.VISIBLE
                }

                // An empty bwimg hides the device-model image; any other value shows it and loads
                // it through GlideUtil.
                if (item.getComment().getBwimg() != "") {
                    helper.getView<ImageView>(R.id.iv_phone_model).visibility = View.VISIBLE
                    GlideUtil.loadImg(
                        context,
                        item.getComment().getBwimg(),
                        helper.getView<View>(R.id.iv_phone_model) as ImageView
                    )
                } else {
                    helper.getView<ImageView>(R.id.iv_phone_model).visibility = View.GONE
                }

                val tvDate = helper.getView<TextView>(R.id.tv_comment_date)
                // Same condition as the IP text: a 10 dp left margin for the date when the IP is
                // empty, 5 dp when it is shown.
                if (item.getComment().getIpadd().equals("")) {
                    val params = tvDate.layoutParams as RelativeLayout.LayoutParams
                    params.leftMargin = ScreenUtil.dp2px(context, 10f)
                    tvDate.layoutParams = params
                } else {
                    val params = tvDate.layoutParams as RelativeLayout.LayoutParams
                    params.leftMargin = ScreenUtil.dp2px(context, 5f)
                    tvDate.layoutParams = params
                }

                // The body is HTML, rendered into the TextView by a fresh EasyImageGetter on each
                // bind.
                val easyimagegetter = EasyImageGetter.create()
                val content = item.getComment().getContent()
                easyimagegetter.loadHtml(content, helper.getView<TextView>(R.id.tv_comment_content))

                // Avatar alpha is 200 of 255 in night theme, about 78 percent, and is reset to 255
                // otherwise so recycled views do not stay dimmed.
                if (SettingDBHelper.getIsNightTheme()) {
                    (helper.getView<View>(R.id.user_head) as ImageView).setAlpha(200)
                } else {
                    (helper.getView<View>(R.id.user_head) as ImageView).setAlpha(255)
                }

                //回复数为0时不显示回复数
                if (item.getComment().getRcount() == 0) {
                    helper.getView<RelativeLayout>(R.id.tv_hotcomment_layout).visibility = View.GONE
                } else {
                    helper.getView<RelativeLayout>(R.id.tv_hotcomment_layout).visibility = View.VISIBLE
                    val replyNum = helper.getView<TextView>(R.id.tv_commnent_reply_num)
                    // OR-ing the underline flag keeps the paint's other flags and leaves them
                    // unchanged when the recycled view already has it.
                    replyNum.paint.flags = replyNum.paint.flags or Paint.UNDERLINE_TEXT_FLAG
                    // For an rcount of 3 the text reads 共3条回复>.
                    replyNum.text = "共" + item.getComment().getRcount() + "条回复>"
                }

                val articleTitle = helper.getView<TextView>(R.id.tv_commnent_article_title)
                // The title is prefixed with the source-article label, so a simtitle of Foo gives
                // 原文：Foo.
                articleTitle.text = "原文：" + item.getComment().getSimtitle()

                // Here an empty AUserName marks a registered poster, shown by username with an
                // avatar loaded from the user icon URL built from userid. A non-empty AUserName is
                // shown as the guest label plus that name, with the default avatar set directly.
                if (item.getComment().getAUserName() == "") {
                    helper.setText(R.id.tv_comment_user, item.getComment().getUsername())
                    GlideUtil.loadCirlcle(
                        context,
                        HttpUrls.getUserIconUrl(item.getComment().getUserid()),
                        helper.getView<View>(R.id.user_head) as ImageView,
                        R.drawable.user_head_default,
                        5
                    )
                } else {
                    helper.setText(R.id.tv_comment_user, "游客" + item.getComment().getAUserName())
                    helper.setImageResource(R.id.user_head, R.drawable.user_head_default)
                }
            }

            // Header rows carry only the spell text; no comment fields are read for them.
            1 -> {
                val tv = helper.getView<View>(R.id.tv_header) as TextView
                tv.text = item.getSpell()
            }
            else -> {}
        }


    }


    /**
     * Partial-refresh entry point; the payload contents are not read, only whether any are
     * present.
     */
    @SuppressLint("ResourceAsColor")
    override fun convert(
        helper: BaseViewHolder,
        item: DataBeanHotComment,
        payloads: List<Any>
    ) {
        // A non-empty payload changes only the two count texts, and the like state is not touched.
        // helper.itemViewType is not checked here, so payload refreshes should only be sent for
        // type 0 rows, the only type this adapter fills these ids for.
        if (payloads.isNotEmpty()) {
            helper
                .setText(
                    R.id.tv_comment_supoort,
                    "支持[" + item.getComment().getSupport() + "]"
                )
                .setText(
                    R.id.tv_comment_oppose,
                    "反对[" + item.getComment().getOppose() + "]"
                )
        } else {
            // Without a payload the row is rebound branch for branch as in the single-argument
            // convert; changes to one copy need the same changes in the other.
            when (helper.itemViewType) {
                0 -> {
                    helper.setText(R.id.tv_comment_ipaddress, item.getComment().getIpadd())
                        .setText(R.id.tv_comment_model, item.getComment().getModel())
                        .setText(R.id.tv_comment_date, item.getComment().getPostdate())
                        .setText(
                            R.id.tv_comment_supoort,
                            "支持[" + item.getComment().getSupport() + "]"
                        )
                        .setText(
                            R.id.tv_comment_oppose,
                            "反对[" + item.getComment().getOppose() + "]"
                        ).setText(R.id.tv_user_level,item.getComment().getUserlevel())
                    if (item.getComment().getIpadd() == "") {
                        helper.getView<TextView>(R.id.tv_comment_ipaddress).visibility = View.GONE
                    } else {
                        helper.getView<TextView>(R.id.tv_comment_ipaddress).visibility = View.VISIBLE
                    }

                    if (item.getComment().getBwimg() != "") {
                        helper.getView<ImageView>(R.id.iv_phone_model).visibility = View.VISIBLE
                        GlideUtil.loadImg(
                            context,
                            item.getComment().getBwimg(),
                            helper.getView<View>(R.id.iv_phone_model) as ImageView
                        )
                    } else {
                        helper.getView<ImageView>(R.id.iv_phone_model).visibility = View.GONE
                    }

                    val tvDate = helper.getView<TextView>(R.id.tv_comment_date)
                    if (item.getComment().getIpadd().equals("")) {
                        val params = tvDate.layoutParams as RelativeLayout.LayoutParams
                        params.leftMargin = ScreenUtil.dp2px(context, 10f)
                        tvDate.layoutParams = params
                    } else {
                        val params = tvDate.layoutParams as RelativeLayout.LayoutParams
                        params.leftMargin = ScreenUtil.dp2px(context, 5f)
                        tvDate.layoutParams = params
                    }

                    val easyimagegetter = EasyImageGetter.create()
                    val content = item.getComment().getContent()
                    easyimagegetter.loadHtml(content, helper.getView<TextView>(R.id.tv_comment_content))

                    if (SettingDBHelper.getIsNightTheme()) {
                        (helper.getView<View>(R.id.user_head) as ImageView).setAlpha(200)
                    } else {
                        (helper.getView<View>(R.id.user_head) as ImageView).setAlpha(255)
                    }

                    //回复数为0时不显示回复数
                    if (item.getComment().getRcount() == 0) {
                        helper.getView<RelativeLayout>(R.id.tv_hotcomment_layout).visibility = View.GONE
                    } else {
                        helper.getView<RelativeLayout>(R.id.tv_hotcomment_layout).visibility = View.VISIBLE
                        val replyNum = helper.getView<TextView>(R.id.tv_commnent_reply_num)
                        replyNum.paint.flags = replyNum.paint.flags or Paint.UNDERLINE_TEXT_FLAG
                        replyNum.text = "共" + item.getComment().getRcount() + "条回复>"
                    }

                    val articleTitle = helper.getView<TextView>(R.id.tv_commnent_article_title)
                    articleTitle.text = "原文：" + item.getComment().getSimtitle()

                    // Same rule as the full bind: an empty AUserName means a registered poster
                    // with a loaded avatar, and a non-empty one means a guest with the default
                    // avatar.
                    if (item.getComment().getAUserName() == "") {
                        helper.setText(R.id.tv_comment_user, item.getComment().getUsername())
                        GlideUtil.loadCirlcle(
                            context,
                            HttpUrls.getUserIconUrl(item.getComment().getUserid()),
                            helper.getView<View>(R.id.user_head) as ImageView,
                            R.drawable.user_head_default,
                            5
                        )
                    } else {
                        helper.setText(R.id.tv_comment_user, "游客" + item.getComment().getAUserName())
                        helper.setImageResource(R.id.user_head, R.drawable.user_head_default)
                    }
                }

                // Header rows show only the spell text.
                1 -> {
                    val tv = helper.getView<View>(R.id.tv_header) as TextView
                    tv.text = item.getSpell()
                }
            }
        }
    }



}
