/*
 * Draws a row of starCount star bitmaps, with the first rating of them in the selected image, and
 * lets a horizontal drag set rating. The constructor reads drawables, count and spacing from
 * styled attributes and decodes both bitmaps. onMeasure, onDraw and onTouchEvent all use one slot
 * width of a normal star plus starSpacing, and a redraw happens only when the rating changes.
 */
package com.solsanix.news.client.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import com.solsanix.news.client.R

/**
 * 星星个数可以自己设置
 * starCount表示显示多个相同形状的图案,默认图案和选中图案，在style自定义属性中有
 * starSpacing两个图案的之间的距离

 */
class RatingBar : View {

    private var starCount: Int = 5
    /**
     * 填充的个数
     */
    private var rating: Int = 0
    private  var starSpacing: Int = 0
    /**
     *  画笔
     */
    private lateinit var paint: Paint
    /**
     *  默认图片
     */
    private lateinit var starNormal: Bitmap
    /**
     *  选中图片
     */
    private lateinit var starSelected: Bitmap

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * 构造函数
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        // The default spacing is 5dp.
        val attr = context.obtainStyledAttributes(attrs, R.styleable.RatingBar)
        // 索引 0：默认图片，1：个数，2：选中图片，3：间距
        val starNormalId = attr.getResourceId(R.styleable.RatingBar_normalDrawable, R.drawable.star_normal)
        val starSelectedId = attr.getResourceId(R.styleable.RatingBar_selectDrawable, R.drawable.star_selected)
        starCount= attr.getInt(R.styleable.RatingBar_num, 5)//默认是五颗星
        starSpacing = attr.getDimension(R.styleable.RatingBar_space,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f,
                        resources.displayMetrics)).toInt();
        attr.recycle()

        // Both bitmaps are decoded once here; sizing, placement and hit testing use only
        // starNormal's dimensions.
        starNormal = BitmapFactory.decodeResource(resources, starNormalId)
        starSelected = BitmapFactory.decodeResource(resources, starSelectedId)

        paint = Paint()
    }

    /**
     * 绘制图形
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Star i's left edge is paddingLeft + i * (star width + spacing); with 40px stars, 10px
        // spacing and no padding, star 2 starts at 100.
        for (i in 0 until starCount) {
            if (i < rating) {
                // 打印已经选择的图形
                canvas.drawBitmap(starSelected, (paddingLeft + i * starNormal.width + starSpacing * i).toFloat(),
                        paddingTop.toFloat(), paint)
            } else {
                // 打印默认图形
                canvas.drawBitmap(starNormal, (paddingLeft + i * starNormal.width + starSpacing * i).toFloat(),
                        paddingTop.toFloat(), paint)
            }
        }

    }

    /**
     * 确定view宽高
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The result ignores the parent's specs; 5 stars 40px wide with 10px spacing and no
        // padding measure 5*40 + 4*10 = 240 wide.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val desiredHeight = paddingTop + paddingBottom + starNormal.height
        val desiredWidth = paddingLeft + paddingRight + starNormal.width * starCount + (starCount - 1) * starSpacing
        setMeasuredDimension(desiredWidth, desiredHeight)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only drags change the rating; a down event alone does not, but returning true for it
        // keeps the move events coming.
        when (event.action) {
            MotionEvent.ACTION_MOVE //ActionMoved

            -> {
                val currentX = event.x
                // Each slot is one star plus its trailing gap; with 40px stars and 10px spacing, x
                // = 95 gives 95 / 50 = 1, plus 1, so rating 2.
                var newRating = ((currentX - paddingLeft) / (starNormal.width + starSpacing)).toInt() + 1
                // Touches at or left of the left padding clear the rating, and values past the
                // last slot are clamped to starCount.
                if (newRating < 0 || currentX <= paddingLeft) {
                    newRating = 0
                }
                if (newRating > starCount) {
                    newRating = starCount
                }
                if (newRating == rating) {
                    return true
                }
                rating = newRating
                invalidate()
            }
        }
        return true
    }
}
