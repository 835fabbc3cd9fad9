/*
 * A text view that, when a touch is released, checks whether it landed over the right-hand
 * compound drawable and then notifies the registered listener. Every event still goes to the
 * normal text view handling, so ordinary click listeners keep working.
 */
package com.solsanix.news.client.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView

class ClickRightTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    private var clickListener: OnClickRightClickListener? = null

    //滑动结束时间，监听右边按钮点击位置
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val drawable = compoundDrawables[2]
            // The hit zone runs from the drawable's left edge to the view's right edge. For
            // example, with width 500, paddingRight 20 and a 40 px drawable, any release at x >=
            // 440 counts, including the padding strip.
            if (drawable != null && event.x >= width - paddingRight - drawable.intrinsicWidth) {
                clickListener?.onClickRightClick()
            }
        }
        return super.onTouchEvent(event)
    }

    fun setOnClickRightListener(onClickRightListener: OnClickRightClickListener) {
        this.clickListener = onClickRightListener
    }

    interface OnClickRightClickListener {
        fun onClickRightClick()
    }

}
