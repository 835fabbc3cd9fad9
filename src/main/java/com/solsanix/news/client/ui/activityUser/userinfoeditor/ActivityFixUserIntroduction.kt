/*
 * Edits the user's self-introduction. initData preloads the "user_introduceto" extra. The confirm
 * button returns the text as "user_introduction" with result code 200, hiding the keyboard before
 * finishing.
 */
package com.solsanix.news.client.ui.activityUser.userinfoeditor

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import com.solsanix.news.client.R
import com.solsanix.news.client.ui.BaseActivity1
import com.solsanix.news.client.util.InputUtils
import kotlinx.android.synthetic.main.activity_fix_user_introduction.*

class ActivityFixUserIntroduction : BaseActivity1() {

    override fun initData() {
        // Only an exactly empty extra takes this branch. A missing extra (null) falls to the else
        // branch.
        if (intent.getStringExtra("user_introduceto") == "") {
            user_introduce_edit.setText("")
        } else {
            user_introduce_edit.setText(intent.getStringExtra("user_introduceto"));
            user_introduce_edit.setSelection(user_introduce_edit.getText().length);//将光标移至文字末尾
        }
    }

    override fun initEvent() {
        super.initEvent()
        findViewById<ImageView>(R.id.finish_icon).setOnClickListener { finish() }
        findViewById<TextView>(R.id.bt_sure).setOnClickListener {
            val dataIntent = Intent()
            dataIntent.putExtra("user_introduction", user_introduce_edit
                .getText().toString())
            // 200 separates this result from the address editor's 100. Closing with the back icon
            // sets no result.
            setResult(200, dataIntent);

            InputUtils.hideCommentSoftInput(this);
            finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_fix_user_introduction;
    }

}
