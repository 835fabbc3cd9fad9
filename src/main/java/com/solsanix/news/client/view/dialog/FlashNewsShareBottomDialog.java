/*
 * Shows an article's share image in a full-screen popup and lets the user send it to a social
 * platform or save it to the device. onCreate binds the views, loads the image from
 * HttpUrls.getAIShareImgUrl(mArticleId) into iv_card and wires each button. The platform buttons
 * call shareImage, which hands the same URL to ShareAction. The save button passes through a
 * confirmation dialog to saveLongScreenshot, which hands off to ShareImgDownloadCallback on
 * Android 10 and above, or to StoragePermissionCallback and then SaveImgDownloadCallback below
 * that. Those callbacks read mContext and mArticleId and call back into postShareAction and
 * dismiss, and a completed share or save reaches the optional OnShareResultListener with the
 * article id.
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
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;

import com.hjq.permissions.XXPermissions;
import com.solsanix.news.client.R;
import com.solsanix.news.client.http.UserActionHelper;
import com.solsanix.news.client.model.HttpUrls;
import com.solsanix.news.client.util.AppUtil;
import com.solsanix.news.client.util.ScreenUtils;
import com.solsanix.news.client.util.file.FileUtils;
import com.solsanix.news.client.view.ToastUtil;
import com.solsanix.news.client.view.image.GlideUtil;
import com.solsanix.news.common.PermissionExplain;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**分享 */
public class FlashNewsShareBottomDialog extends FullScreenPopupView {
    TextView btCancel;
    ImageView share_qq;
    ImageView share_wechat_circle;
    ImageView share_wechat;
    ImageView share_sina;
    ImageView iv_card;
    ImageView share_long_screenshot;
    NestedScrollView ivCardViewLayout;
    LinearLayoutCompat ivCardViewLayoutLL;
    String mSimContent;
    String mTopTitle;
    String mTopUpdateTime;
    /**
     * Fixed at construction; it builds the share image URL and is the id reported with action code
     * 13 and passed to the listener.
     */
    long mArticleId;
    Bitmap bitmap;
    /**
     * Must be an Activity: shareImage and saveLongScreenshot cast it to Activity.
     */
    Context mContext;
    /**
     * Null means nobody is notified; callbacks read this field when a share or save completes, so
     * a listener set after show() but before completion is still used.
     */
    @Nullable
    private OnShareResultListener shareResultListener;

    public interface OnShareResultListener {
        void onShareSuccess(long articleId);
    }


    public FlashNewsShareBottomDialog(@NonNull Context context, long articleId) {
        super(context);
        mContext = context;
        mArticleId = articleId;
    }

    /**
     * Allocates an ARGB_4444 bitmap at 2 bytes per pixel, so 1080 x 5000 takes 1080*5000*2 =
     * 10,800,000 bytes (about 10.8 MB). On OutOfMemoryError it only requests a GC and returns
     * null, so callers must check for null.
     */
    private static Bitmap createViewBitmap(View view, int width, int height) {
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
        }catch(OutOfMemoryError e){
            System.gc();  //内存不足时尝试回收
        }
        return bitmap;
    }
    private void shareImage(SHARE_MEDIA media) {
        ShareAction shareAction = new ShareAction ((Activity)mContext);
        // Only onResult acts; start, error and cancel are empty, so a failed or cancelled share
        // shows nothing and reports nothing.
        shareAction.setPlatform(media).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                // 分享成功：提示并通知监听者，再上报分享行为
                ToastUtil.showToast(mContext, "分享成功了", Toast.LENGTH_SHORT);
                // The listener fires as soon as the platform reports success, without waiting for
                // the action report below, unlike postShareAction, which waits for the server's
                // onSuccess.
                if (shareResultListener != null) {
                    shareResultListener.onShareSuccess(mArticleId);
                }
                UserActionHelper userActionHelper=new UserActionHelper();
                // Reports action code 13 for this article; both the award result and a failure
                // code are ignored.
                userActionHelper.postUserAction(mContext, 13, mArticleId, new UserActionHelper.PostAction() {
                    @Override
                    public void onSuccess(int awardNum, String method) {
                    }

                    @Override
                    public void onFailure(int code) {
                        // doing nothing
                    }
                });
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        });
        // Uses the same URL as the iv_card preview, so the platform receives the image the user
        // saw.
        UMImage image = new UMImage(mContext, HttpUrls.getAIShareImgUrl(mArticleId));//网络图片
        image.setDescription("分享@示例资讯");//描述
        image.isLoadImgByCompress=true;
        // Only SHARE_MEDIA.SINA switches to quality-based compression; every other target keeps
        // the UMImage default style.
        if(media==SHARE_MEDIA.SINA){
            image.compressStyle=UMImage.CompressStyle.QUALITY;
        }
        shareAction.withMedia(image);
        shareAction.share();

    }

    /**
     * Android 10 及以上直接下载保存长图；低版本先申请 WRITE_EXTERNAL_STORAGE 权限，授权后再下载保存。
     */
    private void saveLongScreenshot(DialogInterface dialog, int which) {
        // From API 29 (Q) the download starts with no runtime permission request. Exceptions
        // thrown synchronously are logged here, while download failures arrive at
        // ShareImgDownloadCallback.onFailed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                FileUtils fileUtils = new FileUtils();
                fileUtils.saveImgToLocal(
                        mContext,
                        HttpUrls.getAIShareImgUrl(mArticleId),
                        new ShareImgDownloadCallback(this));
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("FlashNewsShare", "下载异常", e);
            }
        } else {
            // The callback gets this dialog so it can later read mContext and mArticleId and call
            // postShareAction and dismiss.
            XXPermissions.with((Activity) mContext)
                    .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                    .request(new StoragePermissionCallback(this));
        }
    }

    /**
     * 延迟截取 WebView 的完整内容。
     *
     * */
    public void getViewBitmap(final View view){
        // The argument must be a WebView, otherwise this cast throws ClassCastException.
        final WebView webview = (WebView) view;
        // UNSPECIFIED in both directions lets the view measure to its full content size, not its
        // on-screen size, so the layout and the capture below cover the whole page.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache(true);
        view.setDrawingCacheEnabled(true);
        webview.setVerticalScrollBarEnabled(false);
        view.buildDrawingCache();
        // new Handler() binds to the calling thread's Looper, so this method must run on a Looper
        // thread such as the main thread; the 500 ms delay gives the content time to render before
        // drawing.
        Handler handler = new Handler();
        handler.postDelayed(()->{
            Bitmap bitmap = createViewBitmap(webview,webview.getMeasuredWidth(), webview.getMeasuredHeight());
            // A null bitmap means createViewBitmap hit OutOfMemoryError, and the capture is
            // abandoned silently.
            if (bitmap == null) {
                return;
            }
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            canvas.drawBitmap(bitmap, 0, webview.getMeasuredHeight(), paint);
            webview.draw(canvas);
        }, 500);
    }
    @Override
    protected void onCreate() {
        super.onCreate();
        // Views exist only after super.onCreate has inflated getImplLayoutId's layout, so every
        // findViewById must come after it.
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
        iv_card = findViewById(R.id.iv_card);
        GlideUtil.loadImgLong(mContext, HttpUrls.getAIShareImgUrl(mArticleId), iv_card);

        share_long_screenshot.setOnClickListener(v -> onLongScreenshotClick(v));

        share_wechat.setOnClickListener(v -> onWechatShareClick(v));

        // QQ, WeChat Moments and WeChat dismiss before sharing, whereas Weibo dismisses after its
        // install check, whichever branch runs.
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
                // Either package name counts as installed; with neither, only a toast is shown and
                // no share starts.
                if (AppUtil.isAvilible(mContext, "com.sina.weibo")||AppUtil.isAvilible(mContext, "com.weico.international")) {
                    shareImage(SHARE_MEDIA.SINA);
                }else {
                    ToastUtil.showToast(mContext,"您的手机没有安装新浪微博，请下载后重试", 500);
                }
                dismiss();
            }
        });

    }

    /** 点击"保存长截图"：冷却期内直接提示，否则先说明用途，用户确认后再保存 */
    private void onLongScreenshotClick(View v) {
        // Uses the same "storage_longpic" key that StoragePermissionCallback.onDenied records;
        // 600000L ms is 10 minutes.
        if (PermissionExplain.inCooldown(mContext,
                "storage_longpic",
                600000L)) {
            Toast.makeText(mContext, "已取消保存，可在设置中开启权限", Toast.LENGTH_SHORT).show();
            return;
        }
        // Not cancelable, so only the two buttons close it; "取消" does nothing else, and the save
        // runs only from "继续".
        new AlertDialog.Builder(mContext)
                .setTitle("保存图片至相册")
                .setMessage("用于将分享长图保存到您的设备相册，便于查看与分享。仅在您点击“继续”后执行。")
                .setNegativeButton("取消", null)
                .setPositiveButton("继续", (dialog, which) -> saveLongScreenshot(dialog, which))
                .setCancelable(false)
                .show();
    }

    /** 点击微信分享 */
    private void onWechatShareClick(View v) {
        dismiss();
        shareImage(SHARE_MEDIA.WEIXIN);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_quick_share_bottom_popup;
    }

    @Override
    protected int getMaxHeight() {
        // Caps the popup at 90% of the screen height; a 2400 px screen gives (int)(2400*0.9f) =
        // 2160 px.
        return (int) (ScreenUtils.getScreenHeight(getContext()) *0.9f);
    }

    /** 登记分享行为，成功后通知监听者（保存长截图后复用） */
    void postShareAction() {
        // Package-private so the download callbacks can call it. The listener fires only on the
        // server's onSuccess, so a failed report leaves it unnotified.
        UserActionHelper userActionHelper = new UserActionHelper();
        userActionHelper.postUserAction(mContext, 13, mArticleId, new UserActionHelper.PostAction() {
            @Override
            public void onSuccess(int awardNum, String method) {
                if (shareResultListener != null) {
                    shareResultListener.onShareSuccess(mArticleId);
                }
            }

            @Override
            public void onFailure(int code) {
                // doing nothing
            }
        });
    }

    /**
     * 设置分享成功回调
     */
    public FlashNewsShareBottomDialog setOnShareResultListener(@Nullable OnShareResultListener shareResultListener) {
        // Returns this for chaining, e.g. new FlashNewsShareBottomDialog(ctx,
        // id).setOnShareResultListener(l).
        this.shareResultListener = shareResultListener;
        return this;
    }

}
