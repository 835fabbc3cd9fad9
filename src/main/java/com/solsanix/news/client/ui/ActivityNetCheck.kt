/*
 * Runs a network diagnosis against a fixed host and streams its log text into the app_net_info
 * view. initData records a connection label and IP from NetWorkUtil, clears the log, and starts a
 * TraceTask that reports back through this activity's TaskCallBack methods. onUpdated and onFailed
 * append text as it arrives, and onFinish offers to copy everything gathered to the clipboard. A
 * Timer started in initEvent is cancelled in onDestroy.
 */
package com.solsanix.news.client.ui

import android.annotation.SuppressLint
import android.content.ClipboardManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.solsanix.news.client.R
import com.solsanix.news.client.util.DeviceUtils
import com.solsanix.news.client.util.NetWorkUtil
import com.solsanix.news.client.util.PingUtil
import com.solsanix.news.client.util.netease.TaskCallBack
import com.solsanix.news.client.util.netease.TraceTask
import java.util.Timer
import java.util.TimerTask

class ActivityNetCheck : BaseActivity1(), TaskCallBack {

    var netname: String = ""
    var ipaddress: String = ""


    val HTTP_ADDRESS = "http"
    val HTTP_RB = "rb"
    private var timer: Timer? = null

    /**
     * Adds four rows to layout_network. Each row makes three PingUtil calls against the same URL
     * for the IP, the average RTT and the packet loss.
     */
    fun getWorkInfo() {
        for (i in 1..4) {
            val item = layoutInflater.inflate(R.layout.item_net_work_info, null)
            val pingInfo = item.findViewById<TextView>(R.id.ping_info)
            pingInfo.text =
                "Ping  [https://api.newsclient.example][ip-" + PingUtil.getIPFromUrl("https://api.newsclient.example") + "]\r\n" +
                        ("平均RTT:" + PingUtil.getAvgRTT("https://api.newsclient.example")) + "[" + PingUtil.getPacketLoss(
                    "https://api.newsclient.example"
                ) + " loss]"
            findViewById<LinearLayout>(R.id.layout_network).addView(item)
        }

    }

    override fun initData() {
        // The first matching check sets the label and address; if none match, both keep their
        // empty defaults.
        if (NetWorkUtil.isConnected(this)) {
            netname = "无网络连接"
            ipaddress = "*"
        } else if (NetWorkUtil.isWifi(this)) {
            netname = "wifi"
            ipaddress = NetWorkUtil.getIPAddress(this)
        } else if (NetWorkUtil.isMobile(this)) {
            netname = "移动网络"
            ipaddress = NetWorkUtil.getLocalIpAddress()
        }

        findViewById<TextView>(R.id.app_net_info).setText("")

        // 创建监测任务
        val task = TraceTask(
            application,
            "api.newsclient.example",
            this
        )
        // 赋值appVersion,appName
        task.setAppVersion(DeviceUtils.getVersionName(this))
        task.setAppName("新闻通")
        // 不保持ping
        task.setAlwaysPing(false)
        // 执行诊断任务
        task.doTask()
    }

    override fun initEvent() {
        // The task is kept in timer so onDestroy can cancel it; it is scheduled to run every 500
        // ms from the start.
        Timer().also { timer = it }.schedule(object : TimerTask() {
            override fun run() {
            }
        }, 0, 500)
    }

    @SuppressLint("StringFormatInvalid")
    override fun initView() {
        super.initView()

        findViewById<TextView>(R.id.toolbar_title).setText("网络诊断")

        findViewById<ImageView>(R.id.ic_back).setOnClickListener {
            finish()
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_net_check

    override fun onDestroy() {
        // Cancelling before super.onDestroy stops further timer runs, and clearing the field drops
        // the reference.
        timer?.cancel()
        timer = null
        super.onDestroy()
    }

    override fun onFailed(e: Exception?) {
        // The failure text is added after any log already shown, so it stays in what the copy
        // button takes.
        findViewById<TextView>(R.id.app_net_info).append(
            "诊断失败:" + e!!.message
        )
        showToast("诊断失败!")

    }

    override fun onFinish(log: String?) {
        // The callback can arrive when the activity is finishing or destroyed. In that case no
        // dialog is built.
        if (isFinishing || isDestroyed) {
            return
        }
        // Because the dialog is not cancelable, it closes only through its button, which copies
        // the full current text of app_net_info, including every appended update.
        AlertDialog.Builder(this).setTitle("诊断结束")
            .setMessage("请将诊断信息复制或长截屏给客服，谢谢")
            .setCancelable(false)
            .setNegativeButton("复制诊断信息到剪切板") { dialog, which ->
                val info = findViewById<TextView>(R.id.app_net_info).text.toString()
                val cmb = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                cmb.setText(info)
                showToast("复制诊断信息成功!")
            }.show()
    }

    override fun onUpdated(log: String?) {
        val logs = log
        // Each update is appended, never replaced, so the view keeps the whole diagnosis log in
        // arrival order.
        findViewById<TextView>(R.id.app_net_info).append(logs)
    }


}
