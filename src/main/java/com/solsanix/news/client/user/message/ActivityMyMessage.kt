/*
 * Shows FragmentPaperMsg in a FrameLayout built in code with a generated id instead of a layout
 * file. The id is saved in onSaveInstanceState and reused when the activity is recreated, so the
 * restored fragment finds a container with the same id. The fragment is added only on a fresh
 * start.
 */
package com.solsanix.news.client.user.message

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity

/**
 * 我的消息：私信列表（FragmentPaperMsg）
 */
class ActivityMyMessage : AppCompatActivity() {
    private var containerId = View.NO_ID

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        // With no saved state, or a saved NO_ID, a new id is generated.
        container.id = savedInstanceState?.getInt(KEY_CONTAINER_ID, View.NO_ID)
            ?.takeIf { it != View.NO_ID } ?: View.generateViewId()
        containerId = container.id
        setContentView(container)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(container.id, FragmentPaperMsg.newInstance())
                .commit()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_CONTAINER_ID, containerId)
    }

    private companion object {
        const val KEY_CONTAINER_ID = "container_id"
    }
}
