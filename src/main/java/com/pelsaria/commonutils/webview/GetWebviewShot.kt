/*
 * Builds bitmaps of a WebView's content, including the part scrolled out of view. getWebViewBitmap
 * captures the first screen, then scrolls the view step by step, capturing each new slice and
 * stacking it with mergeBitmaps until the captured height reaches the scaled content height, and
 * finally scrolls back to the top. getWebviewScale and save instead allocate one bitmap as tall as
 * the scaled content and draw the view into it in a single pass. getBitmapFromView copies only the
 * visible area of a view that has been laid out. The capture helpers turn the view's drawing cache
 * on and off, so they change view state while they run.
 */
package com.pelsaria.commonutils.webview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.webkit.WebView
import androidx.core.view.ViewCompat
import com.pelsaria.commonutils.screen.ScreenUtil
import kotlin.math.roundToInt

/**
 * webview 长图
 */
class GetWebviewShot {
    companion object {
        /**
         * 截取 View 当前显示的完整区域
         */
        private fun captureView(v: View?): Bitmap? {
            // Forces a measure and layout at the view's current size and position, then copies the
            // drawing cache into a new bitmap measuredWidth by measuredHeight; the cache is
            // disabled and destroyed before returning.
            if (v == null) {
                return null
            }

            v.isDrawingCacheEnabled = true
            v.buildDrawingCache()
            // 测量 View 大小
            val widthMeasureSpec: Int =
                View.MeasureSpec.makeMeasureSpec(v.getWidth(), View.MeasureSpec.EXACTLY)
            val heightMeasureSpec: Int =
                View.MeasureSpec.makeMeasureSpec(v.getHeight(), View.MeasureSpec.EXACTLY)
            v.measure(widthMeasureSpec, heightMeasureSpec)

            val left = v.x.roundToInt()
            val top = v.y.roundToInt()

            v.layout(
                left, top, (v.x + v.measuredWidth).roundToInt(),
                (v.y + v.measuredHeight).roundToInt()
            )
            val bitmap = Bitmap.createBitmap(
                v.drawingCache, 0, 0, v.measuredWidth, v.measuredHeight
            )
            v.isDrawingCacheEnabled = false
            v.destroyDrawingCache()
            return bitmap
        }

        /**
         * 截取webview，不包括底部内边距
         * 用这方法截取，需要自己去测量最后的高度
         */
        private fun captureWebView(webview: WebView?): Bitmap? {
            // Works like captureView, but the copied height leaves out paddingBottom, so the
            // caller must track the real captured height itself.
            if (webview == null) {
                return null
            }

            webview.isDrawingCacheEnabled = true
            webview.buildDrawingCache()
            val widthMeasureSpec: Int =
                View.MeasureSpec.makeMeasureSpec(webview.width, View.MeasureSpec.EXACTLY)
            val heightMeasureSpec: Int =
                View.MeasureSpec.makeMeasureSpec(webview.height, View.MeasureSpec.EXACTLY)
            webview.measure(widthMeasureSpec, heightMeasureSpec)

            val left = webview.x.roundToInt()
            val top = webview.y.roundToInt()

            webview.layout(
                left, top, (webview.x + webview.measuredWidth).roundToInt(),
                (webview.y + webview.measuredHeight).roundToInt()
            )
            // For example, a view 1000 px tall with 40 px bottom padding yields a 960 px bitmap.
            val bitmap = Bitmap.createBitmap(
                webview.drawingCache, 0, 0, webview.measuredWidth, webview.measuredHeight
                        - webview.paddingBottom
            )
            webview.isDrawingCacheEnabled = false
            webview.destroyDrawingCache()
            return bitmap
        }

        /**
         * Makes an RGB_565 bitmap newImageW wide and newImageH (rounded) tall, draws background at
         * (backX, backY), then draws foreground at (foreX, foreY), so the foreground covers any
         * overlap. Returns null if either input is null.
         */
        private fun mergeBitmaps(
            newImageH: Float,
            newImageW: Int,
            background: Bitmap?,
            backX: Int,
            backY: Int,
            foreground: Bitmap?,
            foreX: Int,
            foreY: Int
        ): Bitmap? {
            if (background == null || foreground == null) {
                return null
            }
            // 加载底图
            val bitmap = Bitmap.createBitmap(newImageW, newImageH.roundToInt(), Bitmap.Config.RGB_565)
            val canvas = Canvas(bitmap)
            canvas.drawBitmap(background, backX.toFloat(), backY.toFloat(), null)
            // 加载前景
            canvas.drawBitmap(foreground, foreX.toFloat(), foreY.toFloat(), null)
            // 保存所有元素
            canvas.save()
            canvas.restore()
            return bitmap
        }

        /**
         * Returns null until the view is laid out. The negative scroll translation puts the
         * scrolled-to area at the bitmap origin, so only what is currently on screen is copied.
         */
        fun getBitmapFromView(pView: View): Bitmap? {
            if (!ViewCompat.isLaidOut(pView)) {
                return null
            }
            val lBitmap = Bitmap.createBitmap(
                pView.width, pView.height, Bitmap.Config.ARGB_8888
            )
            val lCanvas = Canvas(lBitmap)
            lCanvas.translate(-pView.scrollX.toFloat(), -pView.scrollY.toFloat())
            pView.draw(lCanvas)
            return lBitmap
        }

        /**
         * In this method, scale holds the scaled content height in pixels, not a zoom factor.
         * Example: view height 800, no padding, contentHeight 1000 at scale 2 gives 2000. The
         * first pass scrolls 800 and makes height 1600; the second pass has 400 left, scrolls 400
         * and ends at 2000.
         */
        fun getWebViewBitmap(context: Context?, webview: WebView?): Bitmap? {
            if (webview == null) {
                return null
            }
            // 将网页缩放效果归位
            webview.scrollTo(0, 0)
            // 设置绘图缓存状态
            webview.buildDrawingCache(true)
            webview.isDrawingCacheEnabled = true
            webview.isVerticalScrollBarEnabled = false // 去掉垂直滚动条

            // 利用截图拿到第一屏图片
            val topBitmap: Bitmap? = captureWebView(webview)
            // 已截取的高度
            var height: Float = webview.height.toFloat()
            // 网页缩放后的总高度
            val scale: Float = webview.contentHeight * webview.scale
            var bmp: Bitmap? = topBitmap

            if (scale > height) {
                // 除去上下内边距后每次滚动的高度
                val nHeight =
                    height - webview.paddingTop - webview.paddingBottom
                do {
                    // divH is the height still uncaptured. When it fits in one step, only that
                    // much is scrolled and the full view is captured; otherwise a whole
                    // padding-free step is scrolled and captured.
                    val divH = scale - height
                    val divideBitmap: Bitmap?
                    if (divH <= nHeight) {
                        webview.scrollBy(0, divH.roundToInt())
                        height += divH
                        divideBitmap = captureView(webview)
                    } else {
                        // 获取分屏的截图
                        webview.scrollBy(0, nHeight.roundToInt())
                        height += nHeight
                        divideBitmap = captureWebView(webview)
                    }
                    // 将新截取的部分与已有图片合并
                    bmp = mergeBitmaps(
                        height,
                        ScreenUtil.getScreenWidth(context),
                        divideBitmap,
                        0,
                        webview.scrollY,
                        bmp,
                        0,
                        0
                    )
                } while (height < scale)
            }
            // Restores the top scroll position, the drawing cache and the scrollbar that were
            // changed before capturing.
            webview.scrollTo(0, 0)
            webview.isDrawingCacheEnabled = false
            webview.isVerticalScrollBarEnabled = true // 恢复垂直滚动条
            webview.destroyDrawingCache()
            return bmp
        }

        /**
         * Returns null when the scaled content height rounds to 0 or less. Example: contentHeight
         * 1500 at scale 1.5 gives a bitmap webview.width by 2250 px, filled by one draw call.
         */
        fun getWebviewScale(webview: WebView?): Bitmap? {
            if (webview == null) {
                return null
            }
            val webViewHeight = webview.scale * webview.contentHeight
            if (webViewHeight.roundToInt() <= 0) {
                return null
            }
            // The height is the zoomed content height.
            val bitmap = Bitmap.createBitmap(webview.width, webViewHeight.roundToInt(), Bitmap.Config.ARGB_8888)
            if (bitmap != null) {
                webview.draw(Canvas(bitmap))
            }
            return bitmap
        }

        /**
         * Draws like getWebviewScale, but also returns null when the view is not VISIBLE or its
         * width is 0.
         */
        fun save(view: WebView?): Bitmap? {
            if (view == null) {
                return null
            }
            if (view.visibility != View.VISIBLE) {
                return null
            }
            // 获取整个页面高度然后截取图片
            val x = view.width
            val y = (view.contentHeight * view.scale).roundToInt()
            if (x == 0 || y == 0) {
                return null
            }

            val bitmap = Bitmap.createBitmap(x, y, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            view.draw(canvas)
            return bitmap

        }
    }

}
