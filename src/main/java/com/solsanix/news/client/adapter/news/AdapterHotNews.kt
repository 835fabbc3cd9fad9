/*
 * Binds a mixed news list to eight row layouts chosen by a numeric item type, and supports paging
 * through the list library's load-more module. The constructor registers a layout for each type.
 * convert then takes the branch for the holder's view type and fills that type's pictures. For
 * every type except the header type 10, it hands the article to bindArticleInfo for counts, tags,
 * byline, title and title size. Settings such as night theme, hidden images, long titles and list
 * text size are read from SettingDBHelper on each bind, so a change applies to the next row bound
 * without any state held in the adapter.
 */
package com.solsanix.news.client.adapter.news

import android.annotation.SuppressLint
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
import com.solsanix.news.client.database.SettingDBHelper
import com.solsanix.news.client.model.HttpUrls
import com.solsanix.news.client.model.bean.DataBean
import com.solsanix.news.client.model.bean.NewsArticle
import com.solsanix.news.client.util.FinalData
import com.solsanix.news.client.util.StringUtil
import com.solsanix.news.client.util.VerticalImageSpan
import com.solsanix.news.client.util.date.DateUtil
import com.solsanix.news.client.util.image.GlideUtil
import com.solsanix.news.client.util.regex.HtmlImgParser
import com.solsanix.news.client.view.RoundImageView

/**
 * Items are DataBean values whose type must be one of the numbers registered in the constructor.
 * Implementing LoadMoreModule lets the library attach its load-more footer and callbacks to this
 * adapter.
 */
class AdapterHotNews : BaseMultiItemQuickAdapter<DataBean, BaseViewHolder>, LoadMoreModule {

    /**
     * Each addItemType pairs a type number with a row layout. convert switches on the same
     * numbers, so a new row kind needs both an entry here and a branch there.
     */
    constructor(pNewsList: MutableList<DataBean>) : super(pNewsList) {
        addItemType(0, R.layout.item_main_news_list_zero)
        addItemType(1, R.layout.item_main_news_list_one)
        addItemType(3, R.layout.item_main_news_list_three)
        // Type 10 is a header row that shows a single text label rather than an article.
        addItemType(10, R.layout.item_pinned_header0)
        addItemType(4, R.layout.item_main_news_list_three_pics)
        addItemType(5, R.layout.item_main_news_list_video)
        addItemType(6, R.layout.item_main_news_list_ty_review)
        addItemType(7, R.layout.item_main_news_list_ty_video)
    }


    /**
     * Fills the fields shared by all article rows: counters, tags, byline and date, the title with
     * an optional icon, and the title size. Types 4, 6 and 7 use layouts with share, like,
     * summary, collect, tag and author views. The other types show a comment count and a single
     * editor-and-date line. Which view ids are touched therefore depends on the holder's type, and
     * each must exist in that type's layout.
     */
    @SuppressLint("SetTextI18n")
    private fun bindArticleInfo(holder: BaseViewHolder, article: NewsArticle) {
        // Night theme dims the comment icon: alpha 200 out of 255 is about 78% opaque, while 255
        // is fully opaque.
        if (holder.itemViewType != 4 && holder.itemViewType != 6 && holder.itemViewType != 7) {
            if (SettingDBHelper.getIsNightTheme()) {
                holder.getView<ImageView>(R.id.news_comment_num_img).setAlpha(200)
            } else {
                holder.getView<ImageView>(R.id.news_comment_num_img).setAlpha(255)
            }
            holder.setText(R.id.news_comment_num, article.review_count.toString())
        }
        if (holder.itemViewType == 4 || holder.itemViewType == 6 || holder.itemViewType == 7) {
            // For these layouts the share, like and collect counts are written as plain numbers
            // through toString, next to the summary text.
            holder.setText(R.id.share_icon_num, article.sharecount.toString())
            holder.setText(R.id.news_digg_num, article.digg_count.toString())
            holder.setText(R.id.sim_content, article.article_simcontent)
            holder.setText(R.id.news_collect_num, article.collectcount.toString())
            // Tags arrive as one comma-separated string. An empty string hides all three tag
            // views, and a string with no comma fills the first view alone. A split into two or
            // three parts fills that many views; for example "a,b" shows a and b and hides the
            // third view.
            if (article.article_tags != "") {
                if (article.article_tags.contains(",")) {
                    val article_tags = article.article_tags.split(",")
                    if (!article_tags.isNullOrEmpty()) {
                        //解析关键词
                        holder.setText(R.id.news_collect_num, article.collectcount.toString())
                        // This when handles only the two-part and three-part results of the split.
                        when (article_tags.size) {
                            2 -> {
                                holder.getView<TextView>(R.id.tag1).text = article_tags[0]
                                holder.getView<TextView>(R.id.tag2).text = article_tags[1]

                                holder.getView<TextView>(R.id.tag1).visibility = View.VISIBLE
                                holder.getView<TextView>(R.id.tag2).visibility = View.VISIBLE
                                holder.getView<TextView>(R.id.tag3).visibility = View.GONE
                            }
                            3 -> {
                                holder.getView<TextView>(R.id.tag1).text = article_tags[0]
                                holder.getView<TextView>(R.id.tag2).text = article_tags[1]
                                holder.getView<TextView>(R.id.tag3).text = article_tags[2]

                                holder.getView<TextView>(R.id.tag1).visibility = View.VISIBLE
                                holder.getView<TextView>(R.id.tag2).visibility = View.VISIBLE
                                holder.getView<TextView>(R.id.tag3).visibility = View.VISIBLE
                            }
                        }

                    }
                } else {
                    holder.getView<TextView>(R.id.tag1).visibility = View.VISIBLE
                    holder.getView<TextView>(R.id.tag2).visibility = View.GONE
                    holder.getView<TextView>(R.id.tag3).visibility = View.GONE
                    holder.getView<TextView>(R.id.tag1).text = article.article_tags
                }
            } else {
                holder.getView<TextView>(R.id.tag1).visibility = View.GONE
                holder.getView<TextView>(R.id.tag2).visibility = View.GONE
                holder.getView<TextView>(R.id.tag3).visibility = View.GONE
            }

            // The author view shows the source when there is no editor and the source is not the
            // FinalData.NEWS_ORIGINAL_STR marker. Otherwise it shows the editor, even when that is
            // empty. In both cases the date comes from DateUtil.getShortTime1.
            if (TextUtils.isEmpty(article.editor) && article.source != FinalData.NEWS_ORIGINAL_STR) {
                holder.setText(R.id.news_editor_date, DateUtil.getShortTime1(article.pub_time))
                    .setText(R.id.author, article.source)

            } else {
                holder.setText(R.id.news_editor_date, DateUtil.getShortTime1(article.pub_time))
                    .setText(R.id.author, article.editor)

            }
        } else if (TextUtils.isEmpty(article.editor)
            && article.source != FinalData.NEWS_ORIGINAL_STR
        ) {
            // For the other types, the same source-or-editor rule applies, but the name and short
            // date are merged into one text through the news_list_item_editor_date format string.
            holder.setText(
                R.id.news_editor_date,
                NewsApplication.sAppContext.resources.getString(
                    R.string.news_list_item_editor_date, article.source.toString(),
                    DateUtil.getShortTime1(article.pub_time)
                )
            )

        } else {
            holder.setText(
                R.id.news_editor_date,
                NewsApplication.sAppContext.resources.getString(
                    R.string.news_list_item_editor_date,
                    article.editor.toString(), DateUtil.getShortTime1(article.pub_time)
                )
            )
        }

        // This check reads the article's own itemType, not the holder's view type. The eye-count
        // view must therefore be in the layout whenever the article's type is not 4, 6 or 7.
        if (article.itemType != 4 && article.itemType != 6 && article.itemType != 7) {
            holder.setText(R.id.news_eye_num, article.hits_count.toString())
        }

        val newsTitle = holder.getView<TextView>(R.id.news_title)
        // With the long-title setting on, a null long title falls back to the short title.
        val content: String = when {
            SettingDBHelper.getIsLongTitle() -> {
                if (article.title_long != null) {
                    // The title goes through ToDBC first and then stringFilter. The short title
                    // and the decorated titles below go through the same two steps.
                    StringUtil.stringFilter(StringUtil.ToDBC(article.title_long))
                } else {
                    StringUtil.stringFilter(StringUtil.ToDBC(article.title))
                }
            }
            else -> {
                StringUtil.stringFilter(StringUtil.ToDBC(article.title))
            }
        }
        // At most one title icon is shown, and the first matching case wins: pinned (tid 1, cid 0,
        // isTop 1), then review (article_marketid 2), then video (tid 1 with isIsvideo). A pinned
        // video article therefore gets only the pinned flag.
        if (article.tid == 1 && article.cid == 0 && article.isTop == 1) {
            //置顶
            val spanString =
                SpannableString(StringUtil.stringFilter(StringUtil.ToDBC("[top] $content")))
            val drawable = context.resources.getDrawable(R.drawable.list_item_is_top_flag)
            // A Drawable starts with empty bounds, so an image span would draw nothing without
            // setBounds. Here the bounds are set to the drawable's minimum width and height.
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            val imageSpan = VerticalImageSpan(drawable)
            // Span 0 to 5 covers the five characters of the "[top]" prefix, so the flag drawable
            // is drawn in their place before the title. If the prefix text changes, these indices
            // must change with it.
            spanString.setSpan(imageSpan, 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            newsTitle.text = spanString
        } else if (article.article_marketid == 2) {
            //TY审核
            val spanString =
                SpannableString(StringUtil.stringFilter(StringUtil.ToDBC("$content [top]")))
            val drawable = context.resources.getDrawable(R.drawable.list_review_icon)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            val imageSpan = VerticalImageSpan(drawable)
            // Here the placeholder is appended, so the span covers the last five characters. For
            // content "Hello" the text is "Hello [top]" with length 11, and the icon replaces
            // characters 6 to 11.
            spanString.setSpan(
                imageSpan, spanString.length - 5,
                spanString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            newsTitle.text = spanString
        } else if (article.tid == 1 && article.isIsvideo) {
            //视频
            val spanString =
                SpannableString(StringUtil.stringFilter(StringUtil.ToDBC("$content [top]")))
            val drawable = context.resources.getDrawable(R.drawable.list_video_icon)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            val imageSpan = VerticalImageSpan(drawable)
            // Same trailing placement as the review icon, using the video drawable.
            spanString.setSpan(
                imageSpan, spanString.length - 5, spanString.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            newsTitle.text = spanString
        } else {
            newsTitle.text = content
        }
        newsTitle.setTextColor(context.resources.getColor(R.color.news_list_title_color))
        // The list text setting maps 0, 1 and 2 to 16, 15 and 13; setTextSize with a float takes
        // scaled pixels. Any other value leaves the view's current size unchanged.
        when (SettingDBHelper.getListTextSize().toInt()) {
            0 -> newsTitle.textSize = 16f

            1 -> newsTitle.textSize = 15f

            2 -> newsTitle.textSize = 13f
        }
    }

    /**
     * The library calls this for each bound row, with a holder built from the layout registered
     * for the row's type. Each article branch fills its own pictures and calls bindArticleInfo for
     * the shared fields.
     */
    override fun convert(holder: BaseViewHolder, item: DataBean) {
        when (holder.itemViewType) {
            0 -> {
                // Type 0 has no picture, so only the shared article fields are bound.
                bindArticleInfo(holder, item.article)
            }

            1 -> {
                // Type 1 shows one thumbnail taken from the article's imgs field after
                // HtmlImgParser.translateImg. Only the first parsed URL is loaded.
                val newsImg = holder.getView<RoundImageView>(R.id.news_img)
                if (SettingDBHelper.getIsNightTheme()) {
                    newsImg.setAlpha(200)
                } else {
                    newsImg.setAlpha(255)
                }
                when {
                    // When images are shown and no URL is found, the default icon is set
                    // explicitly, so a reused row does not keep another article's picture.
                    !SettingDBHelper.getHideImage() -> {
                        newsImg.visibility = View.VISIBLE
                        val urls = HtmlImgParser.translateImg(item.article.imgs)
                        if (!urls.isNullOrEmpty()) {
                            GlideUtil.loadImg(
                                context,
                                urls[0],
                                newsImg,
                                R.drawable.list_item_icon_defualt
                            )
                        } else {
                            newsImg.setImageResource(R.drawable.list_item_icon_defualt)
                        }
                    }
                    else -> {
                        newsImg.setImageResource(R.drawable.list_item_icon_defualt)
                        // With images hidden, the view becomes INVISIBLE rather than GONE. It
                        // still takes up its space, so the row's text layout does not shift.
                        newsImg.visibility = View.INVISIBLE
                    }
                }

                bindArticleInfo(holder, item.article)
            }

            3 -> {
                // Type 3 shows up to three pictures from imgs. Parsed URLs at index 0, 1 and 2 go
                // to news_img1, news_img2 and news_img3, and any further URLs are ignored.
                val newsImg1 = holder.getView<ImageView>(R.id.news_img1)
                val newsImg2 = holder.getView<ImageView>(R.id.news_img2)
                val newsImg3 = holder.getView<ImageView>(R.id.news_img3)
                when {
                    SettingDBHelper.getIsNightTheme() -> {
                        newsImg1.setAlpha(200)
                        newsImg2.setAlpha(200)
                        newsImg3.setAlpha(200)
                    }
                    else -> {
                        newsImg1.setAlpha(255)
                        newsImg2.setAlpha(255)
                        newsImg3.setAlpha(255)
                    }
                }
                when {
                    !SettingDBHelper.getHideImage() -> {
                        holder.setVisible(R.id.news_content_images, true)
                        // The raw imgs value is checked before parsing; if it is null or empty,
                        // all three views get the default icon. Empty entries in the parsed list
                        // are skipped and load nothing.
                        if (!item.article.imgs.isNullOrEmpty()) {
                            for ((i, img) in HtmlImgParser.translateImg(item.article.imgs)
                                .withIndex()) {
                                if (!TextUtils.isEmpty(img)) {
                                    when (i) {
                                        0 -> GlideUtil.loadListItem(
                                            context,
                                            img,
                                            newsImg1,
                                            R.drawable.list_item_icon_defualt
                                        )
                                        1 -> GlideUtil.loadListItem(
                                            context,
                                            img,
                                            newsImg2,
                                            R.drawable.list_item_icon_defualt
                                        )
                                        2 -> GlideUtil.loadListItem(
                                            context,
                                            img,
                                            newsImg3,
                                            R.drawable.list_item_icon_defualt
                                        )
                                    }
                                }

                            }
                        } else {
                            newsImg1.setImageResource(R.drawable.list_item_icon_defualt)
                            newsImg2.setImageResource(R.drawable.list_item_icon_defualt)
                            newsImg3.setImageResource(R.drawable.list_item_icon_defualt)
                        }
                    }
                    else -> {
                        newsImg1.setImageResource(R.drawable.list_item_icon_defualt)
                        newsImg2.setImageResource(R.drawable.list_item_icon_defualt)
                        newsImg3.setImageResource(R.drawable.list_item_icon_defualt)
                        // With images hidden, the default icon is put into all three views and the
                        // whole news_content_images container is hidden through setVisible.
                        holder.setVisible(R.id.news_content_images, false)
                    }
                }

                bindArticleInfo(holder, item.article)

            }

            // Type 4 uses the same three-picture binding as type 3 but reads imglist instead of
            // imgs, and it also loads the author's avatar.
            4 -> {
                val newsImg1 = holder.getView<ImageView>(R.id.news_img1)
                val newsImg2 = holder.getView<ImageView>(R.id.news_img2)
                val newsImg3 = holder.getView<ImageView>(R.id.news_img3)

                when {
                    SettingDBHelper.getIsNightTheme() -> {
                        newsImg1.setAlpha(200)
                        newsImg2.setAlpha(200)
                        newsImg3.setAlpha(200)
                    }
                    else -> {
                        newsImg1.setAlpha(255)
                        newsImg2.setAlpha(255)
                        newsImg3.setAlpha(255)
                    }
                }
                when {
                    !SettingDBHelper.getHideImage() -> {
                        holder.setVisible(R.id.news_content_images, true)
                        when {
                            // The check is on the raw imglist value; when it is null or empty, the
                            // three views fall back to the default icon.
                            !item.article?.imglist.isNullOrEmpty() -> {
                                for ((i, img) in HtmlImgParser.translateImg(item.article.imglist)
                                    .withIndex()) {

                                    if (!TextUtils.isEmpty(img)) {
                                        when (i) {
                                            0 -> GlideUtil.loadListItem(
                                                context,
                                                img,
                                                newsImg1,
                                                R.drawable.list_item_icon_defualt
                                            )
                                            1 -> GlideUtil.loadListItem(
                                                context,
                                                img,
                                                newsImg2,
                                                R.drawable.list_item_icon_defualt
                                            )
                                            2 -> GlideUtil.loadListItem(
                                                context,
                                                img,
                                                newsImg3,
                                                R.drawable.list_item_icon_defualt
                                            )
                                        }
                                    }


                                }
                            }
                            else -> {
                                newsImg1.setImageResource(R.drawable.list_item_icon_defualt)
                                newsImg2.setImageResource(R.drawable.list_item_icon_defualt)
                                newsImg3.setImageResource(R.drawable.list_item_icon_defualt)
                            }
                        }
                    }
                    else -> {
                        newsImg1.setImageResource(R.drawable.list_item_icon_defualt)
                        newsImg2.setImageResource(R.drawable.list_item_icon_defualt)
                        newsImg3.setImageResource(R.drawable.list_item_icon_defualt)
                        holder.setVisible(R.id.news_content_images, false)
                    }
                }

                // The avatar URL is built from author_id by HttpUrls.getUserIconUrl and loaded
                // with GlideUtil.loadUserhead, which is given no placeholder here.
                GlideUtil.loadUserhead(
                    context,
                    HttpUrls.getUserIconUrl(item.article.author_id),
                    holder.getView<ImageView>(R.id.author_icon)
                )
                bindArticleInfo(holder, item.article)
            }

            // Type 5 shows one video thumbnail, loaded through GlideUtil.loadCirlcle from the
            // first imglist URL with the default icon as placeholder.
            5 -> {
                val videoTrumb = holder.getView<ImageView>(R.id.news_img)

                when {
                    SettingDBHelper.getIsNightTheme() -> {
                        videoTrumb.setAlpha(200)
                    }
                    else -> {
                        videoTrumb.setAlpha(255)
                    }
                }
                when {
                    // Here hiding images only swaps in the default icon; unlike type 1, the view's
                    // visibility is not changed in that case.
                    !SettingDBHelper.getHideImage() -> {
                        videoTrumb.visibility = View.VISIBLE
                        val urls = HtmlImgParser.translateImg(item.article.imglist)
                        when {
                            !urls.isNullOrEmpty() -> {
                                GlideUtil.loadCirlcle(
                                    context,
                                    urls[0],
                                    videoTrumb,
                                    R.drawable.list_item_icon_defualt, 12
                                )
                            }
                            else -> videoTrumb.setImageResource(R.drawable.list_item_icon_defualt)
                        }
                    }
                    else -> videoTrumb.setImageResource(R.drawable.list_item_icon_defualt)
                }
                bindArticleInfo(holder, item.article)

            }

            // Type 6 binds the same way as type 4: three pictures from imglist, the author avatar,
            // then the shared fields. Only the registered layout differs.
            6 -> {
                val newsImg1 = holder.getView<ImageView>(R.id.news_img1)
                val newsImg2 = holder.getView<ImageView>(R.id.news_img2)
                val newsImg3 = holder.getView<ImageView>(R.id.news_img3)

                when {
                    SettingDBHelper.getIsNightTheme() -> {
                        newsImg1.setAlpha(200)
                        newsImg2.setAlpha(200)
                        newsImg3.setAlpha(200)
                    }
                    else -> {
                        newsImg1.setAlpha(255)
                        newsImg2.setAlpha(255)
                        newsImg3.setAlpha(255)
                    }
                }
                when {
                    !SettingDBHelper.getHideImage() -> {
                        holder.setVisible(R.id.news_content_images, true)
                        when {
                            !item.article?.imglist.isNullOrEmpty() -> {
                                for ((i, img) in HtmlImgParser.translateImg(item.article.imglist)
                                    .withIndex()) {

                                    if (!TextUtils.isEmpty(img)) {
                                        when (i) {
                                            0 -> GlideUtil.loadListItem(
                                                context,
                                                img,
                                                newsImg1,
                                                R.drawable.list_item_icon_defualt
                                            )
                                            1 -> GlideUtil.loadListItem(
                                                context,
                                                img,
                                                newsImg2,
                                                R.drawable.list_item_icon_defualt
                                            )
                                            2 -> GlideUtil.loadListItem(
                                                context,
                                                img,
                                                newsImg3,
                                                R.drawable.list_item_icon_defualt
                                            )

                                        }
                                    }


                                }
                            }
                            else -> {
                                newsImg1.setImageResource(R.drawable.list_item_icon_defualt)
                                newsImg2.setImageResource(R.drawable.list_item_icon_defualt)
                                newsImg3.setImageResource(R.drawable.list_item_icon_defualt)
                            }
                        }
                    }
                    else -> {
                        newsImg1.setImageResource(R.drawable.list_item_icon_defualt)
                        newsImg2.setImageResource(R.drawable.list_item_icon_defualt)
                        newsImg3.setImageResource(R.drawable.list_item_icon_defualt)
                        holder.setVisible(R.id.news_content_images, false)
                    }
                }

                GlideUtil.loadUserhead(
                    context,
                    HttpUrls.getUserIconUrl(item.article.author_id),
                    holder.getView<ImageView>(R.id.author_icon)
                )
                bindArticleInfo(holder, item.article)

            }

            // Type 7 binds one picture the same way as type 5 and adds the author avatar.
            7 -> {
                val newsImg = holder.getView<ImageView>(R.id.news_img)

                if (SettingDBHelper.getIsNightTheme()) {
                    newsImg.setAlpha(200)
                } else {
                    newsImg.setAlpha(255)
                }
                when {
                    !SettingDBHelper.getHideImage() -> {
                        newsImg.visibility = View.VISIBLE
                        val urls = HtmlImgParser.translateImg(item.article.imglist)
                        when {
                            !urls.isNullOrEmpty() -> {
                                GlideUtil.loadCirlcle(
                                    context,
                                    urls[0],
                                    newsImg,
                                    R.drawable.list_item_icon_defualt, 12
                                )
                            }
                            else -> newsImg.setImageResource(R.drawable.list_item_icon_defualt)
                        }
                    }
                    else -> newsImg.setImageResource(R.drawable.list_item_icon_defualt)
                }
                bindArticleInfo(holder, item.article)
                // The avatar is loaded after bindArticleInfo, which never touches author_icon, so
                // the two steps do not interfere.
                GlideUtil.loadUserhead(
                    context,
                    HttpUrls.getUserIconUrl(item.article.author_id),
                    holder.getView<ImageView>(R.id.author_icon)
                )


            }

            // Header rows carry no article fields here; only item.spell is shown, and
            // bindArticleInfo is not called.
            10 -> {
                holder.setText(R.id.tv_header, item.spell)
            }

        }
    }


}
