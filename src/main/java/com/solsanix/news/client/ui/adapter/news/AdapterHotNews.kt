/*
 * Binds DataBean rows, each wrapping a NewsArticle in article, into the same three news layouts
 * plus a pinned header layout for type 4. convert stores item.article in the article field, builds
 * images for types 1 and 3 from HtmlImgParser.translateImg of imgs, and then passes article to
 * bindNewsFields. That method sets the title, read color, source or editor with time, comment
 * count and text size. Header rows only set tv_header from the spell field. The night-theme,
 * hide-image, long-title and text-size settings are read from SettingDBHelper on every bind.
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
import com.solsanix.news.client.model.bean.DataBean
import com.solsanix.news.client.model.bean.NewsArticle
import com.solsanix.news.client.util.FinalData
import com.solsanix.news.client.util.StringUtil
import com.solsanix.news.client.util.date.DateUtil
import com.solsanix.news.client.util.image.GlideUtil
import com.solsanix.news.client.util.regex.HtmlImgParser
import com.solsanix.news.client.view.RoundImageView

class AdapterHotNews(pNewsList: MutableList<DataBean>) :BaseMultiItemQuickAdapter<DataBean, BaseViewHolder>(pNewsList), LoadMoreModule
 {

    // Overwritten at the start of each convert call and read by bindNewsFields in that same call.
    private var article: NewsArticle? = null

    // Type 4 rows use item_pinned_header0 and get only the spell text; types 0, 1 and 3 share the
    // news layouts.
    init {
        addItemType(0, R.layout.item_main_news_list_zero)
        addItemType(1, R.layout.item_main_news_list_one)
        addItemType(3, R.layout.item_main_news_list_three)
        addItemType(4, R.layout.item_pinned_header0)

    }

    // Only news_comment_num_img gets the night-theme alpha here, and the title choice follows the
    // long-title setting. _NewsArticle is non-null asserted, so a null article throws
    // NullPointerException.
    private fun bindNewsFields(helper: BaseViewHolder, _NewsArticle: NewsArticle?) {
        if (_NewsArticle!!.isRead == 1) {
            // 已读过新闻的标题使用已读颜色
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
        if (SettingDBHelper.getIsNightTheme()) {
            helper.getView<ImageView>(R.id.news_comment_num_img).setAlpha(200)
        } else {
            helper.getView<ImageView>(R.id.news_comment_num_img).setAlpha(255)
        }
        // With long titles on, title_long is used, and a null title_long falls back to the title.
        // With long titles off, the short title is always used.
        if (SettingDBHelper.getIsLongTitle()) {
            if (_NewsArticle.title_long != null) {
                helper.setText(
                    R.id.news_title,
                    StringUtil.stringFilter(StringUtil.ToDBC(_NewsArticle.title_long))
                )
            } else {
                helper.setText(
                    R.id.news_title,
                    StringUtil.stringFilter(StringUtil.ToDBC(_NewsArticle.title))
                )
            }
        } else {
            helper.setText(
                R.id.news_title,
                StringUtil.stringFilter(StringUtil.ToDBC(_NewsArticle.title))
            )
        }

        // Source is shown only when editor is empty and source is not NEWS_ORIGINAL_STR; otherwise
        // editor.toString() fills the same string resource, paired with
        // DateUtil.getShortTime(pub_time).
        if (TextUtils.isEmpty(_NewsArticle.editor) && _NewsArticle.source != FinalData.NEWS_ORIGINAL_STR) {
            helper.setText(
                R.id.news_editor_date,
                NewsApplication.sAppContext.resources.getString(
                    R.string.news_list_item_editor_date,
                    _NewsArticle.source.toString(),
                    DateUtil.getShortTime(_NewsArticle.pub_time)
                )
            )
        } else {
            helper.setText(
                R.id.news_editor_date,
                NewsApplication.sAppContext.resources.getString(
                    R.string.news_list_item_editor_date,
                    _NewsArticle.editor.toString(),
                    DateUtil.getShortTime(_NewsArticle.pub_time)
                )
            )
        }
        helper.setText(R.id.news_comment_num, _NewsArticle.review_count.toString())
        val listTextSize = SettingDBHelper.getListTextSize()
        // 0, 1 and 2 map to 16, 15 and 13 sp; any other value leaves the title at the size the
        // view last had.
        val i = listTextSize.toInt()
        val view = helper.getView<TextView>(R.id.news_title)

        when (i) {
            0 ->                     // 特大字体
                view.setTextSize(16f)

            1 ->                     // 大字体
                view.setTextSize(15f)

            2 ->                     // 中字体
                view.setTextSize(13f)

            else -> {}
        }
    }

    override fun convert(helper: BaseViewHolder, item: DataBean) {
        // item.article is stored before branching, so the header branch also replaces article,
        // although it never reads it.
        article = item.article
        val itemViewType = helper.itemViewType
        when (itemViewType) {
            0 ->
                // 没有图片
                bindNewsFields(helper, article)

            1 -> {
                val img = helper.getView<RoundImageView>(R.id.news_images1)
                // Alpha is 200 in night theme and 255 otherwise, on the 0 to 255 ImageView scale.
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
                    // This check looks at the raw imgs string, not at the parsed array, before the
                    // first parsed URL is loaded.
                    if (!item.article.imgs.isNullOrEmpty()) {
                        // Only the first parsed URL is used.
                        GlideUtil.loadImg(context, HtmlImgParser.translateImg(item.article.imgs)[0], img, R.drawable.list_item_icon_defualt)
                    } else {
                        img.setImageResource(R.drawable.list_item_icon_defualt)
                    }
                } else {
                    // With images hidden, the placeholder replaces any earlier picture and the
                    // view turns INVISIBLE, so it keeps its space in the row.
                    img.setImageResource(R.drawable.list_item_icon_defualt)
                    img.visibility = View.INVISIBLE
                }

                bindNewsFields(helper, article)
            }

            3 -> {
                // 三张图片

                val image1 = helper.getView<ImageView>(R.id.news_img1)
                val image2 = helper.getView<ImageView>(R.id.news_img2)
                val image3 = helper.getView<ImageView>(R.id.news_img3)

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
                    if (!item.article.imgs.isNullOrEmpty()) {
                        val urlListthree: Array<String> = HtmlImgParser.translateImg(item.article.imgs)
                        var i = 0
                        // i advances for every URL, empty or not, so array position n goes to view
                        // n+1. For ["a", "", "c"], image1 loads a, image2 keeps what it showed
                        // before and image3 loads c; a fourth URL would be ignored.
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
                    // The container of the three pictures is hidden, while each view is given the
                    // placeholder.
                    helper.setVisible(R.id.news_content_images, false)
                }

                bindNewsFields(helper, article)
            }

            // Header rows show spell in tv_header and skip bindNewsFields, so their layout needs
            // none of the news views.
            4 -> helper.setText(R.id.tv_header, item.spell)

            else -> {}
        }
    }


}
