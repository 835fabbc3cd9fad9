/*
 * Shares a video news item as a Umeng web card or, for two platforms, through a plain-text system
 * intent or a local video download. WXShare stores the callback and news id, then routes by
 * platform. doShare builds the card and attaches shareListener, whose onResult posts user action 7
 * and forwards the server status to the stored callback. The GENERIC and LINE routes do not use
 * the listener, so they report nothing.
 */
package com.solsanix.news.client.util.share;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.solsanix.news.client.R;
import com.solsanix.news.client.http.UserActionHelper;
import com.solsanix.news.client.model.HttpUrls;
import com.solsanix.news.client.util.download.DownloadVideoUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class UMShareVideoUtil {

    private Activity activity;
    /**
     * Set by each WXShare call; the listener reads it, so WXShare must run before a share
     * completes.
     */
    GetShareInfo shareInfoCallback;
    private long newsId;
    int shareType = 1;
    /**
     * No method here sets it, so it stays 0 and doShare picks the app icon only when img is null.
     */
    private int defaultThumbFlag;
    private String thumbUrl;

    public UMShareVideoUtil (Activity activity) {
        this.activity = activity;
    }

    /**
     * A share is reported once, as action 7 from onResult when it completes.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * As in the other share utils, the start is reported only for share type 3. This class
         * keeps shareType at 1, so nothing is posted here and onResult alone counts the share.
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            if (shareType != 3) return;
            new UserActionHelper().postUserAction(activity, 7, newsId, new UserActionHelper.PostAction() {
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

        /**
         * Reports the completed share.
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            new UserActionHelper().postUserAction(activity, 7, newsId, new UserActionHelper.PostAction() {
                @Override
                public void onSuccess(int status, String message) {
                    // Status 1 becomes onSuccess(1, message) and -1 becomes onFailure(0); other
                    // statuses and request failures reach nobody.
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

    /**
     * Receives the result of the share report.
     */
    public interface GetShareInfo {
        void onSuccess(int status, String message);
        void onFailure(int status);
    }

    private void doShare(Activity context, SHARE_MEDIA platform, String title, long articleId, String img, String video) {
        ShareAction shareAction = new ShareAction(context);
        // The text is the title, a space, a newline and the article share URL, and the card below
        // links to the same URL.
        shareAction.withText(title + " " + '\n' + HttpUrls.getNewsShareUrl(articleId));
        UMWeb web = new UMWeb(HttpUrls.getNewsShareUrl(articleId));
        web.setTitle(title);
        // For example, a null img gives the app icon thumbnail, while a non-null one is used as
        // the thumbnail URL.
        if (defaultThumbFlag == 1 || img == null) {
            web.setThumb(new UMImage(context, R.drawable.icon));
        } else {
            web.setThumb(new UMImage(context, img));
        }
        web.setDescription("分享@示例资讯");
        shareAction.withMedia(web);

        shareAction.setPlatform(platform)
                .setCallback(shareListener)
                .share();

    }

    /**
     * The shareType parameter hides the field of the same name and is read only by the GENERIC
     * branch; videoPath is used only by LINE.
     */
    public void WXShare(SHARE_MEDIA platform, String title, final long articleId, String videoPath, String img, int shareType, final GetShareInfo shareInfoCallback1) {
        shareInfoCallback = shareInfoCallback1;
        newsId = articleId;
        thumbUrl = img;
        // Platforms with no case do nothing.
        switch (platform) {
            case WEIXIN:
                doShare(activity, SHARE_MEDIA.WEIXIN, title, articleId, img, videoPath);
                break;
            case WEIXIN_CIRCLE:
                doShare(activity, SHARE_MEDIA.WEIXIN_CIRCLE, title, articleId, img, videoPath);
                break;
            case SINA:
                doShare(activity, SHARE_MEDIA.SINA, title, articleId, img, videoPath);
                break;
            case QQ:
                doShare(activity, SHARE_MEDIA.QQ, title, articleId, img, videoPath);
                break;
            case QZONE:
                doShare(activity, SHARE_MEDIA.QZONE, title, articleId, img, videoPath);
                break;
            case TENCENT:
                doShare(activity, SHARE_MEDIA.TENCENT, title, articleId, img, videoPath);
                break;
            case RENREN:
                doShare(activity, SHARE_MEDIA.RENREN, title, articleId, img, videoPath);

                break;

            case GENERIC:
                // With shareType 1 the text carries the title plus the share URL; any other value
                // sends the title alone.
                if (shareType == 1) {
                    Intent textIntent = new Intent();
                    textIntent.setAction(Intent.ACTION_SEND);
                    textIntent.setType("text/plain");
                    textIntent.putExtra(Intent.EXTRA_TEXT, title + " " + '\n' + HttpUrls.getNewsShareUrl(articleId));
                    // The intent is started directly, without createChooser and without the
                    // listener, so no share is reported for GENERIC.
                    activity.startActivity(textIntent);
                } else {
                    Intent textIntent = new Intent();
                    textIntent.setAction(Intent.ACTION_SEND);
                    textIntent.setType("text/plain");
                    textIntent.putExtra(Intent.EXTRA_TEXT, title);
                    activity.startActivity(textIntent);
                }
                break;

            case LINE:
                // LINE passes videoPath and the file name title + ".mp4" to the video downloader
                // instead of sharing.
                new DownloadVideoUtils(activity).downloadVideo(videoPath,title+".mp4");
                break;
        }
    }

}
