/*
 * Shows a wrap-content dialog with the load_lelink_dialog layout, which the back key or a tap
 * outside it can close.
 */
package com.solsanix.news.client.view

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import com.solsanix.news.client.R

class CustomProgressDialog0 : ProgressDialog {

    constructor(context: Context) : super(context)

    constructor(context: Context, theme: Int) : super(context, theme)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        setContentView(R.layout.load_lelink_dialog)
        // Width and height of WRAP_CONTENT size the window to the inflated layout rather than to
        // the screen.
        val lp = window!!.attributes
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.attributes = lp
    }
}
