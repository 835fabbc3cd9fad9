package com.solsanix.news.client.ranktop

/**
 * Sets the web view's height to the page height the page reported (CSS pixels scaled to device
 * pixels). Runs on the UI thread, and does nothing once the fragment has left its activity.
 */
class ResizeRunnable(val fragment: FragmentNormalTop, val height: Float) : Runnable {

    override fun run() {
        if (!fragment.isAdded) return
        val params = fragment.webView.layoutParams
        params.height = (height * fragment.resources.displayMetrics.density).toInt()
        fragment.webView.layoutParams = params
    }
}
