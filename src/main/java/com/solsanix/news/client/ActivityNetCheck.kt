/*
 * Builds a network diagnosis screen. initData writes a summary of connection type, IP address,
 * link speed and signal strength into the app_net_info text view. It then starts a TraceTask
 * against the API host with this activity as its TaskCallBack. onUpdated and onFailed append to
 * that same view, and onFinish offers a dialog that copies the collected text to the clipboard.
 */
package com.solsanix.news.client

import android.annotation.SuppressLint
import android.content.ClipboardManager
import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.solsanix.news.client.util.DeviceUtils
import com.solsanix.news.client.util.NetWorkUtil
import com.solsanix.news.client.util.PingUtil
import com.solsanix.news.client.util.netease.TaskCallBack
import com.solsanix.news.client.util.netease.TraceTask
import java.util.Timer
import java.util.TimerTask

class ActivityNetCheck : BaseActivity(), TaskCallBack {

    var netname = ""
    var ipaddress = ""
    val HTTP_RB = "rb"
    val HTTP_ADDRESS = "http"
    private var checkTimer: Timer? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_net_check
    }

    override fun initData() {
        // The branches are tried in order and only the first match sets netname and ipaddress; if
        // none matches, both keep their empty defaults. The !! on each IP lookup throws if the
        // utility returns null.
        if (NetWorkUtil.isConnected(this!!)) {
            netname = "无网络连接"
            ipaddress = "*"
        } else if (NetWorkUtil.isWifi(this)) {
            netname = "wifi"
            ipaddress = NetWorkUtil.getIPAddress(this!!)!!
        } else if (NetWorkUtil.isMobile(this!!)) {
            netname = "移动网络"
            ipaddress = NetWorkUtil.getLocalIpAddress()!!
        }

        val focv = findViewById<TextView>(R.id.app_net_info)

        val sb: StringBuilder = StringBuilder()
        sb.append("网络状态").append(netname).append("\r\n")
        sb.append("ip地址").append(ipaddress).append("\r\n")
        sb.append("宽带速度：").append(NetWorkUtil.getLinkSpeed(this!!)).append("Mbps\r\n")
        sb.append("信号强度："). append(NetWorkUtil.getRssi(this!!)).append("dBm")
        focv.text = sb.toString();
        //用网易的诊断方法
        val traceTask: TraceTask = TraceTask(this.application, "api.newsapp.example", this)
        traceTask.setAppVersion(DeviceUtils.getVersionName(this))
        traceTask.setAppName("资讯应用")
        traceTask.setAlwaysPing(false)
        traceTask.doTask()

    }

    override fun initEvent() {


        // The timer is kept in checkTimer so onDestroy can cancel it, since a java.util.Timer
        // keeps its own thread running until cancelled.
        val timer = Timer()
        checkTimer = timer
        timer.schedule(object : TimerTask() {
            override fun run() {

            }

        }, 0, 500)

    }

    override fun onDestroy() {
        checkTimer?.cancel()
        checkTimer = null
        super.onDestroy()
    }

    fun getWorkInfo() {
        // Each of the four passes inflates a new row, calls PingUtil again for that row and
        // appends it to layout_network, so every call adds four more rows.
        for (index in 1..4) {
            val view = layoutInflater.inflate(R.layout.item_net_work_info, null);
            val tv = view.findViewById<TextView>(R.id.ping_info);

            tv.text = "Ping  [https://api.newsapp.example][ip-" + PingUtil.getIPFromUrl("https://api.newsapp.example") +
                "]\r\n平均RTT:" + PingUtil.getAvgRTT("https://api.newsapp.example") + "[" +
                PingUtil.getPacketLoss("https://api.newsapp.example") + " loss]";
            val layout = findViewById<LinearLayout>(R.id.layout_network)
            layout.addView(view);
        }
    }

    @SuppressLint("StringFormatInvalid")
    override fun initView() {
        super.initView()
        (findViewById<TextView>(R.id.toolbar_title)).text = "网络诊断"
        findViewById<ImageView>(R.id.ic_back).setOnClickListener { finish() }
    }

    override fun onFailed(e: java.lang.Exception?) {
        val focv = findViewById<TextView>(R.id.app_net_info)
        // The error text is added after the log gathered so far rather than replacing it; e!!
        // throws if the callback passes null.
        focv.append("诊断失败:" + e!!.message);
        showToast("诊断失败!")
    }

    override fun onFinish(log: String?) {
        // The trace can finish after the activity is finishing or destroyed, so the dialog is only
        // built while the activity is live.
        if (isFinishing || isDestroyed) {
            return
        }
        AlertDialog.Builder(this!!)
            .setTitle("诊断结束")
            .setMessage("请将诊断信息复制或长截屏给客服，谢谢")
            .setCancelable(false)
            .setNegativeButton("复制诊断信息到剪切板") { dialog, which ->
                val log =
                    findViewById<TextView>(R.id.app_net_info).getText().toString()
                val cmb =

                    (this!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                cmb.setText(log)
                showToast("复制诊断信息成功!")
            }.show()


    }

    // 诊断过程输出文字
    override fun onUpdated(log: String?) {
        // append adds no separator, so line breaks come only from the log text itself.
        findViewById<TextView>(R.id.app_net_info).append(log)
    }
}
