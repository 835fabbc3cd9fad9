/*
 * Shows a bottom popup that renders an article's title, update time and rich-text body into a
 * card, then lets the user share that card as an image or save it to the gallery. The share
 * buttons dismiss the popup and hand a bitmap of ivCardViewLayoutLL to a UMeng ShareAction for
 * their platform (Sina only when a Weibo app is installed). A completed share or a completed save
 * posts the same user action and reports its status through the optional GetShareInfo callback.
 * Saving first passes a cooldown check and an explanation dialog; on Android 10 and above it then
 * writes at once, and below that it asks for write-storage permission through XXPermissions. The
 * constructor only stores the texts, and views are found and filled in onCreate.
 */
package com.solsanix.news.client.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.solsanix.news.client.R;
import com.solsanix.news.client.http.UserActionHelper;
import com.solsanix.news.client.util.AppUtil;
import com.solsanix.news.client.util.GetWebviewShot;
import com.solsanix.news.client.util.ScreenUtils;
import com.solsanix.news.client.util.share.UMShareUtil;
import com.solsanix.news.client.util.tools.richtext.RichText;
import com.solsanix.news.client.view.ToastUtil;
import com.solsanix.news.common.PermissionExplain;
import com.lxj.xpopup.core.BottomPopupView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.List;

public class NewsShareNewsArticleLongPicDialog extends BottomPopupView {
    ImageView share_wechat, share_sina, share_qq, share_long_screenshot, share_wechat_circle;
    Bitmap bitmap;
    Context mContext;
    TextView top_title, top_update_time;
    NestedScrollView ivCardViewLayout;
    /**
     * Texts given to the constructor and shown in the card; mSimContent is passed to
     * RichText.setRichText and must not be null when onCreate runs, because its length is read
     * there.
     */
    String mTopTitle, mTopUpdateTime, mSimContent;
    RichText tv_sim_content;
    ImageView iv_card;
    LinearLayoutCompat ivCardViewLayoutLL;
    TextView btCancel;
    /**
     * The article id is sent with every user-action post; mGetShareInfo may be null, and then post
     * results are dropped.
     */
    long mArticleId;
    UMShareUtil.GetShareInfo mGetShareInfo;

    /**
     * Caps the popup height, e.g. a 2400 px screen gives (int)(2400 * 0.9) = 2160 px.
     */
    @Override
    protected int getMaxHeight() {
        // 设置最大高度为屏幕高度的 0.9 倍
        return (int) (ScreenUtils.getScreenHeight(getContext()) * 0.9f);
    }

    /**
     * Only stores the arguments; context must be an Activity, because both shareImage and the
     * permission request cast it.
     */
    public NewsShareNewsArticleLongPicDialog(@NonNull Context context, String mTopTitle, String mTopUpdateTime, String mSimContent, long articleId, UMShareUtil.GetShareInfo mGetShareInfo) {
        super(context);
        this.mContext = context;
        this.mTopTitle = mTopTitle;
        this.mArticleId = articleId;
        this.mTopUpdateTime = mTopUpdateTime;
        this.mSimContent = mSimContent;
        this.mGetShareInfo = mGetShareInfo;
    }

    /**
     * WebView 截长图
     */
    private static void captureWebView(WebView view) {
        Bitmap bitmap = createViewBitmap(view, view.getMeasuredWidth(), view.getMeasuredHeight());
        // When createViewBitmap yields null, nothing more is drawn.
        if (bitmap == null) {
            return;
        }
        Canvas canvas = new Canvas(bitmap);
        Paint mpaint = new Paint();
        canvas.drawBitmap(bitmap, 0, view.getMeasuredHeight(), mpaint);
        view.draw(canvas);
    }

    /**
     * Allocates a w by h ARGB_4444 bitmap (two bytes per pixel, so 1080 by 5000 takes about 10.8
     * MB) and draws v into it. If createBitmap throws OutOfMemoryError, a GC is requested and null
     * is returned. w and h must be positive, since createBitmap otherwise throws
     * IllegalArgumentException, which is not caught here.
     */
    private static Bitmap createViewBitmap(View v, int w, int h) {
        Bitmap bmp = null;
        try {
            bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(bmp);
            v.draw(canvas);
        } catch (OutOfMemoryError e) {
            System.gc();
        }
        return bmp;
    }

    /**
     * Takes the card bitmap at call time, so it shows the texts that onCreate filled in; mContext
     * must be an Activity for the ShareAction cast.
     */
    private void shareImage(SHARE_MEDIA platform) {
        ShareAction shareAction = new ShareAction((Activity) mContext);
        Bitmap bitmap = GetWebviewShot.Companion.getBitmapFromView(ivCardViewLayoutLL);
        UMImage image = new UMImage(mContext, bitmap);
        image.setDescription("分享@示例资讯");
        image.isLoadImgByCompress = true;
        // Sina shares use quality compression, while other platforms keep UMImage's default
        // compress style.
        if (platform == SHARE_MEDIA.SINA) {
            image.compressStyle = UMImage.CompressStyle.QUALITY;
        }
        shareAction.withMedia(image);
        shareAction.setPlatform(platform).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            // Only a completed share posts the user action (7 with the article id); start, error
            // and cancel do nothing.
            @Override
            public void onResult(SHARE_MEDIA share_media) {
                // 使用 long 类型传参
                new UserActionHelper().postUserAction(mContext, 7, mArticleId, 7, new UserActionHelper.PostAction() {
                    @Override
                    public void onSuccess(int status, String msg) {
                        if (mGetShareInfo == null) {
                            return;
                        }
                        // Status 1 reports success with the server message, -1 reports failure
                        // with code 0, and any other status is ignored.
                        if (status == 1) {
                            mGetShareInfo.onSuccess(1, msg);
                        } else if (status == -1) {
                            mGetShareInfo.onFailure(0);
                        }
                    }

                    // A failed request is not passed on to mGetShareInfo.
                    @Override
                    public void onFailure(int code) {
                    }
                });
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
            }
        }).share();
    }

    /**
     * Copies htmlStr until length characters are taken, counting tag characters too, then stops at
     * the next character outside a tag. For example, "<b>hello</b>" with length 5 gives "<b>he".
     * With length 0 the result is empty unless htmlStr starts with '<'. htmlStr must not be null.
     */
    public static String trimHtml(String htmlStr, int length) {
        StringBuilder sb = new StringBuilder();
        int len = 0;
        boolean isHtmlTag = false;
        for (int i = 0; i < htmlStr.length(); i++) {
            char charAt = htmlStr.charAt(i);
            if (charAt == '<') {
                isHtmlTag = true;
            } else if (charAt == '>') {
                isHtmlTag = false;
            }
            if (len >= length && !isHtmlTag) {
                break;
            }
            sb.append(charAt);
            len++;
        }
        return sb.toString();
    }

    /**
     * view must be a WebView. It is measured with UNSPECIFIED specs so it takes its full content
     * size, laid out at that size, and drawn 500 ms later through a Handler bound to the calling
     * thread's looper.
     */
    public void getViewBitmap(View view) {
        WebView webView = (WebView) view;
        webView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        webView.layout(0, 0, webView.getMeasuredWidth(), webView.getMeasuredHeight());
        webView.buildDrawingCache(true);
        webView.setDrawingCacheEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.buildDrawingCache();
        new Handler().postDelayed(() -> captureWebView(webView), 500);
    }

    @Override
    protected int getImplLayoutId() {
        // The layout must contain every id that onCreate looks up.
        return R.layout.custom_share_news_long_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        btCancel = findViewById(R.id.btCancel);
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        share_long_screenshot = findViewById(R.id.share_long_screenshot);
        share_wechat = findViewById(R.id.share_wechat);
        share_wechat_circle = findViewById(R.id.share_wechat_circle);
        share_sina = findViewById(R.id.share_sina);
        share_qq = findViewById(R.id.share_qq);
        ivCardViewLayout = findViewById(R.id.ivCardViewLayout);
        ivCardViewLayoutLL = findViewById(R.id.ivCardViewLayoutLL);
        top_title = findViewById(R.id.top_title);
        top_update_time = findViewById(R.id.top_update_time);
        tv_sim_content = findViewById(R.id.tv_content);
        // Bodies over 3000 characters are cut with trimHtml before rendering, and an exception
        // while setting the cut text is swallowed.
        if (mSimContent.length() > 3000) {
            try {
                tv_sim_content.setRichText(trimHtml(mSimContent, 3000));
            } catch (Exception e) {
            }
        } else {
            tv_sim_content.setRichText(mSimContent);
        }

        top_title.setText(mTopTitle);
        top_update_time.setText(mTopUpdateTime);

        share_long_screenshot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 拒绝后 10 分钟内直接提示可去设置开启
                if (PermissionExplain.inCooldown(mContext, "storage_longpic", 600000L)) {
                    Toast.makeText(mContext, "已取消保存，可在设置中开启权限", Toast.LENGTH_SHORT).show();
                    return;
                }

                // 先自研说明弹窗
                new AlertDialog.Builder(mContext)
                        .setTitle("保存图片至相册")
                        .setMessage("用于将分享长图保存到您的设备相册，便于查看与分享。仅在您点击“继续”后执行。")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("继续", (dialog, which) -> saveToGallery(dialog, which))
                        .setCancelable(false)
                        .show();
            }

            private void saveToGallery(DialogInterface dlg, int which) {
                // On Q and above the popup is dismissed before the card bitmap is taken and saved;
                // any exception while saving skips postShareAction.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // API 29 及以上无需申请存储权限
                    try {
                        dismiss();
                        new ScreenUtils(mContext, 1).saveBitmap(GetWebviewShot.Companion.getBitmapFromView(ivCardViewLayoutLL));
                        postShareAction();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // API < 29 申请存储权限
                    XXPermissions.with((android.app.Activity) mContext)
                            .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    if (all) {
                                        new ScreenUtils(mContext, 1).saveBitmap(GetWebviewShot.Companion.getBitmapFromView(ivCardViewLayoutLL));
                                        postShareAction();
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    // Recording the denial starts the cooldown that the click
                                    // handler checks. When never is true the app's permission
                                    // settings page is opened, and a failure to open it is
                                    // ignored.
                                    PermissionExplain.recordDeny(mContext, "storage_longpic");
                                    if (never) {
                                        Toast.makeText(mContext, "您已拒绝存储权限，可前往设置开启以保存图片", Toast.LENGTH_SHORT).show();
                                        try {
                                            XXPermissions.startPermissionActivity(mContext);
                                        } catch (Exception ignored) {
                                        }
                                    } else {
                                        Toast.makeText(mContext, "已取消保存", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                }
            }
        });
        // WeChat, QQ and Moments dismiss the popup first and then build and share the image.
        share_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                shareImage(SHARE_MEDIA.WEIXIN);
            }
        });

        share_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                shareImage(SHARE_MEDIA.QQ);
            }
        });
        share_wechat_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                shareImage(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });
        share_sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Weibo counts as installed if either package is present; the popup is dismissed
                // whether or not the share starts.
                if (AppUtil.isAvilible(mContext, "com.sina.weibo") || AppUtil.isAvilible(mContext, "com.weico.international")) {
                    shareImage(SHARE_MEDIA.SINA);
                } else {
                    ToastUtil.showToast(mContext, "您的手机没有安装新浪微博，请下载后重试", 500);
                }
                dismiss();
            }
        });
    }

    /**
     * Applies the same user-action post and status mapping as a completed share, and is used after
     * a gallery save.
     */
    private void postShareAction() {
        new UserActionHelper().postUserAction(mContext, 7, mArticleId, 7, new UserActionHelper.PostAction() {
            @Override
            public void onSuccess(int status, String msg) {
                if (mGetShareInfo == null) {
                    return;
                }
                if (status == 1) {
                    mGetShareInfo.onSuccess(1, msg);
                } else if (status == -1) {
                    mGetShareInfo.onFailure(0);
                }
            }

            @Override
            public void onFailure(int code) {
            }
        });
    }

}
