/*
 * Binds HelpsModel question and answer items for a list that supports load-more paging. Each
 * item's isExpand flag chooses between showing the answer with the collapse icon, or hiding both
 * and showing the expand icon.
 */
package com.solsanix.news.client.about

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.bean.HelpsModel

class AdapterHelps(layoutId: Int, datas: MutableList<HelpsModel>)
    :BaseQuickAdapter<HelpsModel, BaseViewHolder>(layoutId, datas)
    ,LoadMoreModule {
    @SuppressLint("ResourceAsColor")
    override fun convert(holder: BaseViewHolder, content: HelpsModel) {
        holder.setText(R.id.helps_title,content.title)
        holder.setText(R.id.helps_answer,content.answer)
        // Both branches set all three views, so a recycled holder never keeps the previous item's
        // expanded state.
        if(content.isExpand){
            holder.setVisible(R.id.helps_expand,false)
            holder.getView<ImageView>(R.id.helps_collosed).visibility=View.VISIBLE
            holder.getView<TextView>(R.id.helps_answer).visibility=View.VISIBLE

        }else{
            holder.setVisible(R.id.helps_expand,true)
            holder.getView<ImageView>(R.id.helps_collosed).visibility=View.GONE
            holder.getView<TextView>(R.id.helps_answer).visibility=View.GONE
        }
    }
}
