/*
 * Lists source names, showing item.video in each row, and colours the first row's text with an
 * accent.
 */
package com.solsanix.news.client.news.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.bean.ZhiboSource

/**
 * 源 tag
 */
class AdapterZhiboSourceChoose(layoutId: Int, datas: MutableList<ZhiboSource>) : BaseQuickAdapter<ZhiboSource, BaseViewHolder>(layoutId, datas){

    /**
     * Stores the text colours the layout gave the view, so rows after position 0 can be set back
     * after a recycled first row had the accent.
     */
    private var defaultTextColors: ColorStateList? = null

    override fun convert(helper: BaseViewHolder, item: ZhiboSource) {
        val textView = helper.getView<TextView>(R.id.tv_source_choose)
        // Taken once from the first bound view; all rows use the same view id and layout.
        if (defaultTextColors == null) {
            defaultTextColors = textView.textColors
        }
        // Only position 0 gets the accent colour #E87B11. Other rows get the layout's colour back.
        if (helper.absoluteAdapterPosition == 0){
            helper?.setTextColor(R.id.tv_source_choose,Color.parseColor("#E87B11"))
        } else {
            textView.setTextColor(defaultTextColors)
        }
        // The text is set after the colour on every bind, whatever the position.
        helper?.setText(R.id.tv_source_choose,item.video)
    }

}
