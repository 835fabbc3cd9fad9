// Stand-in for the Baidu TTS SDK (com.baidu.tts.client, not served by any registry): the names of
// the synthesis parameters (speaker, speed, pitch, as in Baidu's online synthesis API).
package com.baidu.tts.client;

public class SpeechSynthesizer {
    public static final String PARAM_SPEAKER = "per";
    public static final String PARAM_SPEED = "spd";
    public static final String PARAM_PITCH = "pit";
}
