/*
 * Shows one titled row per group of DeskGraphsicardTool options, each group drawn as tags in a
 * TagFlowLayout, and keeps one choice for the whole list in SPUtils under "desk_grap_tool" (id)
 * and "desk_grap_tool_name" (name). convert gives each row a new TagAdapter and preselects the
 * tags that match the stored id. A tag click saves the new choice, calls the registered
 * OnItemClickListener and rebinds every row, so the highlight follows the stored id.
 */
package com.solsanix.news.client.ui.adapter.handwaretop

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.bean.DeskGraphsicardTool
import com.solsanix.news.client.util.SPUtils
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class AdapterPhoneDeskGrapToolChange(
    layoutId: Int, datas: MutableList<MutableList<DeskGraphsicardTool>>?, pTitle: MutableList<String>
) : BaseQuickAdapter<List<DeskGraphsicardTool>, BaseViewHolder>(
    layoutId,
    @Suppress("UNCHECKED_CAST") (datas as MutableList<List<DeskGraphsicardTool>>?)
),
    LoadMoreModule {
    /**
     * Titles are read by adapter position, so this list needs at least as many entries as there
     * are groups.
     */
    val mTitle = pTitle
    /**
     * Position of the last clicked tag within its own row; every row shares it and each click
     * overwrites it.
     */
    var mOPtionspostion = 0
    /**
     * Must be set before any tag is clicked, because the click handler dereferences it with !!.
     */
    private var mOnItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mOnItemClickListener = onItemClickListener
    }

    override fun convert(holder: BaseViewHolder, list: List<DeskGraphsicardTool>) {
        holder.setText(R.id.title,mTitle.get(holder.adapterPosition))
        val flowLayout =  holder.getView<TagFlowLayout>(R.id.mFlowlayout)
        val adapter: TagAdapter<DeskGraphsicardTool> = object : TagAdapter<DeskGraphsicardTool>(list) {
            override fun getView(
                parent: FlowLayout?,
                position: Int,
                deskGrapTool: DeskGraphsicardTool?
            ): View {
                val tv = LayoutInflater.from(context).inflate(R.layout.tv, null) as TextView
                tv.text = deskGrapTool?.name
                return tv
            }
        }
        // Marks each tag whose id equals the stored id; when nothing has been saved, the default 0
        // is compared instead.
        for (i in 0..list.size-1){
            if (SPUtils.get(context, "desk_grap_tool", 0) as Int ==list.get(i).id){
                adapter.setSelectedList(i)
            }
        }
        flowLayout.adapter = adapter
        flowLayout!!.setOnTagClickListener(object :
            TagFlowLayout.OnTagClickListener {
            override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
                mOPtionspostion = position
                // Every row writes to the same keys, so after the rebind below, only tags carrying
                // the clicked id stay selected anywhere in the list.
                SPUtils.put(
                    context,
                    "desk_grap_tool",
                    list[mOPtionspostion].id
                )
                SPUtils.put(
                    context,
                    "desk_grap_tool_name",
                    list[mOPtionspostion].name
                )
                // Passes the row position, not the tag position; the tag position is left in
                // mOPtionspostion.
                mOnItemClickListener!!.onItemClick(holder.itemView, holder.adapterPosition)
                notifyDataSetChanged()
                return false
            }
        })

    }

    interface OnItemClickListener {
        fun onItemClick(view: View?, position: Int)
    }
}
