/*
 * Binds NewsArticle rows to one of three layouts keyed by item type 0, 1 or 3, and supports paged
 * loading through LoadMoreModule. convert picks the branch from the holder's view type and fills
 * that layout's images. Every branch then calls bindCommonViews, which sets the title, read
 * colour, byline, comment count and title size. Night theme, hide-image and text-size settings are
 * read from SettingDBHelper on every bind, so a changed setting shows as rows are rebound.
 */
package com.solsanix.news.client.ui.adapter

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
import com.solsanix.news.client.view.RoundImageView

class AdapterCommonListNews(pNewsList: MutableList<NewsArticle>) :
    BaseMultiItemQuickAdapter<NewsArticle, BaseViewHolder>(pNewsList), LoadMoreModule {

    /**
     * These types must match the type each NewsArticle reports to the multi-item base adapter;
     * type 2 and any other value have no layout registered here.
     */
    init {
        addItemType(0, R.layout.item_related_news_list_zero)
        addItemType(1, R.layout.item_related_news_list_one)
        addItemType(3, R.layout.item_related_news_list_three)
    }

    /**
     * Every layout must contain news_comment_num_img, news_title, news_editor_date and
     * news_comment_num. A null article throws at the !! below.
     */
    private fun bindCommonViews(helper: BaseViewHolder, pNewsArticle: NewsArticle?) {
        // Both alpha values are set explicitly because holders are recycled and would otherwise
        // keep the previous row's alpha.
        if (SettingDBHelper.getIsNightTheme()) {
            helper.getView<ImageView>(R.id.news_comment_num_img).setAlpha(200)
        } else {
            helper.getView<ImageView>(R.id.news_comment_num_img).setAlpha(255)
        }
        // Only isRead == 1 counts as read; any other value gets the normal title colour.
        if (pNewsArticle!!.isRead == 1) {
            helper.setTextColor(R.id.news_title, context.resources.getColor(R.color.news_list_read_title_color))
        } else {
            helper.setTextColor(R.id.news_title, context.resources.getColor(R.color.news_list_title_color))
        }
        helper.setText(R.id.news_title, StringUtil.stringFilter(StringUtil.ToDBC(pNewsArticle.title_long)))

        // Source is shown only when editor is empty and source differs from
        // FinalData.NEWS_ORIGINAL_STR. An empty editor whose source equals that constant still
        // takes the editor branch.
        if (TextUtils.isEmpty(pNewsArticle.editor) && pNewsArticle.source != FinalData.NEWS_ORIGINAL_STR) {
            // Both branches format the same two-argument string, a name and DateUtil.getShortTime
            // of pub_time, using the application context's resources.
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
        helper.setText(R.id.news_comment_num, pNewsArticle.review_count.toString())

        val title = helper.getView<TextView>(R.id.news_title)
        // The setting is a string parsed with parseInt, so a non-numeric value throws
        // NumberFormatException. Values 0, 1 and 2 give 16, 15 and 13 sp. Any other number leaves
        // the title at the size it already had.
        val size = SettingDBHelper.getListTextSize()
        when (Integer.parseInt(size)) {
            0 -> title.textSize = 16f
            1 -> title.textSize = 15f
            2 -> title.textSize = 13f
        }
    }

    override fun convert(helper: BaseViewHolder, mNewsArticle: NewsArticle) {
        val itemType = helper.itemViewType
        when (itemType) {
            0 -> {
                bindCommonViews(helper, mNewsArticle)
            }
            1 -> {
                val newsImage = helper.getView<RoundImageView>(R.id.news_images1)
                if (SettingDBHelper.getIsNightTheme()) {
                    newsImage.setAlpha(200)
                } else {
                    newsImage.setAlpha(255)
                }

                // INVISIBLE keeps the image's space in the row. The else branch must set VISIBLE
                // again because holders are reused.
                if (SettingDBHelper.getHideImage()) {
                    newsImage.setImageResource(R.drawable.list_item_icon_defualt)
                    newsImage.visibility = View.INVISIBLE
                } else {
                    newsImage.visibility = View.VISIBLE
                    if (!HtmlImgParser.translateImg(mNewsArticle.imgs).isNullOrEmpty()) {
                        // Uses only the first parsed image URL. An empty parse result gets the
                        // placeholder instead.
                        GlideUtil.loadImg(
                            context,
                            HtmlImgParser.translateImg(mNewsArticle.imgs)[0],
                            newsImage,
                            R.drawable.list_item_icon_defualt
                        )
                    } else {
                        newsImage.setImageResource(R.drawable.list_item_icon_defualt)
                    }
                }
                bindCommonViews(helper, mNewsArticle)
            }
            3 -> {
                val newsImage1 = helper.getView<ImageView>(R.id.news_img1)
                val newsImage2 = helper.getView<ImageView>(R.id.news_img2)
                val newsImage3 = helper.getView<ImageView>(R.id.news_img3)
                if (SettingDBHelper.getIsNightTheme()) {
                    newsImage1.setAlpha(200)
                    newsImage2.setAlpha(200)
                    newsImage3.setAlpha(200)
                } else {
                    newsImage1.setAlpha(255)
                    newsImage2.setAlpha(255)
                    newsImage3.setAlpha(255)
                }
                // The three views are reset to the placeholder even while their container is
                // hidden, so they show no old images when images are enabled again.
                if (SettingDBHelper.getHideImage()) {
                    newsImage1.setImageResource(R.drawable.list_item_icon_defualt)
                    newsImage2.setImageResource(R.drawable.list_item_icon_defualt)
                    newsImage3.setImageResource(R.drawable.list_item_icon_defualt)
                    helper.setVisible(R.id.news_content_images, false)
                } else {
                    helper.setVisible(R.id.news_content_images, true)
                    if (!HtmlImgParser.translateImg(mNewsArticle.imgs).isNullOrEmpty()) {
                        val image = HtmlImgParser.translateImg(mNewsArticle.imgs)
                        // Each parsed URL fills the view matching its index, and index 3 and
                        // beyond are ignored. An empty URL leaves that view's current image as is.
                        // For example, two URLs load news_img1 and news_img2, and news_img3 is not
                        // touched.
                        for (j in image.indices) {
                            val img = image[j]
                            if (!TextUtils.isEmpty(img)) {
                                when (j) {
                                    0 -> GlideUtil.loadListItem(
                                        context,
                                        img,
                                        newsImage1,
                                        R.drawable.list_item_icon_defualt
                                    )
                                    1 -> GlideUtil.loadListItem(
                                        context,
                                        img,
                                        newsImage2,
                                        R.drawable.list_item_icon_defualt
                                    )
                                    2 -> GlideUtil.loadListItem(
                                        context,
                                        img,
                                        newsImage3,
                                        R.drawable.list_item_icon_defualt
                                    )
                                }
                            }
                        }
                    } else {
                        newsImage1.setImageResource(R.drawable.list_item_icon_defualt)
                        newsImage2.setImageResource(R.drawable.list_item_icon_defualt)
                        newsImage3.setImageResource(R.drawable.list_item_icon_defualt)
                    }
                }
                bindCommonViews(helper, mNewsArticle)
            }
        }
    }
}
