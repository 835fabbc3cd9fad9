/*
 * Binds QuickNews items into list rows. Each row gets its summary text normalised, its like and
 * collect buttons set, its count labels hidden at zero, a text size from the stored setting, and
 * read or unread colours. convert does all the binding. setTitleAndSummaryStyle runs once at bind
 * time and again from the summary's toggle listener. Collapsing an unread summary sets item.isRead
 * to 1 and then calls onSummaryToggle with the row position. updateVoicePlaying stores an id and
 * rebinds every row.
 */
package com.solsanix.news.client.news.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.bean.QuickNews
import com.solsanix.news.client.model.database.SettingDBHelper
import com.solsanix.news.client.util.DotTimeTitleUtil
import com.pelsaria.commonutils.date.DateUtil
import com.pelsaria.cutomwiget.expandTextview.ExpandableTextView
import com.pelsaria.cutomwiget.like.LikeButton

/**
 * 快报列表Adapter
 */
class AdapterQuickNews(layoutId: Int, datas: MutableList<QuickNews>) :
        BaseQuickAdapter<QuickNews, BaseViewHolder>(layoutId, datas), LoadMoreModule {

    /**
     * Holds the id last passed to updateVoicePlaying and stays null until that is called.
     */
    private var playingArticleId: Long? = null

    // 未读条目的摘要被收起时的回调（条目，位置）
    var onSummaryToggle: ((QuickNews, Int) -> Unit)? = null

    /**
     * 给多个TextView同步字号
     */
    private fun applyListTextSize(vararg textViews: TextView) {
        // The stored setting is a string code mapped to sp values: 0→13, 1→14, 2→15, 4→18, and any
        // other value, such as "3", gives 16. Every view passed in gets the same size.
        val sizeStr = SettingDBHelper.getListTextSize()
        val size = sizeStr.toInt()
        val sp = when (size) {
            0 -> 13f
            1 -> 14f
            2 -> 15f
            4 -> 18f
            else -> 16f
        }
        for (tv in textViews) {
            tv.textSize = sp
        }
    }

    /**
     * 已读：标题 #666666、摘要 #bbbbbb、小圆点/时间 #F8D7B7
     * 未读：标题 #222222、摘要 #666666、小圆点/时间 主题橙色
     */
    internal fun setTitleAndSummaryStyle(
        isRead: Boolean,
        titleView: TextView,
        summaryView: TextView,
        timeText: String,
        titleText: String
    ) {
        // The read flag picks the dot drawable and the time and title colours, which go into the
        // single titleView. The summary colour is set directly. Both convert and the toggle
        // listener call this, so a row's look only changes through here.
        val ctx = titleView.context
        if (isRead) {
            DotTimeTitleUtil.setDotTimeTitleInOneTextView(
                titleView,
                R.drawable.icon_time_point_readed,
                timeText,
                titleText,
                2f,
                Color.parseColor("#F8D7B7"),
                Color.parseColor("#666666")
            )
            summaryView.setTextColor(Color.parseColor("#bbbbbb"))
        } else {
            DotTimeTitleUtil.setDotTimeTitleInOneTextView(
                titleView,
                R.drawable.icon_time_point,
                timeText,
                titleText,
                2f,
                ContextCompat.getColor(ctx, R.color.color_primary_day_orange),
                Color.parseColor("#222222")
            )
            summaryView.setTextColor(Color.parseColor("#666666"))
        }
    }

    /**
     * Replaces each char with code 12288 by a space (32). Each char with code 65281 to 65374 is
     * shifted down by 65248, so 65281 becomes 33 ('!'). All other chars are left unchanged.
     */
    fun ToDBC(input: String): String {
        val c = input.toCharArray()
        for (i in c.indices) {
            if (c[i].code == 12288) {
                c[i] = 32.toChar()
                continue
            }
            if (c[i].code > 65280 && c[i].code < 65375)
                c[i] = (c[i] - 65248).code.toChar()
        }
        return c.joinToString(separator = "")
    }

    /**
     * 更新语音播放状态
     */
    fun updateVoicePlaying(articleId: Long?) {
        // notifyDataSetChanged rebinds every visible row, not only the row that was playing.
        playingArticleId = articleId
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: QuickNews) {
        // dateLabel is captured by the toggle listener below, so restyling there reuses the same
        // time text.
        val dateLabel = DateUtil.getDateYMD4(item.addtime)
        var summary = item.aicontent
        // The summary is normalised with ToDBC before display, so the text shown can differ from
        // item.aicontent.
        summary = ToDBC(summary)
        helper.setText(R.id.tvSummary, summary) // 摘要

        var flash_collect_num_img = helper.getView<LikeButton>(R.id.flash_collect_num_img)
        // Only the value 1 counts as collected or liked; any other value shows the unliked state.
        flash_collect_num_img.setLiked(item.is_repin == 1)
        var news_digg_num_img = helper.getView<LikeButton>(R.id.news_digg_num_img)
        news_digg_num_img.setLiked(item.is_goodnums == 1)

        val titleView = helper.getView<TextView>(R.id.tvTitle)
        // This is the same tvSummary view whose text was set above, fetched as ExpandableTextView
        // for the toggle listener and styling.
        val summaryView = helper.getView<ExpandableTextView>(R.id.tvSummary)
        val likeView = helper.getView<TextView>(R.id.tvLike)
        val collectView = helper.getView<TextView>(R.id.tvCollectCount)
        val shareView = helper.getView<TextView>(R.id.tvShare)

        // 点赞数颜色：已点赞=橙色，未点赞=灰色
        val radioColor = ContextCompat.getColor(context, R.color.text_color_gray999)
        val selectColor = ContextCompat.getColor(context, R.color.color_primary_day_orange)
        likeView.setTextColor(if (item.is_goodnums == 1) selectColor else radioColor)

        // 标题：优先使用 AItitle（AI文标题），回退到 title
        val titleText = item.getAItitle() ?: item.title ?: ""

        // 点赞/收藏/分享数量：小于等于0时不显示
        if (item.goodnums > 0) {
            // Both visibility and text are reset in each branch. A recycled row that showed a
            // count for an earlier item would otherwise keep it.
            likeView.visibility = View.VISIBLE
            likeView.text = "${item.goodnums}"
        } else {
            likeView.visibility = View.GONE
            likeView.text = ""
        }
        if (item.collectcount > 0) {
            collectView.visibility = View.VISIBLE
            collectView.text = "${item.collectcount}"
        } else {
            collectView.visibility = View.GONE
            collectView.text = ""
        }
        if (item.sharecount > 0) {
            shareView.visibility = View.VISIBLE
            shareView.text = "${item.sharecount}"
        } else {
            shareView.visibility = View.GONE
            shareView.text = ""
        }

        // 同步字号：AI摘要 + 底部数字
        applyListTextSize(summaryView, collectView, likeView, shareView)

        // Only isRead == 1 counts as read; 0 or any other value is styled as unread.
        val isRead = item.isRead == 1
        // 按已读/未读设置标题、摘要和圆点/时间样式
        setTitleAndSummaryStyle(isRead, titleView, summaryView, dateLabel, titleText)

        // 摘要展开/收起：展开时按已读状态设置样式；收起时标为已读
        summaryView.setOnToggleListener(object : ExpandableTextView.OnToggleListener {
            // The listener captures this bind's item and views and is set again on every bind.
            override fun onToggle(view: ExpandableTextView, isExpanded: Boolean) {
                val position = helper.bindingAdapterPosition
                // NO_POSITION means the holder is no longer bound to a row, so the toggle is
                // ignored.
                if (position == RecyclerView.NO_POSITION) return
                if (isExpanded) {
                    // 展开：按当前已读状态设置样式
                    val read = item.isRead == 1
                    setTitleAndSummaryStyle(read, titleView, summaryView, dateLabel, titleText)
                } else {
                    // 收起：若未读则标为已读并回调
                    if (item.isRead != 1) {
                        // isRead is set on the list item itself before the callback. Later rebinds
                        // then show the read style, and the listener receives the updated item.
                        item.isRead = 1
                        setTitleAndSummaryStyle(true, titleView, summaryView, dateLabel, titleText)
                        onSummaryToggle?.invoke(item, position)
                    } else {
                        // 已读再次收起：保持已读样式
                        setTitleAndSummaryStyle(true, titleView, summaryView, dateLabel, titleText)
                    }
                }
            }
        })
    }

    fun setOnSummaryToggleListener(listener: ((QuickNews, Int) -> Unit)?) {
        // Same as assigning onSummaryToggle; passing null stops the callback.
        onSummaryToggle = listener
    }

}
