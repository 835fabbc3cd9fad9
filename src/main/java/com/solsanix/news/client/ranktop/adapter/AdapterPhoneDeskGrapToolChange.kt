/*
 * Shows one titled group of DeskGraphsicardTool tags per row. The title is taken from mTitle at
 * the same adapter position. The chosen tool is kept in SPUtils: its id under "desk_grap_tool" and
 * its name under "desk_grap_tool_name". Each bind marks the tag whose id matches the stored id. A
 * tag click saves the clicked tool, calls the registered listener and rebinds every row, so only
 * the group holding the stored id shows a selection.
 */
package com.solsanix.news.client.ranktop.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.bean.DeskGraphsicardTool
import com.solsanix.news.client.util.SPUtils
import com.solsanix.news.client.view.flowlayout.FlowLayout
import com.solsanix.news.client.view.flowlayout.TagAdapter
import com.solsanix.news.client.view.flowlayout.TagFlowLayout

class AdapterPhoneDeskGrapToolChange : BaseQuickAdapter<List<DeskGraphsicardTool>, BaseViewHolder>, LoadMoreModule {
    /**
     * Holds the index of the last clicked tag within its own group's list, not the row position.
     */
    var mOPtionspostion = 0

    private var onItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }
    /**
     * Needs at least as many titles as there are rows, because it is indexed by adapter position.
     */
    val mTitle: List<String>

    constructor(layoutId: Int, datas: MutableList<List<DeskGraphsicardTool>>?, pTitle: List<String>) : super(layoutId, datas) {
        mTitle = pTitle
    }


    override fun convert(holder: BaseViewHolder, list: List<DeskGraphsicardTool>) {
        holder.setText(R.id.title, mTitle[holder.adapterPosition])
        val mFlowLayout = holder.getView<TagFlowLayout>(R.id.mFlowlayout)
        // A fresh TagAdapter is built on every bind, so selection marks are recomputed from the
        // stored id each time.
        val mAdapter: TagAdapter<DeskGraphsicardTool> = object : TagAdapter<DeskGraphsicardTool>(list) {
            override fun getView(
                parent: FlowLayout?,
                position: Int,
                deskGrapTool: DeskGraphsicardTool?
            ): View {
                val textChoose = LayoutInflater.from(context)
                    .inflate(R.layout.tv, null) as TextView
                textChoose.text = deskGrapTool?.name
                return textChoose
            }
        }
        // When nothing has been stored, the stored id is 0, so a tool whose id is 0 is marked as
        // selected.
        for (i in list.indices) {
            if ((SPUtils.get(context, "desk_grap_tool", 0) as Int) == list[i].id) {
                mAdapter.setSelectedList(i)
            }
        }
        mFlowLayout.adapter = mAdapter
        // setOnItemClickListener must be called before any tag is clicked, because the listener is
        // used with !!.
        mFlowLayout.setOnTagClickListener { view, i, _ ->
            mOPtionspostion = i
            SPUtils.put(context, "desk_grap_tool", list[mOPtionspostion].id)
            SPUtils.put(context, "desk_grap_tool_name", list[mOPtionspostion].name)

            onItemClickListener!!.onItemClick(holder.itemView, holder.adapterPosition)
            // Rebinding all rows clears the old mark in other groups, because each group checks
            // its tags against the newly stored id.
            notifyDataSetChanged()
            false
        }

    }

    interface OnItemClickListener {
        fun onItemClick(view: View?, position: Int)
    }
}
