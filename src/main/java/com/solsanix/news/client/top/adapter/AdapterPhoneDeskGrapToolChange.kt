/*
 * Lists groups of desktop graphics card tools, one row per group, each with a title and a
 * TagFlowLayout of tool names. A tag tap stores the tool's id and name through SPUtils, notifies
 * the registered listener, then redraws all rows. Every bind reads the stored id back to mark the
 * matching tag, so the choice survives rebinding.
 */
package com.solsanix.news.client.top.adapter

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
    layoutId: Int,
    datas: MutableList<List<DeskGraphsicardTool>>?,
    private val titles: List<String>,
) : BaseQuickAdapter<List<DeskGraphsicardTool>, BaseViewHolder>(
    layoutId,
    datas
), LoadMoreModule {
    /**
     * This is the index of the last tapped tag within its own group, not a row index.
     */
    var mOPtionspostion = 0
    private var itemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(view: View?, position: Int)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        itemClickListener = onItemClickListener
    }

    fun getMTitle(): List<String> {
        return titles
    }

    protected override fun convert(holder: BaseViewHolder, list: List<DeskGraphsicardTool>) {
        // titles is indexed by adapter position, so it needs at least one entry per row.
        holder.setText(R.id.title, titles[holder.adapterPosition])
        val view = holder.getView<TagFlowLayout>(R.id.mFlowlayout)
        val adapter: TagAdapter<DeskGraphsicardTool> = object : TagAdapter<DeskGraphsicardTool>(list) {
            override fun getView(parent: FlowLayout?, position: Int, deskGrapTool: DeskGraphsicardTool?): View {
                val textView = LayoutInflater.from(context).inflate(R.layout.tv, null) as TextView
                textView.setText(if ((deskGrapTool != null)) deskGrapTool.name else null)
                return textView
            }
        }
        for (i in list.indices) {
            // If nothing is stored, the default is 0, so only a tag with id 0 starts selected. The
            // key is shared by all rows.
            if (((SPUtils.get(context, "desk_grap_tool", 0)) as Int) == (list[i]).id) {
                adapter.setSelectedList(i)
            }
        }
        view.adapter = adapter
        view.setOnTagClickListener { view, position, parent ->
            mOPtionspostion = position
            SPUtils.put(context, "desk_grap_tool", list[mOPtionspostion].id)
            SPUtils.put(context, "desk_grap_tool_name", list[mOPtionspostion].name)
            // A listener must be registered before any tap, since it is dereferenced with !!.
            itemClickListener!!.onItemClick(holder.itemView, holder.adapterPosition)
            notifyDataSetChanged()
            false
        }
    }
}
