// Stand-in for Huawei HMS ML Kit card capture (com.huawei.hms.mlplugin.card.icr.cn, not served by
// any registry). The capture kit is not there, so no card is read: capture answers onCanceled on
// the main thread, as when the capture screen is closed without a result.
package com.huawei.hms.mlplugin.card.icr.cn;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

public class MLCnIcrCapture {
    private final MLCnIcrCaptureConfig config;

    MLCnIcrCapture(MLCnIcrCaptureConfig config) {
        this.config = config;
    }

    public void capture(final CallBack callback, Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCanceled();
            }
        });
    }

    public interface CallBack {
        void onSuccess(MLCnIcrCaptureResult result);

        void onCanceled();

        void onFailure(int errorCode, Bitmap bitmap);

        void onDenied();
    }
}
