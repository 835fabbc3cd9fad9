// Stand-in for the Alibaba Baichuan trade SDK (com.baichuan.nb_trade, not served by any registry).
// The trade SDK is not there, so no trade page opens and nothing is bought: openByUrl answers
// onFailure on the main thread.
package com.baichuan.nb_trade;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.alibcprotocol.callback.AlibcTradeCallback;
import com.alibaba.alibcprotocol.param.AlibcShowParams;
import com.alibaba.alibcprotocol.param.AlibcTaokeParams;

import java.util.Map;

public class AlibcTrade {
    public static void openByUrl(Activity activity, String url, AlibcShowParams showParams,
            AlibcTaokeParams taokeParams, Map<String, String> trackParams, final AlibcTradeCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(-1, "百川电商SDK不可用");
            }
        });
    }
}
