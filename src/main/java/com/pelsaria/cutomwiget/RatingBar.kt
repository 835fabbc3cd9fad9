/*
 * Custom view that draws starCount star bitmaps in a row and lets a horizontal drag set an integer
 * rating from 0 to starCount. The constructor reads the images, count and spacing from XML
 * attributes and decodes both bitmaps. onMeasure sizes the view to fit the row exactly. onDraw
 * paints the first rating stars with the selected image and the rest with the normal one.
 * onTouchEvent recomputes rating from the touch x on move events and redraws only when the value
 * changes.
 */
package com.pelsaria.cutomwiget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View

class RatingBar : View {
    //星星间的间隔
    private var starSpacing: Int = 0
    // 星星个数
    private var starCount: Int = 5
    //当前评分
    private var rating: Int = 0
    // 选中图片
    private lateinit var selectedBitmap: Bitmap
    // 原始图片
    private lateinit var normalBitmap: Bitmap

    private lateinit var paint: Paint

    constructor(context: Context) : this(context,null)

    constructor(context: Context, attrs: AttributeSet?) : this(context,attrs,0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RatingBar)

        var normalId = typedArray.getResourceId(R.styleable.RatingBar_normalDrawable, R.drawable.star_normal)
        var selectId = typedArray.getResourceId(R.styleable.RatingBar_selectDrawable, R.drawable.star_selected)
        starCount = typedArray.getInt(R.styleable.RatingBar_num, 5)
        // Spacing defaults to 5dp converted to pixels and is truncated to Int.
        starSpacing = typedArray.getDimension(R.styleable.RatingBar_space, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, resources.displayMetrics)).toInt()
        typedArray.recycle()
        normalBitmap = BitmapFactory.decodeResource(resources, normalId)
        selectedBitmap = BitmapFactory.decodeResource(resources, selectId)
        paint = Paint()

    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 绘制星星
        for (i in 0 until starCount) {
            if (i < rating) {
                // Star i starts at paddingLeft + i × (normal width + spacing); selected stars use
                // the same slots, measured by the normal image.
                canvas.drawBitmap(selectedBitmap, (paddingLeft + normalBitmap.width * i + starSpacing * i).toFloat(), paddingTop.toFloat(), paint)
            } else {
                canvas.drawBitmap(normalBitmap, (paddingLeft + normalBitmap.width * i + starSpacing * i).toFloat(), paddingTop.toFloat(), paint)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The parent's measure specs are ignored. For example, 5 stars 40 px wide with 10 px
        // spacing and no padding measure 5×40 + 4×10 = 240 px wide.
        val h = normalBitmap.height + paddingTop + paddingBottom
        val w = paddingLeft + paddingRight + normalBitmap.width * starCount + (starCount - 1) * starSpacing
        setMeasuredDimension(w, h)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                val touchX = event.x
                // Example: star width 40, spacing 10, paddingLeft 0, touchX 95 gives 95/50 = 1.9,
                // truncated to 1, plus 1 = 2 stars. Touches at or left of paddingLeft clear the
                // rating, and positions past the last star clamp to starCount.
                var temp = ((touchX - paddingLeft) / (normalBitmap.width + starSpacing)).toInt() + 1
                if (temp < 0 || touchX <= paddingLeft) {
                    temp = 0
                }
                if (temp > starCount) {
                    temp = starCount
                }
                // An unchanged rating skips invalidate, so not every move event causes a redraw.
                if (temp == rating) {
                    return true
                }
                rating = temp
                // 重新绘制
                invalidate()
            }

        }
        // Returning true for every event, including ACTION_DOWN, keeps the following move events
        // coming to this view; down and up themselves never change the rating.
        return true
    }
}
