/*
 * Edits the user's introduction and returns it to the calling activity. The current text comes in
 * as the "user_introduceto" extra. Confirming sends the field's text back under
 * "user_introduction" with result code 200, and the back icon finishes without a result. The
 * structure mirrors ActivityFixUserAddress except for the keys and the code.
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

class ActivityFixUserIntroduction : BaseActivity() {
    override fun initData() {
        val intros: String? = intent.getStringExtra("user_introduceto")
        // An empty extra clears the field. A null extra reaches the else branch, where
        // setText(null) shows empty text and the selection lands at 0.
        if (intros == "") {
            findViewById<EditText>(R.id.user_introduce_edit).setText("")
        } else {
            findViewById<EditText>(R.id.user_introduce_edit).setText(intros)
            // The cursor moves to the end of the text, e.g. to 30 for a 30-character introduction.
            findViewById<EditText>(R.id.user_introduce_edit).setSelection(findViewById<EditText>(R.id.user_introduce_edit).text.length)
        }
    }

    override fun initEvent() {
        super.initEvent()
        findViewById<ImageView>(R.id.finish_icon).setOnClickListener { c -> onBackClick(c) }
        //点击确定按钮
        findViewById<TextView>(R.id.bt_sure).setOnClickListener { onSureClick(it) }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_fix_user_introduction
    }

    /**
     * 点击确定按钮，将填的内容回调回去
     */
    private fun onSureClick(view: View) {
        val intent = Intent()
        val newText: String = findViewById<EditText>(R.id.user_introduce_edit).text.toString()
        intent.putExtra("user_introduction", newText)
        // Code 200, unlike the address screen's 100, lets a caller using both screens tell the
        // results apart.
        setResult(200, intent)
        InputUtils.hideCommentSoftInput(this)
        finish()
    }

    private fun onBackClick(view: View) {
        finish()
    }
}
