/*
 * Shares a news image to a social platform through the Umeng SDK, or sends text via the system
 * send intent, or hands the title to DownImageUtil. WXShare stores the callback and article id,
 * then routes by platform. For types 1 and 3, sharePic attaches a UMImage whose source is the
 * title argument. Only the shared listener posts user action 7 and relays its status to
 * GetShareInfo. The GENERIC and LINE paths post nothing, so they never invoke the callback.
 */
package com.solsanix.news.client.util.share;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.solsanix.news.client.http.UserActionHelper;
import com.solsanix.news.client.model.HttpUrls;
import com.solsanix.news.client.view.image.DownImageUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class UMSharePicUtil {
	int shareType = 1;
	private Activity activity;
	private int noThumb;
	private long newsId;
	GetShareInfo shareInfo;

	public UMSharePicUtil(Activity activity) {
		this.activity = activity;
	}

	private UMShareListener shareListener = new UMShareListener() {
		@Override
		public void onStart(SHARE_MEDIA share_media) {
			// Reads the field, which sharePic sets from its shareType argument.
			if (shareType == 3) {
				UserActionHelper action = new UserActionHelper();
				action.postUserAction(activity, 7, newsId,
						new UserActionHelper.PostAction() {
							@Override
							public void onSuccess(int status, String response) {
								if (status == 1) {
									shareInfo.onSuccess(1, response);
								} else if (status == -1) {
									shareInfo.onFailure(0);
								}
							}

							@Override
							public void onFailure(int code) {
							}
						});
			}
		}

		@Override
		public void onResult(SHARE_MEDIA platform) {
			// Posts for every type once the SDK reports completion; a type 3 share thus posts both
			// here and in onStart.
			UserActionHelper action = new UserActionHelper();
			action.postUserAction(activity, 7, newsId,
					new UserActionHelper.PostAction() {
						@Override
						public void onSuccess(int status, String response) {
							if (status == 1) {
								shareInfo.onSuccess(1, response);
							} else if (status == -1) {
								shareInfo.onFailure(0);
							}
						}

						@Override
						public void onFailure(int code) {
						}
					});
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			Toast.makeText(activity, "分享失败了", Toast.LENGTH_LONG).show();
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			Toast.makeText(activity, "取消了", Toast.LENGTH_LONG).show();
		}
	};

	/**
	 * The text is always title plus the article share URL; only types 1 and 3 also attach an
	 * image, built from the title argument, while other types share text alone.
	 */
	private void sharePic(Activity activity, SHARE_MEDIA platform,
			String title, long newsId, String[] imageUrl, int shareType,
			int noThumb) {
		// The shareType argument is stored so that onStart's type-3 check sees it.
		this.shareType = shareType;
		ShareAction shareAction = new ShareAction(activity);

		shareAction.withText(title + " \n" + HttpUrls.getNewsShareUrl(newsId));

		if (shareType == 1
				|| shareType == 3)
			shareAction.withMedia(new UMImage(activity, title));

		// The callback is attached before share() so the listener receives start, result, error
		// and cancel events.
		shareAction.setPlatform(platform).setCallback(shareListener).share();
	}

	/**
	 * shareInfo and newsId are assigned before dispatch because the listener reads them only when
	 * the SDK calls back.
	 */
	public void WXShare(SHARE_MEDIA platform, String title, long newId,
			String[] imageUrl, int type, GetShareInfo info) {
		shareInfo = info;
		newsId = newId;
		if (imageUrl == null)
			noThumb = 1;
		else
			noThumb = 0;
		switch (platform) {
		case WEIXIN:
			sharePic(activity, SHARE_MEDIA.WEIXIN, title, newId, imageUrl,
					type, noThumb);
			break;
		case WEIXIN_CIRCLE:
			sharePic(activity, SHARE_MEDIA.WEIXIN_CIRCLE, title, newId,
					imageUrl, type, noThumb);
			break;
		case SINA:
			sharePic(activity, SHARE_MEDIA.SINA, title, newId, imageUrl, type,
					noThumb);
			break;
		case QQ:
			sharePic(activity, SHARE_MEDIA.QQ, title, newId, imageUrl, type,
					noThumb);
			break;
		case QZONE:
			sharePic(activity, SHARE_MEDIA.QZONE, title, newId, imageUrl, type,
					noThumb);
			break;
		case TENCENT:
			sharePic(activity, SHARE_MEDIA.TENCENT, title, newId, imageUrl,
					type, noThumb);
			break;
		case RENREN:
			sharePic(activity, SHARE_MEDIA.RENREN, title, newId, imageUrl, type,
					noThumb);
			break;
		// Type 1 sends title plus share URL and type 2 only the title; other types start nothing,
		// and no action is posted either way.
		case GENERIC:
			if (type == 1) {
				Intent shareIntent1 = new Intent();
				shareIntent1.setAction(Intent.ACTION_SEND);
				shareIntent1.setType("text/plain");
				shareIntent1.putExtra(
						Intent.EXTRA_TEXT,
						title + " \n" + HttpUrls.getNewsShareUrl(newId));
				activity.startActivity(shareIntent1);
			} else if (type == 2) {
				Intent shareIntent = new Intent();
				shareIntent.setAction(Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				shareIntent.putExtra(Intent.EXTRA_TEXT, title);
				activity.startActivity(shareIntent);
			}
			break;
		case LINE:
			// The whole LINE path is delegated to DownImageUtil with the title; no toast, post or
			// callback happens here.
			DownImageUtil downImageUtil = new DownImageUtil();
			downImageUtil.getSharePermission(activity, title);
			break;
		default:
			break;
		}
	}

	/**
	 * Invoked only from the listener: onSuccess with code 1 and the server response, onFailure
	 * with 0.
	 */
	public interface GetShareInfo {
		void onSuccess(int code, String msg);

		void onFailure(int code);
	}
}
