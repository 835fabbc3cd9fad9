/*
 * Shows a third-party platform login page in a WebView and hands the user it reports back to the
 * caller as an activity result. onCreate reads the platform URL from the launching intent, then
 * builds the WebView. The WebView loads that URL, keeps every link inside itself and records the
 * URL of each page as it starts loading. When the page calls GetUserLoginInfo through the
 * JavaScript bridge, the call is ignored unless the current page's host matches the platform URL's
 * host. Otherwise the JSON is parsed into a UserInfo, given an avatar URL and returned under the
 * key loginUserInfo, and then the activity finishes.
 */
package com.solsanix.news.client.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.solsanix.news.client.R;
import com.solsanix.news.client.logic.UserHelper;
import com.solsanix.news.client.model.HttpUrls;
import com.solsanix.news.client.model.UserInfo;
import com.solsanix.news.client.util.MLog;
import com.solsanix.news.client.util.ViewFinder;
import com.solsanix.news.client.view.webview.ProgressWebView;
import com.umeng.analytics.MobclickAgent;

/**
 * 第三方平台登录页面 <br>
 * 加载传入的平台登录地址，登录完成后页面通过JavaScript接口把用户信息（json字符串）传回，
 * 解析为UserInfo后作为结果返回给调用方
 */
public class ActivityUserPlatformLogin extends BaseActivity {

	/**
	 * Intent extra key under which callers pass the platform login URL; read in readPlatformUrl.
	 */
	public static final String KEY_LOGIN_PLATFORM_URL = "platform_url";

	private LinearLayout container;

	private ProgressWebView webView;

	private String platformUrl;// 登录平台地址

	/**
	 * Written on the UI thread in onPageStarted and read in GetUserLoginInfo, which WebView calls
	 * on its own bridge thread, so volatile makes the latest value visible there.
	 */
	private volatile String currentPageUrl;// 当前加载的页面地址

	/**
	 * True only when both URLs are non-empty and their hosts match ignoring case, so an upper-case
	 * host still matches a lower-case platform host; a null host on either side gives false, since
	 * equalsIgnoreCase(null) returns false.
	 */
	private boolean isFromPlatformHost(String url) {
		if (TextUtils.isEmpty(url) || TextUtils.isEmpty(platformUrl)) {
			return false;
		}
		String host = Uri.parse(platformUrl).getHost();
		return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
		container = (LinearLayout) ViewFinder.getView(this, R.id.webview_container_login);

		webView = new ProgressWebView(this, null);

		// JavaScript must be on for the login page to reach the qqorsinalogin bridge.
		webView.getSettings().setJavaScriptEnabled(true);
		WebSettings ws = webView.getSettings();
		ws.setJavaScriptCanOpenWindowsAutomatically(true);


		ws.setDefaultTextEncodingName("UTF-8");
		webView.setScrollBarStyle(0);
		ws.setBlockNetworkImage(false);

		// With no platform URL the WebView stays blank and no result is ever set.
		if (!TextUtils.isEmpty(platformUrl)) {
			webView.loadUrl(platformUrl);
		}
		// Exposes loginByQQOrSina to page scripts under the name qqorsinalogin.
		webView.addJavascriptInterface(new loginByQQOrSina(this),
				"qqorsinalogin");
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// Records the page now loading so the bridge can check its host.
				currentPageUrl = url;
			}

			// Every navigated link loads in this same WebView, so onPageStarted sees it and
			// currentPageUrl stays current.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		webView.setDownloadListener(new DownloadListener() {
			public void onDownloadStart(String downloadUrl, String userAgent,
					String contentDisposition, String mimetype,
					long contentLength) {
				// Only http and https downloads are handed to an external viewer; other schemes
				// are dropped.
				if (null != downloadUrl && (downloadUrl.startsWith("http://") || downloadUrl.startsWith("https://"))) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse(downloadUrl)));
				}
			}
		});
		container.addView(webView);
	}

	// 暴露给登录页面JavaScript的接口，名称为 qqorsinalogin
	class loginByQQOrSina {

		/**
		 * Activity whose host check, result and finish this bridge uses.
		 */
		ActivityUserPlatformLogin activity;

		loginByQQOrSina(ActivityUserPlatformLogin owner) {
			activity = owner;
		}

		/**
		 * 三方登录后调用该方法，参数为json字符串
		 * @param userinfo
		 */
		@JavascriptInterface
		public void GetUserLoginInfo(String userinfo) {
			// A call from a page that is not on the platform host is dropped, and no result is
			// set.
			if (!activity.isFromPlatformHost(activity.currentPageUrl)) {
				return;
			}
			// Data intent returned to the caller through setResult.
			Intent intent = new Intent(activity,
					ActivityUserPlatformLogin.class);
			try {
				MLog.i("三方登录返回值：：", userinfo);
				if (!TextUtils.isEmpty(userinfo)) {
					
					// If parsing throws, or returns null so the next line throws, the catch
					// swallows it and the activity stays open with no result set.
					UserInfo parseUserInfo = UserHelper.parseUserInfoFromJSON(userinfo);
					
					// The avatar URL is built from the parsed user id rather than taken from the
					// JSON.
					parseUserInfo.setUser_AvatarURL(HttpUrls.getUserIconUrl(parseUserInfo.getUser_id()));
				
					intent.putExtra("loginUserInfo", parseUserInfo);
				} else {
					// An empty string still finishes with RESULT_OK, but with a null loginUserInfo
					// extra, so callers must handle null.
					UserInfo _userInfo = null;
					intent.putExtra("loginUserInfo", _userInfo);
				}
				activity.setResult(RESULT_OK, intent);
				activity.finish();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * Tears the WebView down in order: children, cache and history cleared, a blank page loaded to
	 * stop current content, then destroy. The container is emptied afterwards and super runs last.
	 */
	@Override
	protected void onDestroy() {

		if (webView != null) {
			webView.removeAllViews();
			webView.destroyDrawingCache();
			webView.clearCache(true);
			webView.clearHistory();
			webView.loadUrl("about:blank");
			webView.destroy();
			webView = null;
		}

		if (null != container) {
			container.removeAllViews();
			container = null;
		}

		super.onDestroy();
	}

	@Override
	protected int getDayTheme() {
		return R.style.BaseThemeDay_Theme;
	}

	@Override
	protected int getNightTheme() {
		return R.style.BaseThemeNight_Theme;
	}

	@Override
	public void onBackPressed() {
		// Back steps through the WebView's history before leaving the activity.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * 获取登录平台的登录地址
	 */
	private void readPlatformUrl() {
		platformUrl = getIntent().getStringExtra(KEY_LOGIN_PLATFORM_URL);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview_login);
		// readPlatformUrl must run before initWebView, which loads platformUrl.
		readPlatformUrl();
		initWebView();

	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().getSimpleName());
	}

}
