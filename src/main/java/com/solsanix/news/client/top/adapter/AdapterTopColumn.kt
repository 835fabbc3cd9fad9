/*
 * Shows a mixed list of SnameBean rows in two layouts. View type 0 is a selectable option, styled
 * the same way as the single-choice selectors. View type 1 is a section title whose icon depends
 * on the item's type string. The selection lives in mpostion and is changed through changePostion,
 * which rebinds every row. refreshData puts new rows at the head of the stored list and reports
 * only the inserted range.
 */
package com.solsanix.news.client.top.adapter

import android.util.Log
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.bean.SnameBean

class AdapterTopColumn(list: MutableList<SnameBean>) :
    BaseMultiItemQuickAdapter<SnameBean, BaseViewHolder>(list), LoadMoreModule {


    var mpostion = 100

    internal var list: MutableList<SnameBean>

    init {
        // Each addItemType call maps a view type value to a layout. convert branches on the same 0
        // and 1 values, so the registrations and the branches must be changed together.
        addItemType(0, R.layout.item_top_rank_select)

        addItemType(1, R.layout.item_top_title)
        // refreshData writes into this reference, the list passed to the constructor.
        this.list = list
    }


    /**
     * 改变选中item位置
     */
    fun changePostion(postion: Int) {
        mpostion = postion
        Log.e("positionposition", "postion=$postion")
        notifyDataSetChanged()
    }


    fun refreshData(newItems: List<SnameBean>) {
        // Inserts at the head of the list given to the constructor, so existing rows move down by
        // newItems.size; three new items move row 2 to row 5.
        this.list.addAll(0, newItems)
        notifyItemRangeInserted(0, newItems.size)
    }


    override fun convert(helper: BaseViewHolder, item: SnameBean) {
        when (helper.itemViewType) {
            0 -> {
                helper.setText(R.id.tv_select_model, item.name)
                // Selection is compared by adapter position, so title rows count toward the
                // position too. For example, with one title followed by options, the first option
                // has position 1.
                if (helper.adapterPosition == mpostion) {
                    helper.setTextColor(
                        R.id.tv_select_model,
                        context.resources.getColor(R.color.color_primary_day_yellow)
                    )
                    helper.setBackgroundResource(
                        R.id.rl_select_model,
                        R.drawable.bg_popwindow_selected_button
                    )
                } else {
                    helper.setTextColor(
                        R.id.tv_select_model,
                        context.resources.getColor(R.color.top_detail_textcolor)
                    )
                    helper.setBackgroundResource(
                        R.id.rl_select_model,
                        R.drawable.bg_popwindow_select_button
                    )
                }
                val textView = helper.getView<TextView>(R.id.tv_select_model)
                // New RelativeLayout params replace the ones from the layout file on every bind.
                // setMargins takes pixels, so the 30 and 20 gaps do not scale with screen density.
                val params = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
                params.setMargins(30, 20, 30, 20)
                textView.layoutParams = params
            }
            1 -> {
                helper.setText(R.id.top_rank_title, item.name)
                // An icon is set only when the type is phone, pc, hot or car. Any other string
                // leaves the ImageView as it is.
                when (item.type) {
                    "phone" -> helper.getView<ImageView>(R.id.image_hot)
                        .setImageResource(R.drawable.top_phone_image)
                    "pc" -> helper.getView<ImageView>(R.id.image_hot)
                        .setImageResource(R.drawable.top_pc_image)
                    "hot" -> helper.getView<ImageView>(R.id.image_hot)
                        .setImageResource(R.drawable.top_hot_imge)
                    "car" -> helper.getView<ImageView>(R.id.image_hot)
                        .setImageResource(R.drawable.top_car_image)
                }
            }
        }
    }
}
