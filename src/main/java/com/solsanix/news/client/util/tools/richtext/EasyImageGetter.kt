package com.solsanix.news.client.util.tools.richtext

import android.text.Html
import android.widget.TextView

/**
 * Shows an HTML snippet (comment text with <img> emoji and pictures) in a TextView; the images are
 * loaded by GlideImageGeter and drawn in place when they arrive.
 */
class EasyImageGetter {

    companion object {
        fun create(): EasyImageGetter = EasyImageGetter()
    }

    fun loadHtml(html: String?, textView: TextView?) {
        val view = textView ?: return
        view.text = Html.fromHtml(html ?: "", Html.FROM_HTML_MODE_LEGACY, GlideImageGeter(view.context, view), null)
    }
}
