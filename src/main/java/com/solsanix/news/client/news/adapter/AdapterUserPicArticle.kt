/*
 * Binds MyNewArticle items into image-article rows. Each row gets its title, time and digg, view
 * and comment counts. The title colour follows the night-theme setting. The top picture loads
 * through GlideUtil, and status_layout is hidden. LoadMoreModule adds paging support on top of
 * this binding.
 */
package com.solsanix.news.client.news.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.bean.MyNewArticle
import com.solsanix.news.client.model.database.SettingDBHelper
import com.solsanix.news.client.view.image.GlideUtil

/**
 * 图集
 */
class AdapterUserPicArticle constructor(layoutid: Int, mMyContributions: MutableList<MyNewArticle>)
    : BaseQuickAdapter<MyNewArticle, BaseViewHolder>(layoutid, mMyContributions), LoadMoreModule {

    override fun convert(helper: BaseViewHolder, myContributions: MyNewArticle) {
        // Counts are turned into strings first, because setText with an Int would use it as a
        // string resource id.
        helper.setText(R.id.tv_list_title, myContributions.getTitle())
                .setText(R.id.tv_list_time, myContributions.getTime())
                .setText(R.id.news_digg_num, myContributions.getGoodnums().toString() + "")
                .setText(R.id.news_eye_num, myContributions.getHits_count().toString() + "")
                .setText(R.id.news_comment_num, myContributions.getRcount().toString() + "")
        // The colour is read from the setting on every bind, so rows pick up a theme change when
        // rebound.
        if(SettingDBHelper.getIsNightTheme()){
            helper.setTextColor(R.id.tv_list_title, Color.parseColor("#cccccc"))
        }else{
            helper.setTextColor(R.id.tv_list_title, Color.parseColor("#000000"))
        }
        GlideUtil.loadCirlcle(context,myContributions.getTop_pic(),helper.getView<ImageView>(R.id.news_images),R.drawable.list_item_icon_defualt,5)
        var view_layout = helper.getView<RelativeLayout>(R.id.status_layout)
        // INVISIBLE hides the status area but keeps its space in the layout.
        view_layout.visibility = View.INVISIBLE
    }



}
