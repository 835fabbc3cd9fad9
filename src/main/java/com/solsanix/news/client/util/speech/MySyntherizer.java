/*
 * Wraps the platform TextToSpeech, whose initialization is asynchronous, so sentences are kept in
 * pending and spoken only once ready is set and nothing is paused. Each completed or failed
 * utterance removes the head of pending, and the one that empties it also reports onFinished to
 * the listener. pause stops the engine but keeps pending, and resume re-queues everything from the
 * head, so the interrupted sentence is read again from its start. batchSpeak replaces the whole
 * batch.
 */
package com.solsanix.news.client.util.speech;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Pair;

import com.baidu.tts.client.SpeechSynthesizer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 语音朗读：用系统的 TextToSpeech 逐句合成播放。
 * 语速、语调取 InitConfig 参数（0-15，默认 5），暂停时记住未读完的句子，继续时从该句重读。
 */
public class MySyntherizer {
    private static final float DEFAULT_LEVEL = 5f;

    protected TextToSpeech textToSpeech;
    /**
     * Pairs of (text, utterance id) in reading order; the head is the sentence being or about to
     * be spoken.
     */
    private final List<Pair<String, String>> pending = new ArrayList<>();
    private final UiMessageListener listener;
    private boolean ready;
    private boolean paused;

    public MySyntherizer(Context context, InitConfig initConfig) {
        listener = initConfig.getListener();
        final Map<String, String> params = initConfig.getParams();
        textToSpeech = new TextToSpeech(context.getApplicationContext(), status -> {
            if (status == TextToSpeech.SUCCESS) {
                textToSpeech.setLanguage(Locale.CHINESE);
                textToSpeech.setSpeechRate(level(params, SpeechSynthesizer.PARAM_SPEED));
                textToSpeech.setPitch(level(params, SpeechSynthesizer.PARAM_PITCH));
                ready = true;
                speakPending();
            }
        });
        textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                listener.onStart(utteranceId);
            }

            @Override
            public void onDone(String utteranceId) {
                boolean finished = removeDone(utteranceId);
                listener.onDone(utteranceId);
                if (finished) {
                    listener.onFinished(utteranceId);
                }
            }

            @Override
            public void onError(String utteranceId) {
                boolean finished = removeDone(utteranceId);
                listener.onError(utteranceId);
                if (finished) {
                    listener.onFinished(utteranceId);
                }
            }
        });
    }

    private static float level(Map<String, String> params, String key) {
        String value = params == null ? null : params.get(key);
        // Divides the 0-15 level by 5 to get a multiplier: "8" gives 1.6, "5" gives 1.0, a missing
        // key or map also gives 1.0, and non-numeric text throws NumberFormatException.
        return value == null ? 1f : Integer.parseInt(value) / DEFAULT_LEVEL;
    }

    /**
     * 移除读完的句子；返回 true 表示这一批刚刚全部读完
     */
    private synchronized boolean removeDone(String utteranceId) {
        // Only the head's id is matched; a callback for any other id, such as one from a batch
        // already replaced, is ignored and returns false.
        if (!pending.isEmpty() && pending.get(0).second.equals(utteranceId)) {
            pending.remove(0);
            // true exactly when this removal empties the batch.
            return pending.isEmpty();
        }
        return false;
    }

    private synchronized void speakPending() {
        if (!ready || paused) {
            return;
        }
        for (Pair<String, String> text : pending) {
            // QUEUE_ADD appends every remaining sentence in order behind anything already queued.
            textToSpeech.speak(text.first, TextToSpeech.QUEUE_ADD, null, text.second);
        }
    }

    /**
     * 依次朗读，每项为 (文字, 句子 id)
     */
    public synchronized void batchSpeak(List<Pair<String, String>> texts) {
        // The engine is stopped and pending replaced so the new batch doesn't follow the old one;
        // paused is cleared so it starts right away.
        textToSpeech.stop();
        pending.clear();
        pending.addAll(texts);
        paused = false;
        speakPending();
    }

    public synchronized void pause() {
        paused = true;
        // pending is kept, so resume can start again from the interrupted sentence.
        textToSpeech.stop();
    }

    public synchronized void resume() {
        paused = false;
        speakPending();
    }

    public synchronized void stop() {
        // With pending empty, later completion callbacks find no head and never report onFinished.
        pending.clear();
        textToSpeech.stop();
    }

    public void release() {
        stop();
        // After shutdown the engine is released and this object can no longer speak.
        textToSpeech.shutdown();
    }
}
