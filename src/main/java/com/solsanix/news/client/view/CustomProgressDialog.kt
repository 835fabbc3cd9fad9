/*
 * Shows a full-screen loading dialog that neither the back key nor an outside tap can close, so
 * only code can dismiss it.
 */
package com.solsanix.news.client.view

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import com.solsanix.news.client.R

class CustomProgressDialog : ProgressDialog {

    constructor(context: Context) : super(context)

    constructor(context: Context, theme: Int) : super(context, theme)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setContentView(R.layout.loading)

        val lp = window!!.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        // The edited attributes take effect only once they are assigned back to the window.
        window!!.attributes = lp
    }
}
