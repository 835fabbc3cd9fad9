/*
 * Custom view that draws download progress as one horizontal line: a blue filled bar, then the
 * percentage text, then a grey bar to the right edge. Setting progress clamps it and invalidates,
 * so onDraw recomputes every position from the current width. onMeasure sizes the height to one
 * line of text.
 */
package com.solsanix.news.client.util.update_app.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

/**
 * 下载进度条：已完成部分、百分比文字、未完成部分排成一行
 */
class NumberProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** 0..100 */
    var progress = 0
        set(value) {
            // Out-of-range values are clamped. For example, 120 becomes 100 and -5 becomes 0.
            field = value.coerceIn(0, 100)
            invalidate()
        }

    private val reachedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(66, 145, 241) }
    private val unreachedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(204, 204, 204) }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.rgb(66, 145, 241)
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f, resources.displayMetrics)
    }
    private val barHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics)
    private val textOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, resources.displayMetrics)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val textHeight = (textPaint.descent() - textPaint.ascent()).toInt()
        // Width takes whatever the parent offers. Height asks for the text height plus padding,
        // limited by the spec.
        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec),
            resolveSize(textHeight + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val text = "$progress%"
        val textWidth = textPaint.measureText(text)
        val left = paddingLeft.toFloat()
        val right = (width - paddingRight).toFloat()
        val centerY = height / 2f
        // The text width and its two gaps are subtracted first so the label still fits at 100%.
        // For example, width 300, no padding, text 30 and offsets 3 leave 264 px of bar, so 50%
        // ends the fill at 132.
        val reachedEnd = left + (right - left - textWidth - textOffset * 2) * progress / 100
        // At 0% the filled bar would have zero width, so it is skipped.
        if (reachedEnd > left) {
            canvas.drawRect(left, centerY - barHeight / 2, reachedEnd, centerY + barHeight / 2, reachedPaint)
        }
        val textStart = reachedEnd + textOffset
        // Subtracting half of descent plus ascent centres the text's glyph box on centerY.
        canvas.drawText(text, textStart, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint)
        val unreachedStart = textStart + textWidth + textOffset
        // At 100% unreachedStart works out to exactly right, so the grey bar is skipped.
        if (unreachedStart < right) {
            canvas.drawRect(unreachedStart, centerY - barHeight / 2, right, centerY + barHeight / 2, unreachedPaint)
        }
    }
}
