// Stand-in for Umeng Share (com.umeng.socialize, not served by any registry). It holds no platform
// bridge, so no authorization succeeds: getPlatformInfo answers onError, as the real SDK does when
// the platform's client app is missing or the authorization fails.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    // action code passed with the answers to getPlatformInfo (a profile request)
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * True when the platform's client app is installed on this phone.
     */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return isClientInstalled(activity, platform);
    }

    /**
     * Answers on the main thread with onStart and then onError: "没有安装应用" when the client app
     * is missing, otherwise a failed authorization.
     */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        final Throwable error = failure(activity, platform, "授权失败");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onError(platform, ACTION_GET_PROFILE, error);
            }
        });
    }

    /**
     * No authorization is ever pending, so there is no result to hand on.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Holds no reference to an activity, so there is nothing to release.
     */
    public void release() {
    }

    static Throwable failure(Context context, SHARE_MEDIA platform, String whenInstalled) {
        if (clientPackage(platform) != null && !isClientInstalled(context, platform)) {
            return new Throwable(platform + " 没有安装应用");
        }
        return new Throwable(platform + " " + whenInstalled);
    }

    private static boolean isClientInstalled(Context context, SHARE_MEDIA platform) {
        String pkg = clientPackage(platform);
        if (context == null || pkg == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static String clientPackage(SHARE_MEDIA platform) {
        if (platform == null) {
            return null;
        }
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                return "com.tencent.mm";
            case QQ:
            case QZONE:
                return "com.tencent.mobileqq";
            case SINA:
                return "com.sina.weibo";
            default:
                return null;
        }
    }
}
