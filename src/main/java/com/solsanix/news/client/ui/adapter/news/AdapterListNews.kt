/*
 * Shows news articles in a multi-type list that can load more items as it scrolls. Each item's
 * type picks one of five registered layouts: 0, 1, 3, 4 or 5. convert branches on that type to set
 * up the image slots. Types 0, 1, 3 and 4 then hand the title, flag icon, byline, comment count
 * and title size to bindCommonFields, while type 5 sets only an image and a short title. Every
 * bind rereads the night-theme, hide-image and text-size settings from SettingDBHelper, so a
 * changed setting shows on the next rebind. Image strings go through HtmlImgParser.translateImg
 * before GlideUtil loads them, and list_item_icon_defualt is shown when there is no image to load.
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
import com.solsanix.news.client.model.database.SettingDBHelper
import com.solsanix.news.client.model.bean.NewsArticle
import com.solsanix.news.client.util.FinalData
import com.solsanix.news.client.util.StringUtil
import com.solsanix.news.client.util.date.DateUtil
import com.solsanix.news.client.util.image.GlideUtil
import com.solsanix.news.client.util.regex.HtmlImgParser
import com.solsanix.news.client.view.ImageViewViewAutoStretchRatio
import com.solsanix.news.client.view.RoundImageView

/**
 * 新闻列表Adapter、Item类型:
 * 0- 无图片
 * 1- 单图
 * 3- 三图
 * 4- 组图
 * 5- 焦点图
 */
class AdapterListNews(pNewsList: MutableList<NewsArticle>) : BaseMultiItemQuickAdapter<NewsArticle, BaseViewHolder>(pNewsList), LoadMoreModule {
    /**
     * The item's type selects which of these layouts is inflated, and convert sees the same number
     * as helper.itemViewType, so a new type needs both an entry here and a branch there.
     */
    init {
        addItemType(0, R.layout.item_main_news_list_zero)
        addItemType(1, R.layout.item_main_news_list_one)
        addItemType(3, R.layout.item_main_news_list_three)
        addItemType(4, R.layout.item_main_news_list_pics)
        addItemType(5, R.layout.item_main_news_list_highlight_one)
    }

    /**
     * This runs on every bind, including when a view holder is reused for another article. Each
     * branch therefore sets alpha for both themes and falls back to the default drawable whenever
     * it loads no image.
     */
    override fun convert(helper: BaseViewHolder, item: NewsArticle) {

        when (helper.itemViewType) {
            0 -> bindCommonFields(helper, item, true)
            1 -> {
                val imageView = helper.getView<RoundImageView>(R.id.news_images1)
                // Night theme lowers the image's alpha to 200 out of 255. Day theme must set 255
                // again because a reused holder may still carry the night value.
                if (SettingDBHelper.getIsNightTheme()) {
                    imageView.setAlpha(200)
                } else {
                    imageView.setAlpha(255)
                }
                // With hide-image on, the slot is INVISIBLE rather than GONE, so it keeps its
                // space in the layout.
                if (!SettingDBHelper.getHideImage()) {
                    imageView.visibility = View.VISIBLE
                    // Only the first parsed image is used. When imgs is null or empty, the default
                    // drawable is shown instead.
                    item.imgs?.takeIf { it.isNotEmpty() }?.let {
                        GlideUtil.loadImg(context, HtmlImgParser.translateImg(it)[0], imageView, R.drawable.list_item_icon_defualt)
                    } ?: imageView.setImageResource(R.drawable.list_item_icon_defualt)
                } else {
                    imageView.setImageResource(R.drawable.list_item_icon_defualt)
                    imageView.visibility = View.INVISIBLE
                }
                bindCommonFields(helper, item, true)
            }
            3 -> {
                val newsImages1 = helper.getView<ImageViewViewAutoStretchRatio>(R.id.news_img1)
                val newsImages2 = helper.getView<ImageViewViewAutoStretchRatio>(R.id.news_img2)
                val newsImages3 = helper.getView<ImageViewViewAutoStretchRatio>(R.id.news_img3)
                if (SettingDBHelper.getIsNightTheme()) {
                    newsImages1.setAlpha(200)
                    newsImages2.setAlpha(200)
                    newsImages3.setAlpha(200)
                } else {
                    newsImages1.setAlpha(255)
                    newsImages2.setAlpha(255)
                    newsImages3.setAlpha(255)
                }
                if (!SettingDBHelper.getHideImage()) {
                    // The three-image row is shown or hidden as a whole through
                    // news_content_images, not image by image.
                    helper.setVisible(R.id.news_content_images, true)
                    if (!item.imgs.isNullOrEmpty()) {
                        val imgs = HtmlImgParser.translateImg(item.imgs)
                        // All three slots are reset first so a reused holder doesn't keep the
                        // previous article's pictures in slots this article doesn't fill.
                        newsImages1.setImageResource(R.drawable.list_item_icon_defualt)
                        newsImages2.setImageResource(R.drawable.list_item_icon_defualt)
                        newsImages3.setImageResource(R.drawable.list_item_icon_defualt)
                        // Example: if translateImg yields two URLs, slots 1 and 2 load them and
                        // slot 3 keeps the default drawable. Entries after index 2 are ignored,
                        // and an empty entry leaves its slot on the default.
                        for (i in imgs.indices) {
                            val img = imgs[i]
                            if (!TextUtils.isEmpty(img)) {
                                when (i) {
                                    0 -> GlideUtil.loadListItem(context, img, newsImages1, R.drawable.list_item_icon_defualt)
                                    1 -> GlideUtil.loadListItem(context, img, newsImages2, R.drawable.list_item_icon_defualt)
                                    2 -> GlideUtil.loadListItem(context, img, newsImages3, R.drawable.list_item_icon_defualt)
                                }
                            }
                        }
                    } else {
                        newsImages1.setImageResource(R.drawable.list_item_icon_defualt)
                        newsImages2.setImageResource(R.drawable.list_item_icon_defualt)
                        newsImages3.setImageResource(R.drawable.list_item_icon_defualt)
                    }
                } else {
                    newsImages1.setImageResource(R.drawable.list_item_icon_defualt)
                    newsImages2.setImageResource(R.drawable.list_item_icon_defualt)
                    newsImages3.setImageResource(R.drawable.list_item_icon_defualt)
                    helper.setVisible(R.id.news_content_images, false)
                }
                bindCommonFields(helper, item, true)
            }
            4 -> {
                // Gallery items pass showFlags as false, so the flag icon's visibility isn't set
                // and the title never gets the hot color. Common fields are bound before the
                // images here, unlike types 1 and 3.
                bindCommonFields(helper, item, false)
                if (SettingDBHelper.getIsNightTheme()) {
                    helper.getView<ImageViewViewAutoStretchRatio>(R.id.news_images1).setAlpha(200)
                    helper.getView<ImageViewViewAutoStretchRatio>(R.id.news_pics_num_img).setAlpha(200)
                } else {
                    helper.getView<ImageViewViewAutoStretchRatio>(R.id.news_images1).setAlpha(255)
                    helper.getView<ImageViewViewAutoStretchRatio>(R.id.news_pics_num_img).setAlpha(255)
                }

                if (!SettingDBHelper.getHideImage()) {
                    val newsImages1 = helper.getView<ImageViewViewAutoStretchRatio>(R.id.news_images1)
                    helper.setVisible(R.id.news_images1, true)
                    if (!item.imgs.isNullOrEmpty()) {
                        GlideUtil.loadCirlcle(context, HtmlImgParser.translateImg(item.imgs)[0], newsImages1, R.drawable.list_item_icon_defualt, 12)
                    } else {
                        newsImages1.setImageResource(R.drawable.list_item_icon_defualt)
                    }
                } else {
                    helper.setImageResource(R.id.news_images1, R.drawable.list_item_icon_defualt)
                }
            }
            5 -> {
                val highlightImage = helper.getView<ImageViewViewAutoStretchRatio>(R.id.news_highlight_images)
                if (SettingDBHelper.getIsNightTheme()) {
                    highlightImage.setAlpha(200)
                } else {
                    highlightImage.setAlpha(255)
                }
                // This branch doesn't check getHideImage, so it always tries to load the first
                // image.
                item.imgs?.takeIf { it.isNotEmpty() }?.let {
                    GlideUtil.loadListItem(context, HtmlImgParser.translateImg(it)[0], highlightImage, R.drawable.list_item_icon_defualt)
                } ?: highlightImage.setImageResource(R.drawable.list_item_icon_defualt)

                // The focus item shows item.title rather than title_long and skips
                // bindCommonFields, so it gets no byline, comment count or title size from this
                // adapter.
                helper.setText(R.id.news_highlight_title, StringUtil.stringFilter(StringUtil.ToDBC(item.title)))
            }
        }
    }

    /**
     * Fills the fields shared by types 0, 1, 3 and 4. showFlags decides whether the flag icon and
     * the hot title color are considered. newsArticle must be non-null, because it is dereferenced
     * with !! below.
     */
    private fun bindCommonFields(helper: BaseViewHolder, newsArticle: NewsArticle?, showFlags: Boolean) {
        if (showFlags) {
            // For tid 1, cid 0 and flag 4, the title gets the hot color. The icon is hidden in
            // either branch here, and its final visibility depends only on isTop below.
            if (newsArticle?.tid == 1 && newsArticle.cid == 0) {
                helper.setVisible(R.id.hot_flag_view, false)
                if (newsArticle.flag == 4) {
                    helper.setTextColor(R.id.news_title, context.resources.getColor(R.color.news_list_title_hot_color))
                }
            } else {
                helper.setVisible(R.id.hot_flag_view, false)
            }
            // An isTop of 1 shows the top marker image in hot_flag_view; any other value hides it.
            if (newsArticle?.isTop == 1) {
                helper.setVisible(R.id.hot_flag_view, true)
                helper.setImageResource(R.id.hot_flag_view, R.drawable.list_item_is_top_flag)
            } else {
                helper.setVisible(R.id.hot_flag_view, false)
            }
        }
        // These alphas are applied even when showFlags is false, so hot_flag_view is dimmed in
        // night theme for every type that comes through here.
        if (SettingDBHelper.getIsNightTheme()) {
            helper.getView<ImageView>(R.id.news_comment_num_img).setAlpha(200)
            helper.getView<ImageView>(R.id.hot_flag_view).setAlpha(200)
        } else {
            helper.getView<ImageView>(R.id.news_comment_num_img).setAlpha(255)
            helper.getView<ImageView>(R.id.hot_flag_view).setAlpha(255)
        }
        // Read articles (isRead 1) use the read title color; unread hot articles keep the hot
        // color; all others use the normal title color.
        if (newsArticle!!.isRead == 1) {
            helper.setTextColor(R.id.news_title, context.resources.getColor(R.color.news_list_read_title_color))
        } else if (!(showFlags && newsArticle.tid == 1 && newsArticle.cid == 0 && newsArticle.flag == 4)) {
            helper.setTextColor(R.id.news_title, context.resources.getColor(R.color.news_list_title_color))
        }

        // The long title passes through ToDBC and then stringFilter before it is displayed.
        helper.setText(R.id.news_title, StringUtil.stringFilter(StringUtil.ToDBC(newsArticle.title_long)))
        // Example: with an empty editor and a source of "Daily" (not NEWS_ORIGINAL_STR), the
        // byline shows "Daily" with the short time of pub_time. A non-empty editor, or a source
        // equal to NEWS_ORIGINAL_STR, uses editor instead.
        if (TextUtils.isEmpty(newsArticle.editor) && newsArticle.source != FinalData.NEWS_ORIGINAL_STR) {
            helper.setText(R.id.news_editor_date, NewsApplication.sAppContext.resources.getString(R.string.news_list_item_editor_date, newsArticle.source.toString(), DateUtil.getShortTime(newsArticle.pub_time)))
        } else {
            helper.setText(R.id.news_editor_date, NewsApplication.sAppContext.resources.getString(R.string.news_list_item_editor_date, newsArticle.editor.toString(), DateUtil.getShortTime(newsArticle.pub_time)))
        }

        helper.setText(R.id.news_comment_num, newsArticle.review_count.toString())
        val tv = helper.getView<TextView>(R.id.news_title)
        // Settings 0, 1 and 2 give title sizes of 16, 15 and 13 sp. Any other value leaves the
        // size the view already has.
        when (SettingDBHelper.getListTextSize().toInt()) {
            0 -> tv.textSize = 16f
            1 -> tv.textSize = 15f
            2 -> tv.textSize = 13f
        }
    }
}
