/*
 * Shares a news article through the Umeng ShareAction, the system chooser, in-app dialogs or the
 * clipboard, and reports finished shares to the server as user action 7 tagged with a platform
 * code. WXShare stores the callback and article id in fields, then picks a route by platform. Both
 * doShare and shareByChooser end in shareListener, whose onResult maps the platform through
 * toShareType before posting. The listener and the SMS branch pass the server status on to the
 * stored callback, so WXShare must run before any share completes.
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
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.util.ScreenUtils;
import com.solsanix.news.client.view.ToastUtil;
import com.solsanix.news.client.view.dialog.NewsShareBottomDialog;
import com.solsanix.news.client.view.dialog.NewsShareNewsArticleLongPicDialog;
import com.pelsaria.commonutils.date.DateUtil;
import com.lxj.xpopup.XPopup;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class UMShareUtil {

    private Activity activity;
    /**
     * Replaced on each WXShare call; the listener, the SMS branch and the dialogs all report
     * through whichever callback was stored last.
     */
    GetShareInfo shareInfoCallback;
    private long newsId;
    int shareType = 1;
    int shareFlag = 0;
    private int defaultThumbFlag;
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * Reports the completed share together with the platform's share type.
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // For example, a QZONE share posts action 7 with code 4, while the chooser reports
            // MORE and so sends code 0.
            int type = toShareType(platform);

            new UserActionHelper().postUserAction(activity, 7, newsId, type, new UserActionHelper.PostAction() {
                @Override
                public void onSuccess(int status, String message) {
                    // Only status 1 and -1 reach the caller, as onSuccess(1, message) and
                    // onFailure(0); other statuses and request failures are dropped.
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

    public UMShareUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * Receives the result of the share report.
     */
    public interface GetShareInfo {
        /**
         * In this file's reports it receives 1 and the server message when the server returns
         * status 1.
         */
        void onSuccess(int status, String message);
        /**
         * In this file's reports it receives 0 when the server returns status -1.
         */
        void onFailure(int status);
    }

    /**
     * Maps a platform to the share type code sent with the user action.
     */
    private int toShareType(SHARE_MEDIA platform) {
        // Platforms without a case, including MORE, TENCENT, RENREN and SMS, map to 0; the SMS
        // branch sends its own code 8 directly.
        int type = 0;
        switch (platform) {
            case WEIXIN:
                type = 5;
                break;
            case WEIXIN_CIRCLE:
                type = 1;
                break;
            case SINA:
                type = 2;
                break;
            case QQ:
                type = 3;
                break;
            case QZONE:
                type = 4;
                break;

        }
        return type;
    }

    private void doShare(Activity context, SHARE_MEDIA platform, String title, long articleId, String[] img, int type, int defaultThumb) {
        shareType = type;
        ShareAction shareAction = new ShareAction(context);
        // The text is the title, a space, a newline and the share URL; types other than 1, 2 and 3
        // send only this text.
        shareAction.withText(title + " " + '\n' + HttpUrls.getNewsShareUrl(articleId));
        if (type == 1 || type == 3) {
            UMWeb web = new UMWeb(HttpUrls.getNewsShareUrl(articleId));
            web.setTitle(title);
            // A null array picks the app icon; otherwise the array must hold at least one entry,
            // as only img[0] is used.
            if (defaultThumb == 1 || img == null) {
                web.setThumb(new UMImage(context, R.drawable.icon));
            } else {
                web.setThumb(new UMImage(context, img[0]));
            }
            web.setDescription("分享@示例资讯");
            shareAction.withMedia(web);
        }else if (type==2){
            // Type 2 shares the fixed app download link, with a fixed title and the article title
            // as description.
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

    /**
     * 通过系统来完成分享列表
     *
     * @param title
     * @param url
     */
    private void shareByChooser(String title, long url) {

        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
            // The url parameter holds the article id, which is turned into the share URL here.
            shareIntent.putExtra(Intent.EXTRA_TEXT, title + " " + '\n' + HttpUrls.getNewsShareUrl(url));
            // The listener is driven by hand: onResult runs as soon as startActivity returns, so
            // the share is reported when the chooser opens, not when a target finishes.
            shareListener.onStart(SHARE_MEDIA.MORE);
            activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.news_content_share_desc)));
            shareListener.onResult(SHARE_MEDIA.MORE);
        } catch (Exception e) {
            // If starting the chooser throws, onResult is skipped and only the failure toast is
            // shown.
            shareListener.onError(SHARE_MEDIA.MORE, e);
        }
    }

    public void WXShare(SHARE_MEDIA platform, String title, final long articleId, String[] img, int type, NewsArticle newsArticle, final GetShareInfo shareInfoCallback1) {
        shareInfoCallback = shareInfoCallback1;
        newsId = articleId;
        // For example, a null img sets the flag to 1 and doShare uses the app icon; any array sets
        // 0 and doShare uses img[0].
        if (img == null) {
            defaultThumbFlag = 1;
        } else {
            defaultThumbFlag = 0;
        }
        // Platforms with no case do nothing and report nothing.
        switch (platform) {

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
            case WEIXIN:
                doShare(activity, SHARE_MEDIA.WEIXIN, title, articleId, img, type, defaultThumbFlag);
                break;
            case MORE:
                shareByChooser(title, articleId);
                break;
            case TENCENT:
                doShare(activity, SHARE_MEDIA.TENCENT, title, articleId, img, type, defaultThumbFlag);
                break;
            case RENREN:
                doShare(activity, SHARE_MEDIA.RENREN, title, articleId, img, type, defaultThumbFlag);

                break;
            case VKONTAKTE:
                // VKONTAKTE hands the article id and callback to the news share dialog instead of
                // ShareAction, capped at the full screen height.
                new XPopup.Builder(activity)

                        .hasShadowBg(true)
                        .isLightStatusBar(false)
                        .maxHeight(ScreenUtils.getScreenHeight(activity))
                        .asCustom(new NewsShareBottomDialog(activity,articleId,shareInfoCallback))
                        .show();

                break;
            case DROPBOX:
                // DROPBOX needs a non-null newsArticle: its pub_time in seconds is multiplied by
                // 1000L in long arithmetic, e.g. 1700000000 becomes 1700000000000 ms, before
                // formatting, and its content goes to the long-picture dialog.
                new XPopup.Builder(activity)

                        .hasShadowBg(true)
                        .isLightStatusBar(false)
                        .asCustom(new NewsShareNewsArticleLongPicDialog(activity,title, DateUtil.formatDate3(newsArticle.getPub_time()*1000L),newsArticle.getContent() ,articleId,shareInfoCallback))
                        .show();

                break;
            case SMS:
                // SMS copies the title and article URL, joined by CRLF, to the clipboard and
                // reports right away with action 7 and platform code 8.
                ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(title + "\r\n" + HttpUrls.getNewsArticleUrl(articleId));
                ToastUtil.showToast(activity, "复制标题成功,快去分享吧", Toast.LENGTH_SHORT);
                new UserActionHelper().postUserAction(activity, 7, newsId, 8, new UserActionHelper.PostAction() {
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
