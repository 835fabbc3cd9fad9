/*
 * Lists discovered screen-cast receivers from the Lelink SDK in a load-more list, showing each
 * device's name in its row.
 */
package com.solsanix.news.client.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo
import com.solsanix.news.client.R

/**
 * 投屏适配器
 */
class AdapterTvDevice(layoutId: Int, datas: List<LelinkServiceInfo>) : BaseQuickAdapter<LelinkServiceInfo, BaseViewHolder>(layoutId, datas), LoadMoreModule {

    /**
     * Only the name is bound; no other field of the service info is shown.
     */
    override fun convert(helper: BaseViewHolder, item: LelinkServiceInfo) {
        helper.setText(R.id.tv_device, item.getName())
    }
}
