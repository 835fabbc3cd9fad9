/*
 * Estimates the display refresh rate with Choreographer: a first-frame callback stores its frame
 * time and posts a second callback, which logs the rate from the gap between them.
 */
package com.module.commonutil.hardware.gpu

import android.view.Choreographer

import com.module.commonutil.MLog

object Test {

    private var firstFrameTimeNanos: Long = 0
    private var lastFrameTimeNanos: Long = 0

    private val firstFrameCallback = Choreographer.FrameCallback { onFirstFrame(it) }

    private val frameCallback = Choreographer.FrameCallback { onFrame(it) }

    private fun onFirstFrame(frameTimeNanos: Long) {
        firstFrameTimeNanos = frameTimeNanos
        // Posting here makes onFrame see the very next frame, so the gap is one frame interval.
        Choreographer.getInstance().postFrameCallback(frameCallback)
    }

    private fun onFrame(frameTimeNanos: Long) {
        lastFrameTimeNanos = frameTimeNanos
        val refreshPeriodNanos = frameTimeNanos - firstFrameTimeNanos
        // integer refresh rate from the time between two consecutive frames
        val displayRefreshRate = 1000000000 / refreshPeriodNanos
        MLog.v("devlog", "Screen Hz is $displayRefreshRate")
    }
}
