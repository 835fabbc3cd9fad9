/*
 * Small value object pairing a code with an order; the constructor and getInstance both take the
 * code first and the order second.
 */
package com.solsanix.news.client.model.bean;

public class MessageComment {

    public int order;
    public int code;

    public MessageComment(int code, int order) {
        this.order = order;
        this.code = code;
    }
    public static MessageComment getInstance(int code, int order) {
        return new MessageComment(code, order);
    }
}
