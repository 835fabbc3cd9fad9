/*
 * Binds a list of DataLiveBean items into RecyclerView rows using three layouts: a small-image
 * row, a big-image row and a pinned date header. convert picks the branch from the holder's view
 * type. The image branches set the image's alpha and visibility from the night-theme and
 * hide-image settings in SettingDBHelper and load the picture through GlideUtil. They then call
 * bindItemContent to fill the text, booking state, live badge and title size. Header rows show
 * only a date derived from the item's spell string, and LoadMoreModule adds the base library's
 * load-more paging.
 */
package com.solsanix.news.client.ui.adapter.zhibo

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.db.SettingDBHelper
import com.solsanix.news.client.model.bean.DataLiveBean
import com.solsanix.news.client.model.bean.NewsLive
import com.solsanix.news.client.util.StringUtil
import com.solsanix.news.client.util.date.DateUtil
import com.solsanix.news.client.util.image.GlideUtil
import com.solsanix.news.client.view.ImageViewViewAutoStretchRatio

class AdapterNewLiveListShow(pNewsList: MutableList<DataLiveBean>) : BaseMultiItemQuickAdapter<DataLiveBean, BaseViewHolder>(pNewsList), LoadMoreModule {

    /**
     * Holds the article of the row currently being bound. Every convert call overwrites it, so it
     * only means something during that call.
     */
    private var currentArticle: NewsLive? = null

    companion object {
        /**
         * These are the item-type values the adapter maps to layouts in init; the base adapter
         * picks a row's layout from the type its item reports.
         */
        private const val TYPE_SMALL_IMG = 0
        private const val TYPE_BIG_IMG = 1
        private const val TYPE_HEADER = 3
    }

    init {
        addItemType(TYPE_SMALL_IMG, R.layout.item_news_live_list_small)
        addItemType(TYPE_BIG_IMG, R.layout.item_news_live_list_big)
        addItemType(TYPE_HEADER, R.layout.item_pinned_header)
    }

    override fun convert(helper: BaseViewHolder, item: DataLiveBean) {
        currentArticle = item.getArticle()
        when (helper.itemViewType) {
            TYPE_SMALL_IMG -> {
                val newsImage = helper.getView<ImageViewViewAutoStretchRatio>(R.id.news_images1)
                // In night theme the image is drawn at 200 of 255 alpha so it looks dimmed.
                if (SettingDBHelper.getIsNightTheme()) {
                    newsImage.setAlpha(200)
                } else {
                    newsImage.setAlpha(255)
                }
                // When images are hidden, the placeholder replaces any picture a recycled holder
                // still shows. INVISIBLE keeps the image's space, so the row height stays the
                // same.
                if (!SettingDBHelper.getHideImage()) {
                    newsImage.visibility = View.VISIBLE
                    // Small rows load pic1, while big rows below load pic.
                    if (currentArticle!!.getPic1() != null) {
                        GlideUtil.loadImg(context, currentArticle!!.getPic1(), newsImage, R.drawable.list_item_icon_defualt)
                    } else {
                        newsImage.setImageResource(R.drawable.list_item_icon_defualt)
                    }
                } else {
                    newsImage.setImageResource(R.drawable.list_item_icon_defualt)
                    newsImage.visibility = View.INVISIBLE
                }
                bindItemContent(helper, item.getArticle())
            }
            TYPE_BIG_IMG -> {
                val newsImage = helper.getView<ImageViewViewAutoStretchRatio>(R.id.news_images1)
                if (SettingDBHelper.getIsNightTheme()) {
                    newsImage.setAlpha(200)
                } else {
                    newsImage.setAlpha(255)
                }
                if (!SettingDBHelper.getHideImage()) {
                    newsImage.visibility = View.VISIBLE
                    if (currentArticle!!.getPic() != null) {
                        GlideUtil.loadImg(context, currentArticle!!.getPic(), newsImage, R.drawable.list_item_icon_defualt)
                    } else {
                        newsImage.setImageResource(R.drawable.list_item_icon_defualt)
                    }
                } else {
                    newsImage.setImageResource(R.drawable.list_item_icon_defualt)
                    newsImage.visibility = View.INVISIBLE
                }
                bindItemContent(helper, item.getArticle())
            }

            TYPE_HEADER -> {
                // Strings of 10 characters or fewer give an empty header, which also clears text
                // left by a recycled holder. Longer strings drop their last 8 characters, so a
                // 19-character value passes its first 11 to DateUtil.getDateWeekday.
                if (item.getSpell().length > 10) {
                    val date = item.getSpell().substring(0, item.getSpell().length - 8)
                    helper.setText(R.id.tv_header, DateUtil.getDateWeekday(date))
                } else {
                    helper.setText(R.id.tv_header, "")
                }
            }
        }
    }


    /**
     * Shared by both image row types; the suppression covers the Resources.getDrawable calls
     * below.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun bindItemContent(helper: BaseViewHolder, article: NewsLive) {
        if (SettingDBHelper.getIsNightTheme()) {
            helper.getView<ImageView>(R.id.news_comment_num_img).setAlpha(200)
            helper.getView<ImageView>(R.id.hot_flag_view).setAlpha(200)
        } else {
            helper.getView<ImageView>(R.id.news_comment_num_img).setAlpha(255)
            helper.getView<ImageView>(R.id.hot_flag_view).setAlpha(255)
        }
        // Value 0 shows the "预约" button with the live_over_date icon, and 1 shows "已预约" with
        // live_order_date. Value 2 hides both. Any other value changes neither, so the views keep
        // what a previous bind set.
        when (article.getIsliveyuyue()) {
            0 -> {
                helper.setVisible(R.id.order_live, true)
                helper.setVisible(R.id.news_editor_state, true)
                helper.setImageDrawable(R.id.news_editor_state, context.resources.getDrawable(R.drawable.live_over_date))
                helper.setText(R.id.order_live, "预约")
            }
            1 -> {
                helper.setVisible(R.id.order_live, true)
                helper.setVisible(R.id.news_editor_state, true)
                helper.setText(R.id.order_live, "已预约")
                helper.setImageDrawable(R.id.news_editor_state, context.resources.getDrawable(R.drawable.live_order_date))
            }
            2 -> {
                helper.setVisible(R.id.order_live, false)
                helper.setVisible(R.id.news_editor_state, false)
            }
        }

        // This check runs after the booking block, so a live event (state 1) hides the button and
        // icon and shows living_text whatever the booking value was.
        if (article.getM_fabuhui_state() == 1) {
            // 直播中
            helper.setVisible(R.id.order_live, false)
            helper.setVisible(R.id.news_editor_state, false)
            helper.setVisible(R.id.living_text, true)
        } else {
            helper.setVisible(R.id.living_text, false)
        }


        helper.setText(R.id.news_title, StringUtil.stringFilter(StringUtil.ToDBC(article.getTitle())))
        helper.setText(R.id.news_pv, "" + article.getPv())

        // Takes characters from length-8 up to length-3, which is five characters. For a
        // 19-character value that is indices 11 to 15.
        if (article.getFabuhui_start().length > 8) {
            var date = article.getFabuhui_start().substring(article.getFabuhui_start().length - 8, article.getFabuhui_start().length - 3)
            helper.setText(R.id.news_editor_date, date)
        } else {
            helper.setText(R.id.news_editor_date, "")
        }

        helper.setText(R.id.news_comment_num, article.getReviewcount().toString())

        // Setting values 0, 1 and 2 map to 16, 15 and 13 sp. Any other value leaves the title at
        // whatever size the holder last had.
        val textSize = SettingDBHelper.getListTextSize().toInt()

        val text = helper.getView<TextView>(R.id.news_title)
        when (textSize) {
            0 -> text.setTextSize(16F)
            1 -> text.setTextSize(15F)
            2 -> text.setTextSize(13F)

        }

    }
}
