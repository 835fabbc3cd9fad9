/*
 * Builds a bottom popup that captures a long screenshot of either a RecyclerView (type 0) or a
 * WebView (any other type), previews it, and lets the user save or share it. The constructor only
 * stores the sources. The capture runs in onCreate, so the bitmap field is filled before any
 * button listener can read it. Each action closes the popup. The share buttons pass the same
 * bitmap to shareImage, which wraps it in a UMImage and hands it to a ShareAction bound to the
 * context cast to an Activity.
 */
package com.solsanix.news.client.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solsanix.news.client.R;
import com.solsanix.news.client.model.bean.BeanTopCommon;
import com.solsanix.news.client.util.AppUtil;
import com.solsanix.news.client.util.ScreenUtil;
import com.solsanix.news.client.util.ScreenUtils;
import com.solsanix.news.client.view.ToastUtil;
import com.lxj.xpopup.core.BottomPopupView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.List;

/**
 *@Description: 榜单截图分享底部弹窗
 */
public class TopBottomDialog0 extends BottomPopupView {
    TextView btCancel;
    ImageView share_long_screenshot;
    ImageView share_wechat;
    ImageView share_wechat_circle;
    ImageView share_sina;
    ImageView ivCardView;
    List<BeanTopCommon> mList;
    WebView mWebView;
    Context mContext;
    /**
     * Holds the captured screenshot, assigned once in onCreate and read by the preview, the save
     * button and shareImage.
     */
    Bitmap bitmap;
    RecyclerView recyclerView;
    /**
     * 0 makes onCreate capture the RecyclerView; any other value captures the WebView.
     */
    int mType;

    public TopBottomDialog0(@NonNull Context context, RecyclerView recyclerView, WebView webView, int type) {
        super(context);
        this.mContext = context;
        mWebView = webView;
        mType = type;
        this.recyclerView = recyclerView;
    }

    /**
     * 将截图分享到指定平台
     */
    private void shareImage(SHARE_MEDIA mShareMedia) {
        // The context passed to the constructor must be an Activity, or this cast throws
        // ClassCastException when a share button is tapped.
        ShareAction shareAction = new ShareAction((Activity) mContext);
        UMImage image = new UMImage(mContext, bitmap);
        image.setDescription("分享@示例资讯");
        // Compression is enabled for every platform; only SINA additionally switches the
        // compression style to QUALITY below.
        image.isLoadImgByCompress = true;
        if (mShareMedia == SHARE_MEDIA.SINA) {
            image.compressStyle = UMImage.CompressStyle.QUALITY;
        }

        shareAction.withMedia(image);
        // All four callbacks are empty, so success, failure and cancellation give the user no
        // feedback from this class.
        shareAction.setPlatform(mShareMedia).
                setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        //开始分享
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        //分享成功的回调
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        //分享失败的回调
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        //分享取消的回调
                    }
                })
                .share();
    }

    /**
     * @description 为View创建Bitmap
     */
    private static Bitmap createViewBitmap(View v, int w, int h) {
        Bitmap bmp = null;
        try {
            // ARGB_4444 uses 2 bytes per pixel instead of 4 for ARGB_8888, so a 1080 x 5000
            // capture needs about 10.8 MB rather than 21.6 MB.
            bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
            Canvas c = new Canvas(bmp);
            v.draw(c);
        } catch (OutOfMemoryError e) {
            System.gc();
        }
        return bmp;
    }

    private static void drawWebViewBitmap(WebView view) {
        Bitmap bmp = createViewBitmap(view, view.getMeasuredWidth(), view.getMeasuredHeight());
        if (bmp == null) {
            return;
        }
        Canvas canvas = new Canvas(bmp);
        Paint paint = new Paint();
        canvas.drawBitmap(bmp, 0, view.getMeasuredHeight(), paint);
        view.draw(canvas);
    }

    /**
     * @description 获取WebView长图
     */
    public void getViewBitmap(View view) {
        WebView webView = (WebView) view;

        webView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));  // 1、measure
        webView.layout(0, 0, webView.getMeasuredWidth(), webView.getMeasuredHeight()); // 2、layout
        webView.buildDrawingCache(true); // 3、buildDrawingCache
        webView.setDrawingCacheEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.buildDrawingCache();

        // finally、draw到Bitmap上
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            drawWebViewBitmap(webView);
        }, 500);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        btCancel = (TextView) findViewById(R.id.btCancel);
        btCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        share_long_screenshot = (ImageView) findViewById(R.id.share_long_screenshot);
        share_wechat = (ImageView) findViewById(R.id.share_wechat);
        share_wechat_circle = (ImageView) findViewById(R.id.share_wechat_circle);
        share_sina = (ImageView) findViewById(R.id.share_sina);
        ivCardView = (ImageView) findViewById(R.id.ivCardView);

        Log.e("bitmapbitmap", "size=" + (mList == null ? 0 : mList.size()));

        // Both branches go through ScreenUtils, and the result is stored in the field so that the
        // later click handlers reuse one capture instead of taking a new one.
        if (mType == 0) {
            bitmap = new ScreenUtils(mContext, 1).getScreenshotFromRecyclerView(recyclerView);
        } else {
            bitmap = new ScreenUtils(mContext, 1).getViewBitmap(mWebView);
        }
        // The preview shows exactly the bitmap that will be saved or shared.
        ivCardView.setImageBitmap(bitmap);

        share_long_screenshot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss runs before the save, and any exception from saveBitmap is only printed,
                // so a failed save is not reported to the user.
                try {
                    dismiss();
                    new ScreenUtils(mContext, 1).saveBitmap(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        share_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                shareImage(SHARE_MEDIA.WEIXIN);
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
                // Sharing to SINA goes ahead only if one of the two listed package names is
                // installed; otherwise a toast is shown. The popup is dismissed in both cases.
                if (AppUtil.isAvilible(mContext, "com.sina.weibo") || AppUtil.isAvilible(mContext, "com.weico.international")) {
                    shareImage(SHARE_MEDIA.SINA);
                } else {
                    ToastUtil.showToast(mContext, "您的手机没有安装新浪微博，请下载后重试", 500);
                }
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_share_bottom_popup0;
    }

    @Override
    protected int getMaxHeight() {
        // Caps the popup at 90% of the screen height, e.g. a 2000 px screen gives 1800 px, leaving
        // room above it.
        return (int) (ScreenUtil.getScreenHeight(getContext()) * 0.9f);
    }
}
