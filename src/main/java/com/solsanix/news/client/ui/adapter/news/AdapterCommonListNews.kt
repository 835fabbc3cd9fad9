/*
 * Binds NewsArticle rows into three layouts chosen by view type: 0 has no picture, 1 has one and 3
 * has three. convert first sets up the images for the row's type, and then each of these branches
 * calls bindNewsFields for the title, title color, source or editor with a short publish time,
 * comment count and title size. Image URLs come from HtmlImgParser.translateImg applied to the
 * article's imgs. Settings are read from SettingDBHelper on every bind, so rows follow a changed
 * setting only when they are bound again.
 */
package com.solsanix.news.client.ui.adapter.news

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.app.NewsApplication
import com.solsanix.news.client.db.SettingDBHelper
import com.solsanix.news.client.model.bean.NewsArticle
import com.solsanix.news.client.util.FinalData
import com.solsanix.news.client.util.StringUtil
import com.solsanix.news.client.util.date.DateUtil
import com.solsanix.news.client.util.image.GlideUtil
import com.solsanix.news.client.util.regex.HtmlImgParser
import com.solsanix.news.client.view.ImageViewViewAutoStretchRatio
import com.solsanix.news.client.view.RoundImageView

class AdapterCommonListNews(pNewsList: MutableList<NewsArticle>) : BaseMultiItemQuickAdapter<NewsArticle, BaseViewHolder>(pNewsList), LoadMoreModule {


    /**
     * Layouts are keyed by the article's item type, and only 0, 1 and 3 are registered and handled
     * in convert.
     */
    init {
        addItemType(0, R.layout.item_main_news_list_zero)
        addItemType(1, R.layout.item_main_news_list_one)
        addItemType(3, R.layout.item_main_news_list_three)
    }

    /**
     * Fills the fields shared by all three layouts, so each layout must contain news_title,
     * news_editor_date, news_comment_num, news_comment_num_img and hot_flag_view. pNewsArticle is
     * non-null asserted, so a null throws NullPointerException.
     */
    private fun bindNewsFields(helper: BaseViewHolder, pNewsArticle: NewsArticle?) {

        if (SettingDBHelper.getIsNightTheme()) {
            helper.getView<ImageView>(R.id.news_comment_num_img).setAlpha(200)
            helper.getView<ImageView>(R.id.hot_flag_view).setAlpha(200)

        } else {
            helper.getView<ImageView>(R.id.news_comment_num_img).setAlpha(255)
            helper.getView<ImageView>(R.id.hot_flag_view).setAlpha(255)
        }
        // An isRead of 1 picks the read color, and any other value uses the normal color. The
        // color is set on every bind because the view may be reused from a row that was read.
        if (pNewsArticle!!.isRead == 1) {
            helper.setTextColor(
                R.id.news_title,
                context.resources.getColor(R.color.news_list_read_title_color)
            )
        } else {
            helper.setTextColor(
                R.id.news_title,
                context.resources.getColor(R.color.news_list_title_color)
            )
        }
        // The title here always comes from title_long, converted by ToDBC and then passed through
        // stringFilter.
        helper.setText(
            R.id.news_title,
            StringUtil.stringFilter(StringUtil.ToDBC(pNewsArticle.title_long))
        )

        // 设置新闻来源时间
        if (TextUtils.isEmpty(pNewsArticle.editor) && pNewsArticle.source != FinalData.NEWS_ORIGINAL_STR) {
            // Source is shown only when editor is empty and source is not NEWS_ORIGINAL_STR; every
            // other case shows editor.toString(). Both fill the same string resource with the name
            // and DateUtil.getShortTime(pub_time).
            helper.setText(
                R.id.news_editor_date,
                NewsApplication.sAppContext.resources.getString(
                    R.string.news_list_item_editor_date,
                    pNewsArticle.source.toString(),
                    DateUtil.getShortTime(pNewsArticle.pub_time)
                )
            )
        } else {
            helper.setText(
                R.id.news_editor_date,
                NewsApplication.sAppContext.resources.getString(
                    R.string.news_list_item_editor_date,
                    pNewsArticle.editor.toString(),
                    DateUtil.getShortTime(pNewsArticle.pub_time)
                )
            )
        }

        // 设置评论数量
        helper.setText(R.id.news_comment_num, pNewsArticle.review_count.toString())


        val view = helper.getView<TextView>(R.id.news_title)
        val listTextSize = SettingDBHelper.getListTextSize()
        // 0, 1 and 2 give 16, 15 and 13 sp; any other value leaves the title at its current size.
        when (listTextSize.toInt()) {
            0 -> {
                // 特大字体
                view.setTextSize(16f)
            }

            1 -> {
                // 大字体
                view.setTextSize(15f)
            }

            2 -> {
                // 中字体
                view.setTextSize(13f)
            }

            else -> {}
        }

    }

    /**
     * The view type decides which image views exist in the holder, so each branch looks up only
     * the views of its own layout.
     */
    override fun convert(helper: BaseViewHolder, mNewsArticle: NewsArticle) {
        when (helper.itemViewType) {
            0 ->
                // 没有图片
                bindNewsFields(helper, mNewsArticle)

            1 -> {
                // Alpha is 200 in night theme and 255 otherwise, on the 0 to 255 ImageView scale.
                val img = helper.getView<RoundImageView>(R.id.news_images1)
                if (SettingDBHelper.getIsNightTheme()) {
                    img.setAlpha(200)
                } else {
                    img.setAlpha(255)
                }
                // 一张图片
                if (!SettingDBHelper.getHideImage()) {
                    // Reset to VISIBLE because a recycled view may still be INVISIBLE from a bind
                    // made while images were hidden.
                    img.setVisibility(View.VISIBLE)
                    if (!HtmlImgParser.translateImg(mNewsArticle.imgs).isNullOrEmpty()) {
                        // Only the first parsed URL is used. An empty parse result gets the
                        // placeholder instead.
                        GlideUtil.loadImg(context, HtmlImgParser.translateImg(mNewsArticle.imgs)[0], img, R.drawable.list_item_icon_defualt)
                    } else {
                        img.setImageResource(R.drawable.list_item_icon_defualt)
                    }
                } else {
                    // The placeholder replaces any earlier picture, and INVISIBLE rather than GONE
                    // keeps the view's space in the row.
                    img.setImageResource(R.drawable.list_item_icon_defualt)
                    img.visibility = View.INVISIBLE
                }

                bindNewsFields(helper, mNewsArticle)
            }

            3 -> {
                // 三张图片
                val image1 = helper.getView<ImageViewViewAutoStretchRatio>(R.id.news_img1)
                val image2 = helper.getView<ImageViewViewAutoStretchRatio>(R.id.news_img2)
                val image3 = helper.getView<ImageViewViewAutoStretchRatio>(R.id.news_img3)

                if (SettingDBHelper.getIsNightTheme()) {
                    image1.setAlpha(200)
                    image2.setAlpha(200)
                    image3.setAlpha(200)
                } else {
                    image1.setAlpha(255)
                    image2.setAlpha(255)
                    image3.setAlpha(255)
                }
                if (!SettingDBHelper.getHideImage()) {
                    helper.setVisible(R.id.news_content_images, true)
                    if (!HtmlImgParser.translateImg(mNewsArticle.imgs).isNullOrEmpty()) {
                        val urlListthree: Array<String> = HtmlImgParser.translateImg(mNewsArticle.imgs)
                        var i = 0
                        // i counts every URL, empty ones included, so array positions map straight
                        // to the three views. For ["a", "", "c", "d"], image1 loads a, image2 is
                        // not touched, image3 loads c and d is ignored. This branch uses
                        // loadListItem rather than loadImg.
                        for (url in urlListthree) {
                            if (!TextUtils.isEmpty(url)) {
                                when (i) {
                                    0 -> GlideUtil.loadListItem(
                                        context,
                                        url,
                                        image1,
                                        R.drawable.list_item_icon_defualt
                                    )

                                    1 -> GlideUtil.loadListItem(
                                        context,
                                        url,
                                        image2,
                                        R.drawable.list_item_icon_defualt
                                    )

                                    2 -> GlideUtil.loadListItem(
                                        context,
                                        url,
                                        image3,
                                        R.drawable.list_item_icon_defualt
                                    )

                                    else -> {}
                                }
                            }
                            i++
                        }
                    } else {
                        image1.setImageResource(R.drawable.list_item_icon_defualt)
                        image2.setImageResource(R.drawable.list_item_icon_defualt)
                        image3.setImageResource(R.drawable.list_item_icon_defualt)
                    }
                } else {
                    image1.setImageResource(R.drawable.list_item_icon_defualt)
                    image2.setImageResource(R.drawable.list_item_icon_defualt)
                    image3.setImageResource(R.drawable.list_item_icon_defualt)
                    // The whole news_content_images container is hidden, while each image view
                    // keeps the placeholder.
                    helper.setVisible(R.id.news_content_images, false)
                }
                bindNewsFields(helper, mNewsArticle)
            }

            else -> {}
        }
    }
}
