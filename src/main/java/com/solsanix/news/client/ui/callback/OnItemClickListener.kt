package com.solsanix.news.client.ui.callback

import android.view.View

/**
 * onDeleteClick receives only the position, while onItemClick also receives the view.
 */
interface OnItemClickListener {
    /**
     * item点击事件
     * @param view item布局对应的view
     * @param position item位置
     */
    fun onItemClick(view: View, position: Int)

    fun onDeleteClick(position: Int)
}
