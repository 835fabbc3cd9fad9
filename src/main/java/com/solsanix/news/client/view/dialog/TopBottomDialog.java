/*
 * A bottom popup that shows a screenshot of either a RecyclerView or a WebView under title, time,
 * product and unit text, and lets the user save that card to the gallery or share it to WeChat,
 * WeChat Moments, QQ or Weibo. The constructor only stores its arguments. onCreate binds the
 * views, fills in the text, captures the preview bitmap once and wires the buttons. Saving and
 * sharing each render the whole card container to a new bitmap at click time, so the image carries
 * the header text as well as the screenshot. The save path goes through a cooldown check, a
 * confirm dialog and, below Android 10, a storage permission request; both the permission request
 * and sharing cast mContext to Activity.
 */
package com.solsanix.news.client.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.solsanix.news.client.R;
import com.solsanix.news.client.util.AppUtil;
import com.solsanix.news.client.util.GetWebviewShot;
import com.solsanix.news.client.util.SaveImageUtils;
import com.solsanix.news.client.util.ScreenUtils;
import com.solsanix.news.client.view.ToastUtil;
import com.solsanix.news.common.PermissionExplain;
import com.lxj.xpopup.core.BottomPopupView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.List;

public class TopBottomDialog extends BottomPopupView {


    TextView btCancel;
    ImageView share_wechat;
    ImageView share_wechat_circle;
    ImageView share_sina;
    ImageView share_qq;
    ImageView ivCardView;
    RecyclerView recyclerView;
    NestedScrollView ivCardViewLayout;
    Context mContext;
    TextView top_title;
    TextView top_title1;
    TextView top_update_time;
    TextView top_time;
    TextView tv_product;
    TextView tv_unit;
    ImageView share_long_screenshot;
    Bitmap bitmap;
    /**
     * Only 0 selects the RecyclerView capture; any other value takes the WebView branch in
     * onCreate, and the other view argument is then not read.
     */
    int mType; // 0是rcycleview截屏 1是web的截屏
    /**
     * Read only when mType is not 0.
     */
    WebView mWebView;
    String mTopTitle;
    String mTopUpdateTime;
    String mStrtime;
    String mProduct;
    String munit;

    /**
     * Container rendered to a bitmap for both saving and sharing, so the output includes the
     * header text views together with the preview image.
     */
    LinearLayoutCompat ivCardViewLayoutLL;

    /**
     * Nothing is inflated here; the views exist only once onCreate runs. strtime must be non-null
     * because onCreate calls equals on it.
     */
    public TopBottomDialog(@NonNull Context context, RecyclerView recyclerView, WebView webView, int type, String topTitle, String topUpdateTime, String strtime, String product, String unit) {
        super(context);
        mContext = context;
        this.recyclerView = recyclerView;
        mWebView = webView;
        mType = type;
        mTopTitle = topTitle;
        mTopUpdateTime = topUpdateTime;
        mStrtime = strtime;
        mProduct = product;
        munit = unit;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_share_bottom_popup;
    }

    @Override
    protected int getMaxHeight() {
        // Caps the popup at 90% of the screen height, e.g. a 2400 px screen gives (int)(2400 *
        // 0.9f) = 2160 px.
        return (int) (ScreenUtils.getScreenHeight(getContext()) * 0.9f);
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
        ivCardView = findViewById(R.id.ivCardView);

        ivCardViewLayout = findViewById(R.id.ivCardViewLayout);
        ivCardViewLayoutLL = findViewById(R.id.ivCardViewLayoutLL);

        top_title = findViewById(R.id.top_title);
        top_title1 = findViewById(R.id.top_title1);
        top_update_time = findViewById(R.id.top_update_time);
        top_time = findViewById(R.id.top_time);
        tv_product = findViewById(R.id.tv_product);
        tv_unit = findViewById(R.id.tv_unit);


        top_title.setText(mTopTitle);
        top_title1.setText(mTopTitle);
        top_update_time.setText(mTopUpdateTime);
        tv_product.setText(mProduct);
        tv_unit.setText(munit);
        // Both branches end up showing the string as given; a null mStrtime would throw here
        // before any capture happens.
        if (mStrtime.equals("")){
            top_time.setText("");
        }else {
            top_time.setText(mStrtime);
        }

        // The capture runs once, when the popup is created, so the preview reflects the source
        // view as it looked when the popup opened.
        if (mType == 0) {
            bitmap = new ScreenUtils(mContext, 1).getScreenshotFromRecyclerView(recyclerView);
        } else {
            bitmap = GetWebviewShot.Companion.getBitmapFromView(mWebView);
        }
        ivCardView.setImageBitmap(bitmap);

        // The save flow lives in static nested classes that reach the dialog through an explicit
        // reference instead of an anonymous inner class.
        share_long_screenshot.setOnClickListener(new SaveLongPicClickListener(this));
//微信好友
        share_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before shareImage runs; the share image is still rendered
                // from ivCardViewLayoutLL inside shareImage.
                dismiss();
                shareVia(TopBottomDialog.this, SHARE_MEDIA.WEIXIN);

            }
        });
//QQ好友
        share_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                shareVia(TopBottomDialog.this, SHARE_MEDIA.QQ);
            }
        });
//朋友圈
        share_wechat_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                shareVia(TopBottomDialog.this, SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });
//微博
        share_sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares only if either of the two Weibo package names is installed; otherwise it
                // shows a toast. The popup is dismissed in both cases.
                if (AppUtil.isAvilible(mContext, "com.sina.weibo") || AppUtil.isAvilible(mContext, "com.weico.international")) {
                    shareVia(TopBottomDialog.this, SHARE_MEDIA.SINA);
                } else {
                    ToastUtil.showToast(mContext, "您的手机没有安装新浪微博，请下载后重试", 500);
                }
                dismiss();
            }
        });
    }

/**
 * Click handler for the long-image save button; it holds the dialog so it can read its context and
 * card layout.
 */
private static class SaveLongPicClickListener implements View.OnClickListener {
    private final TopBottomDialog topDialog;

    SaveLongPicClickListener(TopBottomDialog dialog) {
        this.topDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Skips the prompt if a denial was recorded under the "storage_longpic" key within the
        // last 10 * 60 * 1000 = 600000 ms (10 minutes); onDenied records it under that same key.
        if (PermissionExplain.inCooldown(topDialog.mContext, "storage_longpic", 10 * 60 * 1000L)) {
            Toast.makeText(topDialog.mContext,
                    "已取消保存，可在设置中开启权限", Toast.LENGTH_SHORT).show();
            return;
        }
        // A non-cancelable confirm dialog: the negative button does nothing, and only "继续"
        // proceeds to saveAfterConfirm.
        new AlertDialog.Builder(topDialog.mContext)
                .setTitle("保存图片至相册")
                .setMessage("用于将分享长图保存到您的设备相册，便于查看与分享。仅在您点击“继续”后执行。")
                .setNegativeButton("取消", null)
                .setPositiveButton("继续", (d, w) -> saveAfterConfirm(d, w))
                .setCancelable(false)
                .show();
    }

    private void saveAfterConfirm(DialogInterface d, int w) {
        // On Android 10 (Q) and above the image is saved without requesting
        // WRITE_EXTERNAL_STORAGE; older versions ask for it first and save in the callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                // Any exception from rendering or saving is printed and swallowed, so the user
                // sees no error message.
                topDialog.dismiss();
                SaveImageUtils saveImageUtils = new SaveImageUtils();
                saveImageUtils.saveBitmap(topDialog.mContext, GetWebviewShot.Companion.getBitmapFromView(topDialog.ivCardViewLayoutLL));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            XXPermissions.with((Activity) topDialog.mContext)
                    .permission(Permission.WRITE_EXTERNAL_STORAGE)
                    .request(new SaveStoragePermissionCallback(this));
        }
    }
}

/**
 * Receives the result of the storage permission request and saves the card only if every requested
 * permission was granted.
 */
private static class SaveStoragePermissionCallback implements OnPermissionCallback {
    private final SaveLongPicClickListener listener;

    SaveStoragePermissionCallback(SaveLongPicClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGranted(List<String> permissions, boolean allGranted) {
        // On a partial grant nothing is saved and no message is shown.
        if (allGranted) {
            SaveImageUtils saveImageUtils = new SaveImageUtils();
            saveImageUtils.saveBitmap(listener.topDialog.mContext,
                    GetWebviewShot.Companion.getBitmapFromView(listener.topDialog.ivCardViewLayoutLL));
        }
    }

    @Override
    public void onDenied(List<String> permissions, boolean neverAsk) {
        // Every denial is recorded, so the next tap within the cooldown window ends at the toast
        // in onClick without asking again.
        PermissionExplain.recordDeny(listener.topDialog.mContext, "storage_longpic");
        if (neverAsk) {
            Toast.makeText(listener.topDialog.mContext,
                    "您已拒绝存储权限，可前往设置开启以保存图片", Toast.LENGTH_SHORT).show();
            // Failures while opening the permission settings screen are ignored; the toast has
            // already been shown.
            try {
                XXPermissions.startPermissionActivity(listener.topDialog.mContext);
            } catch (Exception e) {
            }
        } else {
            Toast.makeText(listener.topDialog.mContext,
                    "已取消保存", Toast.LENGTH_SHORT).show();
        }
    }
}

    /**
     * Shared entry point for the four share buttons; it forwards to the instance's shareImage.
     */
    static void shareVia(TopBottomDialog topBottomdialog,SHARE_MEDIA platform){

        //执行分享任务
        topBottomdialog.shareImage(platform);
    }


    //分享
    private void shareImage(SHARE_MEDIA platform) {
        // Requires mContext to be an Activity; any other Context type fails this cast.
        ShareAction shareAction = new ShareAction((Activity) mContext);
        // 设置显示的图片
        UMImage image = new UMImage(mContext, GetWebviewShot.Companion.getBitmapFromView(ivCardViewLayoutLL));
        image.setDescription("分享@示例资讯");
        // Compression is on for every platform; only Weibo switches the compress style to QUALITY.
        image.isLoadImgByCompress = true;
        if (platform == SHARE_MEDIA.SINA) {
            image.compressStyle = UMImage.CompressStyle.QUALITY;
        }
        shareAction.withMedia(image);
        shareAction.setPlatform(platform)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                }).share();
    }
}
