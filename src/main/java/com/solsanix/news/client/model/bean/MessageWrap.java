/*
 * Message holder carrying a numeric code, a message and optional content text; getInstance goes
 * through the two-argument constructor, so content stays null on that path.
 */
package com.solsanix.news.client.model.bean;

import java.util.Map;

public class MessageWrap {

    public String message;

    public int code;

    public String content;
    public MessageWrap(int code,  String message,String content) {
        this.message = message;
        this.code = code;
        this.content = content;
    }
    public MessageWrap(int code,  String message) {
        this.message = message;
        this.code = code;
    }

    public MessageWrap(int code, Map<String, String> map) {
        this.message  = message;
        this.code = code;
    }

    /**
     * Builds through the two-argument constructor, so the returned object has a null content
     * field.
     */
    public static MessageWrap getInstance(int code, String article) {
        return new MessageWrap(code,article);
    }
}
