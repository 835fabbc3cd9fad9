/*
 * TraceTask delivers each log line through onUpdated, then either the full log through onFinish or
 * the exception through onFailed.
 */
package com.solsanix.news.client.util.netease;

/**
 * 网络诊断的回调，都在主线程调用
 */
public interface TaskCallBack {

    void onUpdated(String log);

    void onFinish(String log);

    void onFailed(Exception e);
}
