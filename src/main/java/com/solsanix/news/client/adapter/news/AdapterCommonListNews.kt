/*
 * Binds a news-feed list of NewsArticle items to a dozen row layouts and fills each row's title,
 * byline, counters, images, tags and like states according to the item's type. convert switches on
 * the holder's view type, loads that layout's images while honouring the night-theme and
 * hide-images settings, and then hands the row to one of two shared binders. Types 0 through 10
 * finish in bindNewsDetails, which writes the byline, counters and decorated title. Types 11 and
 * 12 finish in bindTitleInfo, which writes a plain title, date, counters and price text. Both
 * binders read the display settings from SettingDBHelper on every bind, so a settings change takes
 * effect as rows are rebound.
 */
package com.solsanix.news.client.adapter.news

import android.graphics.drawable.Drawable
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.app.NewsApplication
import com.solsanix.news.client.database.SettingDBHelper
import com.solsanix.news.client.model.HttpUrls
import com.solsanix.news.client.model.bean.NewsArticle
import com.solsanix.news.client.util.FinalData
import com.solsanix.news.client.util.StringUtil
import com.solsanix.news.client.util.VerticalImageSpan
import com.solsanix.news.client.util.date.DateUtil
import com.solsanix.news.client.util.image.GlideUtil
import com.solsanix.news.client.util.regex.HtmlImgParser
import com.solsanix.news.client.view.CircleImageView
import com.solsanix.news.client.view.RoundImageView
import com.solsanix.news.client.view.RoundPicImageView
import com.solsanix.news.client.view.like.LikeButton

/**
 * The list passed in becomes the base adapter's data, and load-more support comes from
 * LoadMoreModule. The base multi-item adapter takes each row's view type from the item's itemType.
 * bindNewsDetails reads that same itemType field for its view-count rule.
 */
class AdapterCommonListNews(pNewsList: MutableList<NewsArticle>) :
    BaseMultiItemQuickAdapter<NewsArticle, BaseViewHolder>(pNewsList), LoadMoreModule {
    /**
     * Maps each view type to the layout it inflates. Types 3 and 4 share the three-image layout
     * and differ only in convert. convert sends types 11 and 12 to bindTitleInfo and every other
     * registered type to bindNewsDetails.
     */
    init {
        addItemType(0, R.layout.item_main_news_list_zero)
        addItemType(1, R.layout.item_main_news_list_one)
        addItemType(3, R.layout.item_main_news_list_three)
        addItemType(4, R.layout.item_main_news_list_three)
        addItemType(5, R.layout.item_main_news_list_video)
        addItemType(6, R.layout.item_main_news_list_ty_review)
        addItemType(7, R.layout.item_main_news_list_ty_video)
        addItemType(8, R.layout.item_main_news_list_three_ty_pics)
        addItemType(9, R.layout.item_main_news_list_ty_news)
        addItemType(10, R.layout.item_main_news_list_nine_ty_pics)
        addItemType(
            11,
            R.layout.item_main_good_list_one
        )
        addItemType(12, R.layout.item_main_good_list)
    }

    //设置标题信息
    private fun bindTitleInfo(holder: BaseViewHolder, article: NewsArticle) {
        // Fills the rows of types 11 and 12, choosing what to write from the article's tid rather
        // than the view type. For tid 9 it writes the byline, comment count and view count. For
        // tids 9 and 11 it then replaces the byline with the bare short date. For tid 10 it writes
        // the price fields. Any other tid gets only the title, the counter visibility rule and the
        // text size.
        val title = holder.getView<TextView>(R.id.news_title)
        title.text = StringUtil.stringFilter(StringUtil.ToDBC(article.getTitle()))
        // The title here is plain filtered text in the normal colour. It never goes through
        // Html.fromHtml and never gets an icon span, unlike the titles built in bindNewsDetails.
        title.setTextColor(context.resources.getColor(R.color.news_list_title_color))
        if (article.getTid() == 9) {
            // Byline rule: the source is shown only when the editor is empty and the source
            // differs from FinalData.NEWS_ORIGINAL_STR. Otherwise the editor is shown, even when
            // it is empty. Either name is formatted together with getShortTime1 of pub_time
            // through the news_list_item_editor_date string.
            if (TextUtils.isEmpty(article.getEditor()) && article.getSource() != FinalData.NEWS_ORIGINAL_STR) {
                holder.setText(
                    R.id.news_editor_date,
                    NewsApplication.sAppContext.resources.getString(
                        R.string.news_list_item_editor_date,
                        article.getSource().toString(),
                        DateUtil.getShortTime1(article.getPub_time())
                    )
                )
            } else {
                holder.setText(
                    R.id.news_editor_date,
                    NewsApplication.sAppContext.resources.getString(
                        R.string.news_list_item_editor_date,
                        article.getEditor().toString(),
                        DateUtil.getShortTime1(article.getPub_time())
                    )
                )
            }
            holder.setText(R.id.news_comment_num, article.getReview_count().toString())
            // The same byline rule is applied a second time. For tid 9 both writes are replaced
            // shortly afterwards by the date-only text set below.
            if (TextUtils.isEmpty(article.getEditor()) && article.getSource() != FinalData.NEWS_ORIGINAL_STR) {
                holder.setText(
                    R.id.news_editor_date,
                    NewsApplication.sAppContext.resources.getString(
                        R.string.news_list_item_editor_date,
                        article.getSource().toString(),
                        DateUtil.getShortTime1(article.getPub_time())
                    )
                )
            } else {
                holder.setText(
                    R.id.news_editor_date,
                    NewsApplication.sAppContext.resources.getString(
                        R.string.news_list_item_editor_date,
                        article.getEditor().toString(),
                        DateUtil.getShortTime1(article.getPub_time())
                    )
                )
            }
            //热点标题颜色
            if (article.getTid() == 1 && article.getCid() == 0 && article.getFlag() == 4) {
                title.setTextColor(context.resources.getColor(R.color.news_list_title_hot_color))
            } else {
                title.setTextColor(context.resources.getColor(R.color.news_list_title_color))
            }
            // The view count prefers hits_count_v2 and falls back to hits_count only when v2 is
            // zero. For example, v2 = 0 with hits = 37 shows "37", while v2 = 5 with hits = 37
            // shows "5".
            if (article.getHits_count_v2() != 0) {
                holder.setText(
                    R.id.news_eye_num,
                    article.getHits_count_v2().toString()
                )
            } else {
                holder.setText(R.id.news_eye_num, article.getHits_count().toString())
            }
        }

        // This runs after the tid 9 block, so for tid 9 the name-plus-date byline is overwritten
        // and only the short date remains. Tid 11 also shows only the short date.
        if (article.getTid() == 9 || article.getTid() == 11) {
            holder.setText(
                R.id.news_editor_date,
                DateUtil.getShortTime1(article.getPub_time())
            )
        }

        // For tid 11 the comment and view counters are hidden here. A type 11 row of another tid
        // shows them again (the type 12 layout has no counter views).
        if (article.getTid() == 11) {
            holder.setVisible(R.id.news_comment_num, false)
            holder.setVisible(R.id.news_eye_num_img, false)
            holder.setVisible(R.id.news_comment_num_img, false)
            holder.setVisible(R.id.news_eye_num, false)
        } else if (holder.itemViewType == 11) {
            holder.setVisible(R.id.news_comment_num, true)
            holder.setVisible(R.id.news_eye_num_img, true)
            holder.setVisible(R.id.news_comment_num_img, true)
            holder.setVisible(R.id.news_eye_num, true)
        }

        // Only tid 10 articles touch the price views. news_good_info gets the real price and the
        // sales count joined by two spaces, and the current price goes into its own view.
        if (article.getTid() == 10) {
            holder.setText(
                R.id.news_good_info,
                "${article.getRealpricestr()}  ${article.getSalesnumstr() as Any}"
            )
            holder.setText(R.id.news_good_now_price, article.getNowpricestr())
        }

        //根据设置的列表字号调整标题字号
        when (SettingDBHelper.getListTextSize().toInt()) {
            // Settings 0, 1 and 2 map to 16, 15 and 13 sp. Any other stored value leaves the size
            // unchanged, which may be the layout's size or the size from this view's previous
            // bind.
            0 -> title.textSize = 16f
            1 -> title.textSize = 15f
            2 -> title.textSize = 13f
        }
    }

    //设置标题下面的内容 例如 评论数量之类的
    private fun bindNewsDetails(holder: BaseViewHolder, article: NewsArticle) {
        //评论图标
        if (SettingDBHelper.getIsNightTheme()) {
            // Called by convert for view types 0 to 10. Rows of types 6 to 10 get the social
            // block: counts, summary, like buttons, tags, and author and date in separate views.
            // The other types get one combined name-and-date byline. It then writes the comment
            // count, the view count for the non-social types and, for every type except 10, the
            // decorated title with its colour and size. The comment icon is dimmed to alpha 200 in
            // night theme and fully opaque otherwise.
            holder.getView<ImageView>(R.id.news_comment_num_img).setAlpha(200)
        } else {
            holder.getView<ImageView>(R.id.news_comment_num_img).setAlpha(255)
        }

        //播放按钮
        if (holder.itemViewType == 5 || holder.itemViewType == 7) {
            // Only types 5 and 7 make the play button visible. Nothing in this adapter hides it.
            holder.setVisible(R.id.bt_play, true)
        }

        //设置相关配置
        if (holder.itemViewType != 8 && holder.itemViewType != 6 && holder.itemViewType != 7
            && holder.itemViewType != 9 && holder.itemViewType != 10
        ) {
            // Types outside 6 to 10 show name and date together in news_editor_date. They use the
            // same source-or-editor rule as bindTitleInfo.
            if (TextUtils.isEmpty(article.getEditor()) && article.getSource() != FinalData.NEWS_ORIGINAL_STR) {
                holder.setText(
                    R.id.news_editor_date,
                    NewsApplication.sAppContext.resources.getString(
                        R.string.news_list_item_editor_date,
                        article.getSource().toString(),
                        DateUtil.getShortTime1(article.getPub_time())
                    )
                )
            } else {
                holder.setText(
                    R.id.news_editor_date,
                    NewsApplication.sAppContext.resources.getString(
                        R.string.news_list_item_editor_date,
                        article.getEditor().toString(),
                        DateUtil.getShortTime1(article.getPub_time())
                    )
                )
            }
        } else {
            // Types 6, 7 and 8 show sharecount. Types 9 and 10 have no share count written, while
            // all five types get the digg and collect counts below.
            if (holder.itemViewType != 9 && holder.itemViewType != 10) {
                //分享数
                holder.setText(R.id.share_icon_num, article.sharecount.toString())
            }
            holder.setText(R.id.news_digg_num, article.digg_count.toString())
            holder.setText(R.id.news_collect_num, article.collectcount.toString())
            // The summary is treated as HTML and rendered through Html.fromHtml, so markup in
            // article_simcontent becomes styled text instead of showing as tags.
            holder.setText(
                R.id.sim_content,
                Html.fromHtml(article.article_simcontent)
            )
            // Both like buttons are set on every bind of these types, so a recycled row takes the
            // new article's state. Only the value 1 counts as liked; any other value, including 0,
            // shows as not liked.
            holder.getView<LikeButton>(R.id.news_collect_num_img)
                .setLiked(article.is_repin == 1)
            holder.getView<LikeButton>(R.id.news_digg_num_img)
                .setLiked(article.is_digg == 1)
            // Tags arrive as one comma-separated string. "a,b" fills tag1 and tag2 and hides tag3.
            // "a,b,c" fills all three. "a," gives two parts, so tag2 is shown with empty text. A
            // string with a comma always splits into at least two parts. Four or more parts fill
            // the three tags with the first three.
            if (article.article_tags != "") {
                if (article.article_tags.contains(",")) {
                    val tags = article.article_tags.split(",")
                    if (tags.isNotEmpty()) {
                        when (tags.size) {
                            2 -> {
                                holder.getView<TextView>(R.id.tag1).text = tags[0]
                                holder.getView<TextView>(R.id.tag2).text = tags[1]
                                holder.getView<TextView>(R.id.tag1).visibility = View.VISIBLE
                                holder.getView<TextView>(R.id.tag2).visibility = View.VISIBLE
                                holder.getView<TextView>(R.id.tag3)
                                    .visibility = View.GONE
                            }
                            else -> {
                                holder.getView<TextView>(R.id.tag1).text = tags[0]
                                holder.getView<TextView>(R.id.tag2).text = tags[1]
                                holder.getView<TextView>(R.id.tag3).text = tags[2]
                                holder.getView<TextView>(R.id.tag1)
                                    .visibility = View.VISIBLE
                                holder.getView<TextView>(R.id.tag2).visibility = View.VISIBLE
                                holder.getView<TextView>(R.id.tag3).visibility = View.VISIBLE
                            }
                        }
                    }
                } else {
                    // A tag string without a comma counts as one tag. It goes whole into tag1, and
                    // tag2 and tag3 are removed from the layout.
                    holder.getView<TextView>(R.id.tag1).visibility = View.VISIBLE
                    holder.getView<TextView>(R.id.tag2).visibility = View.GONE
                    holder.getView<TextView>(R.id.tag3).visibility = View.GONE
                    holder.getView<TextView>(R.id.tag1).text = article.article_tags
                }
            } else {
                // An empty tag string removes all three tag views, so no blank tag chips remain.
                holder.getView<TextView>(R.id.tag1).visibility = View.GONE
                holder.getView<TextView>(R.id.tag2).visibility = View.GONE
                holder.getView<TextView>(R.id.tag3).visibility = View.GONE
            }

            // Showtype 10 always puts the editor in the author view. Other showtypes use the
            // source-or-editor rule. In this branch the date and the name go into separate views
            // rather than one formatted string.
            if (article.getShowtype() == 10) {
                holder.setText(
                    R.id.news_editor_date,
                    DateUtil.getShortTime1(article.getPub_time())
                ).setText(R.id.author, article.getEditor())

            } else {
                if (TextUtils.isEmpty(article.getEditor()) && article.getSource() != FinalData.NEWS_ORIGINAL_STR) {
                    holder.setText(
                        R.id.news_editor_date,
                        DateUtil.getShortTime1(article.getPub_time())
                    ).setText(R.id.author, article.getSource())
                } else {
                    holder.setText(
                        R.id.news_editor_date,
                        DateUtil.getShortTime1(article.getPub_time())
                    ).setText(R.id.author, article.getEditor())
                }
            }
        }
        //评论数
        holder.setText(R.id.news_comment_num, article.getReview_count().toString())
        //阅读数
        if (article.itemType != 8 && article.itemType != 6
            && article.itemType != 7 && article.itemType != 9
            && article.itemType != 10
        ) {
            // Types outside 6 to 10 end with hits_count_v2 when it is non-zero and hits_count
            // otherwise. For example, v2 = 0 with hits = 120 shows "120". The check uses
            // article.itemType, which is the field the base adapter reads for the view type.
            holder.setText(R.id.news_eye_num, article.getHits_count_v2().toString())
            if (article.getHits_count_v2() != 0) {
                holder.setText(
                    R.id.news_eye_num,
                    article.getHits_count_v2().toString()
                )
            } else {
                holder.setText(R.id.news_eye_num, article.getHits_count().toString())
            }
        }


        //标题
        if (article.itemType != 10) {
            // For types 0 to 9 the title is picked by the long-title setting, run through ToDBC
            // and stringFilter, and then decorated with at most one icon span. The icon cases are
            // tested in the order below, and the first match wins.
            val title = holder.getView<TextView>(R.id.news_title)
            // With the long-title setting on, a null long title falls back to the short title.
            val titleStr: String = if (SettingDBHelper.getIsLongTitle()) {
                if (article.getTitle_long() != null) {
                    StringUtil.stringFilter(StringUtil.ToDBC(article.getTitle_long()))
                } else {
                    StringUtil.stringFilter(StringUtil.ToDBC((article.getTitle())))
                }
            } else {
                StringUtil.stringFilter(StringUtil.ToDBC((article.getTitle())))
            }
            // A pinned tid 1 article gets the marker in front, as "[top] " followed by the title.
            // The span over characters 0 to 5 draws list_item_is_top_flag in place of the
            // five-character "[top]" text. This case is checked first, so a pinned article never
            // gets the review, video or picture icon.
            if (article.getTid() == 1 && article.isTop == 1) {
                val ss = SpannableString(StringUtil.stringFilter(StringUtil.ToDBC("[top] $titleStr")))
                val d: Drawable = context.resources.getDrawable(R.drawable.list_item_is_top_flag)
                // A drawable's bounds start empty, so they are set to its minimum width and height
                // before the span draws it.
                d.setBounds(0, 0, d.minimumWidth, d.minimumHeight)
                //置顶标识
                val span = VerticalImageSpan(d)
                ss.setSpan(span, 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                title.text = ss
            } else if (article.getTid() == 1 && article.getCid() == 0 && article.getArticle_marketid() == 2) {
                // The remaining markers go after the title, as "title [top]", and the span covers
                // the last five characters so the icon appears at the end. Tid 1 with cid 0 and
                // market id 2 gets the review icon.
                val ss = SpannableString(StringUtil.stringFilter(StringUtil.ToDBC("$titleStr [top]")))
                val d: Drawable = context.resources.getDrawable(R.drawable.list_review_icon)
                d.setBounds(0, 0, d.minimumWidth, d.minimumHeight)
                //评测标识
                val span = VerticalImageSpan(d)
                // For a title "News" that the filters leave unchanged, the text is "News [top]"
                // with length 10. The span then runs from 5 to 10 and covers exactly "[top]".
                ss.setSpan(
                    span,
                    ss.length - 5,
                    ss.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                title.text = ss
            } else if (article.getTid() == 1 && article.isIsvideo && !article.ispicture && article.getShowtype() == 5) {
                // The video icon needs tid 1, isvideo set, ispicture clear and showtype 5. The
                // picture case below mirrors it with the flags swapped and showtype 4.
                val ss = SpannableString(StringUtil.stringFilter(StringUtil.ToDBC("$titleStr [top]")))
                val d: Drawable = context.resources.getDrawable(R.drawable.list_video_icon)
                d.setBounds(0, 0, d.minimumWidth, d.minimumHeight)
                //视频标识
                val span = VerticalImageSpan(d)
                ss.setSpan(
                    span,
                    ss.length - 5,
                    ss.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                title.text = ss
            } else if (article.getTid() == 1 && article.ispicture && !article.isIsvideo && article.getShowtype() == 4) {
                val ss = SpannableString(StringUtil.stringFilter(StringUtil.ToDBC("$titleStr [top]")))
                val d: Drawable = context.resources.getDrawable(R.drawable.list_item_tagpic)
                d.setBounds(0, 0, d.minimumWidth, d.minimumHeight)
                //图片标识
                val span = VerticalImageSpan(d)
                ss.setSpan(
                    span,
                    ss.length - 5,
                    ss.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                title.text = ss
            } else {
                // Only titles without a marker go through Html.fromHtml. Titles with a marker are
                // plain text plus the span, so any markup in them is shown as typed.
                title.text = Html.fromHtml(titleStr)
            }
            //热点标题颜色
            title.setTextColor(context.resources.getColor(R.color.news_list_title_color))
            // A hot title (tid 1, cid 0, flag 4) uses the hot colour. Every other title is set
            // back to the normal colour, so a recycled row that last showed a hot article does not
            // keep it.
            if (article.getTid() == 1 && article.getCid() == 0 && article.getFlag() == 4) {
                title.setTextColor(context.resources.getColor(R.color.news_list_title_hot_color))
            } else {
                title.setTextColor(context.resources.getColor(R.color.news_list_title_color))
            }

            //根据设置的列表字号调整标题字号
            when (SettingDBHelper.getListTextSize().toInt()) {
                0 -> title.textSize = 16f
                1 -> title.textSize = 15f
                2 -> title.textSize = 13f
            }
        }


    }

    /**
     * Called by the base adapter for each row, switching on the holder's view type. Each branch
     * dims its images to alpha 200 in night theme (255 otherwise), loads images unless the
     * hide-images setting is on, and calls bindNewsDetails (types 0 to 10) or bindTitleInfo (types
     * 11 and 12). Image URLs come from HtmlImgParser.translateImg over imgs for types 1, 3, 4, 10,
     * 11 and 12, and over imglist for types 5 to 9. A view type with no branch binds nothing.
     */
    override fun convert(holder: BaseViewHolder, item: NewsArticle) {
        when (holder.itemViewType) {
            // Type 0 has no images, so it goes straight to the shared binder.
            0 -> bindNewsDetails(holder, item)
            1 -> {
                val image = holder.getView<RoundImageView>(R.id.news_content_icon)
                if (SettingDBHelper.getIsNightTheme()) {
                    image.setAlpha(200)
                } else {
                    image.setAlpha(255)
                }

                // Type 1 shows the first parsed URL through loadImg, or the default icon when
                // parsing gives null or an empty list. With images hidden, the default icon is set
                // and the view becomes INVISIBLE, so it keeps its space in the row. The visible
                // branch sets VISIBLE again, so a reused row shows its image once the setting is
                // turned off.
                if (!SettingDBHelper.getHideImage()) {
                    image.visibility = View.VISIBLE
                    if (!HtmlImgParser.translateImg(item.imgs).isNullOrEmpty()) {
                        GlideUtil.loadImg(
                            context,
                            HtmlImgParser.translateImg(item.imgs)[0],
                            image,
                            R.drawable.list_item_icon_defualt
                        )
                    } else {
                        image.setImageResource(R.drawable.list_item_icon_defualt)
                    }
                } else {
                    image.setImageResource(R.drawable.list_item_icon_defualt)
                    image.visibility = View.INVISIBLE
                }

                // The view-count icon and number are removed (GONE) only when both hits_count_v2
                // and hits_count are zero. For example, 0 and 0 hides them, while 0 and 12 shows
                // them.
                if (item.hits_count_v2 == 0 && item.hits_count == 0) {
                    holder.getView<ImageView>(R.id.news_eye_num_img).visibility = View.GONE
                    holder.getView<TextView>(R.id.news_eye_num).visibility = View.GONE
                } else {
                    holder.getView<ImageView>(R.id.news_eye_num_img).visibility = View.VISIBLE
                    holder.getView<TextView>(R.id.news_eye_num).visibility = View.VISIBLE
                }
                bindNewsDetails(holder, item)
            }
            3 -> {
                val image1 = holder.getView<ImageView>(R.id.news_img1)
                val image2 = holder.getView<ImageView>(R.id.news_img2)
                val image3 = holder.getView<ImageView>(R.id.news_img3)
                if (SettingDBHelper.getIsNightTheme()) {
                    image1.setAlpha(200)
                    image2.setAlpha(200)
                    image3.setAlpha(200)
                } else {
                    image1.setAlpha(255)
                    image2.setAlpha(255)
                    image3.setAlpha(255)
                }

                // Slots 1 to 3 are filled from the first three parsed URLs, and any further URLs
                // are ignored. An empty URL, or a missing one when fewer than three are parsed,
                // leaves that slot as it was. Hiding images sets all three slots to the default
                // icon and hides the whole news_content_images group.
                if (!SettingDBHelper.getHideImage()) {
                    holder.setVisible(R.id.news_content_images, true)
                    if (!HtmlImgParser.translateImg(item.imgs).isNullOrEmpty()) {
                        val urs = HtmlImgParser.translateImg(item.imgs)
                        for (i in urs.indices) {
                            if (!TextUtils.isEmpty(urs[i])) {
                                when (i) {
                                    0 -> GlideUtil.loadListItem(
                                        context,
                                        urs[i],
                                        image1,
                                        R.drawable.list_item_icon_defualt
                                    )
                                    1 -> GlideUtil.loadListItem(
                                        context,
                                        urs[i],
                                        image2,
                                        R.drawable.list_item_icon_defualt
                                    )
                                    2 -> GlideUtil.loadListItem(
                                        context,
                                        urs[i],
                                        image3,
                                        R.drawable.list_item_icon_defualt
                                    )
                                }
                            }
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
                    holder.setVisible(R.id.news_content_images, false)
                }
                if (item.hits_count_v2 == 0 && item.hits_count == 0) {
                    holder.getView<ImageView>(R.id.news_eye_num_img).visibility = View.GONE
                    holder.getView<TextView>(R.id.news_eye_num).visibility = View.GONE
                } else {
                    holder.getView<ImageView>(R.id.news_eye_num_img).visibility = View.VISIBLE
                    holder.getView<TextView>(R.id.news_eye_num).visibility = View.VISIBLE
                }
                bindNewsDetails(holder, item)
            }
            // Type 4 repeats type 3's image handling on the same layout. It never changes the
            // view-count visibility.
            4 -> {
                val image1 = holder.getView<ImageView>(R.id.news_img1)
                val image2 = holder.getView<ImageView>(R.id.news_img2)
                val image3 = holder.getView<ImageView>(R.id.news_img3)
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
                    holder.setVisible(R.id.news_content_images, true)
                    if (!HtmlImgParser.translateImg(item.imgs).isNullOrEmpty()) {
                        val urs = HtmlImgParser.translateImg(item.imgs)
                        for (i in urs.indices) {
                            if (!TextUtils.isEmpty(urs[i])) {
                                when (i) {
                                    0 -> GlideUtil.loadListItem(
                                        context,
                                        urs[i],
                                        image1,
                                        R.drawable.list_item_icon_defualt
                                    )
                                    1 -> GlideUtil.loadListItem(
                                        context,
                                        urs[i],
                                        image2,
                                        R.drawable.list_item_icon_defualt
                                    )
                                    2 -> GlideUtil.loadListItem(
                                        context,
                                        urs[i],
                                        image3,
                                        R.drawable.list_item_icon_defualt
                                    )
                                }
                            }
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
                    holder.setVisible(R.id.news_content_images, false)
                }
                bindNewsDetails(holder, item)
            }
            5 -> {
                val image = holder.getView<ImageView>(R.id.news_content_icon)
                if (SettingDBHelper.getIsNightTheme()) {
                    image.setAlpha(200)
                } else {
                    image.setAlpha(255)
                }

                // Types 5, 7 and 9 show one image, the first from imglist, through loadCirlcle
                // with 12 as its last argument. With images hidden, the default icon is set but
                // the view's visibility is not changed, unlike types 1, 11 and 12.
                if (!SettingDBHelper.getHideImage()) {
                    image.visibility = View.VISIBLE
                    if (!HtmlImgParser.translateImg(item.imglist).isNullOrEmpty()) {
                        GlideUtil.loadCirlcle(
                            context,
                            HtmlImgParser.translateImg(item.imglist)[0],
                            image,
                            R.drawable.list_item_icon_defualt,
                            12
                        )
                    } else {
                        image.setImageResource(R.drawable.list_item_icon_defualt)
                    }
                } else {
                    image.setImageResource(R.drawable.list_item_icon_defualt)
                }
                bindNewsDetails(holder, item)
            }
            // Type 6 fills three slots from imglist, the same way type 3 fills them from imgs, and
            // then binds the author avatar.
            6 -> {
                val image1 = holder.getView<ImageView>(R.id.news_img1)
                val image2 = holder.getView<ImageView>(R.id.news_img2)
                val image3 = holder.getView<ImageView>(R.id.news_img3)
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
                    holder.setVisible(R.id.news_content_images, true)
                    if (!HtmlImgParser.translateImg(item.imglist).isNullOrEmpty()) {
                        val urs = HtmlImgParser.translateImg(item.imglist)
                        for (i in urs.indices) {
                            if (!TextUtils.isEmpty(urs[i])) {
                                when (i) {
                                    0 -> GlideUtil.loadListItem(
                                        context,
                                        urs[i],
                                        image1,
                                        R.drawable.list_item_icon_defualt
                                    )
                                    1 -> GlideUtil.loadListItem(
                                        context,
                                        urs[i],
                                        image2,
                                        R.drawable.list_item_icon_defualt
                                    )
                                    2 -> GlideUtil.loadListItem(
                                        context,
                                        urs[i],
                                        image3,
                                        R.drawable.list_item_icon_defualt
                                    )
                                }
                            }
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
                    holder.setVisible(R.id.news_content_images, false)
                }

                //用户头像
                val authorIcon = holder.getView<ImageView>(R.id.author_icon)
                if (SettingDBHelper.getIsNightTheme()) {
                    authorIcon.setAlpha(200)
                } else {
                    authorIcon.setAlpha(255)
                }
                // The avatar URL is built by HttpUrls.getUserIconUrl from author_id. It is loaded
                // even when the hide-images setting is on, because this call sits outside that
                // check.
                GlideUtil.loadUserhead(
                    context,
                    HttpUrls.getUserIconUrl(item.author_id),
                    authorIcon
                )
                bindNewsDetails(holder, item)
            }
            // Type 7 is type 5's single-image handling plus the author avatar, with the avatar
            // bound after bindNewsDetails. Type 9 below does the same on its own layout.
            7 -> {
                val image = holder.getView<ImageView>(R.id.news_content_icon)
                if (SettingDBHelper.getIsNightTheme()) {
                    image.setAlpha(200)
                } else {
                    image.setAlpha(255)
                }

                if (!SettingDBHelper.getHideImage()) {
                    image.visibility = View.VISIBLE
                    if (!HtmlImgParser.translateImg(item.imglist).isNullOrEmpty()) {
                        GlideUtil.loadCirlcle(
                            context,
                            HtmlImgParser.translateImg(item.imglist)[0],
                            image,
                            R.drawable.list_item_icon_defualt,
                            12
                        )
                    } else {
                        image.setImageResource(R.drawable.list_item_icon_defualt)
                    }
                } else {
                    image.setImageResource(R.drawable.list_item_icon_defualt)
                }
                bindNewsDetails(holder, item)
                //用户头像
                val authorIcon = holder.getView<ImageView>(R.id.author_icon)
                if (SettingDBHelper.getIsNightTheme()) {
                    authorIcon.setAlpha(200)
                } else {
                    authorIcon.setAlpha(255)
                }
                GlideUtil.loadUserhead(
                    context,
                    HttpUrls.getUserIconUrl(item.author_id),
                    authorIcon
                )
            }
            // Type 8 matches type 6: three images from imglist, the author avatar, and then the
            // shared binder.
            8 -> {
                val image1 = holder.getView<ImageView>(R.id.news_img1)
                val image2 = holder.getView<ImageView>(R.id.news_img2)
                val image3 = holder.getView<ImageView>(R.id.news_img3)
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
                    holder.setVisible(R.id.news_content_images, true)
                    if (!HtmlImgParser.translateImg(item.imglist).isNullOrEmpty()) {
                        val urs = HtmlImgParser.translateImg(item.imglist)
                        for (i in urs.indices) {
                            if (!TextUtils.isEmpty(urs[i])) {
                                when (i) {
                                    0 -> GlideUtil.loadListItem(
                                        context,
                                        urs[i],
                                        image1,
                                        R.drawable.list_item_icon_defualt
                                    )
                                    1 -> GlideUtil.loadListItem(
                                        context,
                                        urs[i],
                                        image2,
                                        R.drawable.list_item_icon_defualt
                                    )
                                    2 -> GlideUtil.loadListItem(
                                        context,
                                        urs[i],
                                        image3,
                                        R.drawable.list_item_icon_defualt
                                    )
                                }
                            }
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
                    holder.setVisible(R.id.news_content_images, false)
                }

                //用户头像
                val authorIcon = holder.getView<ImageView>(R.id.author_icon)
                if (SettingDBHelper.getIsNightTheme()) {
                    authorIcon.setAlpha(200)
                } else {
                    authorIcon.setAlpha(255)
                }
                GlideUtil.loadUserhead(
                    context,
                    HttpUrls.getUserIconUrl(item.author_id),
                    authorIcon
                )
                bindNewsDetails(holder, item)
            }
            9 -> {
                val image = holder.getView<ImageView>(R.id.news_content_icon)
                if (SettingDBHelper.getIsNightTheme()) {
                    image.setAlpha(200)
                } else {
                    image.setAlpha(255)
                }

                if (!SettingDBHelper.getHideImage()) {
                    image.visibility = View.VISIBLE
                    if (!HtmlImgParser.translateImg(item.imglist).isNullOrEmpty()) {
                        GlideUtil.loadCirlcle(
                            context,
                            HtmlImgParser.translateImg(item.imglist)[0],
                            image,
                            R.drawable.list_item_icon_defualt,
                            12
                        )
                    } else {
                        image.setImageResource(R.drawable.list_item_icon_defualt)
                    }
                } else {
                    image.setImageResource(R.drawable.list_item_icon_defualt)
                }
                bindNewsDetails(holder, item)
                //用户头像
                val authorIcon = holder.getView<ImageView>(R.id.author_icon)
                if (SettingDBHelper.getIsNightTheme()) {
                    authorIcon.setAlpha(200)
                } else {
                    authorIcon.setAlpha(255)
                }
                GlideUtil.loadUserhead(
                    context,
                    HttpUrls.getUserIconUrl(item.author_id),
                    authorIcon
                )
            }
            // Type 10 lays out up to nine images in three rows of three. Row visibility follows
            // the URL count: 1 to 3 shows row 1, 4 to 6 shows rows 1 and 2, and 7 to 9 shows all
            // three rows. A count of 0, or more than 9, leaves the rows as they were.
            10 -> {
                val imageLayout1 = holder.getView<LinearLayout>(R.id.news_content_images1)
                val imageLayout2 = holder.getView<LinearLayout>(R.id.news_content_images2)
                val imageLayout3 = holder.getView<LinearLayout>(R.id.news_content_images3)

                // The nine views are collected in order, so index i of the parsed list maps to
                // news_img(i+1).
                val imageArray = mutableListOf<RoundPicImageView>()
                imageArray.add(holder.getView<RoundPicImageView>(R.id.news_img1))
                imageArray.add(holder.getView<RoundPicImageView>(R.id.news_img2))
                imageArray.add(holder.getView<RoundPicImageView>(R.id.news_img3))
                imageArray.add(holder.getView<RoundPicImageView>(R.id.news_img4))
                imageArray.add(holder.getView<RoundPicImageView>(R.id.news_img5))
                imageArray.add(holder.getView<RoundPicImageView>(R.id.news_img6))
                imageArray.add(holder.getView<RoundPicImageView>(R.id.news_img7))
                imageArray.add(holder.getView<RoundPicImageView>(R.id.news_img8))
                imageArray.add(holder.getView<RoundPicImageView>(R.id.news_img9))

                if (SettingDBHelper.getIsNightTheme()) {
                    for (imageView in imageArray) {
                        imageView.setAlpha(200)
                    }
                } else {
                    for (imageView in imageArray) {
                        imageView.setAlpha(255)
                    }
                }
                // orEmpty turns a null parse into an empty list, so its size of 0 matches none of
                // the row ranges below.
                val urs = HtmlImgParser.translateImg(item.imgs).orEmpty()
                if (urs.size in 1..3) {
                    imageLayout1.visibility = View.VISIBLE
                    imageLayout2.visibility = View.GONE
                    imageLayout3.visibility = View.GONE
                } else if (urs.size in 4..6) {
                    imageLayout1.visibility = View.VISIBLE
                    imageLayout2.visibility = View.VISIBLE
                    imageLayout3.visibility = View.GONE
                } else if (urs.size in 7..9) {
                    imageLayout1.visibility = View.VISIBLE
                    imageLayout2.visibility = View.VISIBLE
                    imageLayout3.visibility = View.VISIBLE
                }

                // With images hidden, every slot gets the default icon, but no slot's visibility
                // is changed.
                if (SettingDBHelper.getHideImage()) {
                    for (imageView in imageArray) {
                        imageView.setImageResource(R.drawable.list_item_icon_defualt)
                    }
                } else {
                    // All nine slots are first made INVISIBLE, and then each non-empty URL among
                    // the first nine is shown and loaded. For five URLs with the third one empty,
                    // slots 1, 2, 4 and 5 show images, slot 3 and slots 6 to 9 stay invisible, and
                    // rows 1 and 2 are visible.
                    if (!HtmlImgParser.translateImg(item.imgs).isNullOrEmpty()) {
                        val urs = HtmlImgParser.translateImg(item.imgs)
                        for (imageView in imageArray) {
                            imageView.visibility = View.INVISIBLE
                        }
                        if (urs != null) {
                            // Bounding the loop by the smaller size keeps the index inside both
                            // lists, so a tenth URL is never read.
                            for (i in 0 until minOf(urs.size, imageArray.size)) {
                                if (!TextUtils.isEmpty(urs[i])) {
                                    imageArray[i].visibility = View.VISIBLE
                                    GlideUtil.loadListItem(
                                        context,
                                        urs[i],
                                        imageArray[i],
                                        R.drawable.list_item_icon_defualt
                                    )
                                } else {
                                    // A slot with an empty URL stays INVISIBLE rather than showing
                                    // the default icon, so the grid keeps a gap in that position.
                                    imageArray[i].visibility = View.INVISIBLE
                                }
                            }
                        }
                    } else {
                        for (imageView in imageArray) {
                            imageView.setImageResource(R.drawable.list_item_icon_defualt)
                        }
                    }
                }

                //用户头像
                val authorIcon: ImageView = holder.getView<CircleImageView>(R.id.author_icon)
                if (SettingDBHelper.getIsNightTheme()) {
                    authorIcon.setAlpha(200)
                } else {
                    authorIcon.setAlpha(255)
                }
                GlideUtil.loadUserhead(
                    context,
                    HttpUrls.getUserIconUrl(item.author_id),
                    authorIcon
                )
                bindNewsDetails(holder, item)
            }
            // Types 11 and 12 show the first URL from imgs through loadImg, as type 1 does, and
            // hide the view the same way when images are off. They finish with bindTitleInfo, so
            // they get no tags, like buttons or title icons.
            11 -> {
                val image = holder.getView<RoundImageView>(R.id.news_content_icon)
                if (SettingDBHelper.getIsNightTheme()) {
                    image.setAlpha(200)
                } else {
                    image.setAlpha(255)
                }

                if (!SettingDBHelper.getHideImage()) {
                    image.visibility = View.VISIBLE
                    if (!HtmlImgParser.translateImg(item.imgs).isNullOrEmpty()) {
                        GlideUtil.loadImg(
                            context,
                            HtmlImgParser.translateImg(item.imgs)[0],
                            image,
                            R.drawable.list_item_icon_defualt
                        )
                    } else {
                        image.setImageResource(R.drawable.list_item_icon_defualt)
                    }
                } else {
                    image.setImageResource(R.drawable.list_item_icon_defualt)
                    image.visibility = View.INVISIBLE
                }
                bindTitleInfo(holder, item)
            }
            12 -> {
                val image = holder.getView<RoundImageView>(R.id.news_content_icon)
                if (SettingDBHelper.getIsNightTheme()) {
                    image.setAlpha(200)
                } else {
                    image.setAlpha(255)
                }

                if (!SettingDBHelper.getHideImage()) {
                    image.visibility = View.VISIBLE
                    if (!HtmlImgParser.translateImg(item.imgs).isNullOrEmpty()) {
                        GlideUtil.loadImg(
                            context,
                            HtmlImgParser.translateImg(item.imgs)[0],
                            image,
                            R.drawable.list_item_icon_defualt
                        )
                    } else {
                        image.setImageResource(R.drawable.list_item_icon_defualt)
                    }
                } else {
                    image.setImageResource(R.drawable.list_item_icon_defualt)
                    image.visibility = View.INVISIBLE
                }
                bindTitleInfo(holder, item)
            }
        }
    }
}
