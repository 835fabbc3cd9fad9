/*
 * Downloads the given image URLs on a background thread into the local WebImgFiles cache, skipping
 * any already cached, then has the WebView swap in the local images by running JavaScript. After
 * each download attempt a progress update switches the img tags that match that URL. When all URLs
 * are done, a final script switches every img that carries both link attributes.
 */
package com.solsanix.news.client.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.webkit.WebView;

import com.solsanix.news.client.util.MLog;
import com.solsanix.news.client.util.file.WebImgFiles;
import com.solsanix.news.client.util.file.naming.FileNameGeneratorType;
import com.solsanix.news.client.util.http.sync.SyncHttpRequestClient;

/**
 * 下载图片的AsyncTask，图片保存到本地后，通知WebView重新加载图片
 * 
 */
public class AsyncTaskDownloadWebImg extends
		AsyncTask<String, String, Void> {

	private WebView webView;

	WebImgFiles webImgFiles;

	public AsyncTaskDownloadWebImg(WebView webView, Context ctx) {
		this.webView = webView;
		// Cached files are named by an MD5-based generator keyed on the image URL.
		webImgFiles = new WebImgFiles(
				ctx,
				FileNameGeneratorType.FileNameGenerator.Md5FileNameGenerator
						.getFileNameGeneratorType());
	}

	@Override
	protected Void doInBackground(String... params) {
		if (params.length != 0) {
			for (String imgUrl : params) {
				// The try sits inside the loop, so an exception on one URL is printed and the
				// remaining URLs are still handled.
				try {
					if (TextUtils.isEmpty(imgUrl)) {
						// An empty URL is skipped, so later URLs in the same call are
						// still fetched.
						continue;
					}

					//如果图片不存在则下载
					if (!webImgFiles.isExistsFile(imgUrl)) {
						byte[] jpgData = SyncHttpRequestClient.get(imgUrl);
						if (null != jpgData && jpgData.length > 0) {
							webImgFiles.saveFile(imgUrl, jpgData);
						} else {
							MLog.i("DownloadWebImg:2:", "Download error");
						}
						// Published even when the download failed, so the page hears about every
						// URL that was not already cached.
						this.publishProgress(imgUrl);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}
		return null;
	}

	/**
	 * Runs on the UI thread after all URLs. It sets src to src_link on every img that has both
	 * src_link and ori_link, which also covers images that were already cached and so were never
	 * published.
	 */
	protected void onPostExecute(Void result) {
		if (webView != null) {
			webView.loadUrl("javascript:(function(){var objs = document.getElementsByTagName('img'); for(var i=0;i<objs.length;i++)  {    var imgSrc = objs[i].getAttribute('src_link');     var imgOriSrc = objs[i].getAttribute('ori_link');  if(imgSrc != null && imgOriSrc != null){     objs[i].setAttribute('src',imgSrc); }}})()");
		}
		super.onPostExecute(result);
	}
	
	protected void onProgressUpdate(String... values) {
		super.onProgressUpdate(values);
		if (webView != null && values != null) {
			// escape the url so it stays inside the JavaScript string literal
			String imgUrl = values[0] == null ? null : values[0].replace("\\", "\\\\").replace("\"", "\\\"");
			// Only img tags whose ori_link equals this URL get src set to src_link.
			webView.loadUrl("javascript:(function(){var objs = document.getElementsByTagName('img'); for(var i=0;i<objs.length;i++)  {    var imgSrc = objs[i].getAttribute('src_link');     var imgOriSrc = objs[i].getAttribute('ori_link');  if(imgOriSrc != null && imgOriSrc == " + "\"" + imgUrl + "\"" + "){     objs[i].setAttribute('src',imgSrc);}}})()");
		}
	}
}
