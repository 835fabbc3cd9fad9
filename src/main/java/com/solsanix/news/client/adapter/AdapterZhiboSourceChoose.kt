/*
 * Lists ZhiboSource entries by their video text. The first row is highlighted in a fixed orange,
 * and every other row gets the TextView's original colors back.
 */
package com.solsanix.news.client.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.bean.ZhiboSource

class AdapterZhiboSourceChoose(layoutId: Int, datas: MutableList<ZhiboSource>) :
    BaseQuickAdapter<ZhiboSource, BaseViewHolder>(
        layoutId,
        datas
    ) {
    /**
     * Captured from the first bound TextView before any recoloring, so later rows can be reset to
     * the layout's own ColorStateList.
     */
    private var defaultTextColors: ColorStateList? = null

    protected override fun convert(holder: BaseViewHolder, source: ZhiboSource) {
        val textView = holder.getView<TextView>(R.id.tv_source_choose)
        if (defaultTextColors == null) {
            defaultTextColors = textView.textColors
        }
        // Only adapter position 0 gets the highlight. A row recycled from position 0 is reset to
        // the saved colors by the else branch.
        if (holder.absoluteAdapterPosition == 0) {
            holder.setTextColor(R.id.tv_source_choose, Color.parseColor("#E87B11"))
        } else {
            textView.setTextColor(defaultTextColors)
        }
        holder.setText(R.id.tv_source_choose, source.video)
    }
}
