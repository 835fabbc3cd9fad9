/*
 * Implements IHttpSender for GET-style sending, but send rejects every call, so reports cannot be
 * sent through this class.
 */
package com.alterel.kinfoc;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 信息中心报表发送器（Get方式），不支持Get上报
 */
public class KHttpGeter implements IHttpSender {

    private ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 5, 60000L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
	@Override
	public void send(KHttpData data, String url,
			OnResultListener listener) {
		// Any listener passed in is never called, because the method throws before doing anything
		// else.
		throw new UnsupportedOperationException("Unsupport method of get for report");
	}


}
