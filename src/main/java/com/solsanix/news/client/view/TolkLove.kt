/*
 * Overlays a heart animation on this RelativeLayout when two touch events arrive within 200 ms,
 * and reports that as a double click. onTouchEvent records event times in clickTimes. On a hit it
 * adds an ImageView at the touch point, builds an AnimatorSet from the helper methods, starts it,
 * notifies the listener through performDoubleClick and removes the image when the set ends. Each
 * helper only builds and configures an ObjectAnimator, and the caller must start it or add it to a
 * set.
 */
package com.solsanix.news.client.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import com.solsanix.news.client.R
import java.util.Random

class TolkLove @JvmOverloads constructor(
    var mContext: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    RelativeLayout(mContext, attrs, defStyle) {

    /**
     * Tilt angles in degrees, picked at random for each heart. nextInt(num.size) yields any index.
     */
    var num = floatArrayOf(-35f, -25f, 0f, 25f, 35f)

    /**
     * Holds the uptime of the two most recent touch events, oldest first. Both start at 0, which
     * is well below uptimeMillis() - 200 once the device has been up a moment, so the first event
     * does not count as a double tap.
     */
    private val clickTimes = LongArray(2)

    /**
     * Builds a linear fade of the view's alpha from from to to, lasting time ms after a wait of
     * delayTime ms. The animator is not started here.
     */
    fun alphaAni(
        view: View,
        from: Float,
        to: Float,
        time: Long,
        delayTime: Long
    ): ObjectAnimator {
        val animator: ObjectAnimator = ObjectAnimator.ofFloat(view, "alpha", from, to)
        animator.interpolator = LinearInterpolator()
        animator.startDelay = delayTime
        animator.duration = time
        return animator
    }

    /**
     * Every touch event passed here shifts the window, not only taps. The event always goes on to
     * RelativeLayout afterwards, so the superclass decides the return value.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        //数组向左移位
        System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.size - 1)
        clickTimes[clickTimes.size - 1] = SystemClock.uptimeMillis()
        // Double tap test: with events at 1000 and 1150 ms the array is [1000, 1150], and 1000 >=
        // 1150 - 200 = 950, so it passes. Events 300 ms apart fail.
        if (clickTimes[0] >= SystemClock.uptimeMillis() - 200) {
            val img = ImageView(mContext)
            // The heart is 300x300 px. leftMargin x - 150 centres it on the touch, and topMargin y
            // - 300 puts its bottom edge at the touch point, so a touch at (400, 900) gives
            // margins 250 and 600.
            val params = RelativeLayout.LayoutParams(300, 300)
            params.leftMargin = (event?.x!! - 150).toInt()
            params.topMargin = (event!!.y - 300).toInt()
            img.setImageDrawable(resources.getDrawable(R.drawable.digg64))
            img.layoutParams = params
            addView(img)

            // All animators play together, so the delays set the timeline. From 0 to 100 ms the
            // heart shrinks from 2x to 0.9x and fades in, and from 150 to 200 ms it settles at 1x.
            // From 400 ms it rises 600 px until 1200 ms, grows to 3x until 1100 ms and fades out
            // until 700 ms.
            val set = AnimatorSet()
            set.play(scaleAni(img, "scaleX", 2f, 0.9f, 100, 0))
                .with(scaleAni(img, "scaleY", 2f, 0.9f, 100, 0))
                .with(rotation(img, 0, 0, num[Random().nextInt(num.size)]))
                .with(alphaAni(img, 0f, 1f, 100, 0))
                .with(scaleAni(img, "scaleX", 0.9f, 1f, 50, 150))
                .with(scaleAni(img, "scaleY", 0.9f, 1f, 50, 150))
                .with(translationY(img, 0f, -600f, 800, 400))
                .with(alphaAni(img, 1f, 0f, 300, 400))
                .with(scaleAni(img, "scaleX", 1f, 3f, 700, 400))
                .with(scaleAni(img, "scaleY", 1f, 3f, 700, 400))
            set.start()

            performDoubleClick()

            // The set runs for 1200 ms, so this listener is in place before it ends. On end the
            // heart is taken out of the layout, so repeated double taps do not leave views behind.
            set.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    removeViewInLayout(img)
                }
            })
        }
        return super.onTouchEvent(event)
    }


    /**
     * Receives double taps. While it is null, performDoubleClick only returns false.
     */
    private var doubleClickListener: OnDoubleClickListener? =
        null

    fun setOnDoubleClickListener(l: OnDoubleClickListener?):Unit {
        doubleClickListener = l
    }

    /**
     * Returns true only when a listener was set and has been called, with this layout passed as
     * the view.
     */
    fun performDoubleClick(): Boolean {
        var result = false
        if (doubleClickListener != null) {
            result = true
            doubleClickListener!!.onDoubleClick(this)
        }
        return result
    }

    interface OnDoubleClickListener {
        fun onDoubleClick(v: View?)
    }

    /**
     * With a single value, ObjectAnimator starts from the view's current rotation, and a time of 0
     * makes the view jump straight to the random angle picked from num. The interpolator passes
     * input through unchanged, which gives a linear curve.
     */
    fun rotation(
        view: View,
        time: Long,
        delayTime: Long,
        vararg values: Float
    ): ObjectAnimator {
        val animator: ObjectAnimator = ObjectAnimator.ofFloat(view, "rotation", *values)
        animator.duration = time
        animator.startDelay = delayTime
        animator.interpolator = TimeInterpolator { input ->
            return@TimeInterpolator identity(input)
        }
        return animator
    }

    /**
     * Works like alphaAni, but for any float property named by propertyName, such as scaleX or
     * scaleY.
     */
    fun scaleAni(
        view: View,
        propertyName: String,
        from: Float,
        to: Float,
        time: Long,
        delayTime: Long
    ): ObjectAnimator {
        val animator: ObjectAnimator = ObjectAnimator.ofFloat(view, propertyName, from, to)
        animator.interpolator = LinearInterpolator()
        animator.startDelay = delayTime
        animator.duration = time
        return animator
    }

    fun translationX(
        view: View,
        from: Float,
        to: Float,
        time: Long,
        delayTime: Long
    ): ObjectAnimator {
        val animator: ObjectAnimator = ObjectAnimator.ofFloat(view, "translationX", from, to)
        animator.interpolator = LinearInterpolator()
        animator.startDelay = delayTime
        animator.duration = time
        return animator
    }

    /**
     * Builds a linear translationY animator. Negative values for to, like -600 in onTouchEvent,
     * move the view up.
     */
    fun translationY(
        view: View,
        from: Float,
        to: Float,
        time: Long,
        delayTime: Long
    ): ObjectAnimator {
        val animator: ObjectAnimator = ObjectAnimator.ofFloat(view, "translationY", from, to)
        animator.interpolator = LinearInterpolator()
        animator.startDelay = delayTime
        animator.duration = time
        return animator
    }


    private fun identity(f: Float): Float {
        return f
    }
}
