/*
 * A clickable text span that, when tapped, opens the in-app web view screen with its stored url
 * and a fixed title. It draws its text in a theme color without the usual underline.
 */
package com.solsanix.news.client.view

import android.content.Context
import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.solsanix.news.client.ActivityWebView
import com.solsanix.news.client.R

class MyClickSpan(private val mContext: Context, private val url: String) : ClickableSpan() {

    override fun onClick(widget: View) {
        val intent = Intent(mContext, ActivityWebView::class.java)
        intent.putExtra("url", url)
        intent.putExtra("title", "示例资讯")
        mContext.startActivity(intent)
    }

    override fun updateDrawState(paint: TextPaint) {
        // The super call applies the standard link styling first, and the color and underline are
        // then overridden.
        super.updateDrawState(paint)
        paint.color = ContextCompat.getColor(mContext, R.color.comment_header_text_color)
        paint.isUnderlineText = false
    }

}
