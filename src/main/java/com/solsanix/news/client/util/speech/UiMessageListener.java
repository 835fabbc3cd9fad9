/*
 * Turns TextToSpeech progress into Handler messages carrying the utterance id as obj: start, done
 * and error all use what 0, and onFinished uses SPEECH_FINISHED. A receiver can't tell start, done
 * and error apart by what alone.
 */
package com.solsanix.news.client.util.speech;

import android.os.Handler;
import android.speech.tts.UtteranceProgressListener;

/**
 * 合成进度通过 Handler 发给页面，消息的 obj 是句子的 id
 */
public class UiMessageListener extends UtteranceProgressListener {
    /**
     * what code shared by start, done and error messages.
     */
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

    /**
     * 一批句子的最后一句读完或出错
     */
    public void onFinished(String utteranceId) {
        sendMessage(MainHandlerConstant.SPEECH_FINISHED, utteranceId);
    }

    private void sendMessage(String utteranceId) {
        sendMessage(PRINT, utteranceId);
    }

    private void sendMessage(int what, String utteranceId) {
        if (mainHandler != null) {
            // With a null handler the event is dropped; otherwise the message is queued to the
            // handler's thread, away from the speech engine's callback thread.
            mainHandler.obtainMessage(what, utteranceId).sendToTarget();
        }
    }
}
