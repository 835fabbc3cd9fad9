/*
 * Holds what MySyntherizer reads at construction: a map of speech parameters keyed by
 * SpeechSynthesizer names, with integer values as text, and the listener for progress.
 */
package com.solsanix.news.client.util.speech;

import com.baidu.tts.client.TtsMode;

import java.util.Map;

/**
 * 语音合成的初始化参数：发音参数（发音人、语速、语调）和进度监听；应用标识与合成模式由系统引擎忽略
 */
public class InitConfig {
    /**
     * The caller's map is kept by reference, not copied.
     */
    private final Map<String, String> params;
    private final UiMessageListener listener;

    public InitConfig(String appId, String appKey, String secretKey, TtsMode ttsMode, Map<String, String> params, UiMessageListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public UiMessageListener getListener() {
        return listener;
    }
}
