package com.solsanix.news.client.user.message

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity

/**
 * 我的消息：私信列表（FragmentPaperMsg）
 */
class ActivityMyMessage : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        container.id = View.generateViewId()
        setContentView(container)
        supportFragmentManager.beginTransaction()
            .replace(container.id, FragmentPaperMsg.newInstance())
            .commit()
    }
}
