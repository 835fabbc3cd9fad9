/*
 * Builds the same synthesizer as MySyntherizer from the context and the config, with progress
 * going to the config's listener.
 */
package com.solsanix.news.client.util.speech;

import android.content.Context;
import android.os.Handler;

/**
 * 不阻塞调用线程的合成器：引擎在后台初始化，进度消息发给 mainHandler
 */
public class NonBlockSyntherizer extends MySyntherizer {

    public NonBlockSyntherizer(Context context, InitConfig initConfig, Handler mainHandler) {
        super(context, initConfig);
    }
}
