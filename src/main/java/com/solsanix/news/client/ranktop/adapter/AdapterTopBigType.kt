/*
 * Binds TopCloumn items to checkboxes whose checked state and text size both follow item.isCheck.
 */
package com.solsanix.news.client.ranktop.adapter

import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.bean.TopCloumn

class AdapterTopBigType(layoutId: Int, data: MutableList<TopCloumn>?) : BaseQuickAdapter<TopCloumn, BaseViewHolder>(layoutId, data),
        LoadMoreModule {
    var mlist: List<TopCloumn>? = data

    override fun convert(holder: BaseViewHolder, item: TopCloumn) {
        val checkBox = holder.getView<CheckBox>(R.id.cb_type)
        checkBox.text = item.bname
        // Nothing here writes the box's state back to item.isCheck, so a changed item must be
        // refreshed for the box and its size to change.
        checkBox.isChecked = item.isCheck
        if (item.isCheck) {
            // Checked items use 18, unchecked ones 15, in the default scaled units of setTextSize.
            checkBox.textSize = 18f
        } else {
            checkBox.textSize = 15f
        }
    }
}
