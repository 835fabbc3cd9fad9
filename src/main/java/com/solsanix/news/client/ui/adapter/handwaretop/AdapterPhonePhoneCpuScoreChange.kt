/*
 * Renders one titled row per group of PhoneCpuTool options as TagFlowLayout tags, sharing one
 * stored choice across all rows through the "phone_cpu_options" (id) and "phone_cpu_name" (name)
 * keys. Each bind builds a new TagAdapter and preselects the tags matching the stored id. A click
 * saves the choice, rebinds every row and then notifies the OnItemClickListener, which must
 * already be set.
 */
package com.solsanix.news.client.ui.adapter.handwaretop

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
    layoutId: Int, datas: MutableList<MutableList<PhoneCpuTool>>?, pTitle: MutableList<String>
) : BaseQuickAdapter<List<PhoneCpuTool>, BaseViewHolder>(
    layoutId,
    @Suppress("UNCHECKED_CAST") (datas as MutableList<List<PhoneCpuTool>>?)
),
    LoadMoreModule {
    /**
     * Indexed by adapter position, so it must be at least as long as the group list.
     */
    val mTitle = pTitle
    /**
     * Tag position of the latest click in any row; every click overwrites it.
     */
    var mOPtionspostion = 0
    private var mOnItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mOnItemClickListener = onItemClickListener
    }

    override fun convert(holder: BaseViewHolder, list: List<PhoneCpuTool>) {
        holder.setText(R.id.title,mTitle.get(holder.adapterPosition))
        val flowLayout =   holder.getView<TagFlowLayout>(R.id.mFlowlayout)
        val adapter: TagAdapter<PhoneCpuTool> = object : TagAdapter<PhoneCpuTool>(list) {
            override fun getView(parent: FlowLayout?, position: Int, phoneCpuTool: PhoneCpuTool?): View {
                val tv = LayoutInflater.from(context).inflate(R.layout.tv, null) as TextView
                tv.text = phoneCpuTool?.name
                return tv
            }
        }
        for (i in 0..list.size-1){
            // With nothing saved, the default 0 is compared with each id.
            if (SPUtils.get(context, "phone_cpu_options", 0) as Int ==list.get(i).id){
                adapter.setSelectedList(i)
            }
        }
        flowLayout.adapter = adapter
        flowLayout!!.setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
            override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
                mOPtionspostion = position
                // Both keys are global rather than per row, so after the rebind only tags carrying
                // the clicked id remain selected in any row.
                SPUtils.put(
                    context,
                    "phone_cpu_options",
                    list.get(mOPtionspostion).id
                )
                SPUtils.put(
                    context,
                    "phone_cpu_name",
                    list.get(mOPtionspostion).name
                )
                // Here the rebind is requested before the listener runs, so the listener already
                // sees the new values in SPUtils.
                notifyDataSetChanged()
                mOnItemClickListener!!.onItemClick(holder.itemView, holder.adapterPosition)
                return false
            }
        })

    }

    interface OnItemClickListener {
        fun onItemClick(view: View?, position: Int)
    }
}
