// Stand-in for the GDT ads SDK (com.qq.e, not served by any registry). The ad service is not
// there, so no ad is fetched or shown: every fetch answers onNoAD on the main thread.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    private final SplashADListener listener;

    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    public void fetchAdOnly() {
        noAd();
    }

    public void fetchAndShowIn(ViewGroup container) {
        noAd();
    }

    /**
     * No ad was ever fetched, so there is none to show.
     */
    public void showAd(ViewGroup container) {
        noAd();
    }

    private void noAd() {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onNoAD(new AdError(-1, "广告服务不可用"));
            }
        });
    }
}
