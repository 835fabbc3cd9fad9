/*
 * Turns views and WebViews into bitmaps, either as one drawing of a view or a WebView's whole
 * content, or as a long screenshot built by scrolling a WebView screen by screen. For the long
 * screenshot, getWebViewBitmap captures each screen through the private drawing-cache helpers and
 * passes every slice to stitchBitmaps, which draws it together with the image built so far onto a
 * taller canvas. While it runs it changes the WebView's scroll position, drawing cache and
 * scrollbar, and at the end sets them to top, cache off and scrollbar on.
 */
package com.solsanix.news.client.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.webkit.WebView
import androidx.core.view.ViewCompat
import kotlin.math.roundToInt

class GetWebviewShot {

    companion object {
        /**
         * 截取指定布局View
         * 该方法支持任意View
         * @param v 需要截取的布局
         * @return bitmap
         */
        private fun captureView(v: View?): Bitmap? {
            var bitmap: Bitmap? = null
            // Returns null for a null view; otherwise the view is re-measured at its current size
            // with EXACTLY specs and laid out at its current x and y, the bitmap is copied from
            // the drawing cache at the measured size, and the cache is then turned off and
            // released.
            if (v != null) {
                v.isDrawingCacheEnabled = true
                v.buildDrawingCache()
                v.measure(View.MeasureSpec.makeMeasureSpec(v.width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(v.height, View.MeasureSpec.EXACTLY))
                v.layout(v.x.roundToInt(), v.y.roundToInt(), (v.x + v.measuredWidth).roundToInt(), (v.y + v.measuredHeight).roundToInt())
                bitmap = Bitmap.createBitmap(v.drawingCache, 0, 0, v.measuredWidth, v.measuredHeight)
                v.isDrawingCacheEnabled = false
                v.destroyDrawingCache()
            }
            return bitmap
        }

        /**
         * 截取可视的WebView可见网页内容(屏幕中显示的部分)
         */
        private fun captureWebView(webview: WebView?): Bitmap? {
            var bitmap: Bitmap? = null
            if (webview != null) {
                webview.isDrawingCacheEnabled = true
                webview.buildDrawingCache()
                webview.measure(View.MeasureSpec.makeMeasureSpec(webview.width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(webview.height, View.MeasureSpec.EXACTLY))
                webview.layout(webview.x.roundToInt(), webview.y.roundToInt(), (webview.x + webview.measuredWidth).roundToInt(), (webview.y + webview.measuredHeight).roundToInt())
                // Unlike captureView, the copy leaves out the bottom padding: a 1000-pixel-high
                // WebView with 40 pixels of bottom padding gives a 960-pixel-high bitmap.
                bitmap = Bitmap.createBitmap(webview.drawingCache, 0, 0, webview.measuredWidth, (webview.measuredHeight - webview.paddingBottom))
                webview.isDrawingCacheEnabled = false
                webview.destroyDrawingCache()
            }
            return bitmap
        }

        /**
         * 将两个Bitmap合并成为一个Bitmap
         * @param newImageH
         * @param background new
         * @param backX
         * @param backY
         * @param foreground old
         * @param foreX
         * @param foreY
         * @return Bitmap
         */
        private fun stitchBitmaps(newImageH: Float, newImageW: Int, background: Bitmap?, backX: Int, backY: Int, foreground: Bitmap?, foreX: Int, foreY: Int): Bitmap? {
            // A missing input makes the whole result null, which in getWebViewBitmap replaces the
            // image built so far.
            if (background == null || foreground == null) {
                return null
            }
            // RGB_565 has no alpha channel, so the stitched image is opaque, unlike the ARGB_8888
            // bitmaps made elsewhere in this class.
            val bitmap = Bitmap.createBitmap(newImageW, newImageH.roundToInt(), Bitmap.Config.RGB_565)
            val canvas = Canvas(bitmap)
            // The background is drawn first and the foreground over it, so where they overlap the
            // foreground wins; getWebViewBitmap passes the new slice as background at its scroll
            // offset and the earlier image as foreground at 0,0.
            canvas.drawBitmap(background, backX.toFloat(), backY.toFloat(), null)
            canvas.drawBitmap(foreground, foreX.toFloat(), foreY.toFloat(), null)
            canvas.save()
            canvas.restore()
            return bitmap
        }

        /**
         * 该方法支持任意View
         */
        fun getBitmapFromView(pView: View): Bitmap? {
            // A view that has not been laid out has no usable size for createBitmap, so null is
            // returned instead.
            if (!ViewCompat.isLaidOut(pView)) {
                return null
            }

            val returnedBitmap = Bitmap.createBitmap(
                pView.width,
                pView.height,
                Bitmap.Config.ARGB_8888
            )
            val c = Canvas(returnedBitmap)

            // Shifting the canvas by minus the scroll offset puts the part of the view that is
            // currently scrolled into sight at the bitmap's origin.
            c.translate(-pView.scrollX.toFloat(), -pView.scrollY.toFloat())
            pView.draw(c)

            return returnedBitmap
        }

        /**
         * 截取webView快照(webView加载的整个内容的大小)
         * @param context 上下文对象
         * @param webview 需要截取的 webview
         * @return Bitmap
         */
        fun getWebViewBitmap(context: Context?, webview: WebView?): Bitmap? {
            var bitmap: Bitmap? = null
            if (webview != null) {
                // Starting from the top makes the first capture the first screen of content, which
                // the loop below extends downward.
                webview.scrollTo(0, 0)
                webview.buildDrawingCache(true)
                webview.isDrawingCacheEnabled = true
                webview.isVerticalScrollBarEnabled = false
                bitmap = captureWebView(webview)
                //是否为长截图以及图片的拼接
                var screenShotHeight = webview.height.toFloat()
                // contentHeight is multiplied by the WebView's scale to compare it with the view
                // height; for example 800 at scale 2.5 gives 2000.
                val webViewContentHeight = webview.contentHeight * webview.scale
                if (webViewContentHeight > screenShotHeight) {
                    //截长图
                    val singleScreenHeight =
                        screenShotHeight - webview.paddingTop - webview.paddingBottom
                    // With height 1000, no padding and scaled content 2500: the first pass has
                    // 1500 left, scrolls 1000, grows the total to 2000 and draws the slice at
                    // scrollY 1000; the second has 500 left, scrolls 500, reaches 2500 and draws
                    // the slice at scrollY 1500, and the loop stops because 2500 is not below
                    // 2500.
                    do {
                        // 剩余长度
                        val last = webViewContentHeight - screenShotHeight
                        val sliceBitmap: Bitmap?
                        if (last <= singleScreenHeight) {
                            // The last, shorter step scrolls only by what remains, and captureView
                            // keeps the bottom padding in this slice.
                            webview.scrollBy(0, last.roundToInt())
                            // 总高度
                            screenShotHeight += last
                            sliceBitmap = captureView(webview)
                        } else {
                            webview.scrollBy(0, singleScreenHeight.roundToInt())
                            screenShotHeight += singleScreenHeight
                            sliceBitmap = captureWebView(webview)
                        }
                        // The new canvas is as tall as the total captured so far and takes its
                        // width from ScreenUtils.getScreenWidth, not from the WebView.
                        bitmap = stitchBitmaps(
                            screenShotHeight,
                            ScreenUtils.getScreenWidth(context),
                            sliceBitmap,
                            0,
                            webview.scrollY,
                            bitmap,
                            0,
                            0
                        )
                    } while (screenShotHeight < webViewContentHeight)
                }
                webview.scrollTo(0, 0)
                webview.isDrawingCacheEnabled = false
                webview.isVerticalScrollBarEnabled = true
                webview.destroyDrawingCache()
            }
            return bitmap
        }

        /**
         * webView完整截屏
         * 优势：截取长度为webview长度
         * 劣势：图片因为缩放的问题会糊，而且当webview设置padding是，截屏有问题
         * @param webview 需要截取的 webview
         * @return Bitmap
         */
        fun getWebviewScale(webview: WebView?): Bitmap? {
            var bitmap: Bitmap? = null
            if (webview != null) {
                // The bitmap is the view width by the scaled content height, and draw paints the
                // WebView onto it from its top; a height that rounds to zero or below returns
                // null, since createBitmap cannot take it.
                val scale = webview.scale
                //获取webview需要展示的宽高
                val width = webview.width
                val height = webview.contentHeight * scale
                if (height.roundToInt() <= 0) return null
                bitmap = Bitmap.createBitmap(width, height.roundToInt(), Bitmap.Config.ARGB_8888)
                if (bitmap != null) {
                    val canvas = Canvas(bitmap)
                    webview.draw(canvas)
                }
            }
            return bitmap
        }
    }





}
