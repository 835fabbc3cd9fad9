package com.solsanix.news.client.ui.adapter

import android.graphics.Color

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.bean.ZhiboSource

class AdapterZhiboSourceChoose(layoutId: Int, datas: List<ZhiboSource>) : BaseQuickAdapter<ZhiboSource, BaseViewHolder>(layoutId, datas) {

    override
    fun convert(helper: BaseViewHolder, item: ZhiboSource) {
        // The highlight depends on adapter position, not on the item, so whichever source sits
        // first in the list gets the colour.
        if (helper.absoluteAdapterPosition == 0) {
            helper.setTextColor(R.id.tv_source_choose, Color.parseColor("#E87B11"))
        }
        helper.setText(R.id.tv_source_choose, item.video)
    }
}
