/*
 * Binds live-broadcast list rows of three view types: small-image rows, big-image rows and date
 * header rows. It uses the library's multi-item adapter with load-more support. For image rows,
 * convert loads the picture, then hands the row to bindArticle. bindArticle sets reservation and
 * live state, title, view count, start time, comment count and title size. Night theme, image
 * hiding and list text size are read from SettingDBHelper on every bind, so a changed setting
 * shows once rows are rebound.
 */
package com.solsanix.news.client.news.adapter

import android.annotation.SuppressLint
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.bean.DataLiveBean
import com.solsanix.news.client.model.bean.NewsLive
import com.solsanix.news.client.model.database.SettingDBHelper
import com.solsanix.news.client.util.StringUtil
import com.solsanix.news.client.view.image.GlideUtil
import com.pelsaria.commonutils.date.DateUtil
import com.pelsaria.cutomwiget.image.RoundImageView

/**
 * 直播列表适配器
 */
class AdapterNewLiveListShow(pNewsList: MutableList<DataLiveBean>) : BaseMultiItemQuickAdapter<DataLiveBean, BaseViewHolder>(pNewsList),
    LoadMoreModule {
    /**
     * Overwritten at the start of every convert call, header rows included, and only read within
     * that same call.
     */
    private var currentArticle: NewsLive? = null
    init {
        // 0: 小图, 1: 大图, 3: 日期分组头
        addItemType(0,R.layout.item_news_live_list_small)
        addItemType(1,R.layout.item_news_live_list_big)
        // For type 3 rows convert only fills tv_header, so the article views used by types 0 and 1
        // are never looked up in the header layout.
        addItemType(3,R.layout.item_pinned_header)
    }


    /**
     * 设置列表数据 直播其他信息
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun bindArticle(helper: BaseViewHolder, _NewsArticle: NewsLive) {
        // Both branches set alpha (200 of 255 at night), because a recycled row would otherwise
        // keep the previous row's value.
        if (SettingDBHelper.getIsNightTheme()) {
            helper.getView<ImageView>(R.id.news_comment_num_img).setAlpha(200)
            helper.getView<ImageView>(R.id.hot_flag_view).setAlpha(200)
        } else {
            helper.getView<ImageView>(R.id.news_comment_num_img).setAlpha(255)
            helper.getView<ImageView>(R.id.hot_flag_view).setAlpha(255)
        }

        // Value 0 shows the button with "预约" and one icon, 1 shows it with "已预约" and another icon,
        // and 2 hides both views.
        when (_NewsArticle.isliveyuyue) {

            0 -> { //未预约

                helper.setVisible(R.id.order_live,true)
                helper.setVisible(R.id.news_editor_state,true)
                helper.setImageDrawable(R.id.news_editor_state, context.resources.getDrawable(R.drawable.live_over_date))
                helper.setText(R.id.order_live, "预约")
            }

            1 -> { //已预约

                helper.setVisible(R.id.order_live,true)
                helper.setVisible(R.id.news_editor_state,true)
            helper.setText(R.id.order_live, "已预约")
                helper.setImageDrawable(R.id.news_editor_state, context.resources.getDrawable(R.drawable.live_order_date))
            }
            2 -> {
                helper.setVisible(R.id.order_live,false)
                helper.setVisible(R.id.news_editor_state,false)
            }
            else -> {
            }
        }

        // This check runs after the reservation block and overrides it. When state is 1, the
        // button and icon are hidden and living_text is shown, whatever isliveyuyue set.
        if (_NewsArticle.m_fabuhui_state == 1) {
            helper.setVisible(R.id.order_live,false)
            helper.setVisible(R.id.news_editor_state,false)
            helper.setVisible(R.id.living_text,true)

        } else {
            helper.setVisible(R.id.living_text, false)
        }

        // The title goes through ToDBC, then stringFilter, then Html.fromHtml, so HTML markup in
        // it renders as styled text.
        helper.setText(R.id.news_title, Html.fromHtml(
                StringUtil.stringFilter(StringUtil.ToDBC(_NewsArticle.title))))



        helper.setText(R.id.news_pv,"" + _NewsArticle.pv)

        // Keeps characters length-8 up to length-3, so a start value ending in "14:30:00" shows
        // "14:30". If the value has 8 characters or fewer, the date text is cleared.
        if (_NewsArticle.fabuhui_start.length > 8) {
            val start: String = _NewsArticle.fabuhui_start
            val startTime = start
                    .substring(_NewsArticle.fabuhui_start.length - 8,
                            _NewsArticle.fabuhui_start.length - 3)
            helper.setText(R.id.news_editor_date, startTime)
        } else {
            helper.setText(R.id.news_editor_date, "")
        }
        helper.setText(R.id.news_comment_num,_NewsArticle.reviewcount.toString())

        // The stored setting is a string parsed to an int. Values 0 to 4 map to 14 to 18 sp, so
        // "2" gives 16. Any other number leaves the size the view already has, and non-numeric
        // text makes parseInt throw NumberFormatException.
        when (Integer.parseInt(SettingDBHelper.getListTextSize())) {
            0 -> {
                helper.getView<TextView>(R.id.news_title).textSize = (14).toFloat()
            }
            1 -> {
                helper.getView<TextView>(R.id.news_title).textSize = (15).toFloat()
            }
            2 -> {
                helper.getView<TextView>(R.id.news_title).textSize = (16).toFloat()
            }
            3 -> {
                helper.getView<TextView>(R.id.news_title).textSize = (17).toFloat()
            }
            4 -> {
                helper.getView<TextView>(R.id.news_title).textSize = (18).toFloat()
            }
            else -> {
            }
        }
    }

    /**
     * Called by the adapter for each row it binds; helper.itemViewType selects the branch.
     */
    override fun convert(helper: BaseViewHolder, item: DataLiveBean) {
    currentArticle=item.article
        when (helper.itemViewType) {
            0 -> run {
                // Small rows load pic1, while big rows load pic into the same news_images1 view.
                val img1v: RoundImageView = helper.getView(R.id.news_images1)
                if (SettingDBHelper.getIsNightTheme()) {
                    img1v.setAlpha(200)
                } else {
                    img1v.setAlpha(255)
                }
                // The placeholder is set in every branch, so a recycled view never shows a
                // previous row's image. A hidden image is INVISIBLE, not GONE, so it still takes
                // its layout space.
                if (!SettingDBHelper.getHideImage()) {
                    img1v.setVisibility(View.VISIBLE)

                    // The !! throws if item.article is null, and bindArticle also takes
                    // item.article as non-null.
                    if (currentArticle!!.pic1 != null) {
                        GlideUtil.loadImg(context, currentArticle!!.pic1, img1v,
                                R.drawable.list_item_icon_defualt)
                    } else {
                        img1v.setImageResource(R.drawable.list_item_icon_defualt)
                    }

                } else {
                    img1v.setImageResource(R.drawable.list_item_icon_defualt)
                    img1v.setVisibility(View.INVISIBLE)
                }
                bindArticle(helper,item.article)
            }

            1 -> {
                val img1v: RoundImageView = helper.getView(R.id.news_images1)
                if (SettingDBHelper.getIsNightTheme()) {
                    img1v.setAlpha(200)
                } else {
                    img1v.setAlpha(255)
                }
                if (!SettingDBHelper.getHideImage()) {
                    img1v.setVisibility(View.VISIBLE)
                    if (currentArticle!!.pic != null) {
                        GlideUtil.loadImg(context, currentArticle!!.pic, img1v,
                                R.drawable.list_item_icon_defualt)
                    } else {
                        img1v.setImageResource(R.drawable.list_item_icon_defualt)
                    }
                } else {
                    img1v.setImageResource(R.drawable.list_item_icon_defualt)
                    img1v.setVisibility(View.INVISIBLE)
                }
                bindArticle(helper,item.article)
            }

            // Header text drops the last 8 characters of spell. For a 19-character value,
            // substring(0, 11) keeps the first 11, so a trailing " 14:30:00" leaves the date
            // followed by its space. Values of 10 characters or fewer clear the header.
            3 ->
                if (item.spell.length > 10) {
                    val start: String = item.spell
                    val startTime = start
                            .substring(0,
                                    item.spell.length - 8)

                    helper.setText(R.id.tv_header,DateUtil.getDateWeekday(startTime))
                } else {
                    helper.setText(R.id.tv_header, "")
                }
            else -> {
            }
        }


    }
}
