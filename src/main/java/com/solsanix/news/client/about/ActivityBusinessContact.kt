/*
 * Shows the business cooperation screen, which only needs a toolbar: initData binds the back
 * button to finish and shows the centered title with its text, and initEvent adds nothing further.
 */
package com.solsanix.news.client.about

import android.view.View
import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.databinding.ActivityBusinessContactBinding

class ActivityBusinessContact : ActivityBase<ActivityBusinessContactBinding>() {

    override fun initBinding(): ActivityBusinessContactBinding {
        return ActivityBusinessContactBinding.inflate(layoutInflater)
    }

    override fun initData() {
        binding.toolbar.icBack.setOnClickListener(this::onBackClick)
        binding.toolbar.centerTitle.visibility = View.VISIBLE
        binding.toolbar.centerTitle.text = "商务合作"
    }

    override fun initEvent() {

    }

    private fun onBackClick(view: View) {
        finish()
    }
}
