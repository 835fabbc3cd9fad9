/*
 * Renders groups of CPU options, one row per group, each with a title and its options as tags in a
 * TagFlowLayout. mTitle supplies the title by adapter position, so it needs at least as many
 * entries as there are rows. The selection lives in SPUtils under "phone_cpu_options" and
 * "phone_cpu_name". convert marks the tag whose id equals the stored option. A tag click stores
 * that tag's id and name, rebinds every row so each group re-reads the stored id, then reports the
 * row to the registered OnItemClickListener.
 */
package com.solsanix.news.client.ranktop.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solsanix.news.client.R
import com.solsanix.news.client.model.bean.PhoneCpuTool
import com.solsanix.news.client.util.SPUtils
import com.solsanix.news.client.view.flowlayout.FlowLayout
import com.solsanix.news.client.view.flowlayout.TagAdapter
import com.solsanix.news.client.view.flowlayout.TagFlowLayout

class AdapterPhonePhoneCpuScoreChange(layoutId: Int, datas: MutableList<List<PhoneCpuTool>>?, pTitle: MutableList<String>) : BaseQuickAdapter<List<PhoneCpuTool>, BaseViewHolder>(layoutId, datas),
        LoadMoreModule {
    private var itemClickListener: OnItemClickListener? = null
    public val mTitle = pTitle
    /**
     * Index of the last clicked tag inside its own group, not an adapter position.
     */
    var mOPtionspostion:Int =0
    override fun convert(holder: BaseViewHolder, list: List<PhoneCpuTool>) {
        holder.setText(R.id.title, mTitle[holder.adapterPosition])
        val tagFlowLayout = holder.getView<TagFlowLayout>(R.id.mFlowlayout)
        val tagAdapter: TagAdapter<PhoneCpuTool> = object : TagAdapter<PhoneCpuTool>(list) {
            override fun getView(parent: FlowLayout?, position: Int, phoneTool: PhoneCpuTool?): View {
                val ui = LayoutInflater.from(context).inflate(R.layout.tv, null)
                val tv = ui as TextView;
                tv.text = phoneTool?.name
                return tv
            }
        }
        // Mark the tag whose id matches the stored CPU option as selected
        for (i in 0..list.size-1) {
            // Read with default 0, so when nothing is stored no tag is marked unless a tag has id
            // 0.
            var value = SPUtils.get(context, "phone_cpu_options", 0) as Int
            if (value == list.get(i).id) {
                tagAdapter.setSelectedList(i)
            }
        }
        tagFlowLayout.setAdapter(tagAdapter)

        tagFlowLayout!!.setOnTagClickListener { view, position, parent ->
            mOPtionspostion = position
            SPUtils.put(context, "phone_cpu_options", list.get(mOPtionspostion).id)
            SPUtils.put(context, "phone_cpu_name", list.get(mOPtionspostion).name)
            notifyDataSetChanged()
            // setOnItemClickListener must have been given a listener before the first tag click,
            // because it is dereferenced with !! here.
            itemClickListener!!.onItemClick(holder.itemView, holder.adapterPosition)
            false
        }
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        itemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClick(view: View?, position: Int)
    }

}
