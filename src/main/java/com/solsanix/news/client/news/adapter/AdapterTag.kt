/*
 * Binds channel Tag items: the name goes into tv_tag, and add_new_tag is shown only for tags
 * marked isCreate.
 */
package com.solsanix.news.client.news.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.bean.Tag

/**
 * Channel
 */
class AdapterTag(layoutResId: Int, data: MutableList<Tag>) : BaseQuickAdapter<Tag, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: Tag) {
        helper.setText(R.id.tv_tag,item.getCName());

        // Both branches set visibility so recycled rows don't keep an earlier tag's marker. When
        // false, setVisible hides the view but keeps its space.
        if (item.isCreate){
            helper.setVisible(R.id.add_new_tag,true);
        }else{
            helper.setVisible(R.id.add_new_tag,false);
        }
    }
}
