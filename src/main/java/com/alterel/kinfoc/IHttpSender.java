/*
 * Sends one KHttpData to a URL and reports the outcome to a listener.
 */
package com.alterel.kinfoc;

/**
 * 上报数据的发送器
 */
public interface IHttpSender {
	void send(KHttpData data, String url, OnResultListener listener);
}
