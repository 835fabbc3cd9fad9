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

/**
 * 连续快速点击时弹出点赞动画的布局
 */
class Love2(context: Context) : RelativeLayout(context) {

    /**
     * Rotation angles in degrees for each popped image; one is picked at random per pop.
     */
    var num = floatArrayOf(-35f, -25f, 0f, 25f, 35f)
    /**
     * The last three touch timestamps, oldest first, in uptime milliseconds.
     */
    private val times = LongArray(3)
    var mContext: Context? = null

    /**
     * 透明度动画
     *
     * @param view      作用的view
     * @param from      透明度初始值
     * @param to        透明度结束值
     * @param time      作用时间
     * @param delayTime 延迟执行时间
     */
    fun alphaAni(view: View, from: Float, to: Float, time: Long,
                 delayTime: Long): ObjectAnimator {
        val alpha = ObjectAnimator.ofFloat(view, "alpha",
                from, to)
        alpha.interpolator = LinearInterpolator()
        alpha.setStartDelay(delayTime)
        alpha.duration = time
        return alpha
    }

    /**
     * Every touch event is recorded here, including move and up, not only taps.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        System.arraycopy(times, 1, times, 0, times.size - 1)// 数组拷贝
        times[times.size - 1] = SystemClock.uptimeMillis()// 获取点击事件点击的时间
        // Pops an image once the oldest of the last three events is no more than 500 ms old.
        if (times[0] >= SystemClock.uptimeMillis() - 500) { //三次点击在500毫秒之内
            val image = ImageView(mContext ?: context)
            // The 300×300 image is centred on the touch horizontally, and its bottom edge sits at
            // the touch point.
            val layoutParams = RelativeLayout.LayoutParams(300, 300)
            layoutParams.leftMargin = (event!!.x - 150).toInt()
            layoutParams.topMargin = (event.y - 300).toInt()
            image.setImageDrawable(resources.getDrawable(R.drawable.digg64))
            image.setLayoutParams(layoutParams)
            addView(image)
            val set = AnimatorSet()

            // 放大动画集合
            set.play(scaleAni(image, "scaleX", 2f, 0.9f, 100, 0))
                    .with(scaleAni(image, "scaleY", 2f, 0.9f, 100, 0))
                    .with(rotation(image, 0, 0, num[(Random()).nextInt(num.size)]))
                    .with(alphaAni(image, 0f, 1f, 100, 0))

                    // 缩小动画集合
                    .with(scaleAni(image, "scaleX", 0.9f, 1f, 50, 150))
                    .with(scaleAni(image, "scaleY", 0.9f, 1f, 50, 150))

                    // 消失动画集合
                    .with(translationY(image, 0f, -600f, 800, 400))
                    .with(alphaAni(image, 1f, 0f, 300, 400))
                    .with(scaleAni(image, "scaleX", 1f, 3f, 700, 400))
                    .with(scaleAni(image, "scaleY", 1f, 3f, 700, 400))
            set.start()
            set.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    // Each popped image is removed once its own animation set ends, so rapid taps
                    // do not leave views behind.
                    removeViewInLayout(image)
                }
            })
        }
        return super.onTouchEvent(event)
    }

    /**
     * 旋转动画
     *
     * @param view      作用的view
     * @param time      作用时间
     * @param delayTime 延迟执行时间
     * @param values    旋转的角度
     */
    fun rotation(view: View, time: Long, delayTime: Long,
                 vararg values: Float): ObjectAnimator {
        // Given one value, the animator starts from the view's current rotation. A duration of 0
        // sets the angle at once.
        val rotate = ObjectAnimator.ofFloat(view, "rotation", *values)
        rotate.duration = time
        rotate.setStartDelay(delayTime)
        rotate.interpolator = TimeInterpolator { aFloat -> aFloat }
        return rotate
    }

    /**
     * 缩放动画
     *
     * @param view         作用的view
     * @param propertyName 作用类型 scaleX -> X方向缩放 scaleY -> Y方向缩放
     * @param time         作用时间
     * @param delayTime    延迟执行时间
     */
    fun scaleAni(view: View, propertyName: String, from: Float, to: Float,
                 time: Long, delayTime: Long): ObjectAnimator {

        val anim = ObjectAnimator.ofFloat(view, propertyName,
                *floatArrayOf(from, to))
        anim.interpolator = LinearInterpolator()
        anim.setStartDelay(delayTime)
        anim.duration = time
        return anim
    }

    /**
     * 水平方向移动
     *
     * @param view      作用的view
     * @param from      初始值
     * @param to        结束值
     * @param time      作用时间
     * @param delayTime 延迟执行时间
     */
    fun translationX(view: View, from: Float, to: Float,
                     time: Long, delayTime: Long): ObjectAnimator {
        val anim = ObjectAnimator.ofFloat(view, "translationX",
                from, to)
        anim.interpolator = LinearInterpolator()
        anim.setStartDelay(delayTime)
        anim.duration = time
        return anim
    }

    /**
     * 垂直方向移动
     *
     * @param view      作用的view
     * @param from      初始值
     * @param to        结束值
     * @param time      作用时间
     * @param delayTime 延迟执行时间
     */
    fun translationY(view: View, from: Float, to: Float,
                     time: Long, delayTime: Long): ObjectAnimator {
        val anim = ObjectAnimator.ofFloat(view, "translationY",
                from, to)
        anim.interpolator = LinearInterpolator()
        anim.setStartDelay(delayTime)
        anim.duration = time
        return anim
    }

    /**
     * mContext is only set here. The ImageView in onTouchEvent is built from it, or from the
     * view's own context when it is unset.
     */
    constructor(context: Context, attrs: AttributeSet) : this(context) {
        this.mContext = context
    }
}
