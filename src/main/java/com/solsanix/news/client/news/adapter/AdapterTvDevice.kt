/*
 * Shows discovered Cling devices in a BaseQuickAdapter, binding each row's tv_device text to the
 * device's friendly name. It also mixes in LoadMoreModule.
 */
package com.solsanix.news.client.news.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import org.fourthline.cling.model.meta.Device

class AdapterTvDevice(layoutId: Int, datas: MutableList<Device<*, *, *>?>) :
    BaseQuickAdapter<Device<*, *, *>?, BaseViewHolder>(layoutId, datas), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: Device<*, *, *>?) {
        // A null item or missing details produces a null name, which is passed to setText as is.
        val name = item?.details?.friendlyName
        holder.setText(R.id.tv_device, name)
    }
}
