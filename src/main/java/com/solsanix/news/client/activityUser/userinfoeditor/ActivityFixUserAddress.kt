/*
 * Edits the user's address text and hands it back to the calling activity as a result. The current
 * value comes in as the "user_addressto" extra. Confirming returns the text under "user_address"
 * with result code 100, while the back icon finishes without setting a result.
 */
package com.solsanix.news.client.activityUser.userinfoeditor

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.solsanix.news.client.BaseActivity
import com.solsanix.news.client.R
import com.solsanix.news.client.util.InputUtils

class ActivityFixUserAddress : BaseActivity() {
    override fun initData() {
        val temp = intent.getStringExtra("user_addressto")
        // An empty extra clears the field. A missing extra is null and falls into the else branch,
        // where setText(null) also leaves the field empty.
        if (temp == "") {
            findViewById<EditText>(R.id.new_address_edit)!!.setText("")
        } else {
            findViewById<EditText>(R.id.new_address_edit)!!.setText(temp)
            // The cursor is placed after the existing text, e.g. at 12 for a 12-character address,
            // so typing appends.
            findViewById<EditText>(R.id.new_address_edit)!!.setSelection(findViewById<EditText>(R.id.new_address_edit)!!.text.length)
        }
    }

    override fun initEvent() {
        super.initEvent()
        findViewById<ImageView>(R.id.finish_icon).setOnClickListener { c -> onBackClick(c) }
        //点击确定按钮
        findViewById<TextView>(R.id.bt_sure)!!.setOnClickListener { onSureClick(it) }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_fix_user_adress
    }

    /**
     * 点击确定按钮，将填的内容回调回去
     */
    private fun onSureClick(view: View) {
        val intent = Intent()
        val newText = findViewById<EditText>(R.id.new_address_edit)!!.text.toString()
        intent.putExtra("user_address", newText)
        // The caller can recognise this result by code 100 and the user_address key; the text is
        // returned even if it is empty.
        setResult(100, intent)
        // The keyboard is hidden before finishing so it does not stay open over the calling
        // screen.
        InputUtils.hideCommentSoftInput(this)
        finish()
    }

    private fun onBackClick(view: View) {
        finish()
    }
}
