package com.solsanix.news.client.callback

import android.view.View

interface OnItemClickListener {
    /**
     * 当点击item的时候调用
     * @param view  当前点击item的view
     * @param position 当前item在列表中的position
     */
    fun onItemClick(view: View, position: Int)

    /**
     * 当点击 ‘删除’ 时候的回调
     */
    fun onDeleteClick(position: Int)
}
