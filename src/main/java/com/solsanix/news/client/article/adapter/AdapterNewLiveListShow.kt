/*
 * Binds a mixed list of live-event rows and date headers to recycled row views. The init block
 * maps view type 0 to a small layout, 1 to a large one and 3 to a pinned header. For types 0 and
 * 1, convert loads the cover and then passes the item's NewsLive to bindLiveInfo for the fields
 * both layouts share. Night theme, hidden-image and text-size settings are read from
 * SettingDBHelper on every bind, so a settings change appears as rows rebind.
 */
package com.solsanix.news.client.article.adapter

import android.annotation.SuppressLint
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.database.SettingDBHelper
import com.solsanix.news.client.model.bean.DataLiveBean
import com.solsanix.news.client.model.bean.NewsLive
import com.solsanix.news.client.util.StringUtil
import com.solsanix.news.client.util.date.DateUtil
import com.solsanix.news.client.util.image.GlideUtil
import com.solsanix.news.client.view.RoundImageView

class AdapterNewLiveListShow(pNewsList: MutableList<DataLiveBean>) : BaseMultiItemQuickAdapter<DataLiveBean, BaseViewHolder>(pNewsList), LoadMoreModule {

    init {
        addItemType(0, R.layout.item_news_live_list_small)
        addItemType(1, R.layout.item_news_live_list_big)
        addItemType(3, R.layout.item_pinned_header)
    }


    /**
     * Holds the article of the item bound most recently; convert assigns it before either cover
     * branch reads it.
     */
    private var article: NewsLive? = null

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun bindLiveInfo(holder: BaseViewHolder, live: NewsLive) {

        // Icons are dimmed to alpha 200 of 255 in night theme and reset to 255 otherwise.
        if (SettingDBHelper.getIsNightTheme()) {
            (holder.getView<View>(R.id.news_comment_num_img) as ImageView).setAlpha(200)
            (holder.getView<View>(R.id.hot_flag_view) as ImageView).setAlpha(200)
        } else {
            (holder.getView<View>(R.id.news_comment_num_img) as ImageView).setAlpha(255)
            (holder.getView<View>(R.id.hot_flag_view) as ImageView).setAlpha(255)
        }

        // States 0 and 1 show the button and date icon with a different label and drawable; 2
        // hides both. Any other value leaves them as the reused holder last had them.
        when (live.isliveyuyue) {


            0 -> {
                holder.setVisible(R.id.order_live,true)
                holder.setVisible(R.id.news_editor_state,true)
                holder.setImageDrawable(R.id.news_editor_state,context.resources.getDrawable(R.drawable.live_over_date))
                holder.setText(R.id.order_live,"预约")
            }
            1 -> {
                holder.setVisible(R.id.order_live,true)
                holder.setVisible(R.id.news_editor_state,true)
                holder.setText(R.id.order_live,"已预约")
                holder.setImageDrawable(R.id.news_editor_state,context.resources.getDrawable(R.drawable.live_order_date))
            }
            2 -> {
                holder.setVisible(R.id.order_live,false)
                holder.setVisible(R.id.news_editor_state,false)
            }

        }


        // Runs after the reservation switch, so state 1 wins: it hides the button and icon
        // whatever isliveyuyue was, and shows the live label.
        if (live.m_fabuhui_state == 1) {
            holder.setVisible(R.id.order_live,false)
            holder.setVisible(R.id.news_editor_state,false)
            holder.setVisible(R.id.living_text,true)
        } else {
            holder.setVisible(R.id.living_text,false)
        }

        holder.setText(R.id.news_title, Html.fromHtml(StringUtil.stringFilter(StringUtil.ToDBC(live.title))))
        holder.setText(R.id.news_pv, "" + live.pv)
        // Cuts "HH:mm" out of a value ending in seconds. For a 19-character value ending
        // "14:30:00", substring(11, 16) gives "14:30". Values of 8 characters or fewer clear the
        // view's text.
        if (live.fabuhui_start.length > 8) {
            val fabuhui_start = live.fabuhui_start
            val s = fabuhui_start.substring(live.fabuhui_start.length - 8, live.fabuhui_start.length - 3)
            holder.setText(R.id.news_editor_date, s)
        } else {
            holder.setText(R.id.news_editor_date, "")
        }

        holder.setText(R.id.news_comment_num, live.reviewcount.toString())
        // Integer.parseInt throws NumberFormatException on non-numeric text. Values 0, 1 and 2
        // give 16, 15 and 13 sp; any other value leaves the title's current size.
        val parseInt = Integer.parseInt(SettingDBHelper.getListTextSize())
        val textView = holder.getView<View>(R.id.news_title) as TextView
        when (parseInt) {
            0 -> textView.textSize = 16f
            1 -> textView.textSize = 15f
            2 -> textView.textSize = 13f
        }


    }

    override fun convert(holder: BaseViewHolder, item: DataLiveBean) {
        article = item.article
        when (holder.itemViewType) {
            0 -> {
                val cover = holder.getView<View>(R.id.news_images1) as RoundImageView
                if (SettingDBHelper.getIsNightTheme()) {
                    cover.setAlpha(200)
                } else {
                    cover.setAlpha(255)
                }
                if (!SettingDBHelper.getHideImage()) {
                    cover.visibility = View.VISIBLE
                    // Type 0 covers use pic1 and type 1 covers use pic. A null URL shows the
                    // default icon without starting a load.
                    if (article!!.pic1 != null) {
                        GlideUtil.loadImg(context, article!!.pic1, cover, R.drawable.list_item_icon_defualt)
                    } else {
                        cover.setImageResource(R.drawable.list_item_icon_defualt)
                    }
                } else {
                    // Hidden images are made INVISIBLE rather than GONE, so the row keeps its
                    // layout space.
                    cover.setImageResource(R.drawable.list_item_icon_defualt)
                    cover.visibility = View.INVISIBLE
                }
                val article1 = item.article
                bindLiveInfo(holder, article1)
            }

            1 -> {

                val cover = holder.getView<View>(R.id.news_images1) as RoundImageView
                if (SettingDBHelper.getIsNightTheme()) {
                    cover.setAlpha(200)
                } else {
                    cover.setAlpha(255)
                }
                if (!SettingDBHelper.getHideImage()) {
                    cover.visibility = View.VISIBLE
                    if (article!!.pic != null) {
                        GlideUtil.loadImg(context, article!!.pic, cover, R.drawable.list_item_icon_defualt)
                    } else {
                        cover.setImageResource(R.drawable.list_item_icon_defualt)
                    }
                } else {
                    cover.setImageResource(R.drawable.list_item_icon_defualt)
                    cover.visibility = View.INVISIBLE
                }
                val article2 = item.article
                bindLiveInfo(holder, article2)
            }
            3->{
                // Drops the last 8 characters before passing the value to DateUtil.getDateWeekday,
                // so a 19-character value keeps its first 11. Values of 10 characters or fewer
                // clear the header.
                if (item.spell.length > 10){
                    val spell = item.spell
                    val s = spell.substring(0, item.spell.length - 8)
                    holder.setText(R.id.tv_header, DateUtil.getDateWeekday(s))

                } else {
                    holder.setText(R.id.tv_header, "")
                }

            }
        }
    }
}
