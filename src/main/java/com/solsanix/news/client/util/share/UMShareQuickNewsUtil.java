/*
 * Shares a quick news item through the Umeng ShareAction, in-app dialogs or the clipboard, and
 * reports the share to the server as a user action. WXShare is the entry point: it stores the
 * callback and news id in fields, picks a route by platform, and for most platforms hands off to
 * doShare, which builds the content and attaches shareListener. The listener later reads those
 * same fields to post the user action and forward the server status to the callback. WXShare must
 * therefore run before any share starts, and a second call replaces the callback the listener will
 * use.
 */
package com.solsanix.news.client.util.share;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import com.solsanix.news.client.R;
import com.solsanix.news.client.http.UserActionHelper;
import com.solsanix.news.client.model.HttpUrls;
import com.solsanix.news.client.model.bean.QuickNews;
import com.solsanix.news.client.util.ScreenUtils;
import com.solsanix.news.client.view.ToastUtil;
import com.solsanix.news.client.view.dialog.FlashNewsShareBottomDialog;
import com.solsanix.news.client.view.dialog.NewsShareBottomDialog;
import com.lxj.xpopup.XPopup;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class UMShareQuickNewsUtil {

    private Activity activity;
    /**
     * Set on each WXShare call and read by the listener and the SMS branch; it stays null until
     * WXShare has run.
     */
    UMShareUtil.GetShareInfo shareInfoCallback;
    private long newsId;
    /**
     * Written by doShare and read only in onStart, where the value 3 adds an extra report when a
     * share begins.
     */
    int shareType = 1;
    /**
     * 1 when WXShare got a null image array, else 0; doShare uses 1 to choose the app icon as
     * thumbnail.
     */
    private int defaultThumbFlag;

    public UMShareQuickNewsUtil(Activity activity) {
        this.activity = activity;
    }

    private UMShareListener shareListener = new UMShareListener() {
        /**
         * Reports the share action when a type 3 share starts.
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            if (shareType == 3) {
                // Action 7 is posted on start only for type 3, so a type 3 share reports twice:
                // action 7 here and action 13 from onResult.
                new UserActionHelper().postUserAction(activity, 7, newsId, new UserActionHelper.PostAction() {
                    @Override
                    public void onSuccess(int status, String message) {
                        // Only status 1 and -1 reach the caller, as onSuccess(1, message) and
                        // onFailure(0); any other status and the request failure path below are
                        // dropped.
                        if (status == 1) {
                            shareInfoCallback.onSuccess(1, message);
                        } else if (status == -1) {
                            shareInfoCallback.onFailure(0);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode) {

                    }
                });
            }
        }

        /**
         * Reports the completed share.
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Posted for every completed share whatever the type, with action 13 and the news id
            // stored by WXShare.
            new UserActionHelper().postUserAction(activity, 13, newsId, new UserActionHelper.PostAction() {
                @Override
                public void onSuccess(int status, String message) {
                    if (status == 1) {
                        shareInfoCallback.onSuccess(1, message);
                    } else if (status == -1) {
                        shareInfoCallback.onFailure(0);
                    }
                }

                @Override
                public void onFailure(int statusCode) {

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

    private void doShare(Activity context, SHARE_MEDIA platform, String title, long articleId, String[] img, int type, int defaultThumb) {
        shareType = type;
        ShareAction shareAction = new ShareAction(context);
        // The plain text is the title, a space, a newline and the share URL; it is set for every
        // type, and types other than 1, 2 and 3 send only this text.
        shareAction.withText(title + " " + '\n' + HttpUrls.getNewsShareUrl(articleId));
        if (type == 1 || type == 3) {
            UMWeb web = new UMWeb(HttpUrls.getNewsShareUrl(articleId));
            web.setTitle(title);
            // A null array falls back to the app icon; a non-null array must hold at least one
            // entry, since only its first element is used.
            if (defaultThumb == 1 || img == null) {
                web.setThumb(new UMImage(context, R.drawable.icon));
            } else {
                web.setThumb(new UMImage(context, img[0]));
            }
            web.setDescription("分享@示例资讯");
            shareAction.withMedia(web);
        }else if (type==2){
            // Type 2 points the card at the fixed app download link instead of the article, with a
            // fixed title and the article title as description.
            UMWeb web = new UMWeb("http://app.example/download/app.apk");
            web.setTitle("分享@示例资讯");
            web.setThumb(new UMImage(context, R.drawable.icon));
            web.setDescription(title);
            shareAction.withMedia(web);
        }

        shareAction.setPlatform(platform)
                .setCallback(shareListener)
                .share();

    }

    public void WXShare(SHARE_MEDIA platform, String title, final long articleId, String[] img, int type, QuickNews quickNews, final UMShareUtil.GetShareInfo shareInfoCallback1) {
        shareInfoCallback = shareInfoCallback1;
        newsId = articleId;
        // For example, img == null gives defaultThumbFlag 1 and the icon thumbnail; a non-null
        // array gives 0 and img[0].
        if (img == null) {
            defaultThumbFlag = 1;
        } else {
            defaultThumbFlag = 0;
        }
        // Platforms without a case here, such as MORE, do nothing and report nothing.
        switch (platform) {
            case WEIXIN:
                // WEIXIN and RENREN skip ShareAction; both open the quick-news share dialog capped
                // at the full screen height, so shareListener is never attached for them.
                new XPopup.Builder(activity)

                        .hasShadowBg(true)
                        .isLightStatusBar(false)
                        .maxHeight(ScreenUtils.getScreenHeight(activity))
                        .asCustom(new FlashNewsShareBottomDialog(activity,articleId))
                .show();


                break;
            case WEIXIN_CIRCLE:
                doShare(activity, SHARE_MEDIA.WEIXIN_CIRCLE, title, articleId, img, type, defaultThumbFlag);
                break;
            case SINA:
                doShare(activity, SHARE_MEDIA.SINA, title, articleId, img, type, defaultThumbFlag);
                break;
            case QQ:
                doShare(activity, SHARE_MEDIA.QQ, title, articleId, img, type, defaultThumbFlag);
                break;
            case QZONE:
                doShare(activity, SHARE_MEDIA.QZONE, title, articleId, img, type, defaultThumbFlag);
                break;
            case TENCENT:
                doShare(activity, SHARE_MEDIA.TENCENT, title, articleId, img, type, defaultThumbFlag);
                break;
            case RENREN:

                new XPopup.Builder(activity)

                        .hasShadowBg(true)
                        .isLightStatusBar(false)
                        .maxHeight(ScreenUtils.getScreenHeight(activity))
                        .asCustom(new FlashNewsShareBottomDialog(activity,articleId))
                        .show();

                break;
            case VKONTAKTE:
                // VKONTAKTE opens the news share dialog and passes the callback on to it instead
                // of reporting here.
                new XPopup.Builder(activity)

                        .hasShadowBg(true)
                        .isLightStatusBar(false)
                        .maxHeight(ScreenUtils.getScreenHeight(activity))
                        .asCustom(new NewsShareBottomDialog(activity,articleId,shareInfoCallback))
                        .show();

                break;
            case SMS:
                // SMS only copies the title and article URL, joined by CRLF, to the clipboard and
                // reports action 13 at once, since no share screen is opened.
                ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(title + "\r\n" + HttpUrls.getNewsArticleUrl(articleId));
                ToastUtil.showToast(activity, "复制标题成功,快去分享吧", Toast.LENGTH_SHORT);
                new UserActionHelper().postUserAction(activity, 13, articleId, new UserActionHelper.PostAction() {
                    @Override
                    public void onSuccess(int status, String message) {
                        if (status == 1) {
                            shareInfoCallback.onSuccess(1, message);
                        } else if (status == -1) {
                            shareInfoCallback.onFailure(0);
                        }

                    }

                    @Override
                    public void onFailure(int statusCode) {

                    }
                });

                break;


        }
    }
}
