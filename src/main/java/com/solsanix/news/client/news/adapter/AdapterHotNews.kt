/*
 * Binds DataBean rows of a news feed into one of eight layouts chosen by view type, with load-more
 * support from LoadMoreModule. convert reads the holder's view type and fills that layout's
 * pictures: one, three or none. It follows the night-theme and hide-image settings from
 * SettingDBHelper, then hands the row's NewsArticle to bindItemDetails. bindItemDetails fills the
 * counters, tags, source or editor line and the title, which may carry an inline icon, and applies
 * the list text size setting. Settings are read on each bind, so a change shows up as rows are
 * rebound.
 */
package com.solsanix.news.client.news.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.app.NewsApplication
import com.solsanix.news.client.model.HttpUrls
import com.solsanix.news.client.model.bean.DataBean
import com.solsanix.news.client.model.bean.NewsArticle
import com.solsanix.news.client.model.database.SettingDBHelper
import com.solsanix.news.client.util.FinalData
import com.solsanix.news.client.util.StringUtil
import com.solsanix.news.client.util.regex.HtmlImgParser
import com.solsanix.news.client.view.image.GlideUtil
import com.pelsaria.commonutils.date.DateUtil
import com.pelsaria.cutomwiget.VerticalImageSpan
import com.pelsaria.cutomwiget.image.RoundImageView

/**
 * 资讯适配
 */
class AdapterHotNews(pNewsList: MutableList<DataBean>) : BaseMultiItemQuickAdapter<DataBean, BaseViewHolder>(pNewsList), LoadMoreModule {
    /**
     * Each branch handles one type registered in init, and a view type with no branch binds
     * nothing. Every branch except the type 10 header calls bindItemDetails after its pictures are
     * set.
     */
    override fun convert(helper: BaseViewHolder, item: DataBean) {
        when (helper.itemViewType) {
            // Type 0 loads no picture here, so only the shared text fields are bound.
            0 -> {
                val articleBean = item.article
                bindItemDetails(helper, articleBean)
            }
            1 -> {
                val img1 = helper.getView<RoundImageView>(R.id.news_images1)
                // Night theme dims the picture to alpha 200 of 255, about 78% opacity. The else
                // branch resets it to 255 because a recycled view may still carry the dimmed
                // value.
                if (SettingDBHelper.getIsNightTheme()) {
                    img1.setAlpha(200)
                } else {
                    img1.setAlpha(255)
                }
                if (!SettingDBHelper.getHideImage()) {
                    img1.visibility = View.VISIBLE
                    // Type 1 takes its single picture from the imgs field and uses only the first
                    // parsed URL.
                    val urls = HtmlImgParser.translateImg(item.article.imgs)
                    if (!urls.isNullOrEmpty()) {
                        GlideUtil.loadImg(context, urls[0], img1, R.drawable.list_item_icon_defualt)
                    } else {
                        img1.setImageResource(R.drawable.list_item_icon_defualt)
                    }
                } else {
                    img1.setImageResource(R.drawable.list_item_icon_defualt)
                    // INVISIBLE rather than GONE keeps the picture's space in the row, so the text
                    // does not shift when pictures are hidden.
                    img1.visibility = View.INVISIBLE
                }
                val articleBean = item.article
                bindItemDetails(helper, articleBean)
            }
            // Type 6 runs the same steps as type 4 in a different layout: it reads imglist and
            // loads the author's avatar.
            6 -> {
                val img1 = helper.getView<ImageView>(R.id.news_img1)
                val img2 = helper.getView<ImageView>(R.id.news_img2)
                val img3 = helper.getView<ImageView>(R.id.news_img3)
                if (SettingDBHelper.getIsNightTheme()) {
                    img1.setAlpha(200)
                    img2.setAlpha(200)
                    img3.setAlpha(200)
                } else {
                    img1.setAlpha(255)
                    img2.setAlpha(255)
                    img3.setAlpha(255)
                }
                if (!SettingDBHelper.getHideImage()) {
                    helper.setVisible(R.id.news_content_images, true)
                    // Pictures come from imglist here, not from imgs as in type 3.
                    if (!item.article?.imglist.isNullOrEmpty()) {
                        val urls = HtmlImgParser.translateImg(item.article.imglist)
                        // All three slots are reset to the placeholder before loading because the
                        // holder may be recycled from another row. An article with two URLs thus
                        // shows the placeholder in the third slot, not an old picture.
                        img1.setImageResource(R.drawable.list_item_icon_defualt)
                        img2.setImageResource(R.drawable.list_item_icon_defualt)
                        img3.setImageResource(R.drawable.list_item_icon_defualt)
                        // Only indices 0 to 2 have a target, so extra URLs are skipped, and an
                        // empty entry keeps its slot's placeholder.
                        for (i in urls.indices) {
                            val url = urls[i]
                            if (!TextUtils.isEmpty(url)) {
                                when (i) {
                                    0 -> GlideUtil.loadListItem(context, url, img1, R.drawable.list_item_icon_defualt)
                                    1 -> GlideUtil.loadListItem(context, url, img2, R.drawable.list_item_icon_defualt)
                                    2 -> GlideUtil.loadListItem(context, url, img3, R.drawable.list_item_icon_defualt)
                                }
                            }
                        }
                    } else {
                        img1.setImageResource(R.drawable.list_item_icon_defualt)
                        img2.setImageResource(R.drawable.list_item_icon_defualt)
                        img3.setImageResource(R.drawable.list_item_icon_defualt)
                    }
                } else {
                    img1.setImageResource(R.drawable.list_item_icon_defualt)
                    img2.setImageResource(R.drawable.list_item_icon_defualt)
                    img3.setImageResource(R.drawable.list_item_icon_defualt)
                    // Hiding the news_content_images container removes the whole three-picture
                    // strip from the row.
                    helper.setVisible(R.id.news_content_images, false)
                }
                // The avatar URL is built from author_id by HttpUrls.getUserIconUrl.
                GlideUtil.loadUserhead(context, HttpUrls.getUserIconUrl(item.article.author_id), helper.getView(R.id.author_icon))
                val articleBean = item.article
                bindItemDetails(helper, articleBean)
            }
            // Type 3 draws the same three-slot strip as types 4 and 6 but reads imgs and loads no
            // avatar.
            3 -> {
                val img1 = helper.getView<ImageView>(R.id.news_img1)
                val img2 = helper.getView<ImageView>(R.id.news_img2)
                val img3 = helper.getView<ImageView>(R.id.news_img3)
                if (SettingDBHelper.getIsNightTheme()) {
                    img1.setAlpha(200)
                    img2.setAlpha(200)
                    img3.setAlpha(200)
                } else {
                    img1.setAlpha(255)
                    img2.setAlpha(255)
                    img3.setAlpha(255)
                }
                if (!SettingDBHelper.getHideImage()) {
                    helper.setVisible(R.id.news_content_images, true)
                    if (!item.article.imgs.isNullOrEmpty()) {
                        val urls = HtmlImgParser.translateImg(item.article.imgs)
                        img1.setImageResource(R.drawable.list_item_icon_defualt)
                        img2.setImageResource(R.drawable.list_item_icon_defualt)
                        img3.setImageResource(R.drawable.list_item_icon_defualt)
                        for (i in urls.indices) {
                            val url = urls[i]
                            if (!TextUtils.isEmpty(url)) {
                                when (i) {
                                    0 -> GlideUtil.loadListItem(context, url, img1, R.drawable.list_item_icon_defualt)
                                    1 -> GlideUtil.loadListItem(context, url, img2, R.drawable.list_item_icon_defualt)
                                    2 -> GlideUtil.loadListItem(context, url, img3, R.drawable.list_item_icon_defualt)
                                }
                            }
                        }
                    } else {
                        img1.setImageResource(R.drawable.list_item_icon_defualt)
                        img2.setImageResource(R.drawable.list_item_icon_defualt)
                        img3.setImageResource(R.drawable.list_item_icon_defualt)
                    }
                } else {
                    img1.setImageResource(R.drawable.list_item_icon_defualt)
                    img2.setImageResource(R.drawable.list_item_icon_defualt)
                    img3.setImageResource(R.drawable.list_item_icon_defualt)
                    helper.setVisible(R.id.news_content_images, false)
                }
                val articleBean = item.article
                bindItemDetails(helper, articleBean)
            }
            4 -> {
                val img1 = helper.getView<ImageView>(R.id.news_img1)
                val img2 = helper.getView<ImageView>(R.id.news_img2)
                val img3 = helper.getView<ImageView>(R.id.news_img3)
                if (SettingDBHelper.getIsNightTheme()) {
                    img1.setAlpha(200)
                    img2.setAlpha(200)
                    img3.setAlpha(200)
                } else {
                    img1.setAlpha(255)
                    img2.setAlpha(255)
                    img3.setAlpha(255)
                }
                if (!SettingDBHelper.getHideImage()) {
                    helper.setVisible(R.id.news_content_images, true)
                    if (!item.article?.imglist.isNullOrEmpty()) {
                        val urls = HtmlImgParser.translateImg(item.article.imglist)
                        img1.setImageResource(R.drawable.list_item_icon_defualt)
                        img2.setImageResource(R.drawable.list_item_icon_defualt)
                        img3.setImageResource(R.drawable.list_item_icon_defualt)
                        for (i in urls.indices) {
                            val url = urls[i]
                            if (!TextUtils.isEmpty(url)) {
                                when (i) {
                                    0 -> GlideUtil.loadListItem(context, url, img1, R.drawable.list_item_icon_defualt)
                                    1 -> GlideUtil.loadListItem(context, url, img2, R.drawable.list_item_icon_defualt)
                                    2 -> GlideUtil.loadListItem(context, url, img3, R.drawable.list_item_icon_defualt)
                                }
                            }
                        }
                    } else {
                        img1.setImageResource(R.drawable.list_item_icon_defualt)
                        img2.setImageResource(R.drawable.list_item_icon_defualt)
                        img3.setImageResource(R.drawable.list_item_icon_defualt)
                    }
                } else {
                    img1.setImageResource(R.drawable.list_item_icon_defualt)
                    img2.setImageResource(R.drawable.list_item_icon_defualt)
                    img3.setImageResource(R.drawable.list_item_icon_defualt)
                    helper.setVisible(R.id.news_content_images, false)
                }
                GlideUtil.loadUserhead(context, HttpUrls.getUserIconUrl(item.article.author_id), helper.getView(R.id.author_icon))
                val articleBean = item.article
                bindItemDetails(helper, articleBean)
            }
            // Types 5 and 7 show the first imglist picture through loadCirlcle with argument 12.
            // When pictures are hidden, the placeholder is set and the view's visibility is not
            // changed.
            5 -> {
                val img1 = helper.getView<ImageView>(R.id.news_images1)
                if (SettingDBHelper.getIsNightTheme()) {
                    img1.setAlpha(200)
                } else {
                    img1.setAlpha(255)
                }
                if (!SettingDBHelper.getHideImage()) {
                    img1.visibility = View.VISIBLE
                    val urls = HtmlImgParser.translateImg(item.article.imglist)
                    if (!urls.isNullOrEmpty()) {
                        GlideUtil.loadCirlcle(context, urls[0], img1, R.drawable.list_item_icon_defualt, 12)
                    } else {
                        img1.setImageResource(R.drawable.list_item_icon_defualt)
                    }
                } else {
                    img1.setImageResource(R.drawable.list_item_icon_defualt)
                }
                val articleBean = item.article
                bindItemDetails(helper, articleBean)
            }
            7 -> {
                val img1 = helper.getView<ImageView>(R.id.news_images1)
                if (SettingDBHelper.getIsNightTheme()) {
                    img1.setAlpha(200)
                } else {
                    img1.setAlpha(255)
                }
                if (!SettingDBHelper.getHideImage()) {
                    img1.visibility = View.VISIBLE
                    val urls = HtmlImgParser.translateImg(item.article.imglist)
                    if (!urls.isNullOrEmpty()) {
                        GlideUtil.loadCirlcle(context, urls[0], img1, R.drawable.list_item_icon_defualt, 12)
                    } else {
                        img1.setImageResource(R.drawable.list_item_icon_defualt)
                    }
                } else {
                    img1.setImageResource(R.drawable.list_item_icon_defualt)
                }
                val articleBean = item.article
                bindItemDetails(helper, articleBean)
                // Type 7 also loads the author's avatar, after the shared fields are bound.
                GlideUtil.loadUserhead(context, HttpUrls.getUserIconUrl(item.article.author_id), helper.getView(R.id.author_icon))
            }
            // Type 10 is a header row that shows only the spell text. Any exception from setText
            // is caught and ignored, so the header keeps its previous text.
            10 -> try {
                helper.setText(R.id.tv_header, item.spell)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Fills the text shared by all article layouts. Types 4, 6 and 7 get share, digg and collect
     * counts, a summary, up to three tags and separate author and date views. The other types get
     * a comment count and one combined source-or-editor and date string. The title is then built
     * for every type.
     */
    private fun bindItemDetails(helper: BaseViewHolder, pNewsArticle: NewsArticle) {
        if (helper.itemViewType != 4 && helper.itemViewType != 6 && helper.itemViewType != 7) {
            if (SettingDBHelper.getIsNightTheme()) {
                helper.getView<ImageView>(R.id.news_comment_num_img).setAlpha(200)
            } else {
                helper.getView<ImageView>(R.id.news_comment_num_img).setAlpha(255)
            }
            // Counts are converted with toString so that the CharSequence form of setText is used,
            // not the form that takes a resource id.
            helper.setText(R.id.news_comment_num, pNewsArticle.review_count.toString())
        }
        if (helper.itemViewType == 4 || helper.itemViewType == 6 || helper.itemViewType == 7) {
            helper.setText(R.id.share_icon_num, pNewsArticle.sharecount.toString())
            helper.setText(R.id.news_digg_num, pNewsArticle.digg_count.toString())
            helper.setText(R.id.sim_content, pNewsArticle.article_simcontent)
            helper.setText(R.id.news_collect_num, pNewsArticle.collectcount.toString())
            // An empty article_tags hides all three tag views. A value without a comma fills only
            // tag1.
            if (pNewsArticle.article_tags != "") {
                if (pNewsArticle.article_tags.contains(",")) {
                    // Because the string contains a comma, split yields at least two parts, so
                    // arrs[1] always exists. A value such as ",x" gives an empty first part and an
                    // empty tag1 text.
                    val arrs = pNewsArticle.article_tags.split(",")
                    if (!arrs.isEmpty()) {
                        helper.setText(R.id.news_collect_num, pNewsArticle.collectcount.toString())
                        // At most the first three parts are bound. For example, "phone,5G" fills tag1
                        // and tag2 and hides tag3.
                        when (arrs.size) {
                            2 -> {
                                helper.getView<TextView>(R.id.tag1).text = arrs[0]
                                helper.getView<TextView>(R.id.tag2).text = arrs[1]
                                helper.getView<TextView>(R.id.tag1).visibility = View.VISIBLE
                                helper.getView<TextView>(R.id.tag2).visibility = View.VISIBLE
                                helper.getView<TextView>(R.id.tag3).visibility = View.GONE
                            }
                            else -> {
                                helper.getView<TextView>(R.id.tag1).text = arrs[0]
                                helper.getView<TextView>(R.id.tag2).text = arrs[1]
                                helper.getView<TextView>(R.id.tag3).text = arrs[2]
                                helper.getView<TextView>(R.id.tag1).visibility = View.VISIBLE
                                helper.getView<TextView>(R.id.tag2).visibility = View.VISIBLE
                                helper.getView<TextView>(R.id.tag3).visibility = View.VISIBLE
                            }
                        }
                    }
                } else {
                    helper.getView<TextView>(R.id.tag1).visibility = View.VISIBLE
                    helper.getView<TextView>(R.id.tag2).visibility = View.GONE
                    helper.getView<TextView>(R.id.tag3).visibility = View.GONE
                    helper.getView<TextView>(R.id.tag1).text = pNewsArticle.article_tags
                }
            } else {
                helper.getView<TextView>(R.id.tag1).visibility = View.GONE
                helper.getView<TextView>(R.id.tag2).visibility = View.GONE
                helper.getView<TextView>(R.id.tag3).visibility = View.GONE
            }
            // The source is shown when editor is empty and source is not
            // FinalData.NEWS_ORIGINAL_STR. Otherwise editor is shown, which can be empty when
            // source equals that constant. The date text is the same in both branches.
            if (TextUtils.isEmpty(pNewsArticle.editor)
                    && pNewsArticle.source != FinalData.NEWS_ORIGINAL_STR) {
                helper.setText(R.id.news_editor_date, DateUtil.getShortTime1(pNewsArticle.pub_time))
                helper.setText(R.id.author, pNewsArticle.source)
            } else {
                helper.setText(R.id.news_editor_date, DateUtil.getShortTime1(pNewsArticle.pub_time))
                helper.setText(R.id.author, pNewsArticle.editor)
            }
        } else {
            if (TextUtils.isEmpty(pNewsArticle.editor)
                    && pNewsArticle.source != FinalData.NEWS_ORIGINAL_STR) {
                // Source or editor and the short time fill the news_list_item_editor_date format
                // string. In the other branch a null editor becomes an empty string.
                helper.setText(R.id.news_editor_date, NewsApplication.sAppContext.resources.getString(R.string.news_list_item_editor_date, pNewsArticle.source.toString(), DateUtil.getShortTime1(pNewsArticle.pub_time)))
            } else {
                helper.setText(R.id.news_editor_date, NewsApplication.sAppContext.resources.getString(R.string.news_list_item_editor_date, pNewsArticle.editor.orEmpty(), DateUtil.getShortTime1(pNewsArticle.pub_time)))
            }
        }
        // This check reads the article's own itemType, not the holder's view type used above, to
        // decide whether the hit count is set.
        if (pNewsArticle.itemType != 4 && pNewsArticle.itemType != 6 && pNewsArticle.itemType != 7) {
            helper.setText(R.id.news_eye_num, pNewsArticle.hits_count.toString())
        }
        val mNewsTitle = helper.getView<TextView>(R.id.news_title)
        // With the long-title setting on, a missing title_long falls back to title.
        val long_title = if (SettingDBHelper.getIsLongTitle()) {
            if (pNewsArticle.title_long != null) StringUtil.stringFilter(StringUtil.ToDBC(pNewsArticle.title_long)) else StringUtil.stringFilter(StringUtil.ToDBC(pNewsArticle.title))
        } else {
            StringUtil.stringFilter(StringUtil.ToDBC(pNewsArticle.title))
        }
        // The three icon cases are tried in order, so a pinned item never gets the review or video
        // icon. Each case adds the five-character text "[top]" and covers it with an image span,
        // so the icon is drawn in place of that text.
        if (pNewsArticle.tid == 1 && pNewsArticle.cid == 0 && pNewsArticle.isTop == 1) {
            var topName = "[top] $long_title"
            // The already filtered title is filtered again together with the prefix. The span
            // below needs the result to still begin with the five-character "[top]".
            val spannable = SpannableString(StringUtil.stringFilter(StringUtil.ToDBC(topName)))
            val iconList = context.resources.getDrawable(R.drawable.list_item_is_top_flag)
            // setBounds gives the drawable its minimum size. A drawable without bounds has no size
            // to draw inside the span.
            iconList.setBounds(0, 0, iconList.minimumWidth, iconList.minimumHeight)
            val span = VerticalImageSpan(iconList)
            // For the title "News" the text is "[top] News", and the span over indices 0 to 5 (end
            // exclusive) replaces exactly "[top]" with the icon.
            spannable.setSpan(span, 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            mNewsTitle.text = spannable
        } else if (pNewsArticle.article_marketid == 2) {
            var topName = "$long_title [top]"
            val spannable = SpannableString(StringUtil.stringFilter(StringUtil.ToDBC(topName)))
            val icon = context.resources.getDrawable(R.drawable.list_review_icon)
            icon.setBounds(0, 0, icon.minimumWidth, icon.minimumHeight)
            val span = VerticalImageSpan(icon)
            // The span covers the last five characters. For the title "News" the text "News [top]"
            // has length 10, so the span runs from 5 to 10 and list_review_icon is drawn in place
            // of "[top]".
            spannable.setSpan(span, spannable.length - 5, spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            mNewsTitle.text = spannable
        } else if (pNewsArticle.tid == 1 && pNewsArticle.isIsvideo) {
            var topName = "$long_title [top]"
            val spannable = SpannableString(StringUtil.stringFilter(StringUtil.ToDBC(topName)))
            val icon = context.resources.getDrawable(R.drawable.list_video_icon)
            icon.setBounds(0, 0, icon.minimumWidth, icon.minimumHeight)
            val span = VerticalImageSpan(icon)
            spannable.setSpan(span, spannable.length - 5, spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            mNewsTitle.text = spannable
        } else {
            mNewsTitle.text = long_title
        }
        // The title color is set on every bind because the same TextView is reused across rows.
        mNewsTitle.setTextColor(context.resources.getColor(R.color.news_list_title_color))
        // Setting values 0 to 4 map to 14 to 18 sp, one step each, so 2 gives 16. Any other value
        // leaves the size from the previous bind or the layout.
        when (SettingDBHelper.getListTextSize().toInt()) {
            0 -> mNewsTitle.textSize = 14f
            1 -> mNewsTitle.textSize = 15f
            2 -> mNewsTitle.textSize = 16f
            3 -> mNewsTitle.textSize = 17f
            4 -> mNewsTitle.textSize = 18f
        }
    }

    /**
     * Pairs each view type handled in convert with its layout. BaseMultiItemQuickAdapter picks the
     * layout from the DataBean's item type, so every type bound in convert must be registered
     * here.
     */
    init {
        addItemType(0, R.layout.item_main_news_list_zero)
        addItemType(1, R.layout.item_main_news_list_one)
        addItemType(3, R.layout.item_main_news_list_three)
        addItemType(10, R.layout.item_pinned_header0)//头
        addItemType(4, R.layout.item_main_news_list_three_pics)
        addItemType(5, R.layout.item_main_news_list_video)
        addItemType(6, R.layout.item_main_news_list_ty_review)
        addItemType(7, R.layout.item_main_news_list_ty_video)
    }

}
