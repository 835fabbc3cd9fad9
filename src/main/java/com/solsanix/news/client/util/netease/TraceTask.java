/*
 * The diagnostic runs on a new thread, appending each line to a shared log and posting it to the
 * main thread as it goes. Any exception, such as an unknown host during resolution, ends the run
 * with onFailed instead of onFinish, while lines already posted stay delivered.
 */
package com.solsanix.news.client.util.netease;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pelsaria.commonutils.net.NetInfoUtil;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * 网络诊断：在后台线程检查网络连接、解析域名、连接 443 端口（连接失败或 alwaysPing 时再测可达性），
 * 每一步的结果通过 onUpdated 返回，全部日志在 onFinish 返回
 */
public class TraceTask {
    /**
     * Milliseconds, used both for the TCP connect and for the reachability check.
     */
    private static final int TIMEOUT = 5000;

    private final Context context;
    private final String host;
    private final TaskCallBack callBack;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Each doTask call appends to this same builder, so a second run's final log also holds the
     * first run's lines.
     */
    private final StringBuilder log = new StringBuilder();
    private String appVersion = "";
    private String appName = "";
    /**
     * The setters change fields read by the worker thread, so they take effect when set before
     * doTask.
     */
    private boolean alwaysPing;

    public TraceTask(Context context, String host, TaskCallBack callBack) {
        this.context = context;
        this.host = host;
        this.callBack = callBack;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAlwaysPing(boolean alwaysPing) {
        this.alwaysPing = alwaysPing;
    }

    public void doTask() {
        new Thread(() -> {
            try {
                update("应用：" + appName + " " + appVersion + "\n");
                update("诊断域名：" + host + "\n");
                update("网络连接：" + (NetInfoUtil.isNetworkAvailable(context) ? "已连接" : "未连接") + "\n");
                // Resolution throws UnknownHostException for an unknown host, which ends the run
                // through onFailed.
                InetAddress[] addresses = InetAddress.getAllByName(host);
                for (InetAddress address : addresses) {
                    update("DNS 解析：" + address.getHostAddress() + "\n");
                }
                boolean connected;
                long start = System.currentTimeMillis();
                try (Socket socket = new Socket()) {
                    // Only the first resolved address is tried, on port 443.
                    socket.connect(new InetSocketAddress(addresses[0], 443), TIMEOUT);
                    update("TCP 连接 443：成功，" + (System.currentTimeMillis() - start) + "ms\n");
                    connected = true;
                } catch (Exception e) {
                    update("TCP 连接 443：失败，" + e.getMessage() + "\n");
                    connected = false;
                }
                if (alwaysPing || !connected) {
                    // The clock is restarted so the reachability time doesn't include the connect
                    // attempt.
                    start = System.currentTimeMillis();
                    boolean reachable = addresses[0].isReachable(TIMEOUT);
                    update("可达性：" + (reachable ? "可达，" + (System.currentTimeMillis() - start) + "ms" : "不可达") + "\n");
                }
                // The log is turned into a string on the worker thread before posting, so onFinish
                // gets a fixed copy.
                final String result = log.toString();
                handler.post(() -> callBack.onFinish(result));
            } catch (final Exception e) {
                handler.post(() -> callBack.onFailed(e));
            }
        }).start();
    }

    private void update(final String line) {
        log.append(line);
        // The line is appended before posting, so the log always holds every line already sent to
        // onUpdated.
        handler.post(() -> callBack.onUpdated(line));
    }
}
