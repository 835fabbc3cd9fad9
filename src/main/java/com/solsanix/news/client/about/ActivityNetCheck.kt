/*
 * Shows a network diagnosis screen. It first writes a summary of the connection type, IP address,
 * link speed and signal strength into appNetInfo. It then starts a TraceTask against the news API
 * host, with this activity as its TaskCallBack. Progress lines from onUpdated and any failure text
 * from onFailed are appended to that same text view. onFinish then offers a dialog that copies the
 * whole accumulated text to the clipboard. A 500 ms repeating Timer is created in initEvent and
 * cancelled in onDestroy.
 */
package com.solsanix.news.client.about

import android.annotation.SuppressLint
import android.content.ClipboardManager
import android.content.DialogInterface
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.solsanix.news.client.ActivityBase
import com.solsanix.news.client.R
import com.solsanix.news.client.databinding.ActivityNetCheckBinding
import com.solsanix.news.client.util.AppInfoUtil
import com.solsanix.news.client.util.netease.TaskCallBack
import com.solsanix.news.client.util.netease.TraceTask
import com.pelsaria.commonutils.net.NetWorkUtil
import com.pelsaria.commonutils.net.PingUtil

import java.util.Timer
import java.util.TimerTask

class ActivityNetCheck : ActivityBase<ActivityNetCheckBinding>(), TaskCallBack {

    /**
     * Label of the detected connection type; stays an empty string if none of the three checks in
     * initData matches.
     */
    var netname: String = "";
    /**
     * Address shown next to the label: "*" when disconnected, otherwise read through the Wi-Fi or
     * mobile lookup, matching the branch taken.
     */
    var ipaddress: String = "";
    val HTTP_ADDRESS = "http";
    val HTTP_RB = "rb";
    private var timer: Timer? = null

    override fun initData() {
        // Checks run in order, so a disconnected state wins before Wi-Fi or mobile are tested.
        if (NetWorkUtil.isDisconnected(this)) {
            netname = "无网络连接"
            ipaddress = "*"
        } else if (NetWorkUtil.isWifi(this)) {
            netname = "wifi";
            ipaddress = NetWorkUtil.getIPAddress(this);
        } else if (NetWorkUtil.isMobile(this)) {
            netname = "移动网络";
            ipaddress = NetWorkUtil.getLocalIpAddress();
        }

        // Overwrites the text view, so this header must be set before the trace starts appending
        // its log lines below it.
        getBinding().appNetInfo.setText(
            "网络状态" + netname + "\r\n" +
            "ip地址" + ipaddress + "\r\n" +
            "宽带速度：" + NetWorkUtil.getLinkSpeed(this) + "Mbps" + "\r\n" +
            "信号强度：" + NetWorkUtil.getRssi(this) + "dBm"
        )

        // Runs the trace against the bare host name and reports back through onUpdated, onFailed
        // and onFinish on this activity.
        var task = TraceTask(application, "api.newsapp.example", this)
        task.setAppVersion(AppInfoUtil.getAppVersionName(this))
        task.setAppName("新闻通")
        // Passes false so the task is not told to always ping.
        task.setAlwaysPing(false)
        task.doTask()

    }

    @SuppressLint("StringFormatInvalid")
    override fun initView() {
        super.initView()
        getBinding().toolbar.toolbarTitle.setText("网络诊断")
        getBinding().toolbar.icBack.setOnClickListener(View.OnClickListener {
            finishOnClick(this, it)
        })
    }

    private fun finishOnClick(activity: ActivityNetCheck, view: View) {
        activity.finish()
    }

    /**
     * Appends the failure text after whatever log has built up, so the partial trace stays visible
     * and is still copied later.
     */
    override fun onFailed(e: Exception?) {
        getBinding().appNetInfo.append("诊断失败:" + e!!.message)
        showToast("诊断失败!")
    }

    /**
     * Callbacks can arrive after the activity is finishing or destroyed. The dialog needs a live
     * activity to show, so it is skipped then.
     */
    override fun onFinish(log: String?) {
        // Checked on every call, because the dialog is only built after this guard passes.
        if (isFinishing || isDestroyed) return
        AlertDialog.Builder(this)
            .setTitle("诊断结束")
            .setMessage("请将诊断信息复制或长截屏给客服，谢谢")
            .setCancelable(false)
            .setNegativeButton("复制诊断信息到剪切板", DialogInterface.OnClickListener { dialogInterface, i ->
                copyDiagnosisInfo(dialogInterface, i)
            })
            .show()
    }

    /**
     * Copies the full contents of appNetInfo, meaning the header plus every appended trace line,
     * not just the final log.
     */
    private fun copyDiagnosisInfo(di: DialogInterface, i: Int) {
        val appNetInfo = getBinding().appNetInfo.text.toString()
        val clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager.setText(appNetInfo)
        showToast("复制诊断信息成功!")
    }

    override fun onUpdated(log: String?) {
        // Appended with no separator added here, so line breaks come only from the log text
        // itself.
        getBinding().appNetInfo.append(log)
    }

    fun getWorkInfo() {
        // Adds four identical rows, each computing the IP, average RTT and packet loss for the
        // same URL.
        for (item in 1..4) {
            var inflate = layoutInflater.inflate(R.layout.item_net_work_info, null)
            var pingInfo = inflate.findViewById<TextView>(R.id.ping_info)
            pingInfo.setText(
                "Ping " + " [" + "https://api.newsapp.example" + "]" +
                        "[ip-" + PingUtil.getIPFromUrl("https://api.newsapp.example") + "]" + "\r\n" +
                        "平均RTT:" + PingUtil.getAvgRTT("https://api.newsapp.example") + "[" + PingUtil.getPacketLoss("https://api.newsapp.example") + " loss]"
            )
            getBinding().layoutNetwork.addView(inflate)
        }
    }

    override fun initBinding(): ActivityNetCheckBinding {
        return ActivityNetCheckBinding.inflate(layoutInflater)
    }

    override fun initEvent() {
        // Keeps the Timer in the field so onDestroy can cancel it; it fires immediately and then
        // every 500 ms.
        Timer().also { timer = it }.schedule(object : TimerTask() {
            override fun run() {

            }
        }, 0, 500)
    }

    override fun onDestroy() {
        // Cancelled before super.onDestroy so the timer thread stops with the screen; the field is
        // cleared so a repeat call is a no-op.
        timer?.cancel()
        timer = null
        super.onDestroy()
    }
}
