package com.solsanix.news.client.news.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.bean.ZhiboSource

/**
 * 源 tag
 */
class AdapterZhiboSourceChoose(layoutId: Int, datas: MutableList<ZhiboSource>) : BaseQuickAdapter<ZhiboSource, BaseViewHolder>(layoutId, datas){

    override fun convert(helper: BaseViewHolder, item: ZhiboSource) {
        // Only position 0 gets the accent colour #E87B11. No colour is set here for any other row.
        if (helper.absoluteAdapterPosition == 0){
            helper?.setTextColor(R.id.tv_source_choose,Color.parseColor("#E87B11"))
        }
        helper?.setText(R.id.tv_source_choose,item.video)
    }

}
