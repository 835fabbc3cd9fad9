/*
 * Shares a fixed app-download link to a social platform through the Umeng ShareAction API, or
 * falls back to the system send intent or the clipboard. WXShare stores the caller's GetShareInfo
 * and dispatches on the SHARE_MEDIA constant. Seven platforms go through shareWeb, which builds a
 * web card and attaches the one shareListener. When the SDK reports a result, that listener posts
 * a user action with code 7 and newsId. The post's status is then relayed to the stored callback,
 * which is why WXShare must set shareInfo before any share starts.
 */
package com.solsanix.news.client.util.share;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.solsanix.news.client.R;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.http.UserActionHelper;
import com.solsanix.news.client.view.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class UMShareAppUtil {

	int shareType = 1;
	private Activity activity;
	private long newsId;
	/**
	 * Replaced on every WXShare call and read only when an asynchronous post finishes, so a
	 * pending post reports to whichever callback was stored last.
	 */
	GetShareInfo shareInfo;

	public UMShareAppUtil(Activity activity) {
		this.activity = activity;
	}

	/**
	 * One listener serves every shareWeb call; it reads shareType, newsId and shareInfo at
	 * callback time, not at the time share() was called.
	 */
	private UMShareListener shareListener = new UMShareListener() {
		@Override
		public void onStart(SHARE_MEDIA share_media) {
			if (shareType == 3) {
				UserActionHelper action = new UserActionHelper();
				action.postUserAction(activity, 7, newsId,
						new UserActionHelper.PostAction() {
							@Override
							public void onSuccess(int status, String response) {
								// Status 1 becomes onSuccess(1, response) and -1 becomes
								// onFailure(0); any other status, or the post's own onFailure,
								// reaches the caller with no callback at all.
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
			// Runs for every completed share whatever shareType holds, so each successful platform
			// share posts exactly one action from here.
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
	 * The card links to the fixed download URL with a fixed branding title, puts the caller's
	 * title in the description and in the text, and uses the app icon as thumbnail.
	 */
	private void shareWeb(Activity activity, SHARE_MEDIA platform, String title) {
		ShareAction shareAction = new ShareAction(activity);
		shareAction.withText(title);
		UMWeb web = new UMWeb("http://app.newsclient.example/download/client.apk");
		web.setTitle("分享@资讯速递");// 标题
		web.setThumb(new UMImage(NewsApplication.getApp(), R.drawable.icon));
		web.setDescription(title);// 描述
		shareAction.withMedia(web);
		shareAction.setPlatform(platform).setCallback(shareListener).share();
	}

	/**
	 * Every listed constant except GENERIC and LINE maps to the same constant in shareWeb;
	 * unlisted platforms hit default and do nothing, and the callback is never invoked.
	 */
	public void WXShare(SHARE_MEDIA platform, String title, GetShareInfo info) {
		shareInfo = info;
		switch (platform) {
		case WEIXIN:
			shareWeb(activity, SHARE_MEDIA.WEIXIN, title);
			break;
		case WEIXIN_CIRCLE:
			shareWeb(activity, SHARE_MEDIA.WEIXIN_CIRCLE, title);
			break;
		case SINA:
			shareWeb(activity, SHARE_MEDIA.SINA, title);
			break;
		case QQ:
			shareWeb(activity, SHARE_MEDIA.QQ, title);
			break;
		case QZONE:
			shareWeb(activity, SHARE_MEDIA.QZONE, title);
			break;
		case TENCENT:
			shareWeb(activity, SHARE_MEDIA.TENCENT, title);
			break;
		case RENREN:
			shareWeb(activity, SHARE_MEDIA.RENREN, title);
			break;
		// Sends only the title as plain text; no user action is posted and info is never called on
		// this path.
		case GENERIC:
			Intent shareIntent = new Intent();
			shareIntent.setAction(Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			shareIntent.putExtra(Intent.EXTRA_TEXT, title);
			activity.startActivity(shareIntent);
			break;
		case LINE:
			// Copies the title and the download URL, separated by CRLF, then confirms with a
			// toast; like GENERIC it posts nothing.
			ClipboardManager cmb = (ClipboardManager) NewsApplication.getApp()
					.getSystemService(Context.CLIPBOARD_SERVICE);
			cmb.setText(title + "\r\n"
					+ "http://app.newsclient.example/download/client.apk");
			ToastUtil.showToast(NewsApplication.getApp(), "复制成功,快去分享吧", Toast.LENGTH_SHORT);
			break;
		default:
			break;
		}
	}

	/**
	 * onSuccess always receives code 1 with the server response; onFailure always receives 0.
	 */
	public interface GetShareInfo {
		void onSuccess(int code, String msg);

		void onFailure(int code);
	}
}
