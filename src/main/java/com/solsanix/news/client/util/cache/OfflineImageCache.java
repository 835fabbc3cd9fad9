package com.solsanix.news.client.util.cache;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.solsanix.news.client.util.file.WebImgFiles;
import com.solsanix.news.client.util.file.naming.FileNameGeneratorType;
import com.pelsaria.commonutils.log.MLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 离线图片缓存工具类
 *
 * 在后台线程中下载图片并缓存到本地磁盘，
 * 同时提供 HTML 中 img 标签到本地图片（base64 data URI 或 file:// URL）的替换能力。
 *
 * 功能：
 * - 支持扫描 data-* 懒加载属性
 * - Base64 内联编码
 * - 过期图片清理
 * - 缓存容量限制
 */
public class OfflineImageCache {

	private static final String TAG = "OfflineImageCache";

	/** 透明 1x1 GIF base64，用于 HTML 中的占位符 */
	public static final String TRANSPARENT_PIXEL = "data:image/gif;base64,R0lGODlhAQABAIAAAAAAAP///yH5BAEAAAAALAAAAAABAAEAAAIBRAA7";

	/** 缓存过期时间 (7天) */
	private static final long CACHE_EXPIRE_TIME = 7 * 24 * 3600 * 1000L;

	/** 缓存最大容量 (200MB) */
	private static final long MAX_CACHE_SIZE = 200 * 1024 * 1024L;

	/** 依次查找图片 URL 的属性：data-* 懒加载属性优先，最后是 src */
	private static final String[] IMG_DATA_ATTRS = {"data-original", "data-src", "data-lazy-src",
			"data-original-src", "data-echo", "src"};

	/**
	 * 在后台线程中下载图片到本地缓存，已缓存的跳过，完成后做缓存容量清理。
	 *
	 * @param context 上下文
	 * @param imgUrls 图片 URL 列表
	 */
	public static void downloadImages(final Context context, final List<String> imgUrls) {
		// Returns without starting a thread for a null context or a null or empty list, and the
		// caller gets no signal either way.
		if (context == null || imgUrls == null || imgUrls.isEmpty()) {
			return;
		}

		// Each call starts its own thread and returns at once, and calls are not coordinated, so
		// two overlapping calls can both download the same uncached URL.
		new Thread(new Runnable() {
			@Override
			public void run() {
				WebImgFiles webImgFiles = new WebImgFiles(context,
						FileNameGeneratorType.FileNameGenerator.Md5FileNameGenerator.getFileNameGeneratorType());

				// The client is built per call with redirects followed, and the file is saved
				// under the URL that was requested, not under the final redirected one.
				OkHttpClient client = new OkHttpClient.Builder()
						.followRedirects(true)
						.followSslRedirects(true)
						.build();

				for (String imgUrl : imgUrls) {
					// Null or empty entries are skipped, and a duplicate URL later in the list is
					// caught by the isExistsFile check once the first copy is saved.
					if (TextUtils.isEmpty(imgUrl)) {
						continue;
					}

					// 已缓存则跳过
					if (webImgFiles.isExistsFile(imgUrl)) {
						MLog.i(TAG, "downloadImages: already cached, skip: " + imgUrl);
						continue;
					}

					// 下载图片并保存到本地
					try {
						Request request = new Request.Builder()
								.url(imgUrl)
								.header("Referer", "example-news-app")
								.build();

						// The blocking execute is used because this already runs on the worker
						// thread.
						Response response = client.newCall(request).execute();
						if (response.isSuccessful() && response.body() != null) {
							byte[] imageData = response.body().bytes();
							// A successful response with an empty body writes nothing, so the URL
							// stays uncached and is tried again on a later call.
							if (imageData != null && imageData.length > 0) {
								webImgFiles.saveFile(imgUrl, imageData);
								MLog.i(TAG, "downloadImages: saved " + imageData.length + " bytes: " + imgUrl);
							}
						} else {
							MLog.e(TAG, "downloadImages: HTTP " + response.code() + " for " + imgUrl);
						}
						response.close();
					} catch (Exception e) {
						// A failure on one URL is logged and the loop moves on to the next.
						MLog.e(TAG, "download image failed: " + imgUrl, e);
					}
				}

				// 顺手做缓存容量清理
				trimCacheSize(context);
			}
		}).start();
	}

	/**
	 * 为 HTML 中每个已缓存的 img 生成原始 URL 到 base64 data URI 的替换项。
	 *
	 * @param context  上下文
	 * @param htmlBody HTML 内容
	 * @return 替换项列表
	 */
	public static List<ImgReplacement> buildReplacements(Context context, String htmlBody) {
		// The result is an empty list, never null, for a null context, empty HTML or a parse
		// error.
		List<ImgReplacement> replacements = new ArrayList<>();
		if (context == null || TextUtils.isEmpty(htmlBody)) {
			return replacements;
		}

		try {
			WebImgFiles webImgFiles = new WebImgFiles(context,
					FileNameGeneratorType.FileNameGenerator.Md5FileNameGenerator.getFileNameGeneratorType());

			// The parsed document is only read, and the HTML string is left unchanged; applying
			// the pairs is up to the caller.
			Elements images = Jsoup.parse(htmlBody).select("img");

			for (Element img : images) {
				// Attributes are tried in IMG_DATA_ATTRS order and the first with a cached
				// non-empty file wins. For example, an img whose data-src and src are both cached
				// yields only the data-src pair. Non-http values such as data: placeholders are
				// ignored.
				for (String attr : IMG_DATA_ATTRS) {
					try {
						String url = img.attr(attr);
						if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
							byte[] data = webImgFiles.readFileData(url);
							if (data != null && data.length > 0) {
								String dataUri = "data:" + guessMimeType(url) + ";base64,"
										+ Base64.encodeToString(data, Base64.NO_WRAP);
								// The same URL in several img tags produces one entry per tag.
								replacements.add(new ImgReplacement(url, dataUri));
								break;
							}
						}
					} catch (Exception e) {
						MLog.e(TAG, "buildReplacements: failed on one img, skipping", e);
						// An error ends the attribute scan for this img only, so its later
						// attributes are not tried but the other imgs still are.
						break;
					}
				}
			}

			MLog.i(TAG, "buildReplacements: built " + replacements.size() + " replacements from "
					+ images.size() + " img tags");
		} catch (Exception e) {
			MLog.e(TAG, "buildReplacements error", e);
		}
		return replacements;
	}

	/**
	 * 将 HTML 中已缓存的 img 标签 src 替换为 base64 data URI。
	 * WebView 加载 data: URI 不需要网络，离线时一定能显示图片。
	 *
	 * @param context  上下文
	 * @param htmlBody 原始 HTML 内容
	 * @return 替换后的 HTML 内容
	 */
	public static String replaceWithLocalImages(Context context, String htmlBody) {
		// A null context or empty HTML comes back as passed, as does any HTML whose parsing or
		// serialising throws.
		if (context == null || TextUtils.isEmpty(htmlBody)) {
			return htmlBody;
		}

		try {
			WebImgFiles webImgFiles = new WebImgFiles(context,
					FileNameGeneratorType.FileNameGenerator.Md5FileNameGenerator.getFileNameGeneratorType());

			Document doc = Jsoup.parse(htmlBody);
			Elements images = doc.select("img");

			int replacedCount = 0;
			for (Element img : images) {
				try {
					String matchedDataUri = null;

					// Only the first attribute with a cached file is rewritten, and any other lazy
					// attributes on the same img keep their http URLs.
					for (String attr : IMG_DATA_ATTRS) {
						String url = img.attr(attr);
						if (TextUtils.isEmpty(url) || !url.startsWith("http")) continue;

						byte[] data = webImgFiles.readFileData(url);
						if (data != null && data.length > 0) {
							String mimeType = guessMimeType(url);
							matchedDataUri = "data:" + mimeType + ";base64,"
									+ android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
							img.attr(attr, matchedDataUri);
							break;
						}
					}

					if (matchedDataUri != null) {
						// src is set to the cached data URI, replacing any placeholder data: URI
						// such as TRANSPARENT_PIXEL.
						if (!matchedDataUri.equals(img.attr("src"))) {
							img.attr("src", matchedDataUri);
						}
						replacedCount++;
					}
				} catch (Exception e) {
					// A failure on one img leaves that tag as it was and the loop continues.
					MLog.e(TAG, "replaceWithLocalImages: failed on one img, skipping", e);
				}
			}

			MLog.i(TAG, "replaceWithLocalImages: replaced " + replacedCount + "/" + images.size() + " images");
			// Only the inner HTML of the body is returned, so anything Jsoup placed in the
			// document head is not in the result.
			return doc.body().html();

		} catch (Exception e) {
			MLog.e(TAG, "replaceWithLocalImages error", e);
			return htmlBody;
		}
	}

	/**
	 * 将 HTML 中 img 标签的 src 替换为缓存后的 file:// URL。
	 *
	 * 与 replaceWithLocalImages (data URI) 的区别：
	 * - file:// URL 不需要读文件内容再 base64 编码
	 *
	 * @param context  上下文
	 * @param htmlBody 原始 HTML 内容
	 * @return 替换后的 HTML 内容
	 */
	public static String replaceWithLocalFileUrls(Context context, String htmlBody) {
		if (context == null || TextUtils.isEmpty(htmlBody)) {
			return htmlBody;
		}

		try {
			WebImgFiles webImgFiles = new WebImgFiles(context,
					FileNameGeneratorType.FileNameGenerator.Md5FileNameGenerator.getFileNameGeneratorType());

			Document doc = Jsoup.parse(htmlBody);
			Elements images = doc.select("img");

			int replacedCount = 0;
			for (Element img : images) {
				try {
					String matchedLocalUrl = null;

					// 找第一个有缓存的 URL
					for (String attr : IMG_DATA_ATTRS) {
						String url = img.attr(attr);
						if (TextUtils.isEmpty(url) || !url.startsWith("http")) continue;

						// Existence alone decides the match, so unlike the data-URI path no file
						// bytes are read here.
						if (webImgFiles.isExistsFile(url)) {
							String filePath = webImgFiles.getFilePath(url);
							matchedLocalUrl = "file://" + filePath;
							break;
						}
					}

					if (matchedLocalUrl != null) {
						// Every http attribute is pointed at the one cached file, including an
						// attribute whose own URL differed from the matched one.
						for (String attr : IMG_DATA_ATTRS) {
							String val = img.attr(attr);
							if (!TextUtils.isEmpty(val) && val.startsWith("http")) {
								img.attr(attr, matchedLocalUrl);
							}
						}
						if (!img.attr("src").startsWith("file://")) {
							img.attr("src", matchedLocalUrl);
						}
						replacedCount++;
					}
				} catch (Exception e) {
					MLog.e(TAG, "replaceWithLocalFileUrls: failed on one img, skipping", e);
				}
			}

			MLog.i(TAG, "replaceWithLocalFileUrls: replaced " + replacedCount + "/" + images.size() + " images");
			return doc.body().html();

		} catch (Exception e) {
			MLog.e(TAG, "replaceWithLocalFileUrls error", e);
			return htmlBody;
		}
	}

	/**
	 * 从 HTML 中提取所有图片 URL（用于离线预缓存）。
	 * 包含 src 和 data-* 懒加载属性。
	 *
	 * @param htmlBody HTML 内容
	 * @return 图片 URL 列表
	 */
	public static List<String> extractImgUrls(String htmlBody) {
		// The result is an empty list, never null, on empty input; on a parse error the URLs
		// gathered before the exception are still returned.
		List<String> urls = new ArrayList<>();
		if (TextUtils.isEmpty(htmlBody)) {
			return urls;
		}
		try {
			Document doc = Jsoup.parse(htmlBody);
			Elements images = doc.select("img");
			for (Element img : images) {
				// Unlike the rewrite methods, this collects every http attribute of each img, not
				// just the first, so an img with data-src and src yields two URLs to download.
				for (String attr : IMG_DATA_ATTRS) {
					String url = img.attr(attr);
					// List.contains keeps first-seen order without duplicates, at the cost of a
					// linear scan per URL.
					if (!TextUtils.isEmpty(url) && url.startsWith("http") && !urls.contains(url)) {
						urls.add(url);
					}
				}
			}
			MLog.i(TAG, "extractImgUrls: found " + urls.size() + " urls from " + images.size() + " img tags");
		} catch (Exception e) {
			MLog.e(TAG, "extractImgUrls error", e);
		}
		return urls;
	}

	/**
	 * 将单个 URL 的图片编码为 base64 data URI。
	 *
	 * @param context 上下文
	 * @param imgUrl  图片 URL
	 * @return data URI 字符串，未找到则返回 null
	 */
	public static String encodeCachedImage(Context context, String imgUrl) {
		// Returns null rather than a placeholder for a null context, an empty URL, a missing or
		// empty file, or a read error, and it never starts a download.
		if (context == null || TextUtils.isEmpty(imgUrl)) {
			return null;
		}
		try {
			WebImgFiles webImgFiles = new WebImgFiles(context,
					FileNameGeneratorType.FileNameGenerator.Md5FileNameGenerator.getFileNameGeneratorType());
			byte[] data = webImgFiles.readFileData(imgUrl);
			if (data == null || data.length == 0) {
				return null;
			}
			String mimeType = guessMimeType(imgUrl);
			return "data:" + mimeType + ";base64,"
					+ android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
		} catch (Exception e) {
			MLog.e(TAG, "encodeCachedImage error for " + imgUrl, e);
			return null;
		}
	}

	/**
	 * 为 HTML 注入离线编号，将 img 的 src 替换为 base64 透明像素。
	 * 返回处理后的 HTML 和原始 URL 列表。
	 *
	 * @param htmlBody 原始 HTML
	 * @return 包含离线编号占位的 HTML 和 URL 列表
	 */
	public static OfflineHtmlResult prepareOfflineHtml(String htmlBody) {
		List<String> imgUrls = new ArrayList<>();
		if (TextUtils.isEmpty(htmlBody)) {
			return new OfflineHtmlResult(htmlBody, imgUrls);
		}

		try {
			Document doc = Jsoup.parse(htmlBody);
			Elements images = doc.select("img");

			// The index i is written both as data-offline-idx and as the position in imgUrls, so
			// imgUrls.get(n) belongs to the img tagged n. For example, with three imgs where only
			// the second has a URL, the list is ["", url, ""].
			for (int i = 0; i < images.size(); i++) {
				Element img = images.get(i);
				img.attr("data-offline-idx", String.valueOf(i));

				// 提取图片 URL
				String imgUrl = "";
				// The same first-http-attribute rule as the rewrite methods picks the URL.
				for (String attr : IMG_DATA_ATTRS) {
					String val = img.attr(attr);
					if (!TextUtils.isEmpty(val) && val.startsWith("http")) {
						imgUrl = val;
						break;
					}
				}
				// An empty string keeps the positions aligned for an img with no http URL. Every
				// img's src then becomes TRANSPARENT_PIXEL, even with no URL, while its data-*
				// attributes keep their remote URLs.
				imgUrls.add(imgUrl);

				// 替换 src 为透明像素
				img.attr("src", TRANSPARENT_PIXEL);
			}

			return new OfflineHtmlResult(doc.body().html(), imgUrls);

		} catch (Exception e) {
			MLog.e(TAG, "prepareOfflineHtml error", e);
			// On error the original HTML comes back with the URLs gathered so far, so the list can
			// be shorter than the img count.
			return new OfflineHtmlResult(htmlBody, imgUrls);
		}
	}

	/**
	 * 在后台线程中清理过期缓存图片 (超过 7 天的文件)。
	 *
	 * @param context 上下文
	 */
	public static void cleanExpiredImages(final Context context) {
		if (context == null) return;

		// The work runs on its own thread, so the method returns before any file is deleted.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					File imageDir = context.getExternalCacheDir();
					if (imageDir == null) return;
					// This is the same uil-images subfolder that getCacheSize and trimCacheSize
					// scan.
					imageDir = new File(imageDir.getPath() + File.separator + "uil-images/");

					if (!imageDir.exists() || !imageDir.isDirectory()) {
						return;
					}

					// For example, a file last modified 8 days ago falls before the cutoff and is
					// deleted, while one modified 6 days ago stays.
					long cutoffTime = System.currentTimeMillis() - CACHE_EXPIRE_TIME;
					File[] files = imageDir.listFiles();
					if (files == null) return;

					int deletedCount = 0;
					// Only direct children are checked, so subdirectories and their contents are
					// never removed.
					for (File file : files) {
						if (file.isFile() && file.lastModified() < cutoffTime) {
							// A failed delete is neither counted nor retried.
							if (file.delete()) {
								deletedCount++;
							}
						}
					}

					MLog.i(TAG, "cleanExpiredImages: deleted " + deletedCount + " expired files");

				} catch (Exception e) {
					MLog.e(TAG, "cleanExpiredImages error", e);
				}
			}
		}).start();
	}

	/**
	 * 图片缓存容量控制。
	 * 当总缓存超过 MAX_CACHE_SIZE 时，按修改时间从旧到新删除文件。
	 */
	private static void trimCacheSize(Context context) {
		try {
			// This runs on the download thread after the loop, and at or below 209,715,200 bytes
			// (200 MB) nothing is touched.
			long totalSize = getCacheSize(context);
			if (totalSize <= MAX_CACHE_SIZE) {
				return;
			}

			File imageDir = context.getExternalCacheDir();
			if (imageDir == null) return;
			imageDir = new File(imageDir.getPath() + File.separator + "uil-images/");

			if (!imageDir.exists() || !imageDir.isDirectory()) {
				return;
			}

			File[] files = imageDir.listFiles();
			if (files == null || files.length == 0) {
				return;
			}

			// 按修改时间从旧到新排序
			Arrays.sort(files, new Comparator<File>() {
				@Override
				public int compare(File f1, File f2) {
					// Ascending lastModified order puts the oldest files first, so they are
					// deleted before newer ones.
					return Long.compare(f1.lastModified(), f2.lastModified());
				}
			});

			// 从最旧的开始删除，直到总大小不超过 MAX_CACHE_SIZE
			long currentSize = totalSize;
			// For example, a total of 210 MB with oldest files of 5 MB and 6 MB drops to 205 MB,
			// still over, then to 199 MB, and the loop stops. The cache can therefore end below
			// the limit by up to one file's size.
			for (File file : files) {
				if (currentSize <= MAX_CACHE_SIZE) {
					break;
				}
				// Directories are skipped and, matching getCacheSize, were never part of the
				// total.
				if (file.isFile()) {
					currentSize -= file.length();
					file.delete();
				}
			}

			MLog.i(TAG, "trimCacheSize: trimmed to " + currentSize + " bytes");

		} catch (Exception e) {
			MLog.e(TAG, "trimCacheSize error", e);
		}
	}

	/**
	 * 获取当前图片缓存总大小
	 */
	public static long getCacheSize(Context context) {
		// Returns 0 for a null context, no external cache directory, a missing folder or any
		// error, so 0 can mean either empty or unreadable.
		if (context == null) return 0;
		try {
			File imageDir = context.getExternalCacheDir();
			if (imageDir == null) return 0;
			imageDir = new File(imageDir.getPath() + File.separator + "uil-images/");
			if (!imageDir.exists() || !imageDir.isDirectory()) {
				return 0;
			}
			long size = 0;
			File[] files = imageDir.listFiles();
			if (files == null) return 0;
			// Only the lengths of top-level files are summed, and nested files are not counted.
			for (File file : files) {
				if (file.isFile()) {
					size += file.length();
				}
			}
			return size;
		} catch (Exception e) {
			MLog.e(TAG, "getCacheSize error", e);
			return 0;
		}
	}

	/**
	 * 根据文件名或 URL 中的扩展名推测 MIME 类型
	 */
	public static String guessMimeType(String url) {
		// Throws on a null url; callers in this class pass only non-empty URLs. Matching uses
		// contains rather than the ending, in this order, so image.png.jpg gives image/png and a
		// query like ?f=.gif gives image/gif.
		String lower = url.toLowerCase();
		if (lower.contains(".png")) return "image/png";
		if (lower.contains(".gif")) return "image/gif";
		if (lower.contains(".webp")) return "image/webp";
		if (lower.contains(".svg")) return "image/svg+xml";
		if (lower.contains(".bmp")) return "image/bmp";
		// Anything unmatched, including .jpg, .jpeg and URLs with no extension, falls back to
		// image/jpeg.
		return "image/jpeg"; // 默认 jpeg
	}

	// ==================== 内部类 ====================

	public static class ImgReplacement {
		/**
		 * originalUrl is the exact attribute value that was looked up, and base64DataUri is the
		 * full data: URI ready to put in its place.
		 */
		public final String originalUrl;
		public final String base64DataUri;

		public ImgReplacement(String originalUrl, String base64DataUri) {
			this.originalUrl = originalUrl;
			this.base64DataUri = base64DataUri;
		}
	}

	/**
	 * 离线 HTML 处理结果
	 */
	public static class OfflineHtmlResult {
		/**
		 * html is the body's inner HTML after rewriting, or the input unchanged when it is empty
		 * or on error, and imgUrls is index-aligned with data-offline-idx.
		 */
		public final String html;
		public final List<String> imgUrls;

		public OfflineHtmlResult(String html, List<String> imgUrls) {
			this.html = html;
			this.imgUrls = imgUrls;
		}
	}
}
