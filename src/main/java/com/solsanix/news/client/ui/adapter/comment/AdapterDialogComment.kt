/*
 * Binds comment rows for a paged list (LoadMoreModule). Each NewComment supplies the poster name
 * and avatar, IP text, device model and its image, date, HTML body, support and oppose counts, and
 * a like state. The single-argument convert fills every view of a row. The payload overload, when
 * given a non-empty payload, rewrites only the two counts and the like icon and leaves the rest of
 * the row as it was. mUserid, set through setUserID, is read by both paths to decide whether a row
 * shows the author badge, so it should be set before rows are bound.
 */
package com.solsanix.news.client.ui.adapter.comment

import android.annotation.SuppressLint
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.db.SettingDBHelper
import com.solsanix.news.client.model.HttpUrls
import com.solsanix.news.client.model.bean.NewComment
import com.solsanix.news.client.util.ScreenUtil
import com.solsanix.news.client.util.image.GlideUtil
import com.solsanix.news.client.util.richtext.EasyImageGetter

/**
 * layoutid is the one row layout for every item, so it must contain every view id that convert
 * looks up.
 */
class AdapterDialogComment(
    layoutid: Int,
    data: MutableList<NewComment>?
) : BaseQuickAdapter<NewComment, BaseViewHolder>(layoutid, data),
    LoadMoreModule {
    //当前登录用户的id
    var mUserid = 0
    /**
     * Only stores the id; rows already on screen keep their badge state until they are bound
     * again.
     */
    fun setUserID(pUserid: Int) {
        mUserid = pUserid
    }


    /**
     * Resets every view from item on each bind, including the visibility of the optional views,
     * because a recycled holder still carries the previous comment's state.
     */
    @SuppressLint("ResourceAsColor")
    override fun convert(helper: BaseViewHolder, item: NewComment) {
        // Counts are wrapped in labels: support 12 gives 支持[12] and oppose 3 gives 反对[3].
        helper.setText(R.id.tv_comment_ipaddress, item.ipadd)
            .setText(R.id.tv_comment_model, item.model)
            .setText(R.id.tv_comment_date, item.postdate)
            .setText(
                R.id.tv_comment_supoort,
                "支持[" + item.support + "]"
            )
            .setText(
                R.id.tv_comment_oppose,
                "反对[" + item.oppose + "]"
            )
        val tvDate = helper.getView<TextView>(R.id.tv_comment_date)
        // The date's left margin depends on whether IP text is present: 10 dp when ipadd is empty,
        // 5 dp otherwise; a null ipadd leaves the margin as the recycled view had it.
        if (item.ipadd != null) {
            if (item.ipadd.equals("")) {
                val params = tvDate.layoutParams as RelativeLayout.LayoutParams
                params.leftMargin = ScreenUtil.dp2px(context, 10f)
                tvDate.layoutParams = params
            } else {
                val params = tvDate.layoutParams as RelativeLayout.LayoutParams
                params.leftMargin = ScreenUtil.dp2px(context, 5f)
                tvDate.layoutParams = params
            }
        }

        // An empty bwimg hides the device-model image; any other value shows it and loads it
        // through GlideUtil.
        if (item.bwimg != "") {
            helper.getView<ImageView>(R.id.iv_phone_model).visibility = View.VISIBLE
            GlideUtil.loadImg(
                context,
                item.bwimg,
                helper.getView<View>(R.id.iv_phone_model) as ImageView
            )
        } else {
            helper.getView<ImageView>(R.id.iv_phone_model).visibility = View.GONE
        }
        // The badge needs a positive userid that matches mUserid. With mUserid at its default 0 no
        // row gets it, and rows whose userid is 0 or negative never get it.
        if (mUserid == item.userid && item.userid > 0) {
            helper.getView<Button>(R.id.author_icon).visibility = View.VISIBLE
        } else {
            helper.getView<Button>(R.id.author_icon).visibility = View.GONE
        }
        // Hidden only for an exact empty string; a null ipadd keeps the view visible.
        if (item.ipadd == "") {
            helper.getView<TextView>(R.id.tv_comment_ipaddress).visibility = View.GONE
        } else {
            helper.getView<TextView>(R.id.tv_comment_ipaddress).visibility = View.VISIBLE
        }

        // Content is treated as HTML and rendered into the TextView by a new EasyImageGetter on
        // each bind.
        val easyimagegetter = EasyImageGetter.create()
        val content = item.content
        easyimagegetter.loadHtml(content, helper.getView<TextView>(R.id.tv_comment_content))

        // An empty username marks a guest, shown as the guest label plus ausername with the
        // default avatar set directly. Otherwise the avatar is loaded from the user icon URL built
        // from userid, and the default drawable is also passed to GlideUtil.
        if (item.getUsername() == "") {
            helper.setText(R.id.tv_comment_user, "游客" + item.getAusername())
            helper.setImageResource(R.id.user_head, R.drawable.user_head_default)
        } else {
            helper.setText(R.id.tv_comment_user, item.getUsername())
            GlideUtil.loadCirlcle(
                context,
                HttpUrls.getUserIconUrl(item.getUserid()),
                helper.getView<View>(R.id.user_head) as ImageView,
                R.drawable.user_head_default,
                5
            )
        }



        // Night theme dims the avatar to alpha 200 of 255, about 78 percent opacity; day theme
        // restores 255 so a recycled view does not stay dimmed.
        if (SettingDBHelper.getIsNightTheme()) {
            (helper.getView<View>(R.id.user_head) as ImageView).setAlpha(200)
        } else {
            (helper.getView<View>(R.id.user_head) as ImageView).setAlpha(255)
        }
        // isVote picks the filled or the empty like drawable.
        val imageView = helper.getView<View>(R.id.bt_dianzan) as ImageView
        if (item.isVote) {

            imageView.setImageResource(R.drawable.dianzan_ed)

        } else {
            imageView.setImageResource(R.drawable.dianzan_un)

        }
    }



    /**
     * Partial-refresh entry point: the payload contents are never inspected, only whether any
     * payload exists.
     */
    @SuppressLint("ResourceAsColor")
    override fun convert(helper: BaseViewHolder, item: NewComment, payloads: List<Any>) {
        // With a payload only the counts and the like icon change, so a vote can be shown without
        // reloading the avatar, images or HTML body.
        if (payloads.isNotEmpty()) {
            helper.setText(
                R.id.tv_comment_supoort,
                "支持[" + item.support + "]"
            )
                .setText(
                    R.id.tv_comment_oppose,
                    "反对[" + item.oppose + "]"
                )

            val imageView = helper.getView<View>(R.id.bt_dianzan) as ImageView
            if (item.isVote) {

                imageView.setImageResource(R.drawable.dianzan_ed)

            } else {
                imageView.setImageResource(R.drawable.dianzan_un)

            }
        } else {
            // Without a payload the whole row is rebound much as in the single-argument convert;
            // changes to one copy need matching changes in the other.
            helper.setText(R.id.tv_comment_ipaddress, item.ipadd)
                .setText(R.id.tv_comment_model, item.model)
                .setText(R.id.tv_comment_date, item.postdate)
                .setText(
                    R.id.tv_comment_supoort,
                    "支持[" + item.support + "]"
                )
                .setText(
                    R.id.tv_comment_oppose,
                    "反对[" + item.oppose + "]"
                )
            val tvDate = helper.getView<TextView>(R.id.tv_comment_date)
            if (item.ipadd.equals("")) {
                val params = tvDate.layoutParams as RelativeLayout.LayoutParams
                params.leftMargin = ScreenUtil.dp2px(context, 10f)
                tvDate.layoutParams = params
            } else {
                val params = tvDate.layoutParams as RelativeLayout.LayoutParams
                params.leftMargin = ScreenUtil.dp2px(context, 5f)
                tvDate.layoutParams = params
            }

            if (item.bwimg != "") {
                GlideUtil.loadImg(
                    context,
                    item.bwimg,
                    helper.getView<View>(R.id.iv_phone_model) as ImageView
                )
            } else {
                helper.getView<ImageView>(R.id.iv_phone_model).visibility = View.GONE
            }
            if (mUserid == item.userid && item.userid > 0) {
                helper.getView<Button>(R.id.author_icon).visibility = View.VISIBLE
            } else {
                helper.getView<Button>(R.id.author_icon).visibility = View.GONE
            }
            if (item.ipadd == "") {
                helper.getView<TextView>(R.id.tv_comment_ipaddress).visibility = View.GONE
            }

            val easyimagegetter = EasyImageGetter.create()
            val content = item.content
            easyimagegetter.loadHtml(content, helper.getView<TextView>(R.id.tv_comment_content))

            if (item.getUsername() == "") {
                helper.setText(R.id.tv_comment_user, "游客" + item.getAusername())
                helper.setImageResource(R.id.user_head, R.drawable.user_head_default)
            } else {
                helper.setText(R.id.tv_comment_user, item.getUsername())
                GlideUtil.loadCirlcle(
                    context,
                    HttpUrls.getUserIconUrl(item.getUserid()),
                    helper.getView<View>(R.id.user_head) as ImageView,
                    R.drawable.user_head_default,
                    5
                )
            }



            if (SettingDBHelper.getIsNightTheme()) {
                (helper.getView<View>(R.id.user_head) as ImageView).setAlpha(200)
            } else {
                (helper.getView<View>(R.id.user_head) as ImageView).setAlpha(255)
            }
            val imageView = helper.getView<View>(R.id.bt_dianzan) as ImageView
            if (item.isVote) {

                imageView.setImageResource(R.drawable.dianzan_ed)

            } else {
                imageView.setImageResource(R.drawable.dianzan_un)

            }
        }

    }


}
