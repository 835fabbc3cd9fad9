package com.solsanix.news.client.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.bean.ZhiboSource

class AdapterZhiboSourceChoose(layoutId: Int, datas: MutableList<ZhiboSource>) :
    BaseQuickAdapter<ZhiboSource, BaseViewHolder>(
        layoutId,
        datas
    ) {
    protected override fun convert(holder: BaseViewHolder, source: ZhiboSource) {
        // Only the first source gets the highlight color. absoluteAdapterPosition counts from the
        // start of the adapter.
        if (holder.absoluteAdapterPosition == 0) {
            holder.setTextColor(R.id.tv_source_choose, Color.parseColor("#E87B11"))
        }
        holder.setText(R.id.tv_source_choose, source.video)
    }
}
