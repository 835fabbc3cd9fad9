/*
 * Lists groups of phone CPU tools, each row showing a title and a TagFlowLayout of tool names. A
 * tag tap saves the tool's id and name through SPUtils under phone_cpu_options and phone_cpu_name,
 * redraws every row, then notifies the listener. Each bind reads the saved id back to select the
 * matching tag.
 */
package com.solsanix.news.client.top.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.bean.PhoneCpuTool
import com.solsanix.news.client.util.SPUtils
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class AdapterPhonePhoneCpuScoreChange(
    layoutId: Int,
    datas: MutableList<List<PhoneCpuTool>>?,
    private val titles: List<String>,
) : BaseQuickAdapter<List<PhoneCpuTool>, BaseViewHolder>(
    layoutId,
    datas
), LoadMoreModule {
    /**
     * The tag index last tapped, counted within the tapped group.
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

    protected override fun convert(holder: BaseViewHolder, list: List<PhoneCpuTool>) {
        // Each row's title comes from titles at its adapter position, so titles must cover every
        // row.
        holder.setText(R.id.title, titles[holder.adapterPosition])
        val view = holder.getView<TagFlowLayout>(R.id.mFlowlayout)
        val adapter: TagAdapter<PhoneCpuTool> = object : TagAdapter<PhoneCpuTool>(list) {
            override fun getView(parent: FlowLayout?, position: Int, phoneCpuTool: PhoneCpuTool?): View {
                val textView = LayoutInflater.from(context).inflate(R.layout.tv, null) as TextView
                textView.setText(if ((phoneCpuTool != null)) phoneCpuTool.name else null)
                return textView
            }
        }
        for (i in list.indices) {
            // The default of 0 means that with nothing saved, only a tag whose id is 0 is
            // preselected.
            if (((SPUtils.get(context, "phone_cpu_options", 0)) as Int) == (list[i]).id) {
                adapter.setSelectedList(i)
            }
        }
        view.adapter = adapter
        view.setOnTagClickListener { view, position, parent ->
            mOPtionspostion = position
            SPUtils.put(context, "phone_cpu_options", list[mOPtionspostion].id)
            SPUtils.put(context, "phone_cpu_name", list[mOPtionspostion].name)
            // Rows are redrawn before the listener runs. The listener must already be set, or the
            // !! throws.
            notifyDataSetChanged()
            itemClickListener!!.onItemClick(holder.itemView, holder.adapterPosition)
            false
        }
    }
}
