package com.solsanix.news.client.util.speech;

import android.os.Handler;
import android.speech.tts.UtteranceProgressListener;

/**
 * 合成进度通过 Handler 发给页面，消息的 obj 是句子的 id
 */
public class UiMessageListener extends UtteranceProgressListener {
    private static final int PRINT = 0;
    private final Handler mainHandler;

    public UiMessageListener(Handler mainHandler) {
        this.mainHandler = mainHandler;
    }

    @Override
    public void onStart(String utteranceId) {
        sendMessage(utteranceId);
    }

    @Override
    public void onDone(String utteranceId) {
        sendMessage(utteranceId);
    }

    @Override
    public void onError(String utteranceId) {
        sendMessage(utteranceId);
    }

    private void sendMessage(String utteranceId) {
        if (mainHandler != null) {
            mainHandler.obtainMessage(PRINT, utteranceId).sendToTarget();
        }
    }
}
