/*
 * Shows a full-screen share panel for one article: it previews the article's share image and lets
 * the user save it or share it to a platform through the Umeng `ShareAction` API. The share
 * buttons and the save button all use the same image URL built from the article id. A share result
 * or a successful save triggers the same user-action report, whose status is passed on to the
 * caller's `GetShareInfo`. Saving checks a deny cooldown first, then storage permission on devices
 * below Android 10. It may show an explanation dialog before the system permission request.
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
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.load.engine.GlideException;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.solsanix.news.client.R;
import com.solsanix.news.client.http.UserActionHelper;
import com.solsanix.news.client.model.HttpUrls;
import com.solsanix.news.client.util.AppUtil;
import com.solsanix.news.client.util.ScreenUtils;
import com.solsanix.news.client.util.file.FileUtils;
import com.solsanix.news.client.util.share.UMShareUtil;
import com.solsanix.news.client.view.ToastUtil;
import com.solsanix.news.client.view.image.GlideUtil;
import com.solsanix.news.common.PermissionExplain;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.util.List;

public class NewsShareBottomDialog extends FullScreenPopupView {

  TextView btCancel;
  ImageView share_long_screenshot;
  ImageView share_wechat;
  ImageView share_wechat_circle;
  ImageView share_sina;
  ImageView share_qq;
  Context mContext;
  NestedScrollView ivCardViewLayout;
  LinearLayoutCompat ivCardViewLayoutLL;
  ImageView iv_card;
  String mTopTitle;
  String mTopUpdateTime;
  String mSimContent;
  Bitmap bitmap;

  /**
   * Article id used both to build the share image URL and as the subject of the user-action
   * report.
   */
  long mArticleId;
  UMShareUtil.GetShareInfo mGetShareInfo;

  /**
   * The context is later cast to `Activity` for sharing and permission calls, so passing any other
   * kind of context fails with a `ClassCastException` at that point.
   */
  public NewsShareBottomDialog(
      @NonNull Context context, long articleId, UMShareUtil.GetShareInfo getShareInfo) {
    super(context);
    mContext = context;
    mArticleId = articleId;
    mGetShareInfo = getShareInfo;
  }

  /**
   * Draws the view into a new `ARGB_4444` bitmap at 2 bytes per pixel. For example, 1080 x 5000
   * takes about 10.8 MB instead of 21.6 MB at `ARGB_8888`. Only `OutOfMemoryError` is caught; it
   * requests a GC and returns null, so callers must null-check. A zero or negative size is not
   * caught and throws from `createBitmap`.
   */
  private static Bitmap createViewBitmap(View v, int width, int height) {
    Bitmap bitmap = null;
    try {
      bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
      Canvas canvas = new Canvas(bitmap);
      v.draw(canvas);
    } catch (OutOfMemoryError e) {
      System.gc();
    }
    return bitmap;
  }

  @Override
  protected void onCreate() {
    super.onCreate();
    btCancel = findViewById(R.id.btCancel);
    btCancel.setOnClickListener(
        new OnClickListener() {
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

    // The preview uses the same URL as saving and sharing, so the user sees exactly the image that
    // will be sent.
    GlideUtil.loadImgLong(mContext, HttpUrls.getShareImgUrl(mArticleId), iv_card);

    share_long_screenshot.setOnClickListener(this::onLongScreenshotClick);
    share_wechat.setOnClickListener(this::onWechatClick);

    // QQ and Moments close the panel before sharing, so the share screen opens over the host
    // activity rather than over this popup.
    share_qq.setOnClickListener(
        new OnClickListener() {
          @Override
          public void onClick(View v) {
            dismiss();
            shareToPlatform(SHARE_MEDIA.QQ);
          }
        });

    share_wechat_circle.setOnClickListener(
        new OnClickListener() {
          @Override
          public void onClick(View v) {
            dismiss();
            shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
          }
        });

    share_sina.setOnClickListener(
        new OnClickListener() {
          @Override
          public void onClick(View v) {
            // Either of the two client packages counts as installed. The panel is dismissed in
            // both branches, including when the hint toast is shown.
            if (AppUtil.isAvilible(mContext, "com.sina.weibo")
                || AppUtil.isAvilible(mContext, "com.weico.international")) {
              shareToPlatform(SHARE_MEDIA.SINA);
            } else {
              ToastUtil.showToast(mContext, "您的手机没有安装新浪微博，请下载后重试", 500);
            }
            dismiss();
          }
        });
  }

  private void onLongScreenshotClick(View v) {
    // 若处于“拒绝后600秒冷却”期，直接提示不再请求
    if (PermissionExplain.inCooldown(mContext, "storage_longpic", 10 * 60 * 1000L)) {
      Toast.makeText(mContext, "已取消保存，可在设置中开启权限", Toast.LENGTH_SHORT).show();
      return;
    }
    // On Android 10 (API 29) and above the image is saved without asking for
    // `WRITE_EXTERNAL_STORAGE`. Only older versions go through the permission path.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      downloadAndSaveImage();
    } else {
      if (XXPermissions.isGranted((Activity) mContext, "android.permission.WRITE_EXTERNAL_STORAGE")) {
        downloadAndSaveImage();
      } else {
        // 先展示说明弹窗，再发起系统授权请求
        new AlertDialog.Builder(mContext)
            .setTitle("保存图片至相册")
            .setMessage("用于将分享长图保存到您的设备相册，便于查看与分享。仅在您点击\"继续\"后执行。")
            .setNegativeButton("取消", null)
            .setPositiveButton("继续", (d, w) -> {
              // 用户点“继续”，正式发起系统授权请求
              onPermissionDialogContinue(d, w);
            })
            .setCancelable(false)
            .show();
      }
    }
  }

  /**
   * Runs only after the user taps "继续" in the explanation dialog, so the system prompt never
   * appears without the explanation first.
   */
  private void requestStoragePermission() {
    XXPermissions.with((Activity) mContext)
        .permission("android.permission.WRITE_EXTERNAL_STORAGE")
        .request(
            new OnPermissionCallback() {
              @Override
              public void onDenied(List<String> permissions, boolean neverAskAgain) {
                // Every denial, permanent or not, is recorded, and the next long-screenshot tap
                // within 600 s is refused without prompting.
                PermissionExplain.recordDeny(mContext, "storage_longpic");
                if (neverAskAgain) {
                  Toast.makeText(mContext, "您已拒绝存储权限，可前往设置开启以保存图片", Toast.LENGTH_SHORT).show();
                  try {
                    // Any failure to open the app settings screen is swallowed, so the denial path
                    // cannot crash the popup.
                    XXPermissions.startPermissionActivity(mContext);
                  } catch (Exception ignore) {}
                } else {
                  Toast.makeText(mContext, "已取消保存", Toast.LENGTH_SHORT).show();
                }
              }

              @Override
              public void onGranted(List<String> permissions, boolean allGranted) {
                // With a single requested permission, a partial grant cannot occur. The check only
                // guards against saving without the permission.
                if (allGranted) {
                  downloadAndSaveImage();
                }
              }
            });
  }

  private void onWechatClick(View v) {
    dismiss();
    shareToPlatform(SHARE_MEDIA.WEIXIN);
  }

  private void onPermissionDialogContinue(DialogInterface d, int w) {
    // 用户点“继续”：这时才去触发系统授权弹窗
    requestStoragePermission();
  }
  /** 下载分享图并保存到本地 */
  private void downloadAndSaveImage() {
    try {
      FileUtils fileUtils = new FileUtils();
      // Downloads the image from the share URL and saves it locally; both outcomes arrive
      // asynchronously through the callback.
      fileUtils.saveImgToLocal(
          mContext,
          HttpUrls.getShareImgUrl(mArticleId),
          new FileUtils.DownloadCallback() {
            @Override
            public void onFailed(GlideException e) {
              // A failed download is only logged. The panel stays open and the user gets no
              // message.
              Log.e("NewsShare", "下载失败", e);
            }

            @Override
            public void onSuccess(File imgFile) {
              // 保存成功后上报用户行为
              UserActionHelper userActionHelper = new UserActionHelper();
              // Reports the same action as a successful share. Result status 1 becomes
              // `onSuccess(1, msg)`, -1 becomes `onFailure(0)`, and any other status, or a report
              // failure, is ignored.
              userActionHelper.postUserAction(mContext, 7, mArticleId, 6, new UserActionHelper.PostAction() {
                @Override
                public void onSuccess(int status, String msg) {
                  if (mGetShareInfo != null) {
                    if (status == 1) {
                      mGetShareInfo.onSuccess(1, msg);
                    } else if (status == -1) {
                      mGetShareInfo.onFailure(0);
                    }
                  }
                }

                @Override
                public void onFailure(int status) {}
              });
              // The panel closes only after the file is saved, not when the download fails.
              dismiss();
            }
          });
    } catch (Exception e) {
      e.printStackTrace();
      Log.e("NewsShare", "下载异常", e);
    }
  }

  /**
   * 测量并布局 WebView，延迟后进行整页绘制
   *
   * @param view 传入的 WebView
   */
  public void getViewBitmap(View view) {
    WebView webView = (WebView) view;
    // `UNSPECIFIED` specs let the `WebView` measure at its full content size, so the later bitmap
    // covers the whole page rather than just the visible part.
    int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    webView.measure(widthMeasureSpec, heightMeasureSpec);
    webView.layout(0, 0, webView.getMeasuredWidth(), webView.getMeasuredHeight());
    webView.buildDrawingCache(true);
    webView.setDrawingCacheEnabled(true);
    webView.setVerticalScrollBarEnabled(false);
    webView.buildDrawingCache();
    // `new Handler()` binds to the calling thread's looper, so this must be called on a thread
    // with a looper, normally the main thread. The 500 ms delay runs the draw after this layout
    // pass.
    Handler handler = new Handler();
    handler.postDelayed(
        () -> {
          drawLongWebView(webView);
        },
        500);
  }
  /** 对于长布局进行全布局截图 */
  private static void drawLongWebView(WebView view) {
    // Uses the size measured in `getViewBitmap`; returns early when allocation failed because of
    // low memory.
    Bitmap bitmap = createViewBitmap(view, view.getMeasuredWidth(), view.getMeasuredHeight());
    if (bitmap == null) {
      return;
    }
    //新建一个Canvas对象
    Canvas canvas = new Canvas(bitmap);
    Paint paint = new Paint();
    //在测量高度处绘制整张bitmap
    canvas.drawBitmap(bitmap, 0, view.getMeasuredHeight(), paint);
    //将View内容绘制到Canvas上
    view.draw(canvas);
  }

  @Override
  protected int getImplLayoutId() {
    return R.layout.custom_share_news_bottom_popup;
  }

  @Override
  protected int getMaxHeight() {
    // Caps the popup at 90% of screen height; for example, a 2000 px screen gives a 1800 px
    // maximum.
    return (int) (ScreenUtils.getScreenHeight(getContext()) * .90f);
  }

  private void shareToPlatform(SHARE_MEDIA platform) {
    // Needs the dialog's context to be an `Activity`.
    ShareAction shareAction = new ShareAction((Activity) mContext);
    UMImage umImage = new UMImage(mContext, HttpUrls.getShareImgUrl(mArticleId));
    umImage.setDescription("分享@示例资讯");
    // All platforms load the image compressed. Sina switches the compression style to `QUALITY`,
    // and the others keep the default style.
    umImage.isLoadImgByCompress = true;
    if (platform == SHARE_MEDIA.SINA) {
      umImage.compressStyle = UMImage.CompressStyle.QUALITY;
    }
    shareAction.withMedia(umImage);
    shareAction
        .setPlatform(platform)
        .setCallback(
            new UMShareListener() {
              @Override
              public void onStart(SHARE_MEDIA share_media) {}

              @Override
              public void onResult(SHARE_MEDIA share_media) {
                UserActionHelper userActionHelper = new UserActionHelper();
                userActionHelper.postUserAction(
                    mContext, 7, mArticleId, 6, new UserActionHelper.PostAction() {
                      @Override
                      public void onSuccess(int status, String msg) {
                        if (mGetShareInfo != null) {
                          if (status == 1) {
                            mGetShareInfo.onSuccess(1, msg);
                          } else if (status == -1) {
                            mGetShareInfo.onFailure(0);
                          }
                        }
                      }

                      @Override
                      public void onFailure(int status) {}
                    });
              }

              @Override
              public void onError(SHARE_MEDIA share_media, Throwable throwable) {}

              @Override
              public void onCancel(SHARE_MEDIA share_media) {}
            })
        .share();
  }
}
