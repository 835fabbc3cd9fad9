/*
 * Binds each string in the list as an image URL into the iv_pic view of the given item layout,
 * loading it through GlideUtil.loadCirlcle with argument 5 and the default list placeholder, with
 * load-more paging from LoadMoreModule.
 */
package com.solsanix.news.client.news.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.view.image.GlideUtil

class AdapterImgs(layoutResId: Int,data:MutableList<String>?) :BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data),LoadMoreModule {
     override fun convert(helper: BaseViewHolder, item: String) {
        GlideUtil.loadCirlcle(context, item, helper.getView<ImageView>(R.id.iv_pic), R.drawable.list_item_icon_defualt, 5)
    }

    }
