/*
 * Binds NewsArticle rows into a multi-type list. It picks a layout by item type and fills in
 * titles, images, counters, tags and author details. The init block maps each type number to a
 * layout, and it reads the list-style setting once to choose the layouts for types 1 and 11.
 * convert dispatches on the holder's view type and loads that type's images. It then hands off to
 * bindItemDetails for types 0 to 10, or to bindTitleBlock for types 11 and 12. Display settings
 * such as night theme, hidden images, long titles and text size are read from SettingDBHelper on
 * every bind, while follow state lives in an in-memory map that updateFollowState changes before
 * re-binding the affected rows.
 */
package com.solsanix.news.client.news.adapter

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
import com.solsanix.news.client.model.HttpUrls
import com.solsanix.news.client.model.bean.NewsArticle
import com.solsanix.news.client.model.database.SettingDBHelper
import com.solsanix.news.client.util.FinalData
import com.solsanix.news.client.util.StringUtil
import com.solsanix.news.client.util.regex.HtmlImgParser
import com.solsanix.news.client.view.image.GlideUtil
import com.pelsaria.commonutils.date.DateUtil
import com.pelsaria.cutomwiget.CircleImageView
import com.pelsaria.cutomwiget.VerticalImageSpan
import com.pelsaria.cutomwiget.image.RoundImageView
import com.pelsaria.cutomwiget.image.RoundPicImageView
import com.pelsaria.cutomwiget.like.LikeButton

/**
 * Every item type used in the list must be one registered in init, because each branch of convert
 * looks up view ids that exist only in the layout registered for that type. A type that is not
 * registered, such as type 1 when the list-style setting is unset, has no layout to inflate.
 */
class AdapterCommonListNews(pNewsList: MutableList<NewsArticle>) :
    BaseMultiItemQuickAdapter<NewsArticle, BaseViewHolder>(pNewsList), LoadMoreModule {

    /**
     * Read only in bindItemDetails. When true, a comment count of zero hides the count text and
     * its icon instead of showing "0". It can be set directly or through setIsSearch. Rows that
     * are already bound keep their state until they are bound again.
     */
    var mIsSearch: Boolean = false

    /**
     * 作者关注状态（authorId -> 是否已关注）
     */
    private val followedAuthors: HashMap<Int, Boolean> = HashMap()

    /**
     * Returns true only when updateFollowState last stored true for this id. Ids that were never
     * stored, and ids stored as false, both give false, so the unfollowed icon is the default.
     */
    fun isFollowed(authorId: Int): Boolean = followedAuthors[authorId] == true

    /**
     * Same effect as assigning mIsSearch directly. It affects only rows bound after the call,
     * because nothing here notifies the list.
     */
    fun setIsSearch(isSearch: Boolean) {
        mIsSearch = isSearch
    }

    init {
        // Type 0 is registered unconditionally, so plain text rows always have a layout whatever
        // the settings say.
        addItemType(0, R.layout.item_main_news_list_zero)

        // The list-style setting picks the layout for type 1: "1" maps to list_one, "2" to one_3
        // and "3" to one_2. For null or any other value, no layout is registered for type 1.
        val listItem = SettingDBHelper.getListItem()
        if (listItem != null) {
            when (listItem) {
                "1" -> {
                    addItemType(1, R.layout.item_main_news_list_one)
                }
                "2" -> {
                    addItemType(1, R.layout.item_main_news_list_one_3)
                }
                "3" -> {
                    addItemType(1, R.layout.item_main_news_list_one_2)
                }
            }
        }

        // Types 3 and 4 share one layout. In convert they bind the same way, except that type 3
        // also hides the view counter when both view counts are zero.
        addItemType(3, R.layout.item_main_news_list_three)
        addItemType(4, R.layout.item_main_news_list_three)
        addItemType(5, R.layout.item_main_news_list_video)
        addItemType(6, R.layout.item_main_news_list_ty_review)
        addItemType(7, R.layout.item_main_news_list_ty_video)
        addItemType(8, R.layout.item_main_news_list_three_ty_pics)
        addItemType(9, R.layout.item_main_news_list_ty_news)
        addItemType(10, R.layout.item_main_news_list_nine_ty_pics)

        // The same setting is read a second time to pick the type 11 layout. Here "2" maps to
        // good_list_one_2 and "3" to good_list_one_3, which is the reverse of the order used for
        // type 1. As with type 1, any other value leaves type 11 without a layout.
        val listItem1 = SettingDBHelper.getListItem()
        if (listItem1 != null) {
            when (listItem1) {
                "1" -> {
                    addItemType(11, R.layout.item_main_good_list_one_1)
                }
                "2" -> {
                    addItemType(11, R.layout.item_main_good_list_one_2)
                }
                "3" -> {
                    addItemType(11, R.layout.item_main_good_list_one_3)
                }
            }
        }
        // Type 12 always uses the same goods layout, independent of the list-style setting.
        addItemType(12, R.layout.item_main_good_list)
    }

    /**
     * Called only from convert for types 11 and 12. It fills the title, editor-date line,
     * counters, goods price text and title size. The steps run top to bottom, and a later step
     * overwrites an earlier one for the same view, so the last write to news_editor_date or to the
     * title color is what the user sees.
     */
    private fun bindTitleBlock(baseViewHolder: BaseViewHolder, newsArticle: NewsArticle){

        val title = baseViewHolder.getView<TextView>(R.id.news_title)

        // The title goes through StringUtil.ToDBC and then StringUtil.stringFilter. Unlike
        // bindItemDetails, this path never consults title_long or the long-title setting.
        title.text = StringUtil.stringFilter(StringUtil.ToDBC(newsArticle.title))

        // The color is reset on every bind because holders are recycled, and a view could
        // otherwise keep a color set for another row.
        title.setTextColor(context.resources.getColor(R.color.news_list_title_color))
        // For tid 9, the editor-date line uses the source when editor is empty and source differs
        // from FinalData.NEWS_ORIGINAL_STR; otherwise it uses the editor. Either name is passed
        // through getEditor before being formatted with the short time from
        // DateUtil.getShortTime1.
        if (newsArticle.tid == 9) {
            if (TextUtils.isEmpty(newsArticle.editor) && newsArticle.source != FinalData.NEWS_ORIGINAL_STR) {
                baseViewHolder.setText(
                    R.id.news_editor_date,
                    NewsApplication.sAppContext.resources
                        .getString(
                            R.string.news_list_item_editor_date,
                            getEditor(newsArticle.source.toString()),
                            DateUtil.getShortTime1(newsArticle.pub_time)
                        )
                )
            } else {
                baseViewHolder.setText(
                    R.id.news_editor_date, NewsApplication.sAppContext.resources
                        .getString(
                            R.string.news_list_item_editor_date,
                            getEditor(newsArticle.editor.orEmpty()),
                            DateUtil.getShortTime1(newsArticle.pub_time)
                        )
                )
            }
            // The raw review_count is written here without the "999+" cap that bindItemDetails
            // applies.
            baseViewHolder.setText(R.id.news_comment_num, newsArticle.review_count.toString())
            if (TextUtils.isEmpty(newsArticle.editor) && newsArticle.source != FinalData.NEWS_ORIGINAL_STR) {
                baseViewHolder.setText(
                    R.id.news_editor_date,
                    NewsApplication.sAppContext.resources
                        .getString(
                            R.string.news_list_item_editor_date,
                            getEditor(newsArticle.source.toString()),
                            DateUtil.getShortTime1(newsArticle.pub_time)
                        )
                )
            } else {
                baseViewHolder.setText(
                    R.id.news_editor_date,
                    NewsApplication.sAppContext.resources
                        .getString(
                            R.string.news_list_item_editor_date,
                            getEditor(newsArticle.editor.orEmpty()),
                            DateUtil.getShortTime1(newsArticle.pub_time)
                        )
                )
            }

            if (newsArticle.tid == 1 && newsArticle.cid == 0 && newsArticle.flag === 4) {
                title.setTextColor(context.resources.getColor(R.color.news_list_title_hot_color))
            } else {
                title.setTextColor(context.resources.getColor(R.color.news_list_title_color))
            }
            // The view count uses hits_count_v2 when it is non-zero, and falls back to hits_count
            // otherwise. For example, v2 = 0 and hits_count = 37 shows "37". There is no "10w+"
            // cap on this path.
            if (newsArticle.hits_count_v2 != 0) {
                baseViewHolder.setText(R.id.news_eye_num, newsArticle.hits_count_v2.toString())
            } else {
                baseViewHolder.setText(R.id.news_eye_num, newsArticle.hits_count.toString())
            }
        }
        // For tid 9 and tid 11, the date alone replaces whatever editor-date text was written
        // above. A tid 9 row therefore ends up showing only the short time.
        if (newsArticle.tid == 9 || newsArticle.tid== 11) {
            baseViewHolder.setText(R.id.news_editor_date, DateUtil.getShortTime1(newsArticle.pub_time))
        }
        // tid 为 11 时隐藏评论数和浏览数
        if (newsArticle.tid == 11) {
            baseViewHolder.setVisible(R.id.news_comment_num, false)
            baseViewHolder.setVisible(R.id.news_eye_num_img, false)
            baseViewHolder.setVisible(R.id.news_comment_num_img, false)
            baseViewHolder.setVisible(R.id.news_eye_num, false)
        } else if (baseViewHolder.itemViewType == 11) {
            // Type 11 holders re-show all four counter views, because a recycled holder may have
            // had them hidden by a tid 11 row. Type 12 rows with a tid other than 11 are not
            // touched here, so they keep the visibility the holder had from the row it last
            // showed.
            baseViewHolder.setVisible(R.id.news_comment_num, true)
            baseViewHolder.setVisible(R.id.news_eye_num_img, true)
            baseViewHolder.setVisible(R.id.news_comment_num_img, true)
            baseViewHolder.setVisible(R.id.news_eye_num, true)
        }

        // For tid 10, the goods line joins realpricestr and salesnumstr with two spaces, so "A"
        // and "B" give "A  B". The current price goes into its own view unchanged.
        if (newsArticle.tid === 10) {
            val realprice = newsArticle.realpricestr
            val salesnum: String = newsArticle.salesnumstr
            baseViewHolder.setText(R.id.news_good_info, "$realprice  $salesnum")
            baseViewHolder.setText(R.id.news_good_now_price, newsArticle.nowpricestr)
        }
        // Text-size setting for this path: 0 gives 16sp, 1 gives 15sp and 2 gives 13sp. Any other
        // value leaves the size unchanged, which on a recycled holder means the size of the row it
        // last showed. The scale differs from the one in bindItemDetails.
        val listTextSize = SettingDBHelper.getListTextSize()
        when (listTextSize.toInt()) {
            0 -> {
                title.textSize = 16f
            }
            1 -> {
                title.textSize = 15f
            }
            2 -> {
                title.textSize = 13f
            }
        }
    }

    /**
     * Shared tail of convert for types 0 to 10, run after that type's images are set. It writes,
     * in order: the author and date text, chosen by type group; the comment and view counters; the
     * title text with an optional marker icon, color and size; and finally the view-counter
     * visibility. Every visible state is written again on each call because holders are recycled.
     */
    private fun bindItemDetails(helper: BaseViewHolder, pNewsArticle: NewsArticle) {
        // ImageView.setAlpha(int) takes 0 to 255, where 255 is fully opaque. Both branches are
        // needed so that a holder dimmed at night does not stay dim after the theme changes.
        if (SettingDBHelper.getIsNightTheme()) {
            helper.getView<ImageView>(R.id.news_comment_num_img).setAlpha(200)
        } else {
            helper.getView<ImageView>(R.id.news_comment_num_img).setAlpha(255)
        }
        // RecyclerView reuses holders only within their own view type, so only type 5 and type 7
        // holders reach this line. That is why the play button never has to be hidden here.
        if (helper.itemViewType == 5 || helper.itemViewType == 7) {
            helper.setVisible(R.id.bt_play, true)
        }
        // Types 6 to 10 share a social layout with share, like and collect counters, a summary, a
        // follow icon, up to three tags and an author name. Other types skip all of this and take
        // one of the editor-date branches below instead.
        if (helper.itemViewType == 8 || helper.itemViewType == 6 || helper.itemViewType == 7
            || helper.itemViewType == 9 || helper.itemViewType == 10
        ) {

            // The share count is set only for types 6, 7 and 8. Any exception thrown while setting
            // it is discarded, so the rest of the binding still runs.
            try {
                if (helper.itemViewType == 6 || helper.itemViewType == 7 || helper.itemViewType == 8
                ) {
                    helper.setText(R.id.share_icon_num, pNewsArticle.sharecount.toString())

                }
            } catch (ex: Exception) {

            }


            // Like and collect counts are written as raw numbers, with no cap.
            helper.setText(R.id.news_digg_num, pNewsArticle.digg_count.toString())
            helper.setText(R.id.news_collect_num, pNewsArticle.collectcount.toString())
            // article_simcontent is parsed with Html.fromHtml, so markup in it renders as styled
            // text rather than as literal tags.
            helper.setText(R.id.sim_content, Html.fromHtml(pNewsArticle.article_simcontent))
            // A LikeButton shows as liked only when the flag is exactly 1. Any other value,
            // including 0, shows it unliked.
            helper.getView<LikeButton>(R.id.news_collect_num_img).isLiked = pNewsArticle.is_repin === 1
            helper.getView<LikeButton>(R.id.news_digg_num_img).isLiked = pNewsArticle.is_digg === 1

            // 关注状态图标
            helper.getView<ImageView>(R.id.iv_author_follow)
                .setImageResource(if (isFollowed(pNewsArticle.author_id))
                    R.drawable.ic_author_followed else R.drawable.ic_author_follow)

            // Tags are a comma-separated string. An empty string hides all three tag views. For
            // example, "a,b,c,d" fills tag1 to tag3 with a, b and c and drops d, while "a" shows
            // only tag1.
            if (pNewsArticle.article_tags != "") {
                if (pNewsArticle.article_tags.contains(",")) {
                    // A string containing a comma always splits into at least two parts, so one of
                    // the two size branches below always runs. "a," gives ["a", ""], which shows
                    // an empty second tag.
                    val tags =
                        pNewsArticle.article_tags.split(",")

                    if (!tags.isEmpty()) {
                        if (tags.size == 2) {
                            helper.getView<TextView>(R.id.tag1).text = tags[0]
                            helper.getView<TextView>(R.id.tag2).text = tags[1]
                            helper.getView<TextView>(R.id.tag1).visibility = View.VISIBLE
                            helper.getView<TextView>(R.id.tag2).visibility = View.VISIBLE
                            helper.getView<TextView>(R.id.tag3).visibility = View.GONE
                        } else if (tags.size >= 3) {
                            helper.getView<TextView>(R.id.tag1).text = tags[0]
                            helper.getView<TextView>(R.id.tag2).text = tags[1]
                            helper.getView<TextView>(R.id.tag3).text = tags[2]
                            helper.getView<TextView>(R.id.tag1).visibility =
                                View.VISIBLE
                            helper.getView<TextView>(R.id.tag2).visibility =
                                View.VISIBLE
                            helper.getView<TextView>(R.id.tag3).visibility =
                                View.VISIBLE
                        }
                    }
                } else {
                    // Without a comma, the whole string goes into tag1, and the other two tag
                    // views are hidden so a recycled holder does not keep stale tags.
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


            // Author line for the social types. Showtype 10 always shows the editor. Otherwise the
            // source is shown when editor is empty and source differs from NEWS_ORIGINAL_STR, and
            // the editor is shown in every other case. The date here is the plain short time, and
            // names are not shortened through getEditor.
            if (pNewsArticle.showtype == 10) {
                helper
                    .setText(
                        R.id.news_editor_date,
                        DateUtil.getShortTime1(pNewsArticle.pub_time)
                    )
                    .setText(R.id.author, pNewsArticle.editor)
            } else if (TextUtils.isEmpty(pNewsArticle.editor) && pNewsArticle.source != FinalData.NEWS_ORIGINAL_STR) {
                helper
                    .setText(
                        R.id.news_editor_date,
                        DateUtil.getShortTime1(pNewsArticle.pub_time)
                    )
                    .setText(R.id.author, pNewsArticle.source)
            } else {
                //否则显示作者没有则显示来源
                helper
                    .setText(
                        R.id.news_editor_date,
                        DateUtil.getShortTime1(pNewsArticle.pub_time)
                    )
                    .setText(R.id.author, pNewsArticle.editor)

            }
        } else if (pNewsArticle.cid != 0 && pNewsArticle.isTop == 1) {
            //置顶新闻只显示时间，不显示编辑
            if (TextUtils.isEmpty(pNewsArticle.editor) && pNewsArticle.source != FinalData.NEWS_ORIGINAL_STR) {
                helper.setText(
                    R.id.news_editor_date, NewsApplication.sAppContext.resources
                        .getString(
                            R.string.news_list_item_editor_date,
                            "",
                            DateUtil.getShortTime1(pNewsArticle.pub_time)
                        )
                )
            } else {
                helper.setText(
                    R.id.news_editor_date, NewsApplication.sAppContext.resources
                        .getString(
                            R.string.news_list_item_editor_date,
                            "",
                            DateUtil.getShortTime1(pNewsArticle.pub_time)
                        )
                )
            }
        } else {

            //否则显示作者没有则显示来源
            if (TextUtils.isEmpty(pNewsArticle.editor) && pNewsArticle.source != FinalData.NEWS_ORIGINAL_STR) {
                // Ordinary rows format the name and short time through news_list_item_editor_date,
                // with the name shortened by getEditor. For example, an empty editor and a source
                // "X" that is not the original marker gives the format filled with "X" and the
                // date.
                helper.setText(
                    R.id.news_editor_date, NewsApplication.sAppContext.resources
                        .getString(
                            R.string.news_list_item_editor_date,
                            getEditor(pNewsArticle.source.toString()),
                            DateUtil.getShortTime1(pNewsArticle.pub_time)
                        )
                )
            } else {
                helper.setText(
                    R.id.news_editor_date, NewsApplication.sAppContext.resources
                        .getString(
                            R.string.news_list_item_editor_date,
                            getEditor(pNewsArticle.editor.orEmpty()),
                            DateUtil.getShortTime1(pNewsArticle.pub_time)
                        )
                )
            }
        }
        // Both views are made visible again first, because the search branch below may have hidden
        // them on a recycled holder. Counts above 999 show "999+", so 1000 shows "999+" and 999
        // shows "999". Zero shows "0", or hides both views when mIsSearch is true.
        helper.setVisible(R.id.news_comment_num, true)
        helper.setVisible(R.id.news_comment_num_img, true)
        if (pNewsArticle.review_count > 999) {
            helper.setText(R.id.news_comment_num, "999+")
        } else if (pNewsArticle.review_count == 0) {
            if (mIsSearch) {
                helper.setVisible(R.id.news_comment_num, false)
                helper.setVisible(R.id.news_comment_num_img, false)
            } else {
                helper.setText(R.id.news_comment_num, pNewsArticle.review_count.toString())
            }
        } else {
            helper.setText(R.id.news_comment_num, pNewsArticle.review_count.toString())
        }
        // The view counter is written only for item types outside 6 to 10. This test uses
        // pNewsArticle.itemType, whereas the blocks above use the holder's view type.
        if (pNewsArticle.itemType != 8 && pNewsArticle.itemType != 6 && pNewsArticle.itemType != 7 && pNewsArticle.itemType != 9 && pNewsArticle.itemType != 10) {
            if (pNewsArticle.hits_count_v2 > 100000) {
                helper.setText(R.id.news_eye_num, "10w+")
            } else {
                helper.setText(R.id.news_eye_num, pNewsArticle.hits_count_v2.toString())
            }

            // This second block decides the final text: hits_count_v2 when it is non-zero,
            // otherwise hits_count, and either one above 100000 shows "10w+". For example, v2 = 0
            // and hits_count = 250000 gives "10w+", and v2 = 5 gives "5".
            if (pNewsArticle.hits_count_v2 != 0) {
                if (pNewsArticle.hits_count_v2 > 100000) {
                    helper.setText(R.id.news_eye_num, "10w+")
                } else {
                    helper.setText(R.id.news_eye_num, pNewsArticle.hits_count_v2.toString())
                }
            } else {
                if (pNewsArticle.hits_count > 100000) {
                    helper.setText(R.id.news_eye_num, "10w+")
                } else {
                    helper.setText(R.id.news_eye_num, pNewsArticle.hits_count.toString())
                }
            }
        }
        // The title section is skipped for item type 10, so the nine-image layout keeps whatever
        // title its layout or an earlier bind set.
        if (pNewsArticle.itemType != 10) {
            val title = helper.getView<TextView>(R.id.news_title)
            var temp: String = ""
            // The long-title setting uses title_long. If title_long is null, the title is used.
            if (SettingDBHelper.getIsLongTitle()) {
                if (pNewsArticle.title_long != null) {
                    temp = StringUtil.stringFilter(StringUtil.ToDBC(pNewsArticle.title_long))
                } else {
                    temp = StringUtil.stringFilter(StringUtil.ToDBC(pNewsArticle.title))
                }
            } else {
                temp = StringUtil.stringFilter(StringUtil.ToDBC(pNewsArticle.title))
            }

            //头条置顶新闻显示置顶图标，其余按类型在标题后加图标
            if (pNewsArticle.tid == 1 && pNewsArticle.isTop == 1) {
                // The branches are tested in order, so a pinned tid 1 item never gets a marker
                // icon. This is the only branch that shows top_img; the marker branches hide it.
                helper.getView<ImageView>(R.id.top_img).visibility = View.VISIBLE
                title.text = Html.fromHtml(temp)
            } else if (pNewsArticle.tid == 1 && pNewsArticle.cid == 0 && pNewsArticle.article_marketid == 2
            ) {
                helper.getView<ImageView>(R.id.top_img).visibility = View.GONE
                // The marker is added by appending " [top]" and covering its last five characters
                // with an icon span. Both filters run on the whole string, and unlike the default
                // branch the text is not parsed with Html.fromHtml.
                val sp =
                    SpannableString(StringUtil.stringFilter(StringUtil.ToDBC("$temp [top]")))

                val drawable =
                    context.resources.getDrawable(R.drawable.list_review_icon)
                // A Drawable from getDrawable has empty bounds, so the span would draw nothing
                // without this call. The drawable's minimum width and height are used as its size.
                drawable.setBounds(
                    0,
                    0,
                    drawable.minimumWidth,
                    drawable.minimumHeight
                ) //这句必须加上
                val imageSpan = VerticalImageSpan(drawable)
                // sp.length - 5 is the start of the five-character "[top]" suffix if the filters
                // leave it as is. For a 10-character title the string has 16 characters, and the
                // icon covers positions 11 to 15. SPAN_INCLUSIVE_EXCLUSIVE means text inserted at
                // the span start joins it, while text added at the end does not.
                sp.setSpan(
                    imageSpan,
                    sp.length - 5,
                    sp.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                ) //这句也要有
                title.text = sp
            } else if (pNewsArticle.tid == 1 && pNewsArticle.isIsvideo && pNewsArticle.showtype == 5
            ) {
                // Video marker: it requires tid 1, isIsvideo and showtype 5, and uses
                // list_video_icon. top_img is hidden after the text is set, which gives the same
                // result as hiding it first.
                val sp =
                    SpannableString(StringUtil.stringFilter(StringUtil.ToDBC("$temp [top]")))

                val drawable =
                    context.resources.getDrawable(R.drawable.list_video_icon)
                drawable.setBounds(
                    0,
                    0,
                    drawable.minimumWidth,
                    drawable.minimumHeight
                ) //这句必须加上
                val imageSpan = VerticalImageSpan(drawable)
                sp.setSpan(
                    imageSpan,
                    sp.length - 5,
                    sp.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                ) //这句也要有
                title.text = sp
                helper.getView<ImageView>(R.id.top_img).visibility = View.GONE
            } else if (pNewsArticle.tid == 1 && pNewsArticle.isIspicture && pNewsArticle.showtype === 4
            ) {
                // Picture marker: it requires tid 1, isIspicture and showtype 4, and uses
                // list_item_tagpic in the same span position.
                helper.getView<ImageView>(R.id.top_img).visibility = View.GONE
                val sp =
                    SpannableString(StringUtil.stringFilter(StringUtil.ToDBC("$temp [top]")))

                val drawable =
                    context.resources.getDrawable(R.drawable.list_item_tagpic)
                drawable.setBounds(
                    0,
                    0,
                    drawable.minimumWidth,
                    drawable.minimumHeight
                ) //这句必须加上
                val imageSpan = VerticalImageSpan(drawable)
                sp.setSpan(
                    imageSpan,
                    sp.length - 5,
                    sp.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                ) //这句也要有
                title.text = sp
            } else {
                // Default path: the title is parsed as HTML. top_img is hidden only for item types
                // 0, 1, 3, 4 and 5, so other layouts keep whatever state their holder had.
                title.text = Html.fromHtml(temp)
                if (pNewsArticle.itemType == 0 || pNewsArticle.itemType == 1 || pNewsArticle.itemType == 3 || pNewsArticle.itemType == 4 || pNewsArticle.itemType == 5
                ) {
                    helper.getView<ImageView>(R.id.top_img).visibility = View.GONE
                }
            }
            // The color is reset and then chosen from two axes. Hot items (tid 1, cid 0, flag 4)
            // use the hot palette and others the normal one, and each palette has a read variant
            // used when isRead is 1.
            title.setTextColor(context.resources.getColor(R.color.news_list_title_color))
            if (pNewsArticle.tid == 1 && pNewsArticle.cid == 0 && pNewsArticle.flag === 4) {
                if (pNewsArticle.isRead == 1) {
                    title.setTextColor(context.resources.getColor(R.color.news_list_title_hot_read_color))
                } else {
                    title.setTextColor(context.resources.getColor(R.color.news_list_title_hot_color))
                }
            } else {
                if (pNewsArticle.isRead == 1) {
                    title.setTextColor(context.resources.getColor(R.color.news_list_read_title_color))
                } else {
                    title.setTextColor(context.resources.getColor(R.color.news_list_title_color))
                }
            }
            // Text-size setting for this path: 0 to 4 map to 14sp to 18sp, so a setting of 2 gives
            // 16sp. Other values leave the previous size, and this scale differs from the one in
            // bindTitleBlock.
            val listTextSize = SettingDBHelper.getListTextSize()
            when (listTextSize.toInt()) {
                0 -> {
                    title.textSize = 14f
                }
                1 -> {
                    title.textSize = 15f
                }
                2 -> {
                    title.textSize = 16f
                }
                3 -> {
                    title.textSize = 17f
                }
                4 -> {
                    title.textSize = 18f
                }
            }
        }


        // This is the final say on view-counter visibility. It runs after convert's own toggle for
        // types 1 and 3, so article_marketid 3 always hides the counter. Types 0, 4 and 5 show it,
        // and every other type keeps what convert set.
        if (pNewsArticle.article_marketid == 3) {
            helper.getView<ImageView>(R.id.news_eye_num_img).visibility = View.GONE
            helper.getView<TextView>(R.id.news_eye_num).visibility = View.GONE
        } else if (helper.itemViewType == 0 || helper.itemViewType == 4 || helper.itemViewType == 5) {
            helper.getView<ImageView>(R.id.news_eye_num_img).visibility = View.VISIBLE
            helper.getView<TextView>(R.id.news_eye_num).visibility = View.VISIBLE
        }
    }

    /**
     * If StringUtil.stringlength reports more than 10, the name is replaced by
     * StringUtil.substring(editor, 9); shorter names are returned unchanged. It is used for the
     * editor-date format text, but not for the social layouts' author view.
     */
    fun getEditor(editor: String): String {
        var editor = editor
        if (StringUtil.stringlength(editor) > 10) {
            editor = StringUtil.substring(editor, 9)
        }
        return editor
    }

    /**
     * 记录作者的关注状态，并刷新列表中该作者的所有项
     */
    fun updateFollowState(authorId: Int, followed: Boolean) {
        // The new state is stored before notifying, because each notifyItemChanged re-runs convert
        // and bindItemDetails, which reads isFollowed for the icon. Every row with a matching
        // author_id is notified; if none match, nothing is redrawn. Only types 6 to 10 show the
        // icon.
        followedAuthors[authorId] = followed
        data.forEachIndexed { index, item ->
            if (item.author_id == authorId) {
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Each type branch has its own try-catch, and an outer catch surrounds the whole dispatch. An
     * exception is printed and binding for that row stops at that point, so views already written
     * keep their new values while the rest keep old ones. Types without a branch bind nothing.
     */
    override fun convert(holder: BaseViewHolder, item: NewsArticle) {
        try {
            when (holder.itemViewType) {
                0 -> {
                    // Type 0 has no images, so it goes straight to the shared tail. It has no
                    // inner try, so its exceptions reach the outer catch.
                    bindItemDetails(holder,item)
                }
                1 -> {
                    try {
                        // Type 1 shows one image taken from imgs, loaded with GlideUtil.loadImg,
                        // with list_item_icon_defualt as the placeholder.
                        val newsImageView = holder.getView<RoundImageView>(R.id.news_images1)
                        if (SettingDBHelper.getIsNightTheme()) {
                            newsImageView.setAlpha(200)
                        } else {
                            newsImageView.setAlpha(255)
                        }
                        // When images are hidden, the placeholder is set and the view made
                        // INVISIBLE, which keeps its layout space. Types 5, 7 and 9 instead leave
                        // their view visible.
                        if (SettingDBHelper.getHideImage() == false) {
                            newsImageView.visibility = View.VISIBLE
                            if (!HtmlImgParser.translateImg(item.imgs).isNullOrEmpty()) {
                                // Only the first parsed URL is used. An empty parse result gets
                                // the placeholder instead.
                                GlideUtil.loadImg(
                                    context, HtmlImgParser.translateImg(
                                        item.imgs
                                    )[0],
                                    newsImageView, R.drawable.list_item_icon_defualt
                                )
                            } else {
                                newsImageView.setImageResource(R.drawable.list_item_icon_defualt)
                            }
                        } else {
                            newsImageView.setImageResource(R.drawable.list_item_icon_defualt)
                            newsImageView.visibility = View.INVISIBLE
                        }
                        // The view counter is hidden only when both counts are zero.
                        // bindItemDetails still writes its text, and it hides the counter again
                        // for article_marketid 3.
                        if (item.hits_count_v2 == 0 && item.hits_count === 0) {
                            holder.getView<ImageView>(R.id.news_eye_num_img).visibility =
                                View.GONE
                            holder.getView<TextView>(R.id.news_eye_num).visibility = View.GONE
                        } else {
                            holder.getView<ImageView>(R.id.news_eye_num_img).visibility =
                                View.VISIBLE
                            holder.getView<TextView>(R.id.news_eye_num).visibility =
                                View.VISIBLE
                        }
                                bindItemDetails(holder,item)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Type 3 shows up to three images from imgs in fixed slots, then toggles the view
                // counter as type 1 does.
                3 -> try {
                    val img1 = holder.getView<ImageView>(R.id.news_img1)
                    val img2 = holder.getView<ImageView>(R.id.news_img2)
                    val img3 = holder.getView<ImageView>(R.id.news_img3)
                    if (SettingDBHelper.getIsNightTheme()) {
                        img1.setAlpha(200)
                        img2.setAlpha(200)
                        img3.setAlpha(200)
                    } else {
                        img1.setAlpha(255)
                        img2.setAlpha(255)
                        img3.setAlpha(255)
                    }
                    if (SettingDBHelper.getHideImage() == false) {
                        holder.setVisible(R.id.news_content_images, true)
                        // Each URL's index picks its slot: 0 goes to img1, 1 to img2 and 2 to
                        // img3. Indexes past 2 are ignored. An empty URL, or a slot with no URL,
                        // leaves that view's previous image, so two URLs load img1 and img2 and
                        // leave img3 as it was.
                        if (!HtmlImgParser.translateImg(item.imgs).isNullOrEmpty()) {
                            val imgUrls =
                                HtmlImgParser.translateImg(item.imgs)
                            for ((i, url) in imgUrls.withIndex()) {
                                if (!TextUtils.isEmpty(url)) {
                                    when (i) {
                                        0 -> GlideUtil.loadListItem(
                                            context,
                                            url,
                                            img1,
                                            R.drawable.list_item_icon_defualt
                                        )
                                        1 -> GlideUtil.loadListItem(
                                            context,
                                            url,
                                            img2,
                                            R.drawable.list_item_icon_defualt
                                        )
                                        2 -> GlideUtil.loadListItem(
                                            context,
                                            url,
                                            img3,
                                            R.drawable.list_item_icon_defualt
                                        )
                                    }
                                }
                            }
                        } else {
                            img1.setImageResource(R.drawable.list_item_icon_defualt)
                            img2.setImageResource(R.drawable.list_item_icon_defualt)
                            img3.setImageResource(R.drawable.list_item_icon_defualt)
                        }
                    } else {
                        // With images hidden, all three slots get the placeholder and the whole
                        // image row is hidden.
                        img1.setImageResource(R.drawable.list_item_icon_defualt)
                        img2.setImageResource(R.drawable.list_item_icon_defualt)
                        img3.setImageResource(R.drawable.list_item_icon_defualt)
                        holder.setVisible(R.id.news_content_images, false)
                    }
                    if (item.hits_count_v2 === 0 && item.hits_count === 0) {
                        holder.getView<ImageView>(R.id.news_eye_num_img).visibility =
                            View.GONE
                        holder.getView<TextView>(R.id.news_eye_num).visibility = View.GONE
                    } else {
                        holder.getView<ImageView>(R.id.news_eye_num_img).visibility =
                            View.VISIBLE
                        holder.getView<TextView>(R.id.news_eye_num).visibility = View.VISIBLE
                    }
                    bindItemDetails(holder,item)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Type 4 binds exactly like type 3 but without the zero-count toggle. The tail of
                // bindItemDetails then shows the view counter for type 4 unless article_marketid
                // is 3.
                4 -> try {
                    val img1 = holder.getView<ImageView>(R.id.news_img1)
                    val img2 = holder.getView<ImageView>(R.id.news_img2)
                    val img3 = holder.getView<ImageView>(R.id.news_img3)
                    if (SettingDBHelper.getIsNightTheme()) {
                        img1.setAlpha(200)
                        img2.setAlpha(200)
                        img3.setAlpha(200)
                    } else {
                        img1.setAlpha(255)
                        img2.setAlpha(255)
                        img3.setAlpha(255)
                    }
                    if (SettingDBHelper.getHideImage() == false) {
                        holder.setVisible(R.id.news_content_images, true)

                        if (!HtmlImgParser.translateImg(item.imgs).isNullOrEmpty()) {
                            val imgUrls =
                                HtmlImgParser.translateImg(item.imgs)
                            for ((i, url) in imgUrls.withIndex()) {
                                if (!TextUtils.isEmpty(url)) {
                                    when (i) {
                                        0 -> GlideUtil.loadListItem(
                                            context,
                                            url,
                                            img1,
                                            R.drawable.list_item_icon_defualt
                                        )
                                        1 -> GlideUtil.loadListItem(
                                            context,
                                            url,
                                            img2,
                                            R.drawable.list_item_icon_defualt
                                        )
                                        2 -> GlideUtil.loadListItem(
                                            context,
                                            url,
                                            img3,
                                            R.drawable.list_item_icon_defualt
                                        )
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
                        holder.setVisible(R.id.news_content_images, false)
                    }
                    bindItemDetails(holder,item)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Type 5 takes its image from imglist rather than imgs and loads it with
                // loadCirlcle, passing 2 as the last argument. With images hidden, the placeholder
                // is shown but the view stays visible.
                5 ->try {
                    val newsImageView = holder.getView<ImageView>(R.id.news_images1)
                    //夜间模式下降低透明度
                    if (SettingDBHelper.getIsNightTheme()) {
                        newsImageView.setAlpha(200)
                    } else {
                        newsImageView.setAlpha(255)
                    }
                    if (SettingDBHelper.getHideImage() == false) {
                        newsImageView.visibility = View.VISIBLE
                        if (!HtmlImgParser.translateImg(item.imglist).isNullOrEmpty()) {
                            GlideUtil.loadCirlcle(
                                context, HtmlImgParser.translateImg(
                                    item.imglist
                                )[0],
                                newsImageView, R.drawable.list_item_icon_defualt, 2
                            )
                        } else {
                            newsImageView.setImageResource(R.drawable.list_item_icon_defualt)
                        }
                    } else {
                        newsImageView.setImageResource(R.drawable.list_item_icon_defualt)
                    }
                    bindItemDetails(holder,item)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Type 6 fills three slots from imglist by index, the same way type 3 does, and
                // also loads the author avatar from HttpUrls.getUserIconUrl(author_id).
                6 -> try {
                    val img1 = holder.getView<ImageView>(R.id.news_img1)
                    val img2 = holder.getView<ImageView>(R.id.news_img2)
                    val img3 = holder.getView<ImageView>(R.id.news_img3)
                    if (SettingDBHelper.getIsNightTheme()) {
                        img1.setAlpha(200)
                        img2.setAlpha(200)
                        img3.setAlpha(200)
                    } else {
                        img1.setAlpha(255)
                        img2.setAlpha(255)
                        img3.setAlpha(255)
                    }
                    if (SettingDBHelper.getHideImage() == false) {
                        holder.setVisible(R.id.news_content_images, true)
                        if (!HtmlImgParser.translateImg(item.imglist).isNullOrEmpty()) {
                            val imgUrls =
                                HtmlImgParser.translateImg(item.imglist)
                            for ((i, url) in imgUrls.withIndex()) {
                                if (!TextUtils.isEmpty(url)) {
                                    when (i) {
                                        0 -> GlideUtil.loadListItem(
                                            context,
                                            url,
                                            img1,
                                            R.drawable.list_item_icon_defualt
                                        )
                                        1 -> GlideUtil.loadListItem(
                                            context,
                                            url,
                                            img2,
                                            R.drawable.list_item_icon_defualt
                                        )
                                        2 -> GlideUtil.loadListItem(
                                            context,
                                            url,
                                            img3,
                                            R.drawable.list_item_icon_defualt
                                        )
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
                        holder.setVisible(R.id.news_content_images, false)
                    }
                    // The avatar is dimmed at night like the content images. Both branches set
                    // alpha so a recycled holder cannot keep the other theme's value.
                    val authorIcon: ImageView = holder.getView(R.id.author_icon)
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
                    bindItemDetails(holder,item)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Type 7 is type 5's single-image binding with 12 as the last loadCirlcle
                // argument, plus the author avatar. bindItemDetails runs before the avatar here,
                // which does not change the result because bindItemDetails never touches
                // author_icon.
                7 -> try {
                    val newsImageView = holder.getView<ImageView>(R.id.news_images1)
                    //夜间模式下降低透明度
                    if (SettingDBHelper.getIsNightTheme()) {
                        newsImageView.setAlpha(200)
                    } else {
                        newsImageView.setAlpha(255)
                    }
                    if (SettingDBHelper.getHideImage() == false) {
                        newsImageView.visibility = View.VISIBLE
                        if (!HtmlImgParser.translateImg(item.imglist).isNullOrEmpty()) {
                            GlideUtil.loadCirlcle(
                                context, HtmlImgParser.translateImg(
                                    item.imglist
                                )[0],
                                newsImageView, R.drawable.list_item_icon_defualt, 12
                            )
                        } else {
                            newsImageView.setImageResource(R.drawable.list_item_icon_defualt)
                        }
                    } else {
                        newsImageView.setImageResource(R.drawable.list_item_icon_defualt)
                    }
                    bindItemDetails(holder,item)
                    val authorIcon: ImageView = holder.getView(R.id.author_icon)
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
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Type 8 follows the same steps as type 6: up to three slots from imglist, the
                // author avatar, then the shared tail.
                8 -> try {
                    val img1 = holder.getView<ImageView>(R.id.news_img1)
                    val img2 = holder.getView<ImageView>(R.id.news_img2)
                    val img3 = holder.getView<ImageView>(R.id.news_img3)
                    //夜间模式下降低透明度
                    if (SettingDBHelper.getIsNightTheme()) {
                        img1.setAlpha(200)
                        img2.setAlpha(200)
                        img3.setAlpha(200)
                    } else {
                        img1.setAlpha(255)
                        img2.setAlpha(255)
                        img3.setAlpha(255)
                    }
                    if (SettingDBHelper.getHideImage() == false) {
                        holder.setVisible(R.id.news_content_images, true)
                        if (!HtmlImgParser.translateImg(item.imglist).isNullOrEmpty()) {
                            val imgUrls =
                                HtmlImgParser.translateImg(item.imglist)
                            for ((i, url) in imgUrls.withIndex()) {
                                if (!TextUtils.isEmpty(url)) {
                                    when (i) {
                                        0 -> GlideUtil.loadListItem(
                                            context,
                                            url,
                                            img1,
                                            R.drawable.list_item_icon_defualt
                                        )
                                        1 -> GlideUtil.loadListItem(
                                            context,
                                            url,
                                            img2,
                                            R.drawable.list_item_icon_defualt
                                        )
                                        2 -> GlideUtil.loadListItem(
                                            context,
                                            url,
                                            img3,
                                            R.drawable.list_item_icon_defualt
                                        )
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
                        holder.setVisible(R.id.news_content_images, false)
                    }
                    val authorIcon: ImageView = holder.getView(R.id.author_icon)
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
                    bindItemDetails(holder,item)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Type 9 follows the same steps as type 7, using imglist, 12 as the loadCirlcle
                // argument and the author avatar.
                9 ->try {
                    val newsImageView = holder.getView<ImageView>(R.id.news_images1)
                    //夜间模式下降低透明度
                    if (SettingDBHelper.getIsNightTheme()) {
                        newsImageView.setAlpha(200)
                    } else {
                        newsImageView.setAlpha(255)
                    }
                    if (SettingDBHelper.getHideImage() == false) {
                        newsImageView.visibility = View.VISIBLE
                        if (!HtmlImgParser.translateImg(item.imglist).isNullOrEmpty()) {
                            GlideUtil.loadCirlcle(
                                context, HtmlImgParser.translateImg(
                                    item.imglist
                                )[0],
                                newsImageView, R.drawable.list_item_icon_defualt, 12
                            )
                        } else {
                            newsImageView.setImageResource(R.drawable.list_item_icon_defualt)
                        }
                    } else {
                        newsImageView.setImageResource(R.drawable.list_item_icon_defualt)
                    }
                    bindItemDetails(holder,item)
                    val authorIcon: ImageView = holder.getView(R.id.author_icon)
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
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                // Type 10 lays out up to nine images in three rows of three. Rows are shown by
                // image count, and each slot's visibility by whether it has a URL.
                10 -> try {
                    val layout1: LinearLayout = holder.getView(R.id.news_content_images1)
                    val layout2: LinearLayout = holder.getView(R.id.news_content_images2)
                    val layout3: LinearLayout = holder.getView(R.id.news_content_images3)
                    val imgs: MutableList<RoundPicImageView> = ArrayList()
                    imgs.add(holder.getView<RoundPicImageView>(R.id.news_img1))
                    imgs.add(holder.getView<RoundPicImageView>(R.id.news_img2))
                    imgs.add(holder.getView<RoundPicImageView>(R.id.news_img3))
                    imgs.add(holder.getView<RoundPicImageView>(R.id.news_img4))
                    imgs.add(holder.getView<RoundPicImageView>(R.id.news_img5))
                    imgs.add(holder.getView<RoundPicImageView>(R.id.news_img6))
                    imgs.add(holder.getView<RoundPicImageView>(R.id.news_img7))
                    imgs.add(holder.getView<RoundPicImageView>(R.id.news_img8))
                    imgs.add(holder.getView<RoundPicImageView>(R.id.news_img9))
                    //夜间模式下降低透明度
                    if (SettingDBHelper.getIsNightTheme()) {
                        for (image in imgs) {
                            image.setAlpha(200)
                        }
                    } else {
                        for (image in imgs) {
                            image.setAlpha(255)
                        }
                    }
                    val imgArray = HtmlImgParser.translateImg(item.imgs)
                    val size = imgArray?.size ?: 0
                    // The count picks the rows: 1 to 3 shows row 1, 4 to 6 shows rows 1 and 2, and
                    // 7 to 9 shows all three. A count of 0, or 10 and above, matches no branch, so
                    // the rows keep the visibility the holder already had.
                    if (1 <= size && size < 4) {
                        layout1.visibility = View.VISIBLE
                        layout2.visibility = View.GONE
                        layout3.visibility = View.GONE
                    } else if (4 <= size && size < 7) {
                        layout1.visibility = View.VISIBLE
                        layout2.visibility = View.VISIBLE
                        layout3.visibility = View.GONE
                    } else if (7 <= size && size < 10) {
                        layout1.visibility = View.VISIBLE
                        layout2.visibility = View.VISIBLE
                        layout3.visibility = View.VISIBLE
                    }
                    // With images hidden, every slot gets the placeholder, and slot visibility is
                    // not changed here.
                    if (SettingDBHelper.getHideImage()) {
                        for (image in imgs) {
                            image.setImageResource(R.drawable.list_item_icon_defualt)
                        }
                    } else {
                        if (item.imgs != null) {
                            val imgUrls =
                                HtmlImgParser.translateImg(item.imgs)
                            // Every slot is hidden first, so slots past the last URL stay hidden.
                            // With 5 URLs, slots 0 to 4 show their images, slots 5 to 8 stay
                            // invisible, and rows 1 and 2 are visible.
                            for (image in imgs) {
                                image.visibility = View.INVISIBLE
                            }
                            if (imgUrls != null) {
                                // imgs holds exactly nine views, so URLs past the ninth are left
                                // out. The index of each URL picks its slot.
                                for ((i, url) in imgUrls.take(imgs.size).withIndex()) {
                                    if (!TextUtils.isEmpty(url)) {
                                        imgs[i].visibility = View.VISIBLE
                                        GlideUtil.loadListItem(
                                            context,
                                            url,
                                            imgs[i],
                                            R.drawable.list_item_icon_defualt
                                        )
                                    } else {
                                        imgs[i].visibility = View.INVISIBLE
                                    }
                                }
                            }
                        } else {
                            // A null imgs gives every slot the placeholder without resetting slot
                            // visibility.
                            for (image in imgs) {
                                image.setImageResource(R.drawable.list_item_icon_defualt)
                            }
                        }
                    }
                    // The avatar here is a CircleImageView, and it is dimmed and loaded the same
                    // way as in types 6 to 9.
                    val authorIcon: CircleImageView =
                        holder.getView(R.id.author_icon)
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
                    bindItemDetails(holder,item)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                // Type 11 loads one image from imgs, as type 1 does, and then uses bindTitleBlock
                // instead of bindItemDetails. Its layout was chosen by the list-style setting in
                // init.
                11 -> try {
                    val img1 = holder.getView<RoundImageView>(R.id.news_images1)
                    //夜间模式下降低透明度
                    if (SettingDBHelper.getIsNightTheme()) {
                        img1.setAlpha(200)
                    } else {
                        img1.setAlpha(255)
                    }
                    if (SettingDBHelper.getHideImage() == false) {
                        img1.visibility = View.VISIBLE
                        if (!HtmlImgParser.translateImg(item.imgs).isNullOrEmpty()) {
                            // As in type 1, only the first parsed URL is used, and an empty result
                            // gets the placeholder.
                            GlideUtil.loadImg(
                                context, HtmlImgParser.translateImg(item.imgs)[0],
                                img1, R.drawable.list_item_icon_defualt
                            )
                        } else {
                            img1.setImageResource(R.drawable.list_item_icon_defualt)
                        }
                    } else {
                        img1.setImageResource(R.drawable.list_item_icon_defualt)
                        img1.visibility = View.INVISIBLE
                    }
                    bindTitleBlock(holder,item)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Type 12 runs the same steps as type 11 on its fixed layout: first image or
                // placeholder, INVISIBLE when images are hidden, then bindTitleBlock.
                12 -> try {
                    val img1 = holder.getView<RoundImageView>(R.id.news_images1)
                    //夜间模式下降低透明度
                    if (SettingDBHelper.getIsNightTheme()) {
                        img1.setAlpha(200)
                    } else {
                        img1.setAlpha(255)
                    }
                    if (SettingDBHelper.getHideImage() == false) {
                        img1.visibility = View.VISIBLE
                        if (!HtmlImgParser.translateImg(item.imgs).isNullOrEmpty()) {
                            GlideUtil.loadImg(
                                context, HtmlImgParser.translateImg(item.imgs)[0],
                                img1, R.drawable.list_item_icon_defualt
                            )
                        } else {
                            img1.setImageResource(R.drawable.list_item_icon_defualt)
                        }
                    } else {
                        img1.setImageResource(R.drawable.list_item_icon_defualt)
                        img1.visibility = View.INVISIBLE
                    }
                    bindTitleBlock(holder,item)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                else -> {
                }
            }
        } catch (e: Exception) {
            // Catches anything thrown outside the per-type try blocks, most notably from type 0,
            // which has no inner try. The row is then left partly bound.
            e.printStackTrace()
        }
    }
}
