/*
 * Multi-type adapter for SnameBean rows, where each item's itemType picks its layout through the
 * two addItemType calls in init. Type 0 draws an option button, and type 1 draws a category
 * heading with an icon chosen by the heading's name. list keeps the constructor's list, which the
 * base adapter also uses as its data, so refreshData inserts straight into the displayed data and
 * then notifies that range. One option row at a time is highlighted, the one whose adapter
 * position equals mpostion.
 */
package com.solsanix.news.client.ranktop.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.bean.SnameBean

class AdapterTopColumn(list_t: MutableList<SnameBean>) : BaseMultiItemQuickAdapter<SnameBean, BaseViewHolder>(list_t), LoadMoreModule {
    internal var list: MutableList<SnameBean>
    var mpostion: Int = 100
    /**
     * Positions count heading rows as well, since adapterPosition covers every row type.
     */
    fun changePostion(postion: Int) {
        mpostion = postion
        notifyDataSetChanged()
    }

    init {
        list = list_t
        // Type 0 maps to the option layout and type 1 to the heading layout; items of any other
        // type get a view but no binding in convert.
        addItemType(0, R.layout.item_top_rank_select)
        addItemType(1, R.layout.item_top_title)
    }

    fun refreshData(newItems: List<SnameBean>){
        // Existing rows move down by newItems.size, but mpostion is not adjusted, so the highlight
        // then falls on a different row.
        list.addAll(0,newItems)
        notifyItemRangeInserted(0, newItems.size)
    }

    override fun convert(helper: BaseViewHolder, item: SnameBean) {
        when (helper.itemViewType) {
            0 -> {
                (helper.setText(R.id.tv_select_model, item!!.name))
                if (helper.adapterPosition == mpostion) {
                    (helper.setTextColor(R.id.tv_select_model, context.getResources().getColor(R.color.color_primary_day_yellow)))
                    (helper.setBackgroundResource(R.id.rl_select_model, R.drawable.bg_popwindow_selected_button))
                } else {
                    (helper.setTextColor(R.id.tv_select_model, context.getResources().getColor(R.color.top_detail_textcolor)));
                    (helper.setBackgroundResource(R.id.rl_select_model, R.drawable.bg_popwindow_select_button))
                }
                // On each bind the text view gets new RelativeLayout params in raw pixels, 30
                // horizontally and 20 vertically, replacing the params declared in the layout.
                val textView = helper.getView<View>(R.id.tv_select_model) as TextView
                val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParams.setMargins(30,20,30,20)
                textView.layoutParams = layoutParams
            }
            1 ->{
                (helper.setText(R.id.tv_title, item!!.name))
                // Each of six fixed heading names selects its own drawable; any other name leaves
                // the image view untouched in this bind.
                when(item!!.name){
                    "手机" -> helper.getView<ImageView>(R.id.image_hot).setImageResource(R.drawable.top_phone_image)
                    "电脑" -> helper.getView<ImageView>(R.id.image_hot).setImageResource(R.drawable.top_pc_image)
                    "汽车" -> helper.getView<ImageView>(R.id.image_hot).setImageResource(R.drawable.top_car_image)
                    "操作系统" -> helper.getView<ImageView>(R.id.image_hot).setImageResource(R.drawable.top_system_image)
                    "数码" -> helper.getView<ImageView>(R.id.image_hot).setImageResource(R.drawable.top_camera_image)
                    "热门" -> helper.getView<ImageView>(R.id.image_hot).setImageResource(R.drawable.top_hot_imge)
                }
            }
            else -> {
            }
        }
    }
}
