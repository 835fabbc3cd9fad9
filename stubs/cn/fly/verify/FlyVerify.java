// Stand-in for the FlyVerify one-click login SDK (cn.fly.verify, not served by any registry). The
// operator verification service is not there, so no number is verified: preVerify answers
// onFailure on the main thread, and the login page never opens.
package cn.fly.verify;

import android.os.Handler;
import android.os.Looper;

import cn.fly.verify.common.exception.VerifyException;

public class FlyVerify {
    /**
     * The answer comes at once, so there is no wait to bound.
     */
    public static void setTimeOut(int timeout) {
    }

    public static void preVerify(final PreVerifyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(new VerifyException(-1, "一键登录服务不可用"));
            }
        });
    }

    /**
     * The login page never opens, so there is nothing to close.
     */
    public static void finishOAuthPage() {
    }
}
