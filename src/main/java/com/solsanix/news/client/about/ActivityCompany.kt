/*
 * Shows a static screen: it inflates activity_introduce_us, reveals the centered title with the
 * text 商务合作, and closes itself when the back icon is tapped.
 */
package com.solsanix.news.client.about

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.solsanix.news.client.BaseActivity
import com.solsanix.news.client.R

class ActivityCompany : BaseActivity() {
    override fun initData() {
        findViewById<ImageView>(R.id.ic_back).setOnClickListener { view: View ->
            onBackClick(this, view)
        }
        findViewById<TextView>(R.id.center_title).visibility = View.VISIBLE
        findViewById<TextView>(R.id.center_title).text = "商务合作"
    }

    override fun initEvent() {

    }

    override fun getLayoutId(): Int {
       return R.layout.activity_introduce_us
    }

    /**
     * Ends the screen, returning to whichever activity started it.
     */
    private fun onBackClick(activity: ActivityCompany, view: View) {
        activity.finish()
    }

}
