/*
 * Shares a news article, or an app-download card, to a social platform through the Umeng SDK, or
 * via the system send intent or the clipboard. WXShare records the callback and article id,
 * derives noThumb from whether imageUrl is null, and routes by platform. shareWeb copies shareType
 * into the field before sharing, so that the listener can act on it. Its card depends on type: 1
 * or 3 give an article card, 2 gives the download card. Types 1 and 3 both post user action 7 when
 * the SDK reports success, and type 3 also posts when the share starts. GENERIC and LINE skip the
 * SDK and post the action directly after handing the text off.
 */
package com.solsanix.news.client.util.share;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.solsanix.news.client.R;
import com.solsanix.news.client.http.UserActionHelper;
import com.solsanix.news.client.model.HttpUrls;
import com.solsanix.news.client.view.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class UMShareLiveUtil {
	int shareType = 1;
	private Activity activity;
	/**
	 * 1 when WXShare received a null imageUrl, 0 otherwise; shareWeb uses it to pick the icon
	 * thumbnail.
	 */
	private int noThumb;
	/**
	 * Set by WXShare before dispatch; listener posts use the id from the most recent WXShare call.
	 */
	private long newsId;
	GetShareInfo shareInfo;

	public UMShareLiveUtil(Activity activity) {
		this.activity = activity;
	}

	private UMShareListener shareListener = new UMShareListener() {
		@Override
		public void onStart(SHARE_MEDIA share_media) {
			// shareType here is the value shareWeb last stored; with type 3 a post goes out as
			// soon as the share starts, and onResult posts again when it completes.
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
	 * The newsId and noThumb parameters shadow the fields; only shareType is written back.
	 */
	private void shareWeb(Activity activity, SHARE_MEDIA platform, String title,
			long newsId, String[] imageUrl, int shareType, int noThumb) {
		this.shareType = shareType;
		ShareAction shareAction = new ShareAction(activity);

		// The text is always title, space, newline and the article share URL, for every type.
		shareAction.withText(title + " \n" + HttpUrls.getNewsShareUrl(newsId));

		if (shareType == 1
				|| shareType == 3) {
			UMWeb web = new UMWeb(HttpUrls.getNewsShareUrl(newsId));
			web.setTitle(title);// 标题
			// For calls from WXShare both checks agree, since noThumb is 1 exactly when imageUrl
			// is null. Only the first image is used, and an empty array makes imageUrl[0] throw.
			if (noThumb == 1 || imageUrl == null)
				web.setThumb(new UMImage(activity, R.drawable.icon));
			else
				web.setThumb(new UMImage(activity, imageUrl[0]));
			web.setDescription("分享@资讯速递");// 描述
			shareAction.withMedia(web);
		} else if (shareType == 2) {
			UMWeb web = new UMWeb(
					"http://app.newsclient.example/download/client.apk");
			web.setTitle("分享@资讯速递");// 标题
			web.setThumb(new UMImage(activity, R.drawable.icon));

			web.setDescription(title);// 描述
			shareAction.withMedia(web);
		}

		// For types other than 1, 2 or 3 no media is attached, so only the text is shared.
		shareAction.setPlatform(platform).setCallback(shareListener).share();
	}

	public void WXShare(SHARE_MEDIA platform, String title, long newId,
			String[] imageUrl, int type, GetShareInfo info) {
		shareInfo = info;
		newsId = newId;
		// Example: imageUrl null gives noThumb 1, so shareWeb uses R.drawable.icon even for type
		// 1.
		if (imageUrl == null)
			noThumb = 1;
		else
			noThumb = 0;
		switch (platform) {
		case WEIXIN:
			shareWeb(activity, SHARE_MEDIA.WEIXIN, title, newId, imageUrl,
					type, noThumb);
			break;
		case WEIXIN_CIRCLE:
			shareWeb(activity, SHARE_MEDIA.WEIXIN_CIRCLE, title, newId,
					imageUrl, type, noThumb);
			break;
		case SINA:
			shareWeb(activity, SHARE_MEDIA.SINA, title, newId, imageUrl, type,
					noThumb);
			break;
		case QQ:
			shareWeb(activity, SHARE_MEDIA.QQ, title, newId, imageUrl, type,
					noThumb);
			break;
		case QZONE:
			shareWeb(activity, SHARE_MEDIA.QZONE, title, newId, imageUrl, type,
					noThumb);
			break;
		case TENCENT:
			shareWeb(activity, SHARE_MEDIA.TENCENT, title, newId, imageUrl,
					type, noThumb);
			break;
		case RENREN:
			shareWeb(activity, SHARE_MEDIA.RENREN, title, newId, imageUrl,
					type, noThumb);
			break;
		case GENERIC:
			// Type 1 sends title plus share URL, type 2 only the title; any other type starts no
			// activity, yet the action below is still posted.
			if (type == 1) {
				Intent shareIntent1 = new Intent();
				shareIntent1.setAction(Intent.ACTION_SEND);
				shareIntent1.setType("text/plain");
				shareIntent1.putExtra(
						Intent.EXTRA_TEXT,
						title + " \n" + HttpUrls.getNewsShareUrl(newsId));
				activity.startActivity(shareIntent1);
			} else if (type == 2) {
				Intent shareIntent = new Intent();
				shareIntent.setAction(Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				shareIntent.putExtra(Intent.EXTRA_TEXT, title);
				activity.startActivity(shareIntent);
			}
			// startActivity with ACTION_SEND returns no outcome, so the action is posted right
			// after the intent is started rather than on confirmation.
			UserActionHelper action = new UserActionHelper();
			action.postUserAction(activity, 7, newId,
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
			break;
		case LINE:
			ClipboardManager cmb = (ClipboardManager) activity
					.getSystemService(Context.CLIPBOARD_SERVICE);
			// This path copies the article URL from getNewsArticleUrl, while the other paths use
			// getNewsShareUrl.
			cmb.setText(title + "\r\n" + HttpUrls.getNewsArticleUrl(newId));
			ToastUtil.showToast(activity, "复制标题成功,快去分享吧", Toast.LENGTH_SHORT);
			UserActionHelper action1 = new UserActionHelper();
			action1.postUserAction(activity, 7, newId,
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
			break;
		default:
			break;
		}
	}

	public interface GetShareInfo {
		void onSuccess(int code, String msg);

		void onFailure(int code);
	}
}
