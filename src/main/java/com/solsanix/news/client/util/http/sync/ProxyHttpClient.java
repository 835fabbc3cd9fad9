/*
 * A DefaultHttpClient subclass that acts as factory and owner for a second, inner
 * DefaultHttpClient configured for the current network. The constructor builds the inner client
 * immediately. createHttpClient reads the proxy decision from an APNManager and writes the proxy,
 * protocol, timeout and user-agent settings into this object's own HttpParams. It then creates the
 * inner client on a thread-safe pooled connection manager that uses those same params.
 * unclosedError marks whether the pair is still open; close and finalize both clear it.
 */
package com.solsanix.news.client.util.http.sync;

import android.text.TextUtils;

import org.apache.http.HttpHost;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public class ProxyHttpClient extends DefaultHttpClient {
	/**
	 * Non-null while open; close and finalize use it as a once-only flag, so a second close does
	 * nothing.
	 */
	private RuntimeException unclosedError;
	private HttpClient httpClient;
	private APNManager apnManager;
	private String userAgent;
	private boolean useProxy;
	private String proxyHost;
	private String proxyPort;

	public ProxyHttpClient() {
		this(null, null);
	}

	public ProxyHttpClient(APNManager apnManager) {
		this(null, apnManager);
	}

	public ProxyHttpClient(String userAgent) {
		this(userAgent, null);
	}

	public ProxyHttpClient(String userAgent, APNManager apnManager) {
		unclosedError = new IllegalStateException(
				"ProxyHttpClient created and never closed");
		this.apnManager = apnManager;
		this.userAgent = userAgent;
		this.httpClient = createHttpClient();
	}

	public void close() {
		if (unclosedError != null) {
			// Shuts down both the inner client's pool and this object's own manager, because two
			// separate connection managers exist.
			httpClient.getConnectionManager().shutdown();
			this.getConnectionManager().shutdown();
			unclosedError = null;
		}
	}

	public HttpClient createHttpClient() {
		if (apnManager == null) {
			apnManager = new APNManager();
		}
		useProxy = apnManager.isWapNetwork();
		proxyHost = apnManager.getProxy();
		proxyPort = apnManager.getProxyPort();
		// APNManager reports a WAP network only after setting proxyPort to "80", so the port
		// parsed here is not null.
		if (useProxy) {
			// 代理服务器
			int port = Integer.valueOf(proxyPort)
					.intValue();
			HttpHost proxy = new HttpHost(proxyHost, port);
			this.getParams()
					.setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
		}

		// 设置连接池参数
		HttpProtocolParams.setVersion(this.getParams(), HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(this.getParams(), "ISO-8859-1");
		// Overrides the false set in createHttpParams, because getParams returns the params object
		// that createHttpParams built.
		HttpProtocolParams.setUseExpectContinue(this.getParams(), true);
		HttpConnectionParams.setConnectionTimeout(this.getParams(), 10000);
		HttpConnectionParams.setSoTimeout(this.getParams(), 10000); // 设置连接超时和
																	// Socket超时,
																	// 单位：ms
		HttpConnectionParams.setSocketBufferSize(this.getParams(), 8192);
		if (!TextUtils.isEmpty(userAgent)) {
			HttpProtocolParams.setUserAgent(this.getParams(), userAgent);
		}

		// 设置连接管理器
		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http", PlainSocketFactory
				.getSocketFactory(), 80));
		// 设置https的连接信息
		schemeRegistry.register(new Scheme("https", SSLSocketFactory
				.getSocketFactory(), 443));
		// The inner client is given the same params object, so the proxy and timeouts set above
		// apply to its requests too.
		ClientConnectionManager conMgr = new ThreadSafeClientConnManager(
				this.getParams(), schemeRegistry);

		return new DefaultHttpClient(conMgr, this.getParams());
	}

	@Override
	protected HttpParams createHttpParams() {
		HttpParams params = super.createHttpParams();
		HttpProtocolParams.setUseExpectContinue(params, false);
		return params;
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();

		if (unclosedError != null) {
			// The returned client may outlive this wrapper (HttpClientUtil keeps only the client),
			// so only this wrapper's own manager is shut down here.
			this.getConnectionManager().shutdown();
			unclosedError = null;
		}
	}

	public HttpClient getHttpClient() {
		return httpClient;
	}

}
