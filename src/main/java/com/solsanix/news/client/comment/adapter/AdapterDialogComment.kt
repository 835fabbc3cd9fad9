/*
 * Binds each NewComment to one row of a comment list shown in a dialog, through BaseQuickAdapter,
 * and LoadMoreModule gives the list load-more paging. The two-argument convert fills the whole
 * row: texts, date margin, phone-model image, author badge, address visibility, HTML content,
 * name, avatar and night-mode avatar alpha. The payload overload rebinds only the support and
 * oppose counts when a payload is passed, and otherwise repeats the full binding. mUserid, set
 * through setUserID, is read during every bind to decide the author badge.
 */
package com.solsanix.news.client.comment.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.HttpUrls
import com.solsanix.news.client.model.bean.NewComment
import com.solsanix.news.client.model.database.SettingDBHelper
import com.solsanix.news.client.util.ScreenUtils
import com.solsanix.news.client.util.tools.richtext.EasyImageGetter
import com.solsanix.news.client.view.image.GlideUtil
import com.pelsaria.cutomwiget.CircleImageView

/**
 * desc: 评论弹出适配器
 */

class AdapterDialogComment : BaseQuickAdapter<NewComment, BaseViewHolder>, LoadMoreModule {

    /**
     * Compared with each comment's userid to show the author badge; the default 0 never matches
     * because the badge also needs userid > 0. Assigning it does not redraw rows already bound.
     */
    var mUserid: Int = 0

    /**
     * Passes the row layout id and an optional initial list straight to BaseQuickAdapter.
     */
    constructor(layoutid: Int, data: MutableList<NewComment>?):super(layoutid,data)

    @SuppressLint("ResourceAsColor")
    override fun convert(helper: BaseViewHolder, item: NewComment) {
        // Counts are shown as a label plus the number in brackets, so support 3 becomes "支持[3]".
        helper.setText(R.id.user_address,item.ipadd)
             .setText(R.id.tv_comment_model,item.model)
             .setText(R.id.tv_comment_date,item.postdate)
             .setText(R.id.tv_comment_supoort,"支持[" + item.support + "]")
             .setText(R.id.tv_comment_oppose,"反对[" + item.oppose + "]")

         // Rows are recycled, so each branch below sets the date margin explicitly: an empty ipadd
         // gives 10dp and a non-empty one gives 5dp. A null ipadd leaves whatever margin the
         // reused view already had.
         val dataTime = helper.getView<TextView>(R.id.tv_comment_date)
        //IP归属地为空时日期的左边距加大
        if (item.ipadd != null) {
            if (item.ipadd == "") {
                // This cast requires the date view's parent to be a RelativeLayout; any other
                // parent throws ClassCastException.
                val params = dataTime.layoutParams as RelativeLayout.LayoutParams
                params.leftMargin = ScreenUtils.dp2px(context,10f)
                dataTime.layoutParams = params
            } else {
                val params = dataTime.layoutParams as RelativeLayout.LayoutParams
                params.leftMargin = ScreenUtils.dp2px(context,5f)
                dataTime.layoutParams = params
            }
        }
        //机型
        if (item.bwimg != "") {
            helper.getView<ImageView>(R.id.iv_phone_model).visibility = View.VISIBLE
            GlideUtil.loadImg(context,item.bwimg,helper.getView(R.id.iv_phone_model))
        } else {
            helper.getView<ImageView>(R.id.iv_phone_model).visibility = View.GONE
        }
        //楼主标志
        if (mUserid == item.userid && item.userid > 0) {
            helper.getView<Button>(R.id.author_icon).visibility = View.VISIBLE
        } else {
            helper.getView<Button>(R.id.author_icon).visibility = View.GONE
        }
        //IPadd 为无 就不显示
        if (item.ipadd == "") {
            helper.getView<TextView>(R.id.user_address).visibility = View.GONE
        } else {
            helper.getView<TextView>(R.id.user_address).visibility = View.VISIBLE
        }
        // The comment body is HTML, rendered into the TextView by EasyImageGetter, which can
        // include images.
        EasyImageGetter.create().loadHtml(item.content,helper.getView<TextView>(R.id.tv_comment_content))
        // An empty username marks a guest row: the name becomes the guest prefix plus ausername
        // and the avatar is the local default. Otherwise a circular avatar is loaded from a URL
        // built from userid, with the default as its placeholder.
        if (item.username == "") {
            helper.setText(R.id.user_name,"游客" + item.ausername)
            helper.setImageResource(R.id.user_icon,R.drawable.user_head_default)
        } else {
            helper.setText(R.id.user_name,item.username)
            //加载用户头像
            GlideUtil.loadCirlcle(context,HttpUrls.getUserIconUrl(item.userid),helper.getView(R.id.user_icon),R.drawable.user_head_default,5)
        }
        // Comparing with true sends every other value to the opaque 255 branch; night theme dims
        // the avatar to 200 of 255.
        if(true == SettingDBHelper.getIsNightTheme()){
            helper.getView<CircleImageView>(R.id.user_icon).setAlpha(200)
        }else{
            helper.getView<CircleImageView>(R.id.user_icon).setAlpha(255)
        }
    }

    /**
     * BaseQuickAdapter calls this overload for partial updates. A non-empty payload refreshes only
     * the two count texts, skipping image and HTML reloads. An empty payload performs the same
     * full bind as the method above, so any change there must be copied here.
     */
    @SuppressLint("ResourceAsColor")
    override fun convert(helper: BaseViewHolder, item: NewComment, payloads: List<Any>) {
        // 传入了payload
        if (payloads.isNotEmpty()) {
            helper.setText(R.id.tv_comment_supoort,"支持[" + item.support + "]")
            helper.setText(R.id.tv_comment_oppose,"反对[" + item.oppose + "]")
        } else { // Payloads为空会走这里
            helper.setText(R.id.user_address,item.ipadd)
                    .setText(R.id.tv_comment_model,item.model)
                    .setText(R.id.tv_comment_date,item.postdate)
                    .setText(R.id.tv_comment_supoort,"支持[" + item.support + "]")
                    .setText(R.id.tv_comment_oppose,"反对[" + item.oppose + "]")
            val dataTime = helper.getView<TextView>(R.id.tv_comment_date)
            //IP归属地为空时日期的左边距加大
            if (item.ipadd != null) {
                if (item.ipadd == "") {
                    val params = dataTime.layoutParams as RelativeLayout.LayoutParams
                    params.leftMargin = ScreenUtils.dp2px(context,10f)
                    dataTime.layoutParams = params
                } else {
                    val params = dataTime.layoutParams as RelativeLayout.LayoutParams
                    params.leftMargin = ScreenUtils.dp2px(context,5f)
                    dataTime.layoutParams = params
                }
            }
            //机型
            if (item.bwimg != "") {
                helper.getView<ImageView>(R.id.iv_phone_model).visibility = View.VISIBLE
                GlideUtil.loadImg(context,item.bwimg,helper.getView(R.id.iv_phone_model))
            } else {
                helper.getView<ImageView>(R.id.iv_phone_model).visibility = View.GONE
            }
            //楼主标志
            if (mUserid == item.userid && item.userid > 0) {
                helper.getView<Button>(R.id.author_icon).visibility = View.VISIBLE
            } else {
                helper.getView<Button>(R.id.author_icon).visibility = View.GONE
            }
            //IPadd 为无 就不显示
            if (item.ipadd == "") {
                helper.getView<TextView>(R.id.user_address).visibility = View.GONE
            } else {
                helper.getView<TextView>(R.id.user_address).visibility = View.VISIBLE
            }

            EasyImageGetter.create().loadHtml(item.content,helper.getView<TextView>(R.id.tv_comment_content))
            if (item.username == "") {
                helper.setText(R.id.user_name,"游客" + item.ausername)
                helper.setImageResource(R.id.user_icon,R.drawable.user_head_default)
            } else {
                helper.setText(R.id.user_name,item.username)
                //加载用户头像
                GlideUtil.loadCirlcle(context,HttpUrls.getUserIconUrl(item.userid),helper.getView(R.id.user_icon),R.drawable.user_head_default,5)
            }
            if(true == SettingDBHelper.getIsNightTheme()){
                helper.getView<CircleImageView>(R.id.user_icon).setAlpha(200)
            }else{
                helper.getView<CircleImageView>(R.id.user_icon).setAlpha(255)
            }
        }
    }

    /**
     * Sets the id that the author-badge check compares against on later binds.
     */
    fun setUserID(userId: Int) {
        mUserid = userId
    }
}
